/*
 * Lays a flat list of special-zone items out as list rows of four cells, each showing an item's
 * logo and title. updateItems stores the items and regroups them into ItemRow objects through
 * buildRows; getCount and getView then work on rows, not items. Every visible cell's container
 * carries its item as tag and shares one ItemClickListener, which opens the tagged item's article.
 * Cell images are squares sized so that four fit across the screen.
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
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoThreeItemInfo.SpecialZoneInfoItemThree;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Special zone grid adapter.
 */
public class SpecialZoneGridAdapter extends BaseAdapter
{
    private Context context;
    private final int itemWidth;
    /**
     * One listener instance serves every cell; it finds the item through the clicked view's tag.
     */
    private View.OnClickListener clickListener = new ItemClickListener(this);

    /**
     * items is the flat source list; rows is derived from it by buildRows and must be rebuilt
     * whenever items changes.
     */
    private List<SpecialZoneInfoItemThree> items = new ArrayList<SpecialZoneInfoItemThree>();
    private List<ItemRow> rows = new ArrayList<ItemRow>();

    /**
     * Instantiates a new Special zone grid adapter.
     *
     * @param ctx the ctx
     */
    public SpecialZoneGridAdapter(Context ctx)
    {
        context = ctx;

        // Five item_game_head_padding gaps are taken from the screen width and the rest is split
        // four ways with integer division: 1080 px wide with 20 px padding gives (1080 - 100) / 4
        // = 245.
        itemWidth = (DisplayUtil.getScreenWidth(context)
                - context.getResources().getDimensionPixelSize(R.dimen.item_game_head_padding) * (4 + 1)) / 4;
    }

    /**
     * Groups items into rows of four, starting from index 0; the loop's own ++i steps past the
     * fourth item. Six items give rows [0,1,2,3] and [4,5,-,-]. The old rows are dropped first, so
     * each item appears once.
     */
    private void buildRows()
    {
        rows.clear();
        for (int i = 0; i < items.size(); ++i)
        {
            ItemRow row = new ItemRow(this);
            rows.add(row);

            row.firstItem = items.get(i);
            ++i;
            if (i >= items.size())
            {
                break;
            }
            row.secondItem = items.get(i);
            ++i;
            if (i >= items.size())
            {
                break;
            }
            row.thirdItem = items.get(i);
            ++i;
            if (i >= items.size())
            {
                break;
            }
            row.fourthItem = items.get(i);
        }
    }

    /**
     * Changes the image's existing layout params in place, so the view must already have them;
     * inflating with the parent supplies them.
     */
    private void setSquareSize(NetworkImageView image, int size)
    {
        image.getLayoutParams().height = size;
        image.getLayoutParams().width = size;
    }

    /**
     * Gets row.
     *
     * @param pos the pos
     * @return the row
     */
    public ItemRow getRow(int pos)
    {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return rows.get(pos);
    }

    /**
     * Update items.
     *
     * @param items the items
     * @param update the update
     */
    public void updateItems(List<SpecialZoneInfoItemThree> items, boolean update)
    {
        // true drops earlier items, so only the new ones show; false appends, e.g. 6 held plus 3
        // new gives 9 items in rows [0-3], [4-7], [8].
        if (update)
        {
            this.items.clear();
            this.rows.clear();
        }
        this.items.addAll(items);

        // buildRows regroups the whole list, not just the added items, so appended items also fill
        // a partial last row.
        buildRows();

        // Notifying after the rows are rebuilt makes the list ask getCount and getView again
        // against the new rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // The list shows rows, so five items give two rows.
        return rows.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getRow(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewHolder holder = null;
        // A fresh row view is inflated and its holder built once; recycled views bring their
        // holder back through the tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_special_zone_one, parent, false);
            holder = new ItemViewHolder();

            holder.container1 = convertView.findViewById(R.id.container1);
            holder.desc1 = (TextView)convertView.findViewById(R.id.desc1);
            holder.image1 = (NetworkImageView)convertView.findViewById(R.id.image1);
            holder.container2 = convertView.findViewById(R.id.container2);
            holder.desc2 = (TextView)convertView.findViewById(R.id.desc2);
            holder.image2 = (NetworkImageView)convertView.findViewById(R.id.image2);
            holder.container3 = convertView.findViewById(R.id.container3);
            holder.desc3 = (TextView)convertView.findViewById(R.id.desc3);
            holder.image3 = (NetworkImageView)convertView.findViewById(R.id.image3);
            holder.container4 = convertView.findViewById(R.id.container4);
            holder.desc4 = (TextView)convertView.findViewById(R.id.desc4);
            holder.image4 = (NetworkImageView)convertView.findViewById(R.id.image4);

            // Images are sized only at inflation, since recycled views keep the size already set.
            setSquareSize(holder.image1, itemWidth);
            setSquareSize(holder.image2, itemWidth);
            setSquareSize(holder.image3, itemWidth);
            setSquareSize(holder.image4, itemWidth);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ItemViewHolder)convertView.getTag();
        }

        ItemRow row = getRow(position);

        // Each slot is rebound on every call, since a recycled view may still show another row's
        // items.
        SpecialZoneInfoItemThree item = row.firstItem;
        if (item != null)
        {
            holder.image1.setImageUrl(item.logo, HttpRequestManager.getInstance().getImageLoader());
            holder.desc1.setText(item.title);
            holder.container1.setVisibility(View.VISIBLE);
            holder.container1.setTag(item);
            holder.container1.setOnClickListener(clickListener);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the empty cell's space, so a short last row stays
            // aligned with the full rows above it.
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

        return convertView;
    }
}
