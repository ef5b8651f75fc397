// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView, not served): shows the
// platform date dialog limited to the builder's range; OK hands the chosen date to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Only year, month and day are set on the result; its time of day stays that of the calendar given
 * to setDate, or of the view's creation.
 */
public class TimePickerView {
    private final TimePickerBuilder b;
    private Calendar date = Calendar.getInstance();
    private DatePickerDialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
    }

    public void setDate(Calendar date) {
        if (date != null) this.date = (Calendar) date.clone();
    }


    public void show() {
        dialog = new DatePickerDialog(b.context, null, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
        if (b.startDate != null) dialog.getDatePicker().setMinDate(b.startDate.getTimeInMillis());
        if (b.endDate != null) dialog.getDatePicker().setMaxDate(b.endDate.getTimeInMillis());
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, b.submitText, (d, which) -> {
            Calendar c = (Calendar) date.clone();
            c.set(dialog.getDatePicker().getYear(), dialog.getDatePicker().getMonth(),
                    dialog.getDatePicker().getDayOfMonth());
            date = c;
            if (b.listener != null) b.listener.onTimeSelect(c.getTime(), dialog.getDatePicker());
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, b.cancelText, (d, which) -> d.dismiss());
        dialog.show();
    }
}
