package com.melriza.hdgjj.utils.request;

/**
 * Body of every gateway request: the whole SM2-encrypted request JSON travels in allparams.
 * Each operation has its own subclass, because the Api method is looked up by the runtime class.
 */
public class BasePostReq {
    public String allparams;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{allparams='" + allparams + "'}";
    }
}
