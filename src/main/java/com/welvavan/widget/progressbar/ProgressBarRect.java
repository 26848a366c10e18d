package com.welvavan.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flat horizontal progress bar. A stopped bar (paused or failed download) is drawn grey instead of
 * green.
 */
public class ProgressBarRect extends View
{
    private static final int COLOR_TRACK = 0xFFE5E5E5;
    private static final int COLOR_RUNNING = 0xFF3DBE5F;
    private static final int COLOR_STOPPED = 0xFFAAAAAA;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int max = 100;
    int progress;
    private boolean stop;

    public ProgressBarRect(Context context)
    {
        super(context);
    }

    public ProgressBarRect(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Callers may set progress before max, so the ratio is only taken when drawing.
     */
    public void setMax(int max)
    {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
        invalidate();
    }

    public void setStop(boolean stop)
    {
        this.stop = stop;
        invalidate();
    }

    /**
     * progress / max clamped to 0..1; 0 while max is not positive.
     */
    float getRatio()
    {
        if (max <= 0)
        {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (float) progress / max));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        paint.setColor(COLOR_TRACK);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(stop ? COLOR_STOPPED : COLOR_RUNNING);
        canvas.drawRect(0, 0, getWidth() * getRatio(), getHeight(), paint);
    }
}
