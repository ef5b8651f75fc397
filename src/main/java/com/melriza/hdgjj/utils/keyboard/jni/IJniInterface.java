package com.melriza.hdgjj.utils.keyboard.jni;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全键盘的密码存取：键盘输入的明文不留在输入框里（框内只显示掩码），
 * 按输入框的 view id 存在这里，业务提交时按 id 取回。
 */
public class IJniInterface {

    private static final Map<String, StringBuilder> KEYS = new HashMap<>();

    /**
     * 取回输入框（view id）里用安全键盘输入的密码
     *
     * @param viewId    输入框 id
     * @param timestamp 调用时刻
     */
    public static synchronized String getDecryptKey(String viewId, String timestamp) {
        StringBuilder key = KEYS.get(viewId);
        return key == null ? "" : key.toString();
    }

    /** 安全键盘为 view id 保存的密码缓冲 */
    public static synchronized StringBuilder keyOf(String viewId) {
        StringBuilder key = KEYS.get(viewId);
        if (key == null) {
            key = new StringBuilder();
            KEYS.put(viewId, key);
        }
        return key;
    }
}
