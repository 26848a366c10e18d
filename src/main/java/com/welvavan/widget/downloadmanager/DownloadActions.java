/*
 * Reports the start of a game download as a statistic: beginDownload looks up the game through the
 * SessionManager singleton, builds a type string from the update flag, the Wi-Fi state and the
 * URL-encoded download URL, and sends it in a GameDownloadStat tagged with the game id. The other
 * three methods take a game id and return early when it is empty.
 */
package com.welvavan.widget.downloadmanager;

import android.content.Context;
import android.text.TextUtils;

import com.welvavan.gametools.api.data.crack.GameInfo;
import com.welvavan.gametools.api.http.request.stat.GameDownloadStat;
import com.welvavan.utils.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DownloadActions {

    public static void validateGameId(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
    }

    /**
     * DownloadStatusHandler calls this with isUpdate true when the session's status at posting
     * time was DownloadPause, so a resumed download is counted apart from a fresh one.
     */
    public static void beginDownload(String gameId, Context context, boolean isUpdate) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        GameInfo gameInfo = SessionManager.getInstance().queryGameInfo(gameId);
        if (gameInfo == null) {
            return;
        }

        String url = gameInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The URL is encoded so its own & and = characters cannot be read as extra key/value pairs
        // in the type string; if encoding fails the raw URL is used.
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String wifi = "&wifi=";
        boolean hasWifi = NetworkUtil.isWifiConnected(context);
        if (hasWifi)
            wifi += "1";
        else
            wifi += "0";
        StringBuilder type = new StringBuilder();
        if (isUpdate)
            type.append("begindownload_re");
        else
            type.append("begindownload");
        type.append(wifi).append("&url=" + url);
        GameDownloadStat stat = new GameDownloadStat();
        stat.setAppId(gameId);
        stat.setType(type.toString());
        stat.send();
    }

    public static void updatePauseState(String gameId, boolean isShowToast) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
    }

    public static void recordGameDownload(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
    }
}
