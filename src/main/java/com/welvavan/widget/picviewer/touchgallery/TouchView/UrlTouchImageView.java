package com.welvavan.widget.picviewer.touchgallery.TouchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.welvavan.gametools.api.image.ImageLoader;
import com.welvavan.widget.ImageLoadProgressListener;

/**
 * One page of the picture viewer: a TouchImageView that shows the cached thumbnail at once and
 * the full picture when it has loaded, with the download's progress bar over it meanwhile.
 */
public class UrlTouchImageView extends FrameLayout implements ImageLoadProgressListener
{
	private final TouchImageView imageView;
	private final ProgressBar progressBar;

	public UrlTouchImageView(Context context)
	{
		super(context);
		imageView = new TouchImageView(context);
		imageView.setOnImageLoadProgress(this);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressBar.setVisibility(View.GONE);
		int width = (int) (160 * getResources().getDisplayMetrics().density);
		addView(progressBar, new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/** Loads url; tinyUrl is the thumbnail the lists have already put in the disk cache. */
	public void load(String url, String tinyUrl)
	{
		ImageLoader.getInstance().loadImageWithProgress(imageView, url, tinyUrl, 0);
	}

	public TouchImageView getImageView()
	{
		return imageView;
	}

	@Override
	public void onLoadStart()
	{
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadProgress(int progress)
	{
		progressBar.setProgress(progress);
	}

	@Override
	public void onLoadComplete(Bitmap bmp)
	{
		progressBar.setVisibility(View.GONE);
	}
}
