package com.melriza.hdgjj.utils.selfnet;

/**
 * A failed upload call: the reply's recode, or the transport error, with the text to show.
 */
public class ApiException extends Exception {
    public String code;
    public String message;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
