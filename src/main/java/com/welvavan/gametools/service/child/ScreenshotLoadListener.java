/*
 * Stores the loaded shutter sound's id in ScreenshotItem for later refreshes and plays it at once.
 * Playback uses volume 0.8 on both channels, no loop and normal rate.
 */
package com.welvavan.gametools.service.child;

import android.media.SoundPool;

class ScreenshotLoadListener implements SoundPool.OnLoadCompleteListener {
    final ScreenshotItem owner;

    ScreenshotLoadListener(ScreenshotItem item) {
        this.owner = item;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int soundId, int resultCode) {
        this.owner.soundId = soundId;
        soundPool.play(this.owner.soundId, 0.8f, 0.8f, 0, 0, 1.0f);
    }
}
