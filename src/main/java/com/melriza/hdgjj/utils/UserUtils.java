/*
 * Masks and validates personal data. toDesensity does all the masking. getName and getIdCardNum
 * undo it when a field still holds the masked form of the logged-in user's name or ID number from
 * App. isIdCard checks an 18-character ID with a strict birth date and a mod-11 check character.
 * The rest give greetings, weekdays, amounts and UUIDs.
 */
package com.melriza.hdgjj.utils;

import android.text.TextUtils;
import android.widget.EditText;

import com.melriza.hdgjj.App;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * 用户信息的校验与脱敏
 */
public class UserUtils {

    /**
     * Multiplier for each of the first 17 digits, matched by index.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11: remainder 2 needs a final X, and remainder 0 needs a
     * final 1.
     */
    private static final String ID_CHECKS = "10X98765432";

    /** 身份证号脱敏：保留前4位和后4位 */
    public static String idcardEncrypt(String idcard) {
        // For example, an 18-character number keeps 4 + 4 characters with ten stars between.
        return toDesensity(idcard, 4, 4);
    }

    /** 姓名脱敏：保留姓，其余打星 */
    public static String chineseName1(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Keeps only the first character, so a two-character name gets one star and a
        // one-character name is returned as it is.
        return toDesensity(name, 1, 0);
    }

    /** 手机号脱敏 */
    public static String phoneEncrypt(String phone) {
        // For example, an 11-digit number keeps 3 + 4 digits with four stars between.
        return toDesensity(phone, 3, 4);
    }

    /** 保留前 front 位与后 end 位，中间每位换成 * */
    public static String toDesensity(String s, int front, int end) {
        // Null, or text no longer than front + end, comes back unmasked.
        if (s == null || s.length() <= front + end) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, front));
        for (int i = front; i < s.length() - end; i++) {
            sb.append('*');
        }
        // With end 0 the tail substring is empty, so the stars run to the end.
        return sb.append(s.substring(s.length() - end)).toString();
    }

    /** 输入框里的姓名；回填的脱敏姓名换回登录用户的真实姓名 */
    public static String getName(EditText editText) {
        String text = editText.getText().toString().trim();
        String name = App.getInstance().getName();
        // Only the exact masked form of the user's own name is swapped back; any other text is
        // returned as typed.
        if (!TextUtils.isEmpty(name) && text.equals(chineseName1(name))) {
            return name;
        }
        return text;
    }

    /** 输入框里的证件号；回填的脱敏证件号换回登录用户的真实证件号 */
    public static String getIdCardNum(EditText editText) {
        String text = editText.getText().toString().trim();
        String zjhm = App.getInstance().getZjhm();
        if (!TextUtils.isEmpty(zjhm) && text.equals(idcardEncrypt(zjhm))) {
            return zjhm;
        }
        // Typed numbers are uppercased so a trailing x matches X, while a swapped-back stored
        // number is returned as stored.
        return text.toUpperCase(Locale.ROOT);
    }

    /** 18位身份证号：格式、出生日期与校验位 */
    public static boolean isIdCard(String id) {
        // The pattern needs 17 digits and then a digit, X or x, so 15-character numbers fail.
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects a birth date such as 19990230 instead of rolling it into
        // March.
        format.setLenient(false);
        try {
            format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern above guarantees these 17 characters are digits, so subtracting '0'
            // gives each digit's value.
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Uppercasing the last character lets a lowercase x pass.
        return ID_CHECKS.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** 8-16位，同时含字母、数字、特殊字符 */
    public static boolean patternPassword(String password) {
        // Special means any character that is not an ASCII letter or digit, so a Chinese character
        // counts; whitespace anywhere fails.
        return password != null && password.length() >= 8 && password.length() <= 16
                && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*")
                && password.matches(".*[^A-Za-z0-9].*") && !password.matches(".*\\s.*");
    }

    /** 按当前时段的问候语 */
    public static String dayForAm() {
        // HOUR_OF_DAY runs 0 to 23 in the device time zone; for example, 13 falls in [12, 14) and
        // gives 中午好.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return "凌晨好";
        } else if (hour < 12) {
            return "上午好";
        } else if (hour < 14) {
            return "中午好";
        } else if (hour < 18) {
            return "下午好";
        }
        return "晚上好";
    }

    /** yyyy-MM-dd 日期是星期几：周一…周日 */
    public static String getDay(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes a
            // string that starts with 日.
            return "周" + "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1);
        } catch (ParseException e) {
            return date;
        }
    }

    /** 金额保留两位小数、千分位分隔；空或非数字时原样返回 */
    public static String getAmount(String amount) {
        // Empty or null input gives "0.00", not the input.
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        try {
            // BigDecimal keeps the decimal exactly, and DecimalFormat rounds half even by default,
            // so 1234.565 becomes 1,234.56.
            return new DecimalFormat("#,##0.00").format(new BigDecimal(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** 不带连字符的随机 UUID */
    public static String getUUid() {
        // 32 hex characters, since the four hyphens are removed.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
