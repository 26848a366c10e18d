/*
 * Shares text to WeChat with an ACTION_SEND intent bound to its package; shareTopic joins a
 * topic's title and body and hands the result to shareText.
 */
package com.welvavan.gametools.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.widget.ToastUtil;

/**
 * Shares to WeChat through its share screen, as plain text.
 */
public class WeixinShareHelper {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /** A topic: the title, then the body. */
    public static void shareTopic(Activity activity, TopicItem topic) {
        StringBuilder text = new StringBuilder();
        if (topic.getTitle() != null) {
            text.append(topic.getTitle());
        }
        // A null or empty body adds no newline; title "A" and body "B" give "A\nB".
        if (topic.getDetail() != null && topic.getDetail().length() > 0) {
            text.append('\n').append(topic.getDetail());
        }
        shareText(activity, text.toString());
    }

    /** False when WeChat is not installed. */
    public static boolean shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Binding the package skips the chooser; without WeChat, startActivity throws
        // ActivityNotFoundException, which becomes an error toast and a false result.
        intent.setPackage(WEIXIN_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            ToastUtil.showError(activity, "没有安装微信，无法分享");
            return false;
        }
    }
}
