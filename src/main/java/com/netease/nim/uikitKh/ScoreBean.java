package com.netease.nim.uikitKh;

/**
 * One rating choice of the service's score template: its text, icon (1 to 5), score, whether a
 * reason is then required ("true"), the reasons offered (joined by "&temp&"), and whether it is the
 * chosen one (flag "1").
 */
public class ScoreBean {
    private String option = "", iconIndex = "", score = "", forceRemark = "", reason = "", flag = "0";

    public String getOption() { return option; }
    public String getIconIndex() { return iconIndex; }
    public String getScore() { return score; }
    public String getForceRemark() { return forceRemark; }
    public String getReason() { return reason; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
}
