/*
 * Draws a grey full ring, a green arc over it in proportion to progress over max, and the
 * whole-number percentage in the centre. setProgress only stores both values and invalidates; the
 * ratio is worked out and clamped in onDraw each time.
 */
package com.welvavan.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress indicator with the percentage in its centre.
 */
public class ProgressBarCircle extends View
{
    private static final int COLOR_TRACK = 0xFFE5E5E5;
    private static final int COLOR_PROGRESS = 0xFF3DBE5F;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int max;

    public ProgressBarCircle(Context context)
    {
        super(context);
    }

    public ProgressBarCircle(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * A max of 0 or less shows an empty ring at 0%.
     */
    public void setProgress(int progress, int max)
    {
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Clamped to 0..1, so progress above max draws a full ring at 100% and negative progress
        // draws no arc.
        float ratio = max <= 0 ? 0f : Math.max(0f, Math.min(1f, (float) progress / max));
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        // The oval is the largest centred square inset by half a stroke on each side so the stroke
        // stays inside the view; a 200x100 view gives size 100, stroke 10 and an oval spanning x
        // 55..145, y 5..95.
        oval.set((getWidth() - size + stroke) / 2f, (getHeight() - size + stroke) / 2f,
                (getWidth() + size - stroke) / 2f, (getHeight() + size - stroke) / 2f);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(COLOR_TRACK);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(COLOR_PROGRESS);
        // Starting at -90 degrees makes the arc grow clockwise from the top.
        canvas.drawArc(oval, -90, 360 * ratio, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 4f);
        float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2f;
        // The text keeps the progress colour set above; the cast truncates, so a ratio of 0.999
        // shows 99%.
        canvas.drawText((int) (ratio * 100) + "%", getWidth() / 2f, baseline, paint);
    }
}
