/*
 * Message handler for HomeActivity. Message 1 shows the pending prompt, checks the version and
 * creates a home-screen shortcut when OverlayHelper reports none. Message 2 sets bbsRefreshPending
 * and posts another message 2 after HomeActivity.refreshIntervalMs, so a single send keeps the
 * flag being set at that interval.
 */
package com.welvavan.gametools.newui.home;

import android.os.Handler;
import android.os.Message;

import com.welvavan.AppStart;
import com.welvavan.gametools.OverlayHelper;
import com.welvavan.utils.FloatPermissionHelper;
import com.noroot.gametools.R;

//自定义Handler
class HomeHandler extends Handler {

    /**
     * 当前Activity
     */
    private final HomeActivity activity;

    HomeHandler(HomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                //显示提示并检测版本
                activity.showPendingPrompt();
                activity.checkVersion();
                if (!OverlayHelper.hasShortcut()) {
                    FloatPermissionHelper.createShortcut(activity, AppStart.class, R.string.app_name, R.drawable.app_icon);
                }
                break;
            }
            case 2: {
                //定时消息
                activity.bbsRefreshPending = true;
                activity.handler.sendMessageDelayed(activity.handler.obtainMessage(2)
                        , HomeActivity.refreshIntervalMs);
                break;
            }
        }
    }

}
