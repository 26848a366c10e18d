package com.welvavan.gametools.widget;

/**
 * Text for a failed request. Callers pass the server's error code and message (kept in
 * ResponseData's total and url); a message from the server is shown as it is, otherwise the code
 * is shown.
 */
public class ErrorFormatter {

    public static String format(int code, String msg) {
        if (msg != null && msg.trim().length() > 0) {
            return msg;
        }
        return "访问错误(" + code + ")";
    }

    public static String getMessage(int code, String msg) {
        return format(code, msg);
    }

    public static String getErrorMessage(int code, String msg) {
        return format(code, msg);
    }
}
