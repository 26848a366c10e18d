/*
 * A button that draws its left compound drawable and its text as one block centred horizontally.
 * The constructors force left and vertical-centre gravity, and onDraw shifts the canvas right
 * before the base class draws, so the left-aligned content lands in the middle.
 */
package com.welvavan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint.FontMetrics;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class ButtonTextImage extends Button {

    public ButtonTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public ButtonTextImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * The block width is the measured text plus the drawable's intrinsic width plus the compound
     * padding. For example, a 200 px button with 120 px of content is shifted by 200/2 - 120/2 =
     * 40 px.
     */
    private void centerContent(Canvas canvas, Drawable draw) {

        FontMetrics fm = getPaint().getFontMetrics();
        float textWidth = getPaint().measureText(getText().toString());
        int padding = getCompoundDrawablePadding();

        // get the pure content width of drawableLeft + drawablePadding + textContent
        float contentWidth = textWidth + draw.getIntrinsicWidth() + padding;

        // translation on the offset
        canvas.translate(getWidth() / 2 - contentWidth / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = this.getCompoundDrawables();
        if (null != drawables) {
            // Only the left drawable (index 0) triggers the shift; without one, the text simply
            // draws left-aligned.
            Drawable draw = drawables[0];
            if (draw != null) {
                centerContent(canvas, draw);
            }
        }
        super.onDraw(canvas);
    }
}
