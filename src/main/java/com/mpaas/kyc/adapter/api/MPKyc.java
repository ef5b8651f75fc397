/*
 * Adapts the KYC flow to this package's request and result types. start turns an MPKycReq into a
 * KycRequest and passes it to KycManager's init. When KycManager finishes, the KycResult is turned
 * into an MPKycRes with a remapped code, which is handed to the caller together with the finishing
 * activity. A null context only logs an error, and a null callback means the result is dropped.
 */
package com.mpaas.kyc.adapter.api;

import android.app.Activity;
import android.content.Context;

import com.alipay.kyc.KycCallback;
import com.alipay.kyc.KycManager;
import com.alipay.kyc.KycRequest;
import com.alipay.kyc.KycResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;

public class MPKyc {
    private static final String TAG = "MPKyc";

    /**
     * req is passed straight to toKycRequest, so it must not be null.
     */
    public static void start(Context context, MPKycReq req, final MPKycCallback callback) {
        if (context == null) {
            LoggerFactory.getTraceLogger().error(TAG, "context can't be null.");
            return;
        }

        LoggerFactory.getTraceLogger().info(TAG, "MPKyc start: " + req);
        KycManager.getInstance().init(context, toKycRequest(req), new KycCallback() {
            @Override
            public void onFinish(boolean isSuccess, Activity activity, KycResult result) {
                if (callback != null) {
                    MPKycRes res = toMPKycRes(isSuccess, result);
                    LoggerFactory.getTraceLogger().info(TAG, "MPKycCallback onFinish: " + res);
                    callback.onFinish(activity, res);
                }
            }
        });
    }

    private static KycRequest toKycRequest(MPKycReq req) {
        return new KycRequest(req.getUserId(), req.getScene());
    }

    /**
     * The code comes only from result.getCode(); isSuccess does not affect it.
     */
    private static MPKycRes toMPKycRes(boolean isSuccess, KycResult result) {
        MPKycRes res = new MPKycRes();

        res.setResourceId(result.getResourceId());

        // Known codes map to fixed values, such as 1 to 1000 and 2 to 2006, while any other code,
        // such as 0, becomes 2000.
        mapCode:
        {
            int kycCode = result.getCode();
            switch (kycCode) {
                case 1:
                    res.setCode(1000);
                    break mapCode;
                case 2:
                    res.setCode(2006);
                    break mapCode;
                case 3:
                    res.setCode(2001);
                    break mapCode;
                case 4:
                    res.setCode(2002);
                    break mapCode;
                case 5:
                    res.setCode(2003);
                    break mapCode;
                case 6:
                    res.setCode(2004);
                    break mapCode;
                case 7:
                    res.setCode(2005);
                    break mapCode;
                case 8:
                    res.setCode(2007);
                    break mapCode;
                case 9:
                    res.setCode(2008);
                    break mapCode;
                default:
                    res.setCode(2000);
            }
        }

        return res;
    }
}
