/*
 * Takes a screenshot of the current app in two steps. refresh prepares a temp file path, plays the
 * shutter sound and sets recording. The capture request goes to the daemon only when the panel is
 * later hidden, so it happens after the panel is gone. The daemon's reply reaches handleMessage,
 * which either reports failure or opens the screen editor on the saved file.
 */
package com.welvavan.gametools.service.child;

import android.content.Context;
import android.media.SoundPool;
import android.os.Message;
import android.view.ViewGroup;

import com.welvavan.gametools.service.activity.ScreenEditActivity;
import com.welvavan.gametools.service.daemon.DaemonManager;
import com.welvavan.util.SystemUtil;
import com.welvavan.utils.FileUtils;
import com.welvavan.utils.PackageUtil;
import com.noroot.gametools.R;

class ScreenshotItem extends BaseModule {
    /**
     * Set by ScreenshotLoadListener once the sound has loaded; until then it stays 0.
     */
    int soundId = 0;
    final ChildPanel owner;
    private boolean recording = false;
    /**
     * Rebuilt on every refresh as the package root path plus "tmp.png", so each capture reuses the
     * same file.
     */
    private String screenshotPath = null;
    private SoundPool soundPool = null;
    SoundPool.OnLoadCompleteListener loadListener = new ScreenshotLoadListener(this);

    ScreenshotItem(ChildPanel panel, int slot, String title, ViewGroup parent) {
        super(slot, title, parent);
        this.owner = panel;
    }

    @Override
    public void handleMessage(Message message) {
        // Screenshot result reported by the daemon; a negative arg1 means it failed
        if (message.what == 141557779) {
            if (message.arg1 < 0) {
                // On failure it posts message 256 with 17 and shows a tip instead of opening the
                // editor.
                sendMessage(256, 17, 0);
                showTips("抱歉!截屏失败,系统不兼容", 4);
                return;
            }
            // The editor receives the file path and the label of the captured app.
            ScreenEditActivity.startNewEditor(this.screenshotPath, SystemUtil.getAppLabel(this.packageName), 0,
                    this.owner.contentLayout.getContext());
        }
    }

    @Override
    public void reset(boolean eventTriggered) {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onVisibilityChanged(boolean triggered) {
        // The screenshot is taken once the panel has been hidden
        if (!triggered && this.recording) {
            // Cleared first, so a later hide does not capture again without a new refresh.
            this.recording = false;
            DaemonManager.getInstance().getClient().takeScreenshot(this.screenshotPath);
        }
    }

    @Override
    public boolean refresh() {
        this.screenshotPath = new StringBuilder(String.valueOf(PackageUtil.getRootPath())).append("tmp.png").toString();
        if (this.screenshotPath != null) {
            // Deletes any file left by an earlier capture before the new one is taken.
            FileUtils.deleteFile(this.screenshotPath);
            // The first refresh creates the pool and loads the sound, and ScreenshotLoadListener
            // plays it once loading completes. Later refreshes play the loaded sound directly. The
            // pool allows one stream at a time on stream type 3, which is
            // AudioManager.STREAM_MUSIC.
            if (this.soundPool == null) {
                Context context = this.owner.contentLayout.getContext();
                this.soundPool = new SoundPool(1, 3, 0);
                this.soundPool.setOnLoadCompleteListener(this.loadListener);
                this.soundPool.load(context, R.raw.screen, 1);
            } else {
                this.soundPool.play(this.soundId, 0.8f, 0.8f, 0, 0, 1.0f);
            }
            // Posts message 256 with 16, then sets recording so the next hide triggers the
            // capture.
            sendMessage(256, 16, 0);
            this.recording = true;
        }
        return false;
    }
}
