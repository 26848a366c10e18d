/*
 * Lays the photo-wall folders out three to a list row, so row i shows items 3i, 3i+1 and 3i+2. The
 * fragment's receiver hands in the whole accumulated folder list through updateItems. getView
 * fills a cached PhotoWallViewHolder per row and tags each thumbnail with its item index.
 * ThumbTouchListener reads that index, together with items and context, to open the tapped folder.
 */
package com.welvavan.gametools.newui.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.gametools.module.photo.PhotoWallInfo.PhotoWallItemInfo;
import com.welvavan.gametools.widget.DisplayUtils;
import com.welvavan.widget.roundedImageView.RoundedImageView;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoWallAdapter extends BaseAdapter
{

    private LayoutInflater inflater;

    /**
     * Used for screen measurements in getView and, by ThumbTouchListener, as the context for
     * opening a folder.
     */
    Context context;

    public PhotoWallAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Folders in display order; the adapter keeps its own list, filled by addAll, and
     * ThumbTouchListener passes it on when a thumbnail is released.
     */
    List<PhotoWallItemInfo> items = new ArrayList<PhotoWallItemInfo>();

    private View.OnTouchListener touchListener = new ThumbTouchListener(this);

    /**
     * startNew empties the list first and notifies the list. notifyDataSetChanged also runs when
     * items are added.
     */
    public void updateItems(List<PhotoWallItemInfo> items, boolean startNew)
    {
        if (startNew) {
            this.items.clear();
            notifyDataSetChanged();
        }

        // A null or empty list adds nothing, so startNew with such a list leaves the wall empty.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public PhotoWallItemInfo getItemInfo(int position)
    {
        return null;
    }

    /**
     * Rounds the item count up to whole rows of three: 6 items give 2 rows, 7 give 7 / 3 + 1 = 3,
     * and none give 0.
     */
    @Override
    public int getCount()
    {
        if (items.size() % 3 == 0) {
            return items.size() / 3;
        }

        return items.size() / 3 + 1;
    }

    @Override
    public Object getItem(int i)
    {
        return getItemInfo(i);
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup)
    {
        View rowView = convertView;
        PhotoWallViewHolder holder = null;
        // Views are looked up and sized once per inflated row; recycled rows reuse the holder
        // stored in the row's tag.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_photo_wall, viewGroup, false);
            holder = new PhotoWallViewHolder(this);
            holder.firstContainer = rowView.findViewById(R.id.container1);
            holder.firstThumb = (RoundedImageView) rowView.findViewById(R.id.thumb1);
            holder.firstName = (TextView) rowView.findViewById(R.id.name1);
            holder.secondContainer = rowView.findViewById(R.id.container2);
            holder.secondThumb = (RoundedImageView) rowView.findViewById(R.id.thumb2);
            holder.secondName = (TextView) rowView.findViewById(R.id.name2);
            holder.thirdContainer = rowView.findViewById(R.id.container3);
            holder.thirdThumb = (RoundedImageView) rowView.findViewById(R.id.thumb3);
            holder.thirdName = (TextView) rowView.findViewById(R.id.name3);

            // Each thumbnail's height is a third of the screen width less 10dp; e.g. a 1080px
            // screen where 10dp is 30px gives (1080 - 30) / 3 = 350px.
            int height = (int) ((DisplayUtils.getScreenWidth(context) - DisplayUtils.dipToPx(10.0f, context)) / 3.0f);
            holder.firstThumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            holder.secondThumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            holder.thirdThumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            rowView.setTag(holder);
        } else {
            holder = (PhotoWallViewHolder) rowView.getTag();
        }

        // This is the first item of row i. A slot past the end of the list is set INVISIBLE rather
        // than GONE, so it keeps its space in the row.
        int index = i * 3;
        if (index < items.size()) {
            holder.firstContainer.setVisibility(View.VISIBLE);
            PhotoWallItemInfo info = items.get(index);
            // Both tags hold the absolute item index and are overwritten when a row is recycled;
            // the touch listener reads the thumbnail's tag.
            holder.firstContainer.setTag(index);
            holder.firstThumb.setImageUrl(info.logo, HttpRequestManager.getInstance().getImageLoader());
            holder.firstName.setText(info.name);
            holder.firstThumb.setOnTouchListener(touchListener);
            holder.firstThumb.setTag(index);
        } else {
            holder.firstContainer.setVisibility(View.INVISIBLE);
        }

        if (index + 1 < items.size()) {
            holder.secondContainer.setVisibility(View.VISIBLE);
            PhotoWallItemInfo info = items.get(index + 1);
            holder.secondContainer.setTag(index + 1);
            holder.secondThumb.setImageUrl(info.logo, HttpRequestManager.getInstance().getImageLoader());
            holder.secondName.setText(info.name);
            holder.secondThumb.setOnTouchListener(touchListener);
            holder.secondThumb.setTag(index + 1);
        } else {
            holder.secondContainer.setVisibility(View.INVISIBLE);
        }

        if (index + 2 < items.size()) {
            holder.thirdContainer.setVisibility(View.VISIBLE);
            PhotoWallItemInfo info = items.get(index + 2);
            holder.thirdContainer.setTag(index + 2);
            holder.thirdThumb.setImageUrl(info.logo, HttpRequestManager.getInstance().getImageLoader());
            holder.thirdName.setText(info.name);
            holder.thirdThumb.setOnTouchListener(touchListener);
            holder.thirdThumb.setTag(index + 2);
        } else {
            holder.thirdContainer.setVisibility(View.INVISIBLE);
        }

        return rowView;
    }

}
