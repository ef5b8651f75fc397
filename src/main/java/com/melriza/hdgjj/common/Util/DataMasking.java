/*
 * Masks the middle of a string with one asterisk per hidden character, keeping the first `first`
 * and last `end` characters; negative counts, or counts that would hide nothing, return the input
 * unchanged.
 */
package com.melriza.hdgjj.common.Util;

/**
 * 数据脱敏
 */
public class DataMasking {

    /***脱敏：首位保留first位，末尾保留end位，其余替换为*******/
    public  static  String  toDesensity(String str, int first, int end){
        if (str.trim().equals("")) {
            return str;
        }
        if (first < 0 || end < 0) {
            return str;
        }
        if (first + end >= str.length()) {
            return str;
        }
        //首位保留first位，末尾保留end位
        String s = "";
        for (int i = 0; i < str.length() - first - end; i++) {
            s = s + "*";
        }
        // Example: "13812345678" with first 3 and end 4 hides 11-3-4=4 characters, giving
        // "138****5678".
        str = str.substring(0, first) + s + str.substring(str.length() - end, str.length());

        return str;
    }
}
