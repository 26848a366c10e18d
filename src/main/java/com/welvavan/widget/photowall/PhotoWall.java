/*
 * Shows a list of PhotoWallItem pictures as a grid of NetImageView tiles through an inner adapter
 * that reads the wall's own photos list directly. Callers fill the list with addPhoto, which drops
 * items once maxPhotoNum is reached, or empty it with clearPhotos, and each change notifies the
 * adapter so the grid redraws. The wall is its own click listener, and a tap acts only while
 * readOnly is set, passing every item's URL and the tapped position to the picture viewer.
 */
package com.welvavan.widget.photowall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.listview.GridViewNotScroll;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the pictures of a topic or reply, sized to all its rows so it can sit inside a list
 * row. Holds at most maxPhotoNum pictures; on a read-only wall a tap opens the picture viewer.
 */
public class PhotoWall extends GridViewNotScroll implements AdapterView.OnItemClickListener {

    private final List<PhotoWallItem> photos = new ArrayList<PhotoWallItem>();
    private final PhotoAdapter adapter = new PhotoAdapter();
    private boolean readOnly;
    /**
     * Lowering the limit below the current count keeps the pictures already held and only blocks
     * further adds.
     */
    private int maxPhotoNum = Integer.MAX_VALUE;

    public PhotoWall(Context context) {
        super(context);
        init();
    }

    public PhotoWall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** Pictures past this number are not added. */
    public void setMaxPhotoNum(int maxPhotoNum) {
        this.maxPhotoNum = maxPhotoNum;
    }

    public void clearPhotos() {
        photos.clear();
        adapter.notifyDataSetChanged();
    }

    public void addPhoto(PhotoWallItem photo) {
        // With maxPhotoNum 9 and nine photos held, a tenth call changes nothing and sends no
        // refresh.
        if (photos.size() < maxPhotoNum) {
            photos.add(photo);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (readOnly) {
            // The tapped position indexes urls directly because every photo's URL is added in list
            // order, null ones included.
            ArrayList<String> urls = new ArrayList<String>();
            for (PhotoWallItem photo : photos) {
                urls.add(photo.getUrl());
            }
            ToastUtil.openPictures(getContext(), urls, position);
        }
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NetImageView image = (NetImageView) convertView;
            if (image == null) {
                image = new NetImageView(parent.getContext());
                // The callers size the wall to whole tiles, so a tile is the wall's width over its
                // columns.
                int size = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Only a fixed pixel width is used: 300 px over 3 columns gives 100 px tall tiles.
                // MATCH_PARENT and WRAP_CONTENT are negative, so those widths leave the tiles
                // wrapping.
                if (getLayoutParams() != null && getLayoutParams().width > 0 && getNumColumns() > 0) {
                    size = getLayoutParams().width / getNumColumns();
                }
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(2, 2, 2, 2);
                // These settings are applied only when a tile is created; a recycled convertView
                // keeps the height computed then.
                image.setDefaultRes(R.drawable.discover_pic);
            }
            image.loadImage160(photos.get(position).getUrl());
            return image;
        }
    }
}
