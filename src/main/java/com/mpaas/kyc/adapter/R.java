package com.mpaas.kyc.adapter;

public final class R {
    private R() {
    }
}
