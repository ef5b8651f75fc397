/*
 * Converts between JSON text and objects, lists and string maps with Gson. Each call builds a Gson
 * that writes null fields and leaves characters such as < and = unescaped. objectToString also
 * turns every ":null" into an empty string value.
 */
package com.melriza.hdgjj.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    /**
     * 字符串转对象
     *
     * @param str
     * @param object
     * @return
     */
    public static <T> T stringToObject(String str, T object) {
        Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
        // The target class is the runtime class of object, so a non-null sample instance must be
        // passed. For example, passing an instance of a bean class parses str into a new object of
        // that class.
        return (T) gson.fromJson(str, object.getClass());
    }

    /**
     * 对象转字符串
     *
     * @param object
     * @return
     */
    public static <T> String objectToString(T object) {
        Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
        String resultJson = gson.toJson(object);
        if (!TextUtils.isEmpty(resultJson)) {
            // Example: {"a":null,"b":1} becomes {"a":"","b":1}. Because serializeNulls writes
            // every null field, each one comes out as an empty string.
            resultJson = resultJson.replaceAll(":null", ":\"\"");
            return resultJson;
        }
        return "";
    }


    /**
     * json字符串转换成Map<String, String> 集合
     *
     * @param json
     * @return
     */
    public static Map<String, String> jsonToMap(String json) {
        Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
        // Parsed as a map of Strings, so numbers and booleans come back as their text.
        java.lang.reflect.Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        // Gson returns null rather than an empty map when json is null or empty.
        Map<String, String> map = gson.fromJson(json, type);
        return map;
    }

    /**
     * json字符串转换成List<T> 集合
     *
     * @param json
     * @return
     */
    public static <T> List<T> jsonToList(String json) {
        Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
        List<T> list = new ArrayList<>();
        // Null or empty input gives an empty list rather than null.
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        // T is erased at runtime, so Gson parses elements into its default types, such as maps for
        // objects and doubles for numbers, and never into a caller's bean class.
        java.lang.reflect.Type type = new TypeToken<List<T>>() {
        }.getType();
        list = gson.fromJson(json, type);
        return list;
    }

    /**
     * List集合转Json格式字符串
     *
     * @param mContractInfoBeanList
     * @return
     */
    public static String listToJson(List<String> mContractInfoBeanList) {
        Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
        String json = gson.toJson(mContractInfoBeanList);
        return json;
    }

    /**
     * Map集合转Json格式字符串
     *
     * @param map
     * @return
     */
    public static String mapToJson(Map<String, String> map) {
        Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
        String json = gson.toJson(map);
        return json;
    }
}
