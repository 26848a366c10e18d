/*
 * ImageSpan that sizes its drawable from the line's font metrics, and sizes a TextBadgeDrawable
 * from its text. The drawable is resolved lazily and cached through a weak reference, so its
 * bounds are worked out again if it is collected. getSize reports the right edge of the bounds as
 * the span width and copies the paint's metrics so the line keeps its normal height; draw paints
 * at the ascent line unless the covered text starts with an ellipsis or two-dot leader, which is
 * drawn as plain text.
 */
package com.welvavan.gametools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.welvavan.utils.DisplayUtil;

import java.lang.ref.WeakReference;

class TextDrawableSpan extends ImageSpan
{
  private Context context;
  private WeakReference<Drawable> drawableRef;
  private final static char[] twoDotLeaderChars = { '\u2025' };
  private final static char[] ellipsisChars = { '\u2026' };

  public TextDrawableSpan(Context context, int resourceId) {
    super(context, resourceId);
    this.context = context;
  }

  public TextDrawableSpan(Context context, Drawable drawable) {
    super(drawable);
    this.context = context;
  }

  private Drawable resolveDrawable(Paint paint) {
    Drawable drawable = null;
    if (this.drawableRef != null)
      drawable = (Drawable)this.drawableRef.get();
    // Reached on the first call, or after the weak reference has cleared: the drawable is fetched
    // from ImageSpan and sized again.
    if (drawable == null) {
      drawable = getDrawable();
      // Badges get an 8dp text size and a width from their measured text plus 8dp. Other drawables
      // get a line-height square inset by 2dp on each side.
      if ((drawable instanceof TextBadgeDrawable)) {
        TextBadgeDrawable badge = (TextBadgeDrawable)drawable;
        badge.setTextSize(DisplayUtil.dipToPx(this.context, 8));
        // Example at density 2: text measuring 20.6px gives (int)20.6 + 16 = 36, and the 4px right
        // inset then leaves a badge 32px wide starting at x 0.
        int textWidth = (int) badge.measureTextWidth() + DisplayUtil.dipToPx(this.context, 8);
        int left = textWidth;
        int top = DisplayUtil.dipToPx(this.context, 1);
        int right = DisplayUtil.dipToPx(this.context, 2);
        int bottom = DisplayUtil.dipToPx(this.context, 3);
        // The top inset is 1dp and the bottom sits 3dp above the paint's line height, so the badge
        // fits inside the line.
        badge.setBounds(new Rect(0, top, left - right, paint.getFontMetricsInt(null) - bottom));
      } else {
        int margin = DisplayUtil.dipToPx(this.context, 2);
        // Example: with a line height of 40 and 2dp = 4px, the bounds run from 4,4 to 36,36.
        drawable.setBounds(new Rect(margin, margin, paint.getFontMetricsInt(null) - margin, paint.getFontMetricsInt(null) - margin));
      }

      this.drawableRef = new WeakReference(drawable);
    }

    return drawable;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
  {
    // start and end index into the whole span text; only the first character of this slice decides
    // the text-or-image case.
    String textPiece = text.toString().substring(start, end);
    // Ellipsis characters are drawn as plain text instead of the image
    if ((ellipsisChars[0] == textPiece.charAt(0)) || (twoDotLeaderChars[0] == textPiece.charAt(0))) {
      canvas.save();
      canvas.drawText(textPiece, x, y, paint);
      canvas.restore();
      return;
    }
    Drawable drawable = resolveDrawable(paint);
    canvas.save();

    Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
    paint.getFontMetricsInt(fontMetricsInt);
    drawable.getBounds();
    // Translating to y plus ascent puts the drawable's origin on the line's ascent, so the top
    // offsets in its bounds count from there.
    float transY = y + fontMetricsInt.ascent;
    canvas.translate(x, transY);
    drawable.draw(canvas);
    canvas.restore();
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
  {
    Drawable drawable = resolveDrawable(paint);
    Rect rect = drawable.getBounds();

    // fm is null when only the width is needed; when it is given, copying the paint's own metrics
    // keeps the span from changing the line height.
    if (fm != null) {
      Paint.FontMetricsInt fmPaint = new Paint.FontMetricsInt();
      paint.getFontMetricsInt(fmPaint);
      fm.ascent = fmPaint.ascent;
      fm.descent = fmPaint.descent;
      fm.top = fmPaint.top;
      fm.bottom = fmPaint.bottom;
    }

    // The width is bounds.right, so a plain drawable's 2dp left inset counts toward the width,
    // while a badge's width is its text width plus 8dp minus the 2dp right inset.
    return rect.right;
  }
}
