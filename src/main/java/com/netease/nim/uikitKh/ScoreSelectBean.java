package com.netease.nim.uikitKh;

/**
 * A reason label of the rating dialog and whether the user ticked it.
 */
public class ScoreSelectBean {
    private String string;
    private boolean checked;

    public String getString() { return string; }
    public void setString(String string) { this.string = string; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
