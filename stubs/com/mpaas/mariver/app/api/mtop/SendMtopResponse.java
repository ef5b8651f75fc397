// Stand-in for the mPaaS mini-program SendMtopResponse (not served by any registry): an mtop call's outcome.
package com.mpaas.mariver.app.api.mtop;

public class SendMtopResponse {
    public boolean success;
    public String errorCode;
    public String errorMsg;
    public byte[] data;
}
