package com.welvavan.gametools.utils;

import android.app.Activity;

import com.welvavan.gametools.api.data.crack.GameInfo;
import com.welvavan.gametools.service.ShareHandler;

/**
 * Shares a game through the app's share dialog (QQ, QZone, WeChat).
 */
public class ShareUtil {

    /**
     * The share carries the game's title and logo, its share page (or its download address when
     * it has none) when withLink is set, and its description when withDesc is set. For a game
     * whose download is unlocked by sharing (shareFlag), a successful share is broadcast, which
     * records the game as shared.
     */
    public static void share(Activity activity, GameInfo info, boolean withLink, boolean withDesc, boolean shareFlag) {
        String link = null;
        if (withLink) {
            link = info.getShareUrl() != null && info.getShareUrl().length() > 0 ? info.getShareUrl() : info.getUrl();
        }
        String desc = withDesc ? info.getDesc() : null;
        long unlockAppId = 0;
        if (shareFlag) {
            try {
                unlockAppId = Long.parseLong(info.getAppId());
            } catch (NumberFormatException e) {
                // an app id that is not a number can't be recorded
            }
        }
        ShareHandler.show(activity, info.getTitle(), desc, link, info.getLogo(), unlockAppId);
    }
}
