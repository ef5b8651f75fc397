/*
 * Holds the text color and background values for styling a robot link message; both ints are only
 * stored and returned, and stay 0 until set.
 */
package com.netease.nim.uikitKh.business.session.viewholder.robot;

/**
 * 机器人类型消息显示。
 */

public class RobotLinkViewStyle {
    private int robotTextColor;
    //背景
    private int background;

    public int getRobotTextColor() {
        return robotTextColor;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setRobotTextColor(int robotTextColor) {
        this.robotTextColor = robotTextColor;
    }
}
