package com.mpaas.kyc.adapter.api;

/**
 * KYC OCR/人脸识别结果: the adapter's result code (1000 success, 2000–2008 failures) and the id
 * of the resources the SDK kept.
 */
public class MPKycRes {
    private String resourceId;
    private int code;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "MPKycRes{" +
                "resourceId='" + resourceId + '\'' +
                ", code=" + code +
                '}';
    }
}
