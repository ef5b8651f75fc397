/*
 * Logs a visitor in to a backend and then lets them open a text, voice or video chat session.
 * onCreate reads the user data from the intent and calls getTokenLogin, which encrypts it into
 * form parameters and posts them on a background thread. The reply comes back through handler,
 * which parses the JSON on the main thread, keeps the IM credentials in fields and the
 * visitorToken in preferences, and shows or hides the option rows. A row click calls NmcLogin,
 * which logs in to NIM with the credentials the handler saved, adds session fields to the shared
 * mParams and starts the P2P session.
 */
package com.netease.nim.uikitKh;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikitKh.api.NimUIKit;
import com.netease.nim.uikitKh.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.yd.util.EncryptUtil;

import floatwindow.FloatPermission;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterActivity extends Activity {
    private LinearLayout ll_wzhh, ll_yyhh, ll_sphh;
    private LinearLayout layout_2;
    private String userName, userId, nickName, mUserId, centerId,userTel;
    /**
     * Plain user data built by getTokenLogin, before it is encrypted.
     */
    private com.alibaba.fastjson.JSONObject jsonObject = null;
    /**
     * Built once by getTokenLogin and reused by NmcLogin, which adds session keys to this same map
     * before passing it on.
     */
    private Map<String, Object> mParams;
    /**
     * Written on the background thread, then read by handler after message 0 is sent.
     */
    public JSONObject loginJsonobject = null;
    /**
     * Filled from the reply's "data" object. The click handlers read them, so they hold their
     * values only after a successful login reply.
     */
    private String visitorToken, nmcId, imToken, imAccId, enableVideo, sex;
    private TextView tv_title;

    /**
     * The "nimkit" preferences keep visitorToken across launches, for requests that carry no user
     * data.
     */
    public SharedPreferences spn_gjj;
    public SharedPreferences.Editor editor_gjj;


    /**
     * Holds the last encryption result, read through its "text" and "key" entries.
     */
    Map<String, String> stringStringMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        ll_wzhh = (LinearLayout) findViewById(R.id.ll_wzhh);
        ll_yyhh = (LinearLayout) findViewById(R.id.ll_yyhh);
        ll_sphh = (LinearLayout) findViewById(R.id.ll_sphh);
        layout_2 = (LinearLayout) findViewById(R.id.layout);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("选择坐席");
        spn_gjj = getSharedPreferences("nimkit", Context.MODE_PRIVATE);
        editor_gjj = spn_gjj.edit();
        // A missing extra gives null, and the "".equals checks in getTokenLogin treat null as
        // non-empty.
        userName = getIntent().getStringExtra("userName");
        mUserId = getIntent().getStringExtra("userId");
        centerId = getIntent().getStringExtra("centerId");
        userTel = getIntent().getStringExtra("userTel");
        // The request runs asynchronously, and enable2 attaches the click listeners at once,
        // before any reply has arrived.
        getTokenLogin(userName, mUserId,centerId,userTel);
        enable2();
    }

    public void getTokenLogin(final String userNameTemp, final String userIdTemp, final String centerId,final String userTel) {
        jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("userName", userNameTemp);
        jsonObject.put("nickName", userNameTemp);
        jsonObject.put("userId", userIdTemp);
        jsonObject.put("idcard", userIdTemp);
        jsonObject.put("centerId", centerId);
        jsonObject.put("userTel", userTel);
        // User info is encrypted only when both name and id are non-empty. Otherwise the request
        // falls back to the stored visitorToken.
        if (!"".equals(userNameTemp) && !"".equals(userIdTemp)) {
            mParams = getZdyRequestParams(jsonObject.toString());
        } else {
            mParams = getZdyRequestParams("");
        }
        // The network call runs off the main thread, because Android does not allow network access
        // on the UI thread. Its result goes back through handler with what = 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loginJsonobject = getLoginParams(mParams, NimUIKit.getLoginUrl());
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * With a JSON string the result is userInfo (ciphertext), key, platform and appId. With "" it
     * is visitorToken (from preferences, or "" if none is stored), platform and appId.
     */
    public Map<String, Object> getZdyRequestParams(String joString) {
        Map<String, Object> params = new HashMap<>();
        if (!"".equals(joString)) {
            try {
                stringStringMap = EncryptUtil.encryptByPublicKey(joString, NimUIKit.getPublicKey());
                params.put("userInfo", stringStringMap.get("text"));
                params.put("key", stringStringMap.get("key"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        } else {
            params.put("visitorToken", spn_gjj.getString("visitorToken", ""));
        }
        params.put("platform", "androidnew");
        params.put("appId", NimUIKit.getAppId());
        return params;
    }

    /**
     * Sends the map as a form-encoded POST and returns the parsed JSON body. It returns null for
     * any non-200 status, I/O error or unparseable body, because every exception is caught here.
     */
    private JSONObject getLoginParams(Map<String, Object> paramsTemp, String urlTemp) {
        JSONObject jsonobject = null;

        InputStream inStream = null;
        OutputStream outStream = null;

        try
        {
            // 拼接表单参数
            StringBuilder builder = new StringBuilder();
            if (paramsTemp != null && !paramsTemp.isEmpty())
            {
                // Keys are written raw and only values are URL-encoded. For example,
                // {platform=androidnew, appId=A} becomes platform=androidnew&appId=A, in HashMap
                // iteration order.
                for (Map.Entry<String, Object> entry : paramsTemp.entrySet()) {
                    builder.append(entry.getKey())
                            .append("=")
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"))
                            .append('&');
                }
                // Drops the trailing '&'. The emptiness guard above ensures at least one pair was
                // appended.
                builder.deleteCharAt(builder.length() - 1);
            }

            // Values are already percent-encoded, so the body is ASCII and postBody.length matches
            // the Content-Length sent.
            byte[] postBody = builder.toString().getBytes();

            URL url = new URL(urlTemp);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // 10 * 60 * 1000 = 600000 ms, a 10-minute connect timeout. The read timeout is 120000
            // ms, 2 minutes.
            conn.setConnectTimeout(10 * 60 * 1000);
            conn.setReadTimeout(120000);
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            conn.setRequestProperty("Content-Length", String.valueOf(postBody.length));
            conn.setDoOutput(true);

            outStream = conn.getOutputStream();
            outStream.write(postBody);
            outStream.flush();

            StringBuffer buffer = new StringBuffer();
            // Any other status leaves jsonobject null, which handler reports as empty data.
            if(conn.getResponseCode() ==  200)
            {
                // 从InputStream流中获取信息
                inStream = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream,"utf-8"));
                String len="";
                // Lines are rejoined with newlines, which the JSON parser treats as whitespace.
                while((len = reader.readLine()) != null){
                    buffer.append(len);
                    buffer.append("\n");
                }
                reader.close();

                jsonobject = new JSONObject(buffer.toString());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Both streams are closed in one try, so an error closing the output stream skips
            // closing the input stream.
            try
            {
                if (outStream != null)
                {
                    outStream.close();
                }

                if (inStream != null)
                {
                    inStream.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return jsonobject;

    }

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there and may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        String code = "";
                        String msg1 = "";
                        // Null covers a failed request, a non-200 status and an unparseable body
                        // alike.
                        if (loginJsonobject != null) {
                            Log.i("TAG", "loginJsonobject received");
                            if (loginJsonobject.has("code")) {
                                code = loginJsonobject.getString("code");
                            }
                            if (loginJsonobject.has("msg")) {
                                msg1 = loginJsonobject.getString("msg");
                            }
                            // The code is compared as text. getString coerces values, so a numeric
                            // 200 and a string "200" both match.
                            if ("200".equals(code)) {
                                // A 200 reply without "data" changes no views and shows no toast.
                                if (loginJsonobject.has("data")) {
                                    JSONObject dataTemp = loginJsonobject.getJSONObject("data");
                                    if (dataTemp.has("imAccId")) {
                                        imAccId = dataTemp.getString("imAccId");
                                    }
                                    if (dataTemp.has("imToken")) {
                                        imToken = dataTemp.getString("imToken");
                                    }
                                    if (dataTemp.has("nickName")) {
                                        nickName = dataTemp.getString("nickName");
                                    }
                                    if (dataTemp.has("userId")) {
                                        userId = dataTemp.getString("userId");
                                    }
                                    if (dataTemp.has("sex")) {
                                        sex = dataTemp.getString("sex");
                                    }
                                    if (dataTemp.has("nmcId")) {
                                        nmcId = dataTemp.getString("nmcId");
                                    }
                                    if (dataTemp.has("visitorToken")) {
                                        visitorToken = dataTemp.getString("visitorToken");
                                        // getString turns a JSON null into the text "null", so
                                        // this check keeps a null token from being saved.
                                        if (!"null".equals(visitorToken)) {
                                            editor_gjj.putString("visitorToken", visitorToken);
                                            // commit writes synchronously, so the token is on disk
                                            // before later requests read it through
                                            // getZdyRequestParams.
                                            editor_gjj.commit();
                                        }
                                    }
                                    if (dataTemp.has("enableVideo")) {
                                        enableVideo = dataTemp.getString("enableVideo");
                                    }
                                    // enableVideo is passed on as is, so it stays null if the
                                    // reply never contained it.
                                    NimUIKit.setEnableVideo(enableVideo);
                                    layout_2.setVisibility(View.VISIBLE);
                                    // A visitor with an empty name gets only the text option.
                                    // Voice and video rows appear only when enableVideo is exactly
                                    // "true".
                                    if ("".equals(userName)) {
                                        ll_yyhh.setVisibility(View.GONE);
                                        ll_sphh.setVisibility(View.GONE);
                                    } else {
                                        if ("true".equals(enableVideo)) {
                                            ll_yyhh.setVisibility(View.VISIBLE);
                                            ll_sphh.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_yyhh.setVisibility(View.GONE);
                                            ll_sphh.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // The server's msg text is shown, or an empty toast if the reply
                                // had no msg.
                                layout_2.setVisibility(View.GONE);
                                ToastHelper.showToast(EnterActivity.this, msg1);
                            }
                        } else {
                            layout_2.setVisibility(View.GONE);
                            ToastHelper.showToast(EnterActivity.this, "返回数据为空");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Wires the three rows. Text always logs in with p2ptype "". Voice ("0") and video ("1") first
     * need overlay permission and no call in progress.
     */
    private void enable2() {
        final FloatPermission floatPermission = new FloatPermission();
        ll_wzhh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NmcLogin("");
            }
        });
        ll_yyhh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(floatPermission.isHavePermission(EnterActivity.this)){
                    if (!NimUIKit.getIsCalling()){
                        NmcLogin("0");
                    }else {
                        ToastHelper.showToast(EnterActivity.this, "您当前正在通话中");
                    }
                }else{
                    // Choosing to confirm only opens the permission screen. The user must tap the
                    // row again after granting it.
                    final MyDialog dialog = new MyDialog(EnterActivity.this);
                    dialog.setMessage("您还没有开启悬浮窗权限，请先给予权限！");
                    dialog.setTitle("提示");
                    dialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            floatPermission.gotoPermission(EnterActivity.this);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        ll_sphh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(floatPermission.isHavePermission(EnterActivity.this)){
                    if (!NimUIKit.getIsCalling()){
                        NmcLogin("1");
                    }else {
                        ToastHelper.showToast(EnterActivity.this, "您当前正在通话中");
                    }
                }else{
                    final MyDialog dialog = new MyDialog(EnterActivity.this);
                    dialog.setMessage("您还没有开启悬浮窗权限，请先给予权限！");
                    dialog.setTitle("提示");
                    dialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            floatPermission.gotoPermission(EnterActivity.this);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * NIM login is asynchronous, and onSuccess fills mParams, so repeated clicks overwrite the
     * same keys with the latest p2ptype.
     */
    private void NmcLogin(final String p2ptype){
        new Thread(new Runnable() {
            @Override
            public void run() {
                NIMClient.getService(AuthService.class).login(new LoginInfo(imAccId, imToken))
                        .setCallback(new RequestCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                NimUIKit.setAccount(imAccId);
                                mParams.put("userId", userId);
                                mParams.put("nmcId", nmcId);
                                // The "from" field carries the same userId as "userId".
                                mParams.put("from", userId);
                                mParams.put("p2ptype", p2ptype);
                                mParams.put("imAccId", imAccId);
                                mParams.put("imToken", imToken);
                                NimUIKit.setSex(sex);
                                // NimUIKit receives the same mParams map that startP2PSession gets
                                // below.
                                NimUIKit.setPubMap(mParams);
                                Log.i("TAG", "mParams===" + mParams.keySet());
                                //发起好友会话
                                NimUIKit.startP2PSession(nickName, mParams,EnterActivity.this,"44239369505869824");
                            }

                            @Override
                            public void onFailed(int i) {
                                // A failed or thrown login is only logged, and the user sees
                                // nothing.
                                Log.i("ABCDE", "qqq==" + i);
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                Log.i("ABCDE", "qqq==" + throwable.toString());
                            }
                        });
            }
        }
        ).start();
    }
}
