/*
 * Wraps one ParamBean under the field param, which holds four Strings: cardType, ocrType, ocrPara
 * and ocrUrl. ocrPara is typed String rather than OcrParaBean, so any structure inside it stays
 * text that this class never parses. param and every string stay null until set.
 */
package com.melriza.hdgjj.dao;

public class OrcTypeBean {
    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public static class ParamBean {
        private String cardType;
        private String ocrType;
        private String ocrPara;
        private String ocrUrl;

        public String getOcrType() {
            return ocrType;
        }

        public void setOcrType(String ocrType) {
            this.ocrType = ocrType;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getOcrPara() {
            return ocrPara;
        }

        public void setOcrPara(String ocrPara) {
            this.ocrPara = ocrPara;
        }

        public String getOcrUrl() {
            return ocrUrl;
        }

        public void setOcrUrl(String ocrUrl) {
            this.ocrUrl = ocrUrl;
        }
    }
}
