package com.welvavan.widget.roundedImageView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;

/**
 * Image view with rounded corners (makeramen RoundedImageView) that loads its picture from a URL
 * through Volley.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView
{
    private ImageLoader.ImageContainer request;

    public RoundedImageView(Context context)
    {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs)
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
