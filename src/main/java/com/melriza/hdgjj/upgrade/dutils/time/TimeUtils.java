/*
 * Static helpers for '#'-delimited string arrays, ASCII lowercasing, character-class checks,
 * punctuation line-breaking, and formatting, parsing and comparing dates. Methods are independent,
 * except that sIndexofss splits through strToSubArray and intervalTime parses both ends through
 * formatDateToMill. Each date method builds its own SimpleDateFormat per call, so no formatter is
 * shared. When parsing fails, the stack trace is printed and a fallback value is used.
 */
package com.melriza.hdgjj.upgrade.dutils.time;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间相关工具类
 */
public class TimeUtils {
	/**
	 * 字符串按“#”分割成字符串数组
	 */
	public static String[] strToSubArray(String s) {
		// String.split drops trailing empty pieces, so "a#b##" gives two elements, while a leading
		// "#" still yields an empty first element.
		String[] result = s.split("#");
		return result;
	}

	public static ArrayList<String> toArray(String[] s) {
		/* 将一个String数组变成ArrayList */
		ArrayList<String> temlist = new ArrayList<String>();
		for (int i = 0; i < s.length; i++) {
			temlist.add(s[i]);
		}
		return temlist;
	}

	public static int sIndexofss(String s, String str) {
		/* 返回str在按“#”分割后的数组中最后一次出现的下标，未找到返回0 */
		String[] tem = strToSubArray(s);
		// Starting at 0 means a miss and a match at index 0 both return 0; later matches overwrite
		// earlier ones, so "a#b#a" searched for "a" gives 2.
		int n = 0;
		for (int i = 0; i < tem.length; i++) {
			if (str.equals(tem[i])) {
				n = i;
			}
		}
		return n;
	}

	public static String toLongStr(String[] s) {
		/* 将一个String数组变成Long串 */
		String temlist = null;
		for (int i = 0; i < s.length; i++) {
			String ss = s[i];
			// The null start makes an empty array return null rather than an empty string;
			// {"a","b"} gives "ab".
			temlist = temlist == null ? ss : temlist + ss;
		}
		return temlist;
	}

	/**
	 * 判断当前时间是否在时间段内
	 */
	public static boolean isEffectiveDate(Date nowTime, Date startTime,
			Date endTime) {
		// Endpoints are checked first because Calendar after/before are strict, which makes the
		// range inclusive at both ends.
		if (nowTime.getTime() == startTime.getTime()
				|| nowTime.getTime() == endTime.getTime()) {
			return true;
		}
		Calendar date = Calendar.getInstance();
		date.setTime(nowTime);

		Calendar begin = Calendar.getInstance();
		begin.setTime(startTime);

		Calendar end = Calendar.getInstance();
		end.setTime(endTime);

		if (date.after(begin) && date.before(end)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 将字符串中的大写字母转换为小写
	 */
	public static String upToLowChar(String s) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < s.length(); i++) {
			int tem = s.charAt(i);
			// Only ASCII A–Z shift by 32, so 'M' (77) becomes 'm' (109); any other character,
			// including non-ASCII capitals, is copied unchanged.
			if (tem >= 65 && tem <= 90) { // 判断字符是否是A到Z之间的大写字母
				char temc = (char) (tem - 65 + 97);
				sb.append(String.valueOf(temc));
			} else {
				sb.append((char) tem);
			}
		}

		return sb.toString();
	}

	public static boolean isCN(String s) {

		int len;
		int leng;
		try {
			len = s.getBytes("UTF-8").length; // 一个汉字是 3个字节
			leng = s.length();
			// A non-ASCII char takes two or more UTF-8 bytes, so the counts differ: "ab" is 2 vs 2
			// (false), and "a中" is 4 vs 2 (true).
			if (len != leng) {
				return true;
			} else {
				return false;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		}

	}

	public static boolean containsSpec(String info) {
		// 在性能要求比较高的情况,我们最好是把Pattern定义成成员变量
		Pattern p = Pattern.compile("^[A-Za-z0-9]+$");
		Matcher m = p.matcher(info);
		// matches() must cover the whole string, and an empty string fails the "+", so it returns
		// true.
		if (m.matches()) {
			// 只包含字母和数字
			return false;
		}
		return true;
	}

	/**更改温馨提示*/
	public static String tipsAddEnter(String c){
		String b = c.replaceAll(":", "：").replaceAll(";", "；");
		// Runs of colons or semicolons collapse to one, then each gets a newline after it:
		// "a::;;b" becomes "a：\n；\nb".
		while (b.contains("：：")) {
			b = b.replaceAll("：：", "：");
		}
		while (b.contains("；；")) {
			b = b.replaceAll("；；", "；");
		}
		 return b.replaceAll("：", "：\n").replaceAll("；", "；\n");
	}

	/**
	 * data and time
	 */
	public static String getDataAndTime() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		String date = sdf.format(d);
		return date;
	}

	/**
	 * data
	 */
	public static String getDate() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		String date = sdf.format(d);
		return date;
	}



	/**
	 * yyyy-MM-dd
	 * if(该时间) >= 本地时间 return true , else return false
	 */
	public static boolean getTimecompare(String s) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long r = 0;
		try {
			r = sdf.parse(s).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The parsed value is local midnight, so today's date is already below now and gives
		// false; a failed parse leaves r at 0, also false.
		if(r >= ( new Date()).getTime()){
			return true;
		}else{
			return false;
		}
	}

	/**格式化时间*/
	public static long formatDateToMill(String s) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_Hms");
		long r = 0;
		try {
			// A failed parse returns 0.
			r = sdf.parse(s).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return r;
	}

	/**时间差*/
	public static long intervalTime(String startTime, String endTime) {
		long start = formatDateToMill(startTime);
		long end = formatDateToMill(endTime);
		// The difference is in milliseconds; if one side fails to parse, it counts as 0.
		return end - start;
	}

	/**获取指定日期是第几周*/
	public static int getWeekOfYear(Date date) {
		Calendar c = Calendar.getInstance();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.setTime(date);
		// Weeks start Monday and are shifted down by one, so week 10 gives 9, and a reported week
		// 1 gives 52.
		int week = c.get(Calendar.WEEK_OF_YEAR) - 1;
		if(week == 0){
			week = 52;
		}
		if (week <= 0) {
			week = 1;
		}
		return week;
	}

	/**两个时间字符串（格式：yyyy-MM） 相差的月数*/
	public static int getXiangChaMonth(String startTime, String endTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM"); 
		Calendar calen1 = Calendar.getInstance(); 
		Calendar calen2 = Calendar.getInstance(); 
		try {
			calen1.setTime(sdf.parse(startTime));
			calen2.setTime(sdf.parse(endTime));
		} catch (ParseException e) {
			e.printStackTrace();
		} 
		int tem1 = calen2.get(Calendar.MONTH) - calen1.get(Calendar.MONTH);
		int tem2 = calen2.get(Calendar.YEAR) - calen1.get(Calendar.YEAR);
		// Month and year differences combine, so month 11 of year Y to month 2 of year Y+1 gives
		// (2−11)+12 = 3; abs makes argument order irrelevant, and a failed parse leaves that
		// calendar at the current time.
		int esp = tem1 + (12 * tem2);
		return Math.abs(esp);
	}
}
