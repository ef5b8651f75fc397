/*
 * Hosts a BridgeWebView that loads the page named by the "url" extra, titled first by the "title"
 * extra and then by the page's own title. A JavaScript bridge handler named completeRegis shows a
 * toast and closes the screen. When the page asks for a file, the WebView callback is stored in
 * one of two fields and take() opens a chooser for the gallery or camera apps. The camera apps are
 * told to save to a freshly created imageUri. onActivityResult answers whichever callback is
 * pending, and the WebView follows the activity's resume, pause and destroy events.
 */
package com.melriza.hdgjj.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alipay.mobile.nebulacore.util.AndroidBug5497Workaround;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.databinding.ActivityWebViewBinding;
import com.melriza.hdgjj.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends BaseActivity<ActivityWebViewBinding> {

    private String TAG = "WebViewActivity";
    private String title;
    private String url;

    /**
     * Request code for the chooser started in take(); onActivityResult ignores every other code.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Single-URI callback from the older openFileChooser hooks. It is answered once and then
     * cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array callback from onShowFileChooser. It is answered once and cleared; it takes priority
     * when both callbacks are set.
     */
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * File URI that camera apps are told to write to. It is the answer whenever an OK result
     * carries no usable data, and each call to take() replaces it.
     */
    private Uri imageUri;
    private BridgeWebView bridgeWebView;

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootView.titleBar.setNormalTitle(0);
        mRootView.titleBar.setBg(R.color.white);
        mRootView.titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRootView.titleBar.setnormalHomeVis(View.INVISIBLE);
        AndroidBug5497Workaround.assistActivity(this,false);

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        mRootView.titleBar.getnormalTitleText().setText(title);

        //设置自定义的UA
        mRootView.bridgeWebView.getSettings().setUserAgentString(mRootView.bridgeWebView.getSettings().getUserAgentString() + "yondervision");
        mRootView.bridgeWebView.getSettings().setDomStorageEnabled(true);
        mRootView.bridgeWebView.getSettings().setJavaScriptEnabled(true);
        //原生方法H5 接口
        mRootView.bridgeWebView.registerHandler(API_1, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ToastUtils.showLong("注册成功");
                finish();
            }
        });

        if (url.contains("http://") || url.contains("https://")) {
            mRootView.bridgeWebView.loadUrl(url);
        }
        Log.d("url====", url);
        setWebViewTitle();

        // Setting this client replaces the one installed by setWebViewTitle. It keeps the same
        // title update and adds file chooser handling.
        mRootView.bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mRootView.titleBar.getnormalTitleText().setText(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {

                mUploadCallbackAboveL = valueCallback;
                take();
                // Returning true tells the WebView that the app will answer valueCallback, which
                // onActivityResultAboveL later does.
                return true;
            }

            // These overloads carry no @Override. They match the older single-URI chooser hooks,
            // and each stores its callback in mUploadMessage before opening the same chooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType) {
                mUploadMessage = valueCallback;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String what) {
                mUploadMessage = valueCallback;
                take();
            }

        });

    }

    /**
     * 处理webView 选择文件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // If neither callback is waiting, there is nothing to answer.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;

            // The result is null when the user cancelled or when the returned intent has no data
            // URI, for example after a camera capture.
            Uri result = intentData == null || resultCode != RESULT_OK ? null
                    : intentData.getData();
            // The array callback is handled first; the single-URI path runs only when the array
            // callback is absent.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intentData);
            } else if (mUploadMessage != null) {
                Log.e("result", result + "");
                if (result == null) {
                    // An OK result without a data URI is answered with imageUri; a cancel is
                    // answered with null.
                    mUploadMessage.onReceiveValue(resultCode == RESULT_OK ? imageUri : null);
                    mUploadMessage = null;
                    Log.e("imageUri", imageUri + "");
                } else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }
    }


    /**
     * 多文件回调的选择照片结果
     */
    @SuppressLint("NewApi")
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intentData) {
        // Guards the direct call, so only a pending array callback for the chooser request is
        // answered.
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadCallbackAboveL == null) {
            return;
        }

        if (resultCode == RESULT_OK) {
            if (intentData == null) {
                // An OK result with no intent is answered with the camera file. For example, a
                // capture yields an array holding only imageUri.
                Uri[] dataUris = {imageUri};
                mUploadCallbackAboveL.onReceiveValue(dataUris);
                mUploadCallbackAboveL = null;
            } else {
                String dataString = intentData.getDataString();
                ClipData clipData = intentData.getClipData();
                Uri[] results = null;
                // A multi-item selection fills one slot per ClipData item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string overrides the ClipData array. For example, three clip items plus a
                // data string produce an array with just that one parsed URI.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
                if (results != null) {
                    mUploadCallbackAboveL.onReceiveValue(results);
                    mUploadCallbackAboveL = null;
                } else {
                    // An OK intent with neither a data string nor clip items falls back to the
                    // camera file.
                    Uri[] dataUris = {imageUri};
                    mUploadCallbackAboveL.onReceiveValue(dataUris);
                    mUploadCallbackAboveL = null;
                }
            }
        } else {
            // Non-OK results are answered with null.
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }

    }

    @SuppressLint("InlinedApi")
    private void take() {
        // Photos go into a "MyApp" folder under the public Pictures directory, which is created if
        // it does not exist.
        File imageStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                , "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }

        // The file name is IMG_ followed by the current millisecond time and .jpg, so successive
        // captures do not share a name.
        File file = new File(imageStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis())
                + ".jpg");
        imageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();

        final Intent captureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(
                captureIntent, 0);
        // Builds one explicit capture intent per camera app found, and each one is told to write
        // to imageUri.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName,
                    res.activityInfo.name));

            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }

        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        // The gallery picker is the main intent and the camera intents are added as initial
        // intents, so the chooser lists both kinds.
        Intent chooserIntent = Intent.createChooser(
                galleryIntent, "选择操作");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                cameraIntents.toArray(new Parcelable[]{}));

        startActivityForResult(chooserIntent,
                FILECHOOSER_RESULTCODE);

    }


    /**
     * 设置网页的标题
     */
    private void setWebViewTitle() {
        mRootView.bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mRootView.titleBar.getnormalTitleText().setText(title);
            }
        });
    }

    /**
     * 按返回键直接关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page instead of going back in the web history; super still handles the
        // key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        mRootView.bridgeWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mRootView.bridgeWebView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed when the activity is, after the base class cleanup.
        mRootView.bridgeWebView.destroy();
    }

    /**
     * Bridge handler name that page scripts call to report completion; it must match the name used
     * on the JavaScript side.
     */
    private final String API_1 = "completeRegis";

}
