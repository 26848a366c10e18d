package com.welvavan.widget.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop frame of a fixed aspect ratio over it. The frame
 * is moved by dragging it, resized by pinching or by dragging its lower right corner, and always
 * stays on the picture. getCroppedImage returns the framed part at the picture's own resolution.
 */
public class CropImageView extends View implements ScaleGestureDetector.OnScaleGestureListener
{
	private static final int DRAG_NONE = 0;
	private static final int DRAG_MOVE = 1;
	private static final int DRAG_RESIZE = 2;

	private Bitmap bitmap;
	/** Where the picture is drawn, and the frame, in view coordinates. */
	private final RectF imageRect = new RectF();
	private final RectF cropRect = new RectF();
	/** Frame width over height. */
	private float aspect = 1f;
	private int dragMode = DRAG_NONE;
	private float lastX, lastY;
	private final float touchSize;
	private final ScaleGestureDetector scaleDetector;
	private final Paint dimPaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CropImageView(Context context)
	{
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		touchSize = 24 * density;
		scaleDetector = new ScaleGestureDetector(context, this);
		dimPaint.setColor(0x99000000);
		framePaint.setColor(0xFFFFFFFF);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * density);
	}

	public void setImageBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		layoutImage();
	}

	public void setAspectRatio(int width, int height)
	{
		if (width > 0 && height > 0)
		{
			aspect = width / (float) height;
			layoutImage();
		}
	}

	/** The framed part of the picture, or null while there is none. */
	public Bitmap getCroppedImage()
	{
		if (bitmap == null || imageRect.isEmpty())
		{
			return null;
		}
		float s = bitmap.getWidth() / imageRect.width();
		int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * s));
		int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * s));
		int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() * s)));
		int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() * s)));
		return Bitmap.createBitmap(bitmap, left, top, width, height);
	}

	/** Fits the picture into the view and puts the frame in its middle at 80 % of the largest size. */
	private void layoutImage()
	{
		if (bitmap == null || getWidth() == 0 || getHeight() == 0)
		{
			imageRect.setEmpty();
			invalidate();
			return;
		}
		float s = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
		float w = bitmap.getWidth() * s;
		float h = bitmap.getHeight() * s;
		imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
		setCrop(imageRect.centerX(), imageRect.centerY(), maxCropWidth() * 0.8f);
	}

	private float maxCropWidth()
	{
		return Math.min(imageRect.width(), imageRect.height() * aspect);
	}

	/** Places the frame around (cx, cy), its width kept between touchSize and the picture's size. */
	private void setCrop(float cx, float cy, float width)
	{
		float max = maxCropWidth();
		width = Math.min(max, Math.max(Math.min(touchSize * 2, max), width));
		float height = width / aspect;
		float left = Math.max(imageRect.left, Math.min(imageRect.right - width, cx - width / 2));
		float top = Math.max(imageRect.top, Math.min(imageRect.bottom - height, cy - height / 2));
		cropRect.set(left, top, left + width, top + height);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		layoutImage();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (bitmap == null || imageRect.isEmpty())
		{
			return;
		}
		canvas.drawBitmap(bitmap, null, imageRect, null);
		canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
		canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
		canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
		canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
		canvas.drawRect(cropRect, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (imageRect.isEmpty())
		{
			return false;
		}
		scaleDetector.onTouchEvent(event);
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			if (Math.abs(x - cropRect.right) < touchSize && Math.abs(y - cropRect.bottom) < touchSize)
			{
				dragMode = DRAG_RESIZE;
			}
			else
			{
				dragMode = cropRect.contains(x, y) ? DRAG_MOVE : DRAG_NONE;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (scaleDetector.isInProgress() || event.getPointerCount() > 1)
			{
				break;
			}
			if (dragMode == DRAG_MOVE)
			{
				setCrop(cropRect.centerX() + x - lastX, cropRect.centerY() + y - lastY, cropRect.width());
			}
			else if (dragMode == DRAG_RESIZE)
			{
				float width = Math.max(cropRect.width() + x - lastX, cropRect.width() + (y - lastY) * aspect);
				setCrop(cropRect.left + width / 2, cropRect.top + width / aspect / 2, width);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragMode = DRAG_NONE;
			break;
		default:
			// a second finger: the pinch takes over until all fingers are up
			dragMode = DRAG_NONE;
			break;
		}
		lastX = x;
		lastY = y;
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		setCrop(cropRect.centerX(), cropRect.centerY(), cropRect.width() * detector.getScaleFactor());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
	}
}
