// Stand-in for the mPaaS KYC KycCallback (not served by any registry).
package com.alipay.kyc;

import android.app.Activity;

public interface KycCallback {
    void onFinish(boolean isSuccess, Activity activity, KycResult result);
}
