package com.mpaas.kyc.voicedetect;

public final class R {

    private R() {

    }

}
