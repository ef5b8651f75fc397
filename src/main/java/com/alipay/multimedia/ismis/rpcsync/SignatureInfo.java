package com.alipay.multimedia.ismis.rpcsync;

/**
 * A stream signature with its timeout, and the code and message of the reply that gave it.
 */
public class SignatureInfo {
    public String signature;
    public Integer timeout;
    public Integer respCode;
    public String respMsg;
}
