/*
 * ViewPager for an image viewer that shares horizontal drags between the pager and the zoomable
 * image in currentImage, and reports taps as item clicks. Both touch entry points record the down
 * position and treat an up within 5 pixels of it as a click. They then hand the event to the pager
 * only when the image allows paging, or when the drag moves past an edge the image has reached.
 * currentImage must be set, by the adapter's setPrimaryItem, before any touch arrives.
 */
package com.welvavan.widget.picviewer.touchgallery.GalleryWidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welvavan.widget.FixedTouchViewPager;
import com.welvavan.widget.picviewer.touchgallery.TouchView.TouchImageView;

/**
 * 图片查看的ViewPager
 *
 */
public class GalleryViewPager extends FixedTouchViewPager
{
	protected OnItemClickListener itemClickListener;
	public TouchImageView currentImage;
	/**
	 * Position of the last ACTION_DOWN, compared with the up position to detect a tap.
	 */
	private float downX, downY;

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A tap moves at most 5 pixels on each axis. Down (100,100) with up (104,103) is a click,
	 * while up (106,100) is not.
	 */
	private boolean isClick(float downX, float upX, float downY, float upY) {
		float dx = Math.abs(downX - upX);
		float dy = Math.abs(downY - upY);
		if (dx > 5 || dy > 5) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Position of the first pointer at the last ACTION_DOWN, used as the origin by
	 * computeTouchDelta.
	 */
	PointF startPoint;

	@TargetApi(5)
	private float[] computeTouchDelta(MotionEvent event) {
		float[] dxy = null;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			startPoint = new PointF(event.getX(0), event.getY(0));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			PointF point = new PointF(event.getX(0), event.getY(0));
			dxy = new float[] { point.x - startPoint.x, point.y - startPoint.y };
			break;
		default:
			break;
		}
		return dxy;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Stays false unless one of the branches below lets the pager intercept.
		boolean result = false;
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			float upX = ev.getX();
			float upY = ev.getY();
			if (isClick(downX, upX, downY, upY)) {
				if(itemClickListener != null)
				{
					itemClickListener.onItemClick(currentImage, getCurrentItem());
				}
			} else {
				super.onInterceptTouchEvent(ev);
			}
		}
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		}

		float[] dxy = computeTouchDelta(ev);

		if (currentImage.pagerCanScroll()) {
			result = super.onInterceptTouchEvent(ev);
		} else {
			// At the image's right edge, a leftward drag (start x 300, now 250, dx -50) goes to
			// the pager so it can move to the next page. The left edge does the same for rightward
			// drags.
			if (dxy != null && currentImage.onRightSide && dxy[0] < 0 ) {
				result = super.onInterceptTouchEvent(ev);
			} else if (dxy != null && currentImage.onLeftSide && dxy[0] > 0) {
				result = super.onInterceptTouchEvent(ev);
			} else if(dxy == null && (currentImage.onLeftSide || currentImage.onRightSide))
			{
				result = super.onInterceptTouchEvent(ev);
			}
		}
		return result;
	}

	/**
	 * Mirrors onInterceptTouchEvent, applying the same click test and edge rules to the pager's
	 * own touch handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		boolean result = false;
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			float upX = ev.getX();
			float upY = ev.getY();
			if (isClick(downX, upX, downY, upY)) {
				if(itemClickListener != null)
				{
					itemClickListener.onItemClick(currentImage, getCurrentItem());
				}
			} else {
				super.onTouchEvent(ev);
			}
		}
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		}

		float[] dxy = computeTouchDelta(ev);

		if (currentImage.pagerCanScroll()) {
			result = super.onTouchEvent(ev);
		} else {
			if (dxy != null && currentImage.onRightSide && dxy[0] < 0 ) {
				result = super.onTouchEvent(ev);
			} else if (dxy != null && currentImage.onLeftSide && dxy[0] > 0) {
				result = super.onTouchEvent(ev);
			} else if(dxy == null && (currentImage.onLeftSide || currentImage.onRightSide))
			{
				result = super.onTouchEvent(ev);
			}
		}
		return result;
	}
	
	/**
	 * On each detected tap the listener receives currentImage and the current page index, and null
	 * turns tap reporting off.
	 */
	public void setOnItemClickListener(OnItemClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}
}
