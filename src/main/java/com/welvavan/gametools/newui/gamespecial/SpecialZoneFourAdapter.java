/*
 * Shows a flat list of special-zone entries as a grid in a ListView, four cells per list row.
 * setItems collects entries, and buildRows regroups all of them into SpecialZoneFourRow objects;
 * getCount, getItem and getView then work on those rows instead of on single entries. getView
 * fills a recycled row view through a SpecialZoneFourViewHolder and tags each shown cell with its
 * entry for the shared SpecialZoneFourClickListener.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.framework.http.HttpRequestManager;
import com.android.volley.toolbox.NetworkImageView;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoFour;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class SpecialZoneFourAdapter extends BaseAdapter
{
    private List<SpecialZoneInfoFour.SpecialZoneInfoItemFour> items = new ArrayList<>();
    private List<SpecialZoneFourRow> rows = new ArrayList<>();
    private View.OnClickListener clickListener = new SpecialZoneFourClickListener(this);
    /**
     * Package-visible so the click listener can use it to show its dialog.
     */
    Context context;
    private final int imageSize;

    public SpecialZoneFourAdapter(Context context)
    {
        this.context = context;
        // Side of each square logo in pixels: the screen width less five paddings, split over four
        // cells. A 1080-pixel screen with 20-pixel padding gives (1080 - 100) / 4 = 245, and the
        // integer division drops any remainder.
        imageSize = (DisplayUtil.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.item_game_head_padding) * 5) / 4;
    }

    // Groups the items into rows of up to four.
    private void buildRows()
    {
        SpecialZoneFourRow row;
        rows.clear();

        // The body advances i past each filled cell, so the loop's own i++ starts the next row.
        // With six items, row 0 takes indices 0 to 3 and row 1 takes 4 and 5. Then i reaches 6,
        // and the break leaves that row's last two cells null.
        for (int i = 0; i < items.size(); i++)
        {
            row = new SpecialZoneFourRow(this);
            rows.add(row);

            row.firstItem = items.get(i);
            i ++;

            if (i < items.size()) row.secondItem = items.get(i);
            else break;
            i ++;

            if (i < items.size()) row.thirdItem = items.get(i);
            else break;
            i ++;

            if (i < items.size()) row.fourthItem = items.get(i);
            else break;
        }
    }

    private void setImageSize(NetworkImageView imageView, int size)
    {
        // Edits the image's existing layout params in place; getView calls it only on inflate,
        // since recycled views keep the size.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = size;
        lp.width = size;
    }

    public SpecialZoneFourRow getRow(int i)
    {
        return rows.get(i);
    }

    /**
     * With reset true, earlier entries are dropped so only _items show; with reset false, _items
     * are appended. All rows are rebuilt either way before the ListView is told to redraw.
     */
    public void setItems(List<SpecialZoneInfoFour.SpecialZoneInfoItemFour> _items, boolean reset)
    {
        if (reset)
        {
            items.clear();
            rows.clear();
        }

        items.addAll(_items);
        buildRows();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // Counts rows, not entries: nine entries make three rows.
        return rows.size();
    }

    @Override
    public Object getItem(int i)
    {
        return getRow(i);
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        SpecialZoneFourViewHolder holder;

        // No recycled view: inflate one and look up its children once, into a holder kept as the
        // view's tag.
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.item_special_zone_one, viewGroup, false);

            holder = new SpecialZoneFourViewHolder();

            holder.container1 = view.findViewById(R.id.container1);
            holder.desc1 = (TextView)view.findViewById(R.id.desc1);
            holder.image1 = (NetworkImageView)view.findViewById(R.id.image1);

            holder.container2 = view.findViewById(R.id.container2);
            holder.desc2 = (TextView)view.findViewById(R.id.desc2);
            holder.image2 = (NetworkImageView)view.findViewById(R.id.image2);

            holder.container3 = view.findViewById(R.id.container3);
            holder.desc3 = (TextView)view.findViewById(R.id.desc3);
            holder.image3 = (NetworkImageView)view.findViewById(R.id.image3);

            holder.container4 = view.findViewById(R.id.container4);
            holder.desc4 = (TextView)view.findViewById(R.id.desc4);
            holder.image4 = (NetworkImageView)view.findViewById(R.id.image4);

            setImageSize(holder.image1, imageSize);
            setImageSize(holder.image2, imageSize);
            setImageSize(holder.image3, imageSize);
            setImageSize(holder.image4, imageSize);

            view.setTag(holder);
        }
        else
        {
            holder = (SpecialZoneFourViewHolder)view.getTag();
        }

        // Each cell is set in both branches, because a recycled view still shows the row it held
        // before.
        SpecialZoneFourRow row = getRow(i);

        SpecialZoneInfoFour.SpecialZoneInfoItemFour item = row.firstItem;
        if (item != null)
        {
            holder.image1.setImageUrl(item.logo, HttpRequestManager.getInstance().getImageLoader());
            holder.desc1.setText(item.title);

            holder.container1.setVisibility(View.VISIBLE);
            // The tag hands the entry to the click listener.
            holder.container1.setTag(item);
            holder.container1.setOnClickListener(clickListener);
        }
        else
        {
            // INVISIBLE, unlike GONE, keeps the empty cell's space, so shown cells stay in their
            // columns on a short last row.
            holder.container1.setVisibility(View.INVISIBLE);
        }

        item = row.secondItem;
        if (item != null)
        {
            holder.image2.setImageUrl(item.logo, HttpRequestManager.getInstance().getImageLoader());
            holder.desc2.setText(item.title);

            holder.container2.setVisibility(View.VISIBLE);
            holder.container2.setTag(item);
            holder.container2.setOnClickListener(clickListener);
        }
        else
        {
            holder.container2.setVisibility(View.INVISIBLE);
        }

        item = row.thirdItem;
        if (item != null)
        {
            holder.image3.setImageUrl(item.logo, HttpRequestManager.getInstance().getImageLoader());
            holder.desc3.setText(item.title);

            holder.container3.setVisibility(View.VISIBLE);
            holder.container3.setTag(item);
            holder.container3.setOnClickListener(clickListener);
        }
        else
        {
            holder.container3.setVisibility(View.INVISIBLE);
        }

        item = row.fourthItem;
        if (item != null)
        {
            holder.image4.setImageUrl(item.logo, HttpRequestManager.getInstance().getImageLoader());
            holder.desc4.setText(item.title);

            holder.container4.setVisibility(View.VISIBLE);
            holder.container4.setTag(item);
            holder.container4.setOnClickListener(clickListener);
        }
        else
        {
            holder.container4.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
