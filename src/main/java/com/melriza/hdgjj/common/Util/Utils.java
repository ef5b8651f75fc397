/*
 * Measures every adapter row to fix a ListView's height, and converts chat times to and from the
 * "yyyy-MM-dd HH:mm:ss" format in the China locale. Each call builds a new SimpleDateFormat, so no
 * formatter is shared between calls.
 */
package com.melriza.hdgjj.common.Util;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** List height and chat time helpers. */
public class Utils {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** Gives a ListView inside a scrolling parent the height of all its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Without an adapter, the height is left unchanged.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height. Every row is inflated once, so very long lists are costly.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows; for example, 3 rows of 100 px with 2 px dividers give
        // 300 + 2 × 2 = 304 px.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static Calendar strToCalendar(String time) {
        Calendar c = Calendar.getInstance();
        try {
            // On a parse failure the calendar keeps the current time.
            c.setTime(new SimpleDateFormat(TIME, Locale.CHINA).parse(time));
        } catch (ParseException ignored) {
        }
        return c;
    }

    public static String getZxzxTime() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    public static String getZxzxDate() {
        // Returns exactly what getZxzxTime returns: date and time together.
        return getZxzxTime();
    }
}
