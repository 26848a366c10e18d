package com.welvavan.widget.picviewer.touchgallery.GalleryWidget;

/**
 *  Page 改变时的回调
 *
 */
public interface OnPageChangeListener
{
    /**
     *
     * 翻页回调
     *
     * @param position 当前选中的位置
     */
    public void onPageChanged(int position);
}
