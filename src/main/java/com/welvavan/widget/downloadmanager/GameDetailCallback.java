/*
 * Fetches a game's details from the server and, once they arrive, starts a download session for
 * it. requestGameDetail fires a DetailRequest that reports back to this listener; onProgress turns
 * the returned detail item into a GameInfo, picks its first download URL and asks SessionManager
 * for a new session unless one already exists for the app id. Each outcome (started, already
 * listed, no URL) is broadcast as a message through BroadcastHelper.
 */
package com.welvavan.widget.downloadmanager;

import android.content.Context;

import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.api.data.crack.GameDetailItem;
import com.welvavan.gametools.api.data.crack.GameDownUrl;
import com.welvavan.gametools.api.data.crack.GameInfo;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.game.DetailRequest;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.widget.ToastUtil;

final class GameDetailCallback implements ResponseListener {
    private SessionManager manager;
    private DetailRequest detailFetcher; // 获取游戏详细信息
    private Context context;

    public GameDetailCallback(Context context, SessionManager manager) {
        this.manager = manager;
        this.context = context;
        // One request object is reused for every lookup, with this callback set as its listener
        // once.
        detailFetcher = new DetailRequest();
        detailFetcher.setListener(this);
    }

    public void requestGameDetail(long appID) {
        detailFetcher.setGameId(appID);
        // An id of 0 is never sent; it is only counted through Analytics.
        if (appID != 0) {
            detailFetcher.execute();
        } else {
            Analytics.getInstance().trackEmptyDetail();
        }
    }

    @Override
    public void onSuccess(ResponseData data) {

    }

    @Override
    public void onFailure(ResponseData data) {

    }

    @Override
    public void onProgress(ResponseData data) {
        // Only responses with code 1 and progress 0 are acted on; all other progress reports are
        // ignored.
        if (data.getCode() == 1) {
            if (data.getProgress() == 0) {
                GameDetailItem gameDetail = (GameDetailItem) data.getData();
                // App size is converted through Double and rounded to the nearest whole number,
                // e.g. 12.6 becomes 13.
                GameInfo info = new GameInfo(String.valueOf(gameDetail.getAppID()),
                        Math.round(0.0d + Double.valueOf(gameDetail.getAppSize())), null,
                        gameDetail.getVerCode(), gameDetail.getAppPackName(),
                        gameDetail.getAppTitle(), gameDetail.getAppLogo(), null, gameDetail.getSd(),
                        gameDetail.getBiz(), gameDetail.getExtract360(), false, null, null,
                        gameDetail.getDownUrlList());
                if (!info.getDownUrlList().isEmpty()) {
                    // The first entry of the URL list becomes the download URL; later entries are
                    // not used here.
                    info.setUrl(((GameDownUrl) info.getDownUrlList().get(0)).getUrl());
                    // 获取详情成功后才实例化Session
                    OperationSession session = manager.getSessionById(info.getAppId());
                    // With no existing session a new one is created via obtainSession and the user
                    // is told the download started; otherwise only an already-in-list message is
                    // broadcast, so a repeated request does not create a second session.
                    if (session == null) {
                        String msg = "开始下载" + gameDetail.getAppTitle();
                        BroadcastHelper.sendDownload(
                                Long.valueOf(info.getAppId()).longValue(), msg);
                        manager.obtainSession(info);
                        ToastUtil.showDownloadStarted(HTApplication.getAppContext(),
                                gameDetail.getAppID());
                    } else {
                        String msg = gameDetail.getAppTitle() + "已在下载列表中";
                        BroadcastHelper.sendDownload(
                                Long.valueOf(info.getAppId()).longValue(), msg);
                    }
                } else {
                    String msg = "无法下载" + gameDetail.getAppTitle() + "。因为下载地址列表为空。";
                    BroadcastHelper.sendDownload(Long.valueOf(info.getAppId()).longValue(), msg);
                }
            }
        }
    }
}
