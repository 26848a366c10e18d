package com.welvavan.widget.banner;

/**
 * 展示顶部滑动图片的对象
 * url 为交给 ImageLoader 加载的图片地址
 */
public abstract class BannerItem {
    /**
     * Passed unchanged to ImageLoader.load whenever a view shows this item.
     */
    public String url;
}
