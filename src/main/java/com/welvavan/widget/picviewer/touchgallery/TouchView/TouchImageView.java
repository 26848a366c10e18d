package com.welvavan.widget.picviewer.touchgallery.TouchView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.welvavan.widget.NetImageView;

/**
 * 可缩放的图片：双指缩放（1 到 3 倍），放大后单指拖动。
 * The picture is fitted into the view; GalleryViewPager lets the pager scroll while the picture is
 * not zoomed (pagerCanScroll), or when a zoomed picture is dragged on past the edge it touches
 * (onLeftSide, onRightSide).
 */
public class TouchImageView extends NetImageView implements ScaleGestureDetector.OnScaleGestureListener
{
	private static final float MAX_SCALE = 3f;

	/** The picture's left / right edge is at the view's edge (always so while not zoomed). */
	public boolean onLeftSide = true;
	public boolean onRightSide = true;

	private Matrix matrix;
	private float scale = 1f;
	private float lastX, lastY;
	private ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context)
	{
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		matrix = new Matrix();
		scaleDetector = new ScaleGestureDetector(context, this);
		setScaleType(ScaleType.MATRIX);
		resetScale();
	}

	/** The pager may take the gesture: the picture is at its fitted size. */
	public boolean pagerCanScroll()
	{
		return scale <= 1f;
	}

	/** Back to the fitted, centred picture. */
	public void resetScale()
	{
		scale = 1f;
		Drawable d = getDrawable();
		matrix.reset();
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0)
		{
			matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		setImageMatrix(matrix);
		onLeftSide = true;
		onRightSide = true;
	}

	@Override
	public void setImageDrawable(Drawable drawable)
	{
		super.setImageDrawable(drawable);
		// ImageView's constructor sets a drawable before init has run.
		if (matrix != null)
		{
			resetScale();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		resetScale();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		scaleDetector.onTouchEvent(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && scale > 1f)
			{
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				fitToBounds();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The remaining finger continues the drag from where it is.
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(remaining);
			lastY = event.getY(remaining);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
		float factor = newScale / scale;
		scale = newScale;
		matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		fitToBounds();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		return getDrawable() != null;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
	}

	/**
	 * Keeps the picture over the view: a side smaller than the view is centred, a larger one may
	 * not leave a gap at either edge. Then records which edges the picture touches.
	 */
	private void fitToBounds()
	{
		Drawable d = getDrawable();
		if (d == null)
		{
			return;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		float dx = 0, dy = 0;
		if (rect.width() <= getWidth())
		{
			dx = (getWidth() - rect.width()) / 2 - rect.left;
		}
		else if (rect.left > 0)
		{
			dx = -rect.left;
		}
		else if (rect.right < getWidth())
		{
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight())
		{
			dy = (getHeight() - rect.height()) / 2 - rect.top;
		}
		else if (rect.top > 0)
		{
			dy = -rect.top;
		}
		else if (rect.bottom < getHeight())
		{
			dy = getHeight() - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
		onLeftSide = rect.left + dx >= -1f;
		onRightSide = rect.right + dx <= getWidth() + 1f;
	}
}
