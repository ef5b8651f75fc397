package com.netease.nim.uikitKh.business.session.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.regex.Pattern;

/**
 * Emoticon codes in message text, written as a short name in brackets, e.g. "[微笑]". No emoticon
 * pictures come with the app, so every code is shown as the text typed.
 */
public class EmojiManager {
    private static final Pattern PATTERN = Pattern.compile("\\[[^\\[\\]\\s]{1,4}\\]");

    public static Pattern getPattern() {
        return PATTERN;
    }

    /** The picture of an emoticon code; null when there is none. */
    public static Drawable getDrawable(Context context, String code) {
        return null;
    }
}
