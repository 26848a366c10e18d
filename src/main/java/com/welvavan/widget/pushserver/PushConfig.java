package com.welvavan.widget.pushserver;

/**
 * The push API key is the prefix given here followed by PushService.getPushAppKey().
 */
public class PushConfig
{
    public static String getKeyPrefix()
    {
        return PushLog.getDefaultKey();
    }
}
