// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView, not served): a bottom dialog of
// number wheels for the fields setType switches on (year, month, day, hour, minute, second); "submit" hands
// the chosen date to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * The day wheel always spans 1 to 31 here, whereas Android-PickerView narrows it to the length
     * of the chosen month; since Calendar is lenient, picking month 2 and day 31 in 2023 makes
     * submit hand back 3 March.
     */
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private final Dialog dialog;

    private TimePickerView(final Builder b) {
        dialog = new Dialog(b.activity);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        LinearLayout root = new LinearLayout(b.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(b.activity);
        TextView cancel = button(b, b.cancelText, b.cancelColor);
        TextView title = button(b, "", b.titleColor);
        TextView submit = button(b, b.submitText, b.submitColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(b.activity);
        final Calendar now = Calendar.getInstance();
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (b.type == null || i >= b.type.length || !b.type[i]) {
                continue;
            }
            pickers[i] = new NumberPicker(b.activity);
            pickers[i].setMinValue(RANGES[i][0]);
            pickers[i].setMaxValue(RANGES[i][1]);
            pickers[i].setValue(now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            pickers[i].setWrapSelectorWheel(b.cyclic);
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(now.get(Calendar.YEAR), 0, 1);
                for (int i = 0; i < FIELDS.length; i++) {
                    if (pickers[i] != null) {
                        chosen.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
                    }
                }
                dialog.dismiss();
                b.listener.onTimeSelect(chosen.getTime(), v);
            }
        });
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Builder b, String text, int color) {
        TextView view = new TextView(b.activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(b.titleSize);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    public void show() {
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Activity activity;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String cancelText = "取消";
        private String submitText = "确定";
        private int titleSize = 18;
        private int titleColor = Color.BLACK;
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.GRAY;
        private boolean outSideCancelable = true;
        private boolean cyclic;

        public Builder(Activity activity, OnTimeSelectListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) { this.type = type; return this; }

        public Builder setCancelText(String text) { this.cancelText = text; return this; }

        public Builder setSubmitText(String text) { this.submitText = text; return this; }

        /** wheel text size: the platform NumberPicker keeps its own */
        public Builder setContentSize(int size) { return this; }

        public Builder setTitleSize(int size) { this.titleSize = size; return this; }

        public Builder setOutSideCancelable(boolean cancelable) { this.outSideCancelable = cancelable; return this; }

        public Builder isCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }

        /** selected-item colour: the platform NumberPicker keeps its own */
        public Builder setTextColorCenter(int color) { return this; }

        public Builder setTitleColor(int color) { this.titleColor = color; return this; }

        public Builder setSubmitColor(int color) { this.submitColor = color; return this; }

        public Builder setCancelColor(int color) { this.cancelColor = color; return this; }

        /** labels on the wheels: the platform NumberPicker shows none */
        public Builder isCenterLabel(boolean centerOnly) { return this; }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
