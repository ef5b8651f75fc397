/*
 * Runs a two-step face verification for an H5 page and reports the outcome through the bridge
 * context kept in AppUserInfo. initView reads certinum and accname from the intent and starts
 * FaceUtils.pullFaceParams; its authenticationCallBack saves the returned ids and sets
 * waitForResult. verificationFace then runs either on the next onResume or when a new intent
 * carries queryResult=true. Each final outcome from either step sends one JSON result and finishes
 * the activity.
 */
package com.melriza.hdgjj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.hsjsapi.MyJSApiPlugin;
import com.melriza.hdgjj.utils.FaceUtils;

public class FaceCheckActivity extends BaseActivity {
    private String certinum;
    private String accname;
    private String authIdNumber;
    private String aUname;
    private String aUbizNo;
    /**
     * Business code passed only to FaceUtils.pullFaceParams; verificationFace does not pass it.
     */
    private String bizCode = "FACE_SDK";
    /**
     * True from authenticationCallBack until verificationFace is started by onNewIntent or
     * onResume.
     */
    private boolean waitForResult = false;
    @Override
    protected void initView(Bundle savedInstanceState) {
        certinum = getIntent().getStringExtra("certinum");
        accname = getIntent().getStringExtra("accname");
        pullFaceParams(certinum,accname);
    }

    private void pullFaceParams(String certinum, String accname) {
        FaceUtils faceUtils = new FaceUtils();
        faceUtils.pullFaceParams(this, certinum, accname, bizCode, new FaceUtils.FaceListener() {
            @Override
            public void faceSuccess(String aUcertinum, String bizNo) {
                // Success sends recode 0 with bizNo as certifyId; failure sends recode 1 with
                // MyJSApiPlugin.getData() as data. Both then finish the activity, and
                // verificationFace reports the same way.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("recode", "0");
                jsonObject.put("certifyId", bizNo);
                AppUserInfo.getInstance().getCheckFaceH5BridegeContext().sendBridgeResult(jsonObject);
                FaceCheckActivity.this.finish();
            }

            @Override
            public void faceFail() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("recode", "1");
                jsonObject.put("data", MyJSApiPlugin.getData() );
                AppUserInfo.getInstance().getCheckFaceH5BridegeContext().sendBridgeResult(jsonObject);
                FaceCheckActivity.this.finish();
            }

            @Override
            public void authenticationCallBack(String fcertinum, String faccname, String fbizNo) {
                // Saved for verificationFace, which passes these three values to
                // FaceUtils.authenticationFace.
                authIdNumber = fcertinum;
                aUname = faccname;
                aUbizNo = fbizNo;
                waitForResult = true;
            }
        });
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        Uri scheme = intent.getData();
        if (scheme == null) {
            return;
        }
        // Only a data URI whose queryResult parameter is exactly "true" starts verification; a
        // missing intent, a missing URI or any other value is ignored.
        String queryResult = scheme.getQueryParameter("queryResult");
        if ("true".equals(queryResult)) {
            waitForResult = false;
            verificationFace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onNewIntent before onResume, and both paths clear the flag before
        // verifying, so verification runs once per authenticationCallBack.
        if (waitForResult) {
            waitForResult = false;
            verificationFace();
        }
    }

    /**
     * Second step: submits the ids saved by authenticationCallBack to FaceUtils.authenticationFace
     * and reports the result to the bridge exactly as the first step does.
     */
    private void verificationFace() {

        FaceUtils faceUtils = new FaceUtils();
        faceUtils.authenticationFace(this, authIdNumber, aUname, aUbizNo, new FaceUtils.FaceListener() {
            @Override
            public void faceSuccess(String aUcertinum, String bizNo) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("recode", "0");
                jsonObject.put("certifyId", bizNo);
                AppUserInfo.getInstance().getCheckFaceH5BridegeContext().sendBridgeResult(jsonObject);
                FaceCheckActivity.this.finish();
            }

            @Override
            public void faceFail() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("recode", "1");
                jsonObject.put("data",MyJSApiPlugin.getData());
                AppUserInfo.getInstance().getCheckFaceH5BridegeContext().sendBridgeResult(jsonObject);
                FaceCheckActivity.this.finish();
            }

            @Override
            public void authenticationCallBack(String certinum,String accname,String bizNo) {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_face_check;
    }
}
