/*
 * List adapter that shows zone articles four to a row. setItems collects the items, buildRows
 * packs them into ZoneRow objects, and getView binds one row to a recycled four-slot layout held
 * in a ZoneViewHolder. Each filled slot carries its item as the view tag, and the one shared
 * ZoneItemClickListener reads that tag to open the article. Rows are rebuilt from the whole item
 * list on every setItems call, so getCount returns the row count, not the item count.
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
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoTwo.SpecialZoneInfoItemTwo;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class SpecialZoneAdapter extends BaseAdapter {

    private List<SpecialZoneInfoItemTwo> items = new ArrayList<>();
    private List<ZoneRow> rows = new ArrayList<>();
    private Context context;
    private View.OnClickListener clickListener = new ZoneItemClickListener(this);
    /**
     * Side length in pixels of every slot image, fixed at construction.
     */
    private final int itemWidth;

    public SpecialZoneAdapter(Context context) {
        this.context = context;
        // Screen width less five paddings, split over four columns with integer division; for a
        // 1080 px screen and 20 px padding that is (1080 - 100) / 4 = 245.
        itemWidth = (DisplayUtil.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.item_game_head_padding) * 5) / 4;
    }

    // Packs the items into rows of four.
    private void buildRows() {
        // Each row is filled by stepping i inside the body, and the loop's own increment then
        // moves to the next row's first item. With six items, row one gets items 0 to 3 and row
        // two gets items 4 and 5; i reaches 6 at the third slot, so the loop stops and the last
        // two slots stay null. An empty list yields no rows.
        rows.clear();
        for (int i = 0; i < items.size(); i++) {
            ZoneRow row = new ZoneRow(this);
            rows.add(row);
            row.firstItem = items.get(i);
            i++;
            if (i >= items.size()) {
                break;
            }
            row.secondItem = items.get(i);
            i++;
            if (i >= items.size()) {
                break;
            }
            row.thirdItem = items.get(i);
            i++;
            if (i >= items.size()) {
                break;
            }
            row.fourthItem = items.get(i);
        }
    }

    /**
     * Makes the image a square of side wh by editing its current layout params in place.
     */
    private void setImageSize(NetworkImageView imageView, int wh) {
        imageView.getLayoutParams().height = wh;
        imageView.getLayoutParams().width = wh;
    }

    public ZoneRow getRow(int index) {
        return rows.get(index);
    }

    /**
     * With clean the old items are dropped first; without it the new array is appended. Either way
     * every row is rebuilt from the whole item list and the list view is told to redraw. The
     * elements are added to the adapter's own list, so later changes to the passed list are not
     * seen until the next call.
     */
    public void setItems(List<SpecialZoneInfoItemTwo> array, boolean clean) {
        if (clean) {
            items.clear();
            rows.clear();
        }
        items.addAll(array);
        buildRows();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZoneViewHolder holder;
        if (convertView == null) {
            // A new row view is inflated once and its twelve child views are looked up and kept in
            // the holder, so recycled views skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_special_zone_one, parent, false);
            holder = new ZoneViewHolder();
            holder.firstContainer = convertView.findViewById(R.id.container1);
            holder.firstDesc = (TextView) convertView.findViewById(R.id.desc1);
            holder.firstImage = (NetworkImageView) convertView.findViewById(R.id.image1);

            holder.secondContainer = convertView.findViewById(R.id.container2);
            holder.secondDesc = (TextView) convertView.findViewById(R.id.desc2);
            holder.secondImage = (NetworkImageView) convertView.findViewById(R.id.image2);

            holder.thirdContainer = convertView.findViewById(R.id.container3);
            holder.thirdDesc = (TextView) convertView.findViewById(R.id.desc3);
            holder.thirdImage = (NetworkImageView) convertView.findViewById(R.id.image3);

            holder.fourthContainer = convertView.findViewById(R.id.container4);
            holder.fourthDesc = (TextView) convertView.findViewById(R.id.desc4);
            holder.fourthImage = (NetworkImageView) convertView.findViewById(R.id.image4);
            // Image sizes depend only on itemWidth, so they are set once per inflated view and not
            // on reuse.
            setImageSize(holder.firstImage, itemWidth);
            setImageSize(holder.secondImage, itemWidth);
            setImageSize(holder.thirdImage, itemWidth);
            setImageSize(holder.fourthImage, itemWidth);
            convertView.setTag(holder);
        } else {
            holder = (ZoneViewHolder) convertView.getTag();
        }
        ZoneRow row = getRow(position);
        //first
        SpecialZoneInfoItemTwo item1 = row.firstItem;
        // Empty slots are made invisible rather than gone so the filled slots keep their column
        // positions; VISIBLE is set again because a recycled view may have had this slot hidden.
        if (item1 != null) {
            holder.firstImage.setImageUrl(item1.logo, HttpRequestManager.getInstance().getImageLoader());
            holder.firstDesc.setText(item1.title);
            holder.firstContainer.setVisibility(View.VISIBLE);
            // The shared click listener reads this tag to find which article to open.
            holder.firstContainer.setTag(item1);
            holder.firstContainer.setOnClickListener(clickListener);
        } else {
            holder.firstContainer.setVisibility(View.INVISIBLE);
        }
        //second
        SpecialZoneInfoItemTwo item2 = row.secondItem;
        if (item2 != null) {
            holder.secondImage.setImageUrl(item2.logo, HttpRequestManager.getInstance().getImageLoader());
            holder.secondDesc.setText(item2.title);
            holder.secondContainer.setVisibility(View.VISIBLE);
            holder.secondContainer.setTag(item2);
            holder.secondContainer.setOnClickListener(clickListener);
        } else {
            holder.secondContainer.setVisibility(View.INVISIBLE);
        }
        //third
        SpecialZoneInfoItemTwo item3 = row.thirdItem;
        if (item3 != null) {
            holder.thirdImage.setImageUrl(item3.logo, HttpRequestManager.getInstance().getImageLoader());
            holder.thirdDesc.setText(item3.title);
            holder.thirdContainer.setVisibility(View.VISIBLE);
            holder.thirdContainer.setTag(item3);
            holder.thirdContainer.setOnClickListener(clickListener);
        } else {
            holder.thirdContainer.setVisibility(View.INVISIBLE);
        }
        //fourth
        SpecialZoneInfoItemTwo item4 = row.fourthItem;
        if (item4 != null) {
            holder.fourthImage.setImageUrl(item4.logo, HttpRequestManager.getInstance().getImageLoader());
            holder.fourthDesc.setText(item4.title);
            holder.fourthContainer.setVisibility(View.VISIBLE);
            holder.fourthContainer.setTag(item4);
            holder.fourthContainer.setOnClickListener(clickListener);
        } else {
            holder.fourthContainer.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
