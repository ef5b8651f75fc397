package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

/**
 * Reply of the OCR file upload: ocrResult is the recognised content, handed to the H5 page as JSON.
 */
public class UpLoadFileBean extends HttpReslut {
    private Object ocrResult;

    public Object getOcrResult() {
        return ocrResult;
    }

    public void setOcrResult(Object ocrResult) {
        this.ocrResult = ocrResult;
    }
}
