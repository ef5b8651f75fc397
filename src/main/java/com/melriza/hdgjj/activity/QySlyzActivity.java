/*
 * Runs a face-verification step for the person whose name and ID number arrive as Intent extras.
 * faceInit asks the mPaaS gateway for a certification session and stores its bizNo. After the user
 * consents, doVerify hands the returned certify URL to the Alipay app. When the activity restarts
 * after that handoff, authenticationFace sends the same identity plus bizNo to fetch the result.
 * On a pass, the activity forwards to a screen chosen by the flag extra and then closes.
 */
package com.melriza.hdgjj.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.FaceBackBean;
import com.melriza.hdgjj.dao.FaceBean2;
import com.melriza.hdgjj.databinding.ActivityQyslyzBinding;
import com.melriza.hdgjj.utils.Settings;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.request.Ggrlsb02NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggrlsb03NewmpaasgatewayPostReq;
import com.melriza.hdgjj.view.dialog.AUDialog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class QySlyzActivity extends BaseActivity<ActivityQyslyzBinding> {
    private static String TAG = QySlyzActivity.class.getSimpleName();

    private String name;
    private String zjhm;
    /**
     * Filled from the faceInit response and sent back in the authenticationFace header, so the
     * second call refers to the session the first one opened.
     */
    private String bizNo = "";
    /**
     * Picks where to go after a pass: "login" opens LoginActivity, "setModyPw" opens
     * SetModyPwActivity, and any other value, including null, just closes this screen.
     */
    private String flag = "";
    /**
     * Set to true only once Alipay is actually launched; onRestart uses it to tell a return from
     * Alipay apart from other restarts.
     */
    private boolean waitForResult = false;
    public static Gson gson;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootView.titleBar.setNormalTitle(0);
        mRootView.titleBar.setBg(R.color.white);
        mRootView.titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRootView.titleBar.setnormalHomeVis(View.INVISIBLE);
        mRootView.titleBar.getnormalTitleText().setText("业务办理认证");
        // Each extra is null if the caller did not supply it, and the value is passed into the
        // request headers as is.
        name = getIntent().getStringExtra("name");
        zjhm = getIntent().getStringExtra("zjhm");
        flag = getIntent().getStringExtra("flag");
        // On a fresh instance the field is still false, so the session request fires on every
        // creation.
        if (!waitForResult) {
            faceInit();
        }
    }

    private void faceInit() {
        showLoadingBaseDialog();
        JSONObject requestObj = new JSONObject();
        HashMap<String, String> header = new HashMap<>();
        header.put("fullName", name);
        header.put("bodyCardNumber", zjhm);
        // The body is an empty JSON object; the identity travels only in the header map.
        CommonBean headerData = new CommonBean("ggrlsb03NewmpaasgatewayPost", zjhm, requestObj.toString(), header);
        new MpaasHttpClientUtils<Ggrlsb03NewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, headerData, new Ggrlsb03NewmpaasgatewayPostReq(), new FaceBean2(), new MpaasHttpClientUtils.MpaasHttpCallBack<FaceBean2>() {
            @Override
            public void successCb(final FaceBean2 faceBean2) {
                dismissLoadingBaseDialog();
                String recode = faceBean2.getRecode();
                String errorMsg = faceBean2.getErrorMsg();
                // bizNo is taken before the result code is checked, so a failed response can still
                // overwrite it.
                bizNo = faceBean2.getBizNo();
                // Only "000000" counts as success; any other code shows the server's errorMsg and
                // leaves the user on this screen.
                if ("000000".equals(recode)) {
                    final String certifyUrl = faceBean2.getCertifyUrl();
                    final AUDialog auCustomSelectDialog = new AUDialog(QySlyzActivity.this);
                    auCustomSelectDialog.setTitle("温馨提示");
                    auCustomSelectDialog.getContent_tv().setText("为了便于为您提供刷脸认证服务，本APP将调取您的支付宝进行刷脸进行身份认证");
                    auCustomSelectDialog.getContent_tv().setMovementMethod(LinkMovementMethod.getInstance());
                    auCustomSelectDialog.setHeaderLine(8).setCancleTv("拒绝").setSureTv("允许");
                    auCustomSelectDialog.setAUDialogCallBack(new AUDialog.AUDialogCallBack() {
                        @Override
                        public void successCb() {
                            auCustomSelectDialog.dismissAuListDialog();
                            doVerify(certifyUrl);
                        }

                        @Override
                        public void failCb() {
                            auCustomSelectDialog.dismissAuListDialog();
                            finish();
                        }
                    }).showAuListDialog();
                } else {
                    ToastUtils.showLong(errorMsg);
                }
            }

            @Override
            public void failCb(FaceBean2 faceBean2) {
                // A transport failure only removes the loading dialog, with no message, and the
                // screen stays open.
                dismissLoadingBaseDialog();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart also runs after other stop/start cycles, so without the flag check a result
        // query would fire before any verification had started.
        if (waitForResult) {
            authenticationFace();
        }
    }

    public void authenticationFace() {
        showLoadingBaseDialog();
        JSONObject requestObj = new JSONObject();
        HashMap<String, String> header = new HashMap<>();
        header.put("fullName", name);
        header.put("bodyCardNumber", zjhm);
        header.put("bizNo", bizNo);
        CommonBean headerData = new CommonBean("ggrlsb02NewmpaasgatewayPost", zjhm, requestObj.toString(), header);
        new MpaasHttpClientUtils<Ggrlsb02NewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, headerData, new Ggrlsb02NewmpaasgatewayPostReq(), new FaceBackBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<FaceBackBean>() {
            @Override
            public void successCb(final FaceBackBean faceBackBean) {
                dismissLoadingBaseDialog();
                // The passed field is compared as text, so any value other than exactly "true",
                // including null, is treated as a failure.
                if ("true".equals(faceBackBean.getPassed())) {
                    ToastUtils.showShort("认证成功");
                    if ("login".equals(flag)) {
                        Intent intent = new Intent(QySlyzActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if ("setModyPw".equals(flag)) {
                        Intent intent = new Intent(QySlyzActivity.this, SetModyPwActivity.class);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    // A failed check closes the screen, so the user must start the flow again to
                    // get a new session and bizNo.
                    finish();
                    ToastUtils.showShort("认证失败");
                }
            }

            @Override
            public void failCb(FaceBackBean faceBackBean) {
                // As with the first call, a transport failure leaves waitForResult true, so the
                // next restart retries the query.
                dismissLoadingBaseDialog();
            }
        });
    }

    private void doVerify(String certifyUrl) {
        if (hasApplication()) {
            // Must be set before startActivity, because returning from Alipay triggers onRestart,
            // which reads this flag.
            waitForResult = true;
            ToastUtils.showShort("正在跳转支付宝....");
            Intent action = new Intent(Intent.ACTION_VIEW);
            // The certify URL is URL-encoded so its own "?" and "&" stay inside the url parameter
            // instead of splitting Alipay's query string.
            String alipays = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(certifyUrl);
            action.setData(Uri.parse(alipays));
            // Starts Alipay in its own task rather than stacking it on top of this activity.
            action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(action);
        } else {
            // Without Alipay the flag stays false, so coming back from the download page does not
            // query a result.
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse(Settings.url("https://m.alipay.com")));
                            startActivity(action);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private boolean hasApplication() {
        PackageManager packageManager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        // A non-empty list means at least one installed activity handles the alipays scheme, which
        // is taken to mean Alipay is present.
        List<ResolveInfo> list = packageManager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qyslyz;
    }
}
