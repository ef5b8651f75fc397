package com.netease.nim.uikitKh.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.regex.Pattern;

public class Util {
    /** Splits text at every occurrence of the literal separator (no pattern characters). */
    public static String[] splitString(String text, String separator) {
        return text.split(Pattern.quote(separator));
    }

    /** Opens the app screen with the given class name; a name that is no class of the app opens nothing. */
    public static void startMainActivity(Context context, String className) {
        try {
            Intent intent = new Intent(context, Class.forName(className));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            Log.w("Util", "no screen " + className);
        }
    }
}
