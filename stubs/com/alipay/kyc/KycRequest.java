// Stand-in for the mPaaS KYC KycRequest (not served by any registry): who is verified, for which scene.
package com.alipay.kyc;

public class KycRequest {
    private final String userId;
    private final String scene;

    public KycRequest(String userId, String scene) {
        this.userId = userId;
        this.scene = scene;
    }

    public String getUserId() {
        return userId;
    }

    public String getScene() {
        return scene;
    }
}
