package com.welvavan.gametools.widget;

/**
 * Business type of a resource, as sent by the server in "businessType" and stored with each
 * download session. Unknown values count as a plain game.
 */
public enum GameBizUtil {
    GAME(0, "game"),
    TOOL(1, "tool"),
    BROWSER(2, "browser");

    private final int value;
    private final String label;

    GameBizUtil(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return label;
    }

    public static GameBizUtil getLaunchBiz(int value) {
        for (GameBizUtil biz : values()) {
            if (biz.value == value) {
                return biz;
            }
        }
        return GAME;
    }

    public static GameBizUtil normalizeBiz(int value) {
        return getLaunchBiz(value);
    }

    /**
     * Resources of this type are handed to the browser instead of the in-app download manager.
     */
    public static boolean isBrowserDownload(int value) {
        return getLaunchBiz(value) == BROWSER;
    }

    public static boolean checkBiz(int value) {
        return isBrowserDownload(value);
    }

    public static boolean isExternalBiz(int value) {
        return isBrowserDownload(value);
    }

    /**
     * Everything not downloaded by the browser goes through the system download manager.
     */
    public static boolean needsDownloadManager(int value) {
        return !isBrowserDownload(value);
    }

    public static boolean isDownloadManagerBiz(int value) {
        return needsDownloadManager(value);
    }
}
