// Stand-in for the mPaaS KYC KycResult (not served by any registry): the SDK's result code and the
// id of the resources (OCR images, face photo) it kept.
package com.alipay.kyc;

public class KycResult {
    private final int code;
    private final String resourceId;

    public KycResult(int code, String resourceId) {
        this.code = code;
        this.resourceId = resourceId;
    }

    public int getCode() {
        return code;
    }

    public String getResourceId() {
        return resourceId;
    }
}
