/*
 * Event-bus listener for GameSpecFragment that receives a GameSpecInfo through the handler with
 * event id 1. It hides the fragment's loading view and ends the pull-to-refresh state, then on
 * success stores the info and replaces the list rows.
 */
package com.welvavan.gametools.newui.home;

import android.view.View;

import com.welvavan.framework.event.EventHandler;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.game.GameSpecInfo;

//频道数据回调
class ChannelInfoListener extends FrameworkEventListener {

    /**
     * 当前容器
     */
    private final GameSpecFragment fragment;

    ChannelInfoListener(GameSpecFragment fragment) {
        this.fragment = fragment;
    }

    @EventHandler(id = 1)
    public void onUserChannelAck(GameSpecInfo specInfo) {
        AppLog.info(fragment,"onUserChannelAck info = " + specInfo);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.listView.onRefreshComplete();
        // Loading and refresh state are cleared even for a failed result, but only a successful
        // one replaces the rows; the stored specInfo is what onSaveInstanceState later writes out.
        if(fragment.adapter!=null&&specInfo.isSucc()){
            fragment.specInfo = specInfo;
            fragment.adapter.updateItems(fragment.specInfo.arealist,true);
        }
    }

}
