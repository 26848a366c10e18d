package com.welvavan.gametools.service;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.Tencent;
import com.welvavan.gametools.utils.WeixinShareHelper;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.dialog.ListMenuItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享对话框：把一条内容（标题、摘要、链接、图片）分享到QQ好友、QQ空间或微信。
 * QQ和QQ空间经腾讯开放平台分享，结果回到QQShareListener和QzoneShareListener；
 * 需要分享才能下载的游戏，分享成功后发出分享广播，记下已分享。
 */
public class ShareHandler implements ListMenuItemListener {

    /** QQ互联 app id */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static final int TO_QQ = 0;
    private static final int TO_QZONE = 1;
    private static final int TO_WEIXIN = 2;

    /** the activity the share dialog was opened from */
    static Activity activity;

    final Tencent tencent;

    private final String title;
    private final String summary;
    private final String url;
    private final String imageUrl;
    /** the game whose download the share unlocks; 0 when none */
    private final long unlockAppId;
    private final ListMenuDialog dialog;

    private ShareHandler(Activity activity, String title, String summary, String url, String imageUrl, long unlockAppId) {
        ShareHandler.activity = activity;
        this.tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        this.title = title;
        this.summary = summary;
        this.url = url;
        this.imageUrl = imageUrl;
        this.unlockAppId = unlockAppId;

        List<ListItem> items = new ArrayList<ListItem>();
        items.add(new ListItem(TO_QQ, "QQ好友"));
        items.add(new ListItem(TO_QZONE, "QQ空间"));
        items.add(new ListItem(TO_WEIXIN, "微信"));
        dialog = new ListMenuDialog(activity, "分享到");
        dialog.setItems(items);
        dialog.setItemListener(this);
    }

    /**
     * Opens the share dialog. summary, url and imageUrl may be null; unlockAppId is the game whose
     * download a successful share unlocks, or 0.
     */
    public static void show(Activity activity, String title, String summary, String url, String imageUrl, long unlockAppId) {
        new ShareHandler(activity, title, summary, url, imageUrl, unlockAppId).dialog.show();
    }

    @Override
    public void onItemSelected(ListItem item) {
        dialog.dismiss();
        switch ((Integer) item.getTag()) {
            case TO_QQ:
                activity.runOnUiThread(new QQShareRunnable(this, buildParams(false)));
                break;
            case TO_QZONE:
                activity.runOnUiThread(new QzoneShareRunnable(this, buildParams(true)));
                break;
            case TO_WEIXIN:
                // WeChat gives no result back, so the share counts once its share screen opens.
                if (WeixinShareHelper.shareText(activity, buildText())) {
                    onShareDone();
                }
                break;
        }
    }

    /** The share parameters of the Tencent Open SDK: QQ takes one image url, QZone a list. */
    private Bundle buildParams(boolean qzone) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        if (imageUrl != null && imageUrl.length() > 0) {
            if (qzone) {
                ArrayList<String> images = new ArrayList<String>();
                images.add(imageUrl);
                params.putStringArrayList("imageUrl", images);
            } else {
                params.putString("imageUrl", imageUrl);
            }
        }
        return params;
    }

    private String buildText() {
        StringBuilder text = new StringBuilder();
        if (title != null) {
            text.append(title);
        }
        if (summary != null && summary.length() > 0) {
            text.append('\n').append(summary);
        }
        if (url != null && url.length() > 0) {
            text.append('\n').append(url);
        }
        return text.toString();
    }

    /** A share went through: a share-gated game is recorded as shared. */
    void onShareDone() {
        if (unlockAppId != 0) {
            BroadcastHelper.sendShare(unlockAppId, true);
        }
    }
}
