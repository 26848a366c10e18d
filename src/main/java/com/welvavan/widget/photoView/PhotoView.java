package com.welvavan.widget.photoView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;

/**
 * Zoomable image view (uk.co.senab PhotoView) that loads its picture from a URL through Volley.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView
{
    private ImageLoader.ImageContainer request;

    public PhotoView(Context context)
    {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Cancels the load of the previous URL, so a late answer cannot replace the new picture. An
     * empty URL clears the picture.
     */
    public void setImageUrl(String url, ImageLoader loader)
    {
        if (request != null)
        {
            request.cancelRequest();
            request = null;
        }
        if (TextUtils.isEmpty(url))
        {
            setImageDrawable(null);
            return;
        }
        request = loader.get(url, ImageLoader.getImageListener(this, 0, 0));
    }
}
