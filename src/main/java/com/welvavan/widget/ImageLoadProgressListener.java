package com.welvavan.widget;

import android.graphics.Bitmap;

/**
 * define the image load progress callback interface
 */
public interface ImageLoadProgressListener
{
    /**
     * called when imageload start
     */
    void onLoadStart();

    /**
     * called when the image load progress occur.
     */
    void onLoadProgress(int progress);

    /**
     * called when the image is loaded.
     */
    void onLoadComplete(Bitmap bmp);
}
