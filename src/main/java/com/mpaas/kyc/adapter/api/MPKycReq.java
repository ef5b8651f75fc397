/*
 * Plain holder for the user ID and scene that MPKyc.start copies into a KycRequest.
 */
package com.mpaas.kyc.adapter.api;

public class MPKycReq {
    private String userId;
    private String scene;

    public MPKycReq() {
    }

    public MPKycReq(String userId, String scene) {
        this.userId = userId;
        this.scene = scene;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    @Override
    public String toString() {
        // Used in MPKyc's start log, where it prints as userId='u1'scene='s1' with no separator
        // between the two fields.
        return "MPKycReq{" +
                "userId='" + userId + '\'' +
                "scene='" + scene + '\'' +
                '}';
    }
}
