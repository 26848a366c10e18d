/*
 * Drawable that fills its bounds with a rounded rectangle in the badge color and centers white
 * bold text inside it. The text size has to be set before measureTextWidth or draw is called;
 * TextDrawableSpan sets it and then sizes the bounds from the measured width.
 */
package com.welvavan.gametools.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

class TextBadgeDrawable extends Drawable
{
  /**
   * Flag 1 is Paint.ANTI_ALIAS_FLAG; one paint is shared and reset between the background pass and
   * the text pass.
   */
  private TextPaint textPaint = new TextPaint(1);
  private String text;
  private int badgeColor;
  private float textSize;

  public TextBadgeDrawable(String text, int color)
  {
    this.text = text;
    this.badgeColor = color;
  }

  public float measureTextWidth() {
    // The size is applied here because draw resets the paint; measuring with whatever size the
    // paint last held could give the wrong width.
    this.textPaint.setTextSize(this.textSize);
    return this.textPaint.measureText(this.text);
  }

  public void setTextSize(float textSize) {
    this.textSize = textSize;
  }

  @Override
  public void draw(Canvas canvas) {
    Rect rect = getBounds();
    canvas.save();
    // The reset clears any earlier text settings so the rectangle is drawn with only the badge
    // color.
    this.textPaint.reset();
    this.textPaint.setColor(this.badgeColor);
    RectF rectF = new RectF(rect);
    canvas.drawRoundRect(rectF, 2.0F, 2.0F, this.textPaint);
    this.textPaint.reset();
    this.textPaint.setTextSize(this.textSize);
    this.textPaint.setColor(Color.WHITE);
    Typeface typeFace = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
    this.textPaint.setTypeface(typeFace);
    // Clipping to the bounds keeps text that is wider or taller than the badge inside it.
    canvas.clipRect(rect);
    Paint.FontMetricsInt fontMetricsInt = this.textPaint.getFontMetricsInt();
    int baseLine = rect.top + (rect.bottom - rect.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
    // Centers the ascent-to-descent box vertically using integer division: with top 0, bottom 20,
    // ascent -9 and descent 3, the baseline is 0 + 10 - 6 + 9 = 13, putting the ascent at 4 and
    // the descent at 16.
    float baseLine2 = rect.top + (rect.bottom - rect.top) / 2 - (fontMetricsInt.descent - fontMetricsInt.ascent) / 2 - fontMetricsInt.ascent;
    // CENTER alignment makes rect.centerX() the horizontal midpoint of the drawn text.
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    canvas.drawText(this.text, 0, this.text.length(), rect.centerX(), baseLine2, this.textPaint);
    canvas.restore();
  }

  /**
   * Alpha and color filter are ignored; the badge always draws with its own colors.
   */
  @Override
  public void setAlpha(int alpha)
  {
  }

  @Override
  public void setColorFilter(ColorFilter cf)
  {
  }

  @Override
  public int getOpacity()
  {
    return 0;
  }
}
