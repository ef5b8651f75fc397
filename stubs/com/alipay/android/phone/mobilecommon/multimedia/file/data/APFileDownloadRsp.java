// Stand-in for the mPaaS multimedia APFileDownloadRsp (not served by any registry): a download's outcome.
package com.alipay.android.phone.mobilecommon.multimedia.file.data;

public class APFileDownloadRsp {
    private final APFileReq fileReq;
    private final int retCode;
    private final String msg;

    public APFileDownloadRsp(APFileReq fileReq, int retCode, String msg) {
        this.fileReq = fileReq;
        this.retCode = retCode;
        this.msg = msg;
    }

    public APFileReq getFileReq() {
        return fileReq;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getMsg() {
        return msg;
    }
}
