// Stand-in for the mPaaS multimedia APFileReq (not served by any registry): a file's URL and local path.
package com.alipay.android.phone.mobilecommon.multimedia.file.data;

public class APFileReq {
    private final String url;
    private final String savePath;

    public APFileReq(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public String getSavePath() {
        return savePath;
    }
}
