package com.welvavan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welvavan.gametools.api.image.ImageLoader;

/**
 * @brief ImageView which extend ImageView, and when ImageView ondraw occur, it can load net
 *        file and show it
 */
public class NetImageView extends ImageView implements com.welvavan.widget.banner.ImageLoader
{
    /**
     * Placeholder used only by the reloads in onDraw. The explicit load methods pass 0 instead.
     */
    private int defaultRes = 0; //default resource

    private float roundPx = 0.0f;

    /**
     * An empty URL means a missing drawable is not reloaded in onDraw. reset() returns to this
     * state.
     */
    private String imageUrl = ""; // image url info
    private String extendTag = ""; // extend tag

    private ImageLoadProgressListener onImageLoadProgress = null;

    /**
     * The default context constructor
     * 
     * @param context
     */
    public NetImageView(Context context)
    {
        super(context);
    }

    /**
     * The default context and attributeset constructor
     * 
     * @param context
     * @param attrs
     */
    public NetImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The default context, attributeset and defStyle constructor
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public NetImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /** reset the image url and extend tag */
    public void reset()
    {
        imageUrl = "";
        extendTag = "";
    }

    /** load the 160 pixel imaget to image object */
    public void loadImage160(String imageUrl)
    {
        // The suffix is appended to the given URL, so "abc" becomes "abc_160x160.jpeg". The
        // suffixed URL is stored so that onDraw reloads the same size.
        this.imageUrl = String.format("%s_160x160.jpeg", imageUrl);

        ImageLoader.getInstance().loadImage(this, 0, this.imageUrl, roundPx);
    }

    @Override
    public void load(String imageUrl, NetImageView view)
    {
        // The URL is recorded on this view, while the image is loaded into the passed view.
        this.imageUrl = imageUrl;

        ImageLoader.getInstance().loadImage(view, 0, this.imageUrl, roundPx);
    }

    /** load the 80 pixel imaget to image object */
    public void loadImage80(String imageUrl)
    {
        this.imageUrl = String.format("%s_80x80.jpeg", imageUrl);

        ImageLoader.getInstance().loadImage(this, 0, this.imageUrl, roundPx);
    }

    public void loadOriginal(String imageUrl)
    {
        this.imageUrl = imageUrl;

        ImageLoader.getInstance().loadImage(this, 0, this.imageUrl, roundPx);
    }

    /** load the 360 pixel imaget to image object */
    public void loadImage360(String imageUrl)
    {
        // "abc" becomes "abc_360x0.jpeg".
        this.imageUrl = String.format("%s_360x0.jpeg", imageUrl);

        ImageLoader.getInstance().loadImage(this, 0, this.imageUrl, roundPx);
    }

    /** load the 280 pixel imaget to image object */
    public void loadImage280(String imageUrl)
    {
        // "abc" becomes "abc_280x0.jpeg".
        this.imageUrl = String.format("%s_280x0.jpeg", imageUrl);

        ImageLoader.getInstance().loadImage(this, 0, this.imageUrl, roundPx);
    }

    /**
     * get default image resource
     * 
     * @return
     */
    public int getDefaultRes()
    {
        return this.defaultRes;
    }

    /**
     * get image object extend info
     * 
     * @return
     */
    public String getExtendTag()
    {
        return this.extendTag;
    }

    public ImageLoadProgressListener getOnImageLoadProgress()
    {
        return this.onImageLoadProgress;
    }

    public float getRoundPx()
    {
        return this.roundPx;
    }

    /**
     * reload the image when there is no bitmap or it was recycled
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        // Reloads when there is no drawable but a known URL, or when the bitmap is missing or
        // recycled. A drawable that is not a BitmapDrawable makes the cast throw, which is caught,
        // so no reload is tried.
        try
        {
            BitmapDrawable bd = (BitmapDrawable) this.getDrawable();
            if (bd == null)
            {
                if (0 < this.imageUrl.length())
                {
                    ImageLoader.getInstance().loadImage(this, defaultRes, this.imageUrl, roundPx);
                }
            }
            else
            {
                Bitmap bmp = bd.getBitmap();
                if ((bmp == null) || (bmp.isRecycled()))
                {
                    ImageLoader.getInstance().loadImage(this, defaultRes, this.imageUrl, roundPx);
                }
            }
        }
        catch (Exception e)
        {
            // ignore the exception
        }

        try
        {
            // Drawing a recycled bitmap throws a RuntimeException. The frame is skipped instead of
            // propagating the exception.
            super.onDraw(canvas);
        }
        catch (RuntimeException e)
        {
        }
    }

    /**
     * set defalut image resource
     * 
     * @param res
     */
    public void setDefaultRes(int res)
    {
        // Shows the resource immediately and keeps it as the placeholder for later reloads.
        this.defaultRes = res;
        this.setImageResource(res);
    }

    /**
     * set image object extend info
     * 
     * @param extendTag
     */
    public void setExtendTag(String extendTag)
    {
        this.extendTag = extendTag;
    }

    public void setOnImageLoadProgress(ImageLoadProgressListener onImageLoadProgress)
    {
        this.onImageLoadProgress = onImageLoadProgress;
    }

    /**
     * Affects only loads started after this call.
     */
    public void setRoundPx(float roundPx)
    {
        this.roundPx = roundPx;
    }
}
