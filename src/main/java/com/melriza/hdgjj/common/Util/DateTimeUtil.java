/*
 * Formats, parses and compares dates, and builds relative-time labels in Chinese. Each formatting
 * or parsing call builds its own SimpleDateFormat from a pattern constant or a caller pattern, so
 * no formatter is shared between calls. The parsing helpers log and return null when the text does
 * not match the pattern. The relative-time methods measure the gap to the current clock and pick
 * the largest unit whose threshold that gap exceeds.
 */
package com.melriza.hdgjj.common.Util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

    private static final String TAG = DateTimeUtil.class.getSimpleName();

    /** yyyy-MM-dd */
    public final static String DF_YYYY_MM_DD="yyyy-MM-dd";
    /** yyyy-MM */
    public final static String DF_YYYY_MM_PUT="yyyy-MM";

    public final static String DF_HH_MM="HH:mm";
    public final static String DF_HH_MM_SS="HH:mm:ss";
    public final static String DF_YYYY_MM_DD_HH_MM="yyyy-MM-dd HH:mm";
    public final static String DF_YYYY_MM_DD_HH_MM_SS="yyyy-MM-dd HH:mm:ss";
    public final static String DF_YYYY_MM_DD_HH_MM_SS_HT = "yyyy/MM/dd HH:mm:ss";
    public final static String DF_yyyyMMddHHmmss="yyyyMMddHHmmss";

    public static String   getStringFistDayOfYear(){
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        return year+"-01-01";
    }
    public static Calendar   getCalendarFistDayOfYear(){
        Calendar c = Calendar.getInstance();
        // Parsing the day-only string yields midnight at the start of January 1, with all
        // time-of-day fields cleared.
        c.setTime(DateTimeUtil.parseFormatDate(getStringFistDayOfYear(), DF_YYYY_MM_DD));
        return c;
    }


    public static DatePickerDialog  getDatePickerDialog(Context context, final Handler handler){
        final Calendar c = Calendar.getInstance();

        // The picker opens on January 1 of the current year, because Calendar months count from 0
        // and the day is fixed at 1.
        DatePickerDialog dateDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                    }
                }, c.get(Calendar.YEAR),0,1);
        return dateDialog;
    }




    /**
     * These are the thresholds for the relative-time labels. Year and month are fixed millisecond
     * counts, so those labels do not follow calendar month or year lengths.
     */
    private static final long year = 32140800000L;
    private static final long month = 2678400000L;
    private static final long day = 3600L * 24L * 1000L;
    private static final long hour = 3600L * 1000L;
    private static final long minute = 60L * 1000L;
    public static String formatFriendly(Date date) {
        if(date == null){
            return null;
        }
        // A future date makes delta negative, so every check fails and the label is 刚刚. Integer
        // division truncates: 90 minutes ago gives 5,400,000, which exceeds hour but not day, and
        // prints 1个小时前.
        long delta = new Date().getTime() - date.getTime();
        if (delta > 1L * year) {
            return (delta / (year)) + "年前";
        }
        if (delta > 1L * month) {
            return (delta / (month)) + "个月前";
        }
        if (delta > 1L * day) {
            return (delta / (day)) + "天前";
        }
        if (delta > 1L * hour) {
            return (delta / (hour)) + "个小时前";
        }
        if (delta > 1L * minute) {
            return (delta / (minute)) + "分钟前";
        }
        return "刚刚";
    }

    public static String formatFriendlyKK(Date date) {
        if(date == null){
            return null;
        }
        // This counts toward a future date, the reverse of formatFriendly. A past date falls
        // through to 刚刚.
        long delta =  date.getTime() - new Date().getTime();
        if (delta > 1L * year) {
            return (delta / (year)) + "年";
        }
        if (delta > 1L * month) {
            return (delta / (month)) + "个月";
        }
        if (delta > 1L * day) {
            // Above one day, the count comes from day-of-year numbers rather than elapsed time. A
            // negative result means the target falls in the next year, so this year's day count is
            // added. In a 365-day year, today day 364 and target day 3 give -361, plus 365 is 4,
            // and the label is 3天.
            int daysOfTwo = DateTimeUtil.daysOfTwo(new Date(), date);
            if (daysOfTwo < 0) {
                daysOfTwo += Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            return (daysOfTwo-1)+"天";
        }
        if (delta > 1L * hour) {
            return (delta / (hour))  + "小时";
        }
        if (delta > 1L * minute) {
            return (delta / (minute))  + "分钟";
        }
        return "刚刚";
    }
    public static String formatDateTime(long dateTime) {

        SimpleDateFormat format = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM_SS);
        Date date = new Date(dateTime);
        return format.format(date);
    }

    public static String formatDateTime(long dateTime, String pattern) {

        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(dateTime);
        return format.format(date);
    }

    public static String formatDateTime(Date date, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static Date parseDate(String value) {

        SimpleDateFormat format = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM_SS);
        Date date = null;
        try {
            date = format.parse(value);
        } catch (ParseException e) {
            Log.v(TAG, "parseDate failed !");
        }
        return date;
    }

    public static int differentDaysByMillisecond(Date date1,Date date2)
    {
        // The division truncates toward zero, so dates 47 hours apart count as 1 day, and a date2
        // earlier than date1 gives a negative count.
        int days = (int) ((date2.getTime() - date1.getTime()) / (1000*3600*24));
        return days;
    }

    public static Date parseFormatDate(String value, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(value);
        }
        catch (ParseException e) {
            Log.v(TAG, "parseDate failed !");
        }
        return date;
    }

    /**
     * 获取当前时间
     * @return 当前时间
     */
    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * 比较两个时间的大小
     * 时间格式:yyyy-MM-dd  HH:mm:ss
     * @param date1 需要比较的时间 不能为空(null),可以使用getCurrentDateTime()
     * @param date2 被比较的时间  不能为空(null)
     * @return date1<=date2 true;date1>date2 false
     */
    public static boolean compareDate(Date date1, Date date2){
        boolean result = false;
        try {
            // Both sides use the same zero-padded fixed-width pattern, so string order matches
            // time order to the second. Milliseconds are dropped, so two times within the same
            // second return true. A null argument lands in the catch and yields false.
            if(formatDateTime(date1,DF_YYYY_MM_DD_HH_MM_SS).compareTo(formatDateTime(date2,DF_YYYY_MM_DD_HH_MM_SS)) <= 0 ){
                result =  true;
            }
        } catch (Exception e) {
            System.out.println("比较失败，原因："+e.getMessage());
        }
        return result;
    }

    /**
     * 时间增加小时函数
     * @param date 要增加x小时的时间
     * @param addHour 要增加的小时数
     */
    public static Date addDateTime(Date date,double addHour){
        // A null date or a negative amount returns the same Date object. Fractional hours work:
        // 1.5 adds 5,400,000 ms, and the cast drops any fraction of a millisecond.
        if(date ==  null || addHour<0) return date;
        long dateTime =   date.getTime();
        dateTime += (long) (addHour*60*60*1000);
        Date newDate =  new Date(dateTime);
        return  newDate;
    }

    /**
     * 时间减少小时函数
     * @param date 要减少x小时的时间
     * @param subHour 要减少的小时数
     */
    public static Date subDateTime(Date date,double subHour){
        if(date ==  null || subHour<0) return date;
        long dateTime =   date.getTime();
        dateTime -= (long) (subHour*60*60*1000);
        Date newDate =  new Date(dateTime);
        return  newDate;
    }

    /**
     * 计算两个时间相差的天数
     * @param startDate　开始时间
     * @param endDate　结束时间
     * @return　开始时间和结束时间相差的天数
     */
    public static int daysOfTwo(Date startDate,Date endDate) {
        Calendar cStart = Calendar.getInstance();
        cStart.setTime(startDate);
        int daysFistYear = cStart.get(Calendar.DAY_OF_YEAR);

        cStart.setTime(endDate);
        int daysLastYear = cStart.get(Calendar.DAY_OF_YEAR);
        // Only day-of-year numbers are compared and the years are ignored. Dates a year apart on
        // the same day give 0, and a span across New Year comes out negative.
        return  daysLastYear-daysFistYear;
    }
    //0 相同时间 -1 第一个时间大于 1第一个时间小于 2相差超过730天
    public static int isDateStartSmaller(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateTimeUtil.DF_YYYY_MM_DD);
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(start);
            date2 = sdf.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The span check runs before the ordering check, so dates more than 730 days apart give 2
        // whichever one comes first.
        int days = DateTimeUtil.differentDaysByMillisecond(date1, date2);
        if(Math.abs(days)>730){
            return 2;
        }
        return date1.getTime() > date2.getTime() ? -1 : date1.getTime() < date2.getTime() ? 1 : 0;
    }
    public static boolean isDate2Bigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat(DateTimeUtil.DF_YYYY_MM_DD);
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
            return isBigger;
        }

        // This is true when the first date is on or before the second. A string that fails to
        // parse returns false.
        if (dt1.getTime()<=dt2.getTime() && dt1.getTime()<=dt2.getTime()){
            isBigger = true;
        }

        return isBigger;
    }

    /**
     * 计算年龄
     * @throws ParseException
     */
    public static int getAgeByBirth(String birthDay) throws ParseException {
        if(birthDay ==  null ||  "".equals(birthDay)){
            return 0;
        }
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException(
                    "出生年月晚于当前时间，请检查后重试！");
        }
        // Today's year, month and day are read before cal is reused for the birth date, because
        // setTime overwrites them.
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(DateTimeUtil.parseFormatDate(birthDay, "yyyy-MM-dd"));

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // The age starts from the year difference and loses one if this year's birthday is still
        // ahead. For example, born on the 15th of the current month with today the 10th gives one
        // less than the year difference.
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) { // 如果当前日期的月份小于出生年月的月份，则当前时间减去一年，再减去月份差
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }


}
