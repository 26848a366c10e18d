/*
 * Moves the list's scroll value from startY to targetY with decelerating easing, setting it
 * through the list's scrollController and reposting itself every 16 ms until it reaches targetY or
 * stop is called.
 */
package com.welvavan.widget.pulltorefresh;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Animates the list's scroll from startY to targetY over the given duration.
 */
final class SmoothScrollRunnable implements Runnable
{
    final PullToRefreshListView listView;

    private final Interpolator interpolator;
    private final int targetY;
    private final int startY;
    private final long duration;

    private boolean running;

    private long startTime;
    private int currentY;

    public SmoothScrollRunnable(PullToRefreshListView listView, int startY, int targetY, long duration)
    {
        this.listView = listView;
        startTime = -1;
        currentY = -1;
        interpolator = new DecelerateInterpolator();
        running = true;

        this.startY = startY;
        this.targetY = targetY;
        this.duration = duration;
    }

    @Override
    public void run()
    {
        // The first run only records the start time; movement begins on the next frame.
        if (startTime == -1)
        {
            startTime = System.currentTimeMillis();
        }
        else
        {
            // Elapsed time in thousandths of the duration, clamped to 0..1000: startY 100, targetY
            // 0, duration 300 ms, 150 ms in gives 500, eased to 0.75, so currentY is 25.
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / (duration);
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            final int deltaY = Math.round((startY - targetY) *
                    interpolator.getInterpolation(normalizedTime / 1000f));
            currentY = startY - deltaY;
            listView.scrollController.setScroll(currentY);
        }

        if (running && (targetY != currentY) )
        {
            listView.postDelayed(this, 16);
        }
    }

    public void stop()
    {
        // Clearing running also stops a run already in progress from reposting.
        running = false;
        listView.removeCallbacks(this);
    }
}
