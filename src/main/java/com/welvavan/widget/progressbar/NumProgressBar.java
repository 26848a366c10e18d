package com.welvavan.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * ProgressBarRect with "progress/max" written in its middle.
 */
public class NumProgressBar extends ProgressBarRect
{
    public NumProgressBar(Context context)
    {
        super(context);
    }

    public NumProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() * 0.8f);
        // The text's vertical centre is the baseline moved up by half of ascent + descent.
        float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2f;
        canvas.drawText(progress + "/" + max, getWidth() / 2f, baseline, paint);
    }
}
