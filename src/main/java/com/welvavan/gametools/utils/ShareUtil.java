package com.welvavan.gametools.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.welvavan.gametools.api.data.crack.GameInfo;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.widget.ToastUtil;

/**
 * Shares a game through the system share sheet.
 */
public class ShareUtil {

    /**
     * The text is the game's title, then its share page (or its download address when it has
     * none) when withLink is set, then its description when withDesc is set. For a game whose
     * download is unlocked by sharing (shareFlag), the share is broadcast once the share sheet is
     * open, which records the game as shared.
     */
    public static void share(Activity activity, GameInfo info, boolean withLink, boolean withDesc, boolean shareFlag) {
        StringBuilder text = new StringBuilder();
        if (info.getTitle() != null) {
            text.append(info.getTitle());
        }
        if (withLink) {
            String link = info.getShareUrl() != null && info.getShareUrl().length() > 0 ? info.getShareUrl() : info.getUrl();
            if (link != null && link.length() > 0) {
                text.append(' ').append(link);
            }
        }
        if (withDesc && info.getDesc() != null && info.getDesc().length() > 0) {
            text.append('\n').append(info.getDesc());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, info.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(Intent.createChooser(intent, "分享"));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showError(activity, "没有可以分享的应用");
            return;
        }
        if (shareFlag) {
            try {
                BroadcastHelper.sendShare(Long.parseLong(info.getAppId()), true);
            } catch (NumberFormatException e) {
                // an app id that is not a number can't be recorded
            }
        }
    }
}
