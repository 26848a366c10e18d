/*
 * Shared static log text built up by push callbacks, plus a key accessor.
 */
package com.welvavan.widget.pushserver;

public class PushLog
{
    public static String logText = "";

    public static String getDefaultKey()
    {
        return "YOUR_API_KEY";
    }
}
