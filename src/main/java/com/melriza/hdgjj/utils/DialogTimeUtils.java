/*
 * Shows wheel date pickers from the pickerview library and hands the chosen date back as formatted
 * text. Both show methods build a TimePickerView with identical styling. They differ only in which
 * wheels are visible and in which formatter turns the selected Date into the string passed to
 * dialogTimeCallBack.
 */
package com.melriza.hdgjj.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DialogTimeUtils {

    public static void showDatePicker(Activity ac, final int id, final dialogTimeCallBack mClickListener) {

        // The listener runs when the user confirms a choice; it formats the Date with getTime, so
        // the callback receives yyyy-MM-dd text with the month and day zero-padded to two digits.
        TimePickerView pvTime = new TimePickerView.Builder(ac, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mClickListener.dialogCallback(getTime(date));
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        // A new picker is built and shown on each call; no reference to it is kept after this
        // method returns.
        pvTime.show();

    }

    public static void showYearDatePicker(Activity ac, final int id, final dialogTimeCallBack mClickListener) {

        // Only the year wheel is visible, and the callback receives just the four-digit year from
        // getYearTime.
        TimePickerView pvTime = new TimePickerView.Builder(ac, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mClickListener.dialogCallback(getYearTime(date));
            }
        })

                .setType(new boolean[]{true, false, false, false, false, false})// 只显示年
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        pvTime.show();

    }

    public static String getTime(Date date) {
        // Creating the formatter on each call avoids sharing a SimpleDateFormat instance, which is
        // not thread-safe; the locale is fixed to simplified Chinese.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        return format.format(date);
    }

    public static String getYearTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.SIMPLIFIED_CHINESE);
        return format.format(date);
    }

    /**
     * Callers implement this to receive the formatted date string once the user confirms a picker.
     */
    public interface dialogTimeCallBack {
        void dialogCallback(String curDate);
    }
}
