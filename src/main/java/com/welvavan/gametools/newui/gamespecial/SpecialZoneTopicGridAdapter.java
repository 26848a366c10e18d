/*
 * Shows topic items as list rows of four square cells. setItems appends to or replaces a flat item
 * list and rebuilds rows of four from it. getView binds each cell of a row: a present item gets
 * its logo, title and a click handler, and an empty slot is reset to a placeholder image with no
 * handler. initItemSize computes the square side once from the list width, and getCount reports at
 * least four rows so a short list is padded with placeholder rows. Cells carry their item as the
 * view tag, which the single shared TopicGridClickListener reads.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.framework.http.HttpRequestManager;
import com.android.volley.toolbox.NetworkImageView;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoTwo;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class SpecialZoneTopicGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Every item received so far, in order; rows is rebuilt from this list on each setItems.
     */
    private List<SpecialZoneInfoTwo.SpecialZoneInfoItemTwo> items = new ArrayList<>();
    private List<RowItems> rows = new ArrayList<>();
    private View.OnClickListener clickListener;
    /**
     * Cell side in pixels; it is not positive until initItemSize gets a large enough width, and
     * while not positive setSquareSize leaves sizes unchanged.
     */
    private int itemSize;

    public SpecialZoneTopicGridAdapter(Context context) {
        this.clickListener = new TopicGridClickListener(this);
        this.context = context;
    }

    /**
     * Returns null for any position past the built rows, which getView draws as a placeholder row;
     * with 2 rows, positions 2 and 3 give null.
     */
    public RowItems getRow(int pos) {
        RowItems item = null;
        if (pos < rows.size()) {
            item = rows.get(pos);
        }
        return item;
    }

    /**
     * With isReset false the items are appended and every row is rebuilt from the whole list, so a
     * partial last row fills up: 6 items then 3 more give rows of 4, 4 and 1.
     */
    public void setItems(List<SpecialZoneInfoTwo.SpecialZoneInfoItemTwo> items, boolean isReset) {
        if (isReset) {
            this.items.clear();
            this.rows.clear();
        }
        this.items.addAll(items);
        buildRows();
        notifyDataSetChanged();
    }

    // Groups the items into rows of four.
    private void buildRows() {
        // Rows are recreated from scratch, so the unused slots of the last row are null.
        rows.clear();
        RowItems row;
        // The index also advances inside the body, so each pass takes up to four items and the
        // header's i++ steps past the fourth. With 5 items the first pass takes indexes 0 to 3 and
        // the second takes 4 and breaks, giving rows of 4 and 1; no items give no rows.
        for (int i = 0; i < items.size(); i++) {
            row = new RowItems(this);
            rows.add(row);
            row.item1 = items.get(i);
            i++;
            if (i >= items.size()) {
                break;
            }
            row.item2 = items.get(i);
            i++;
            if (i >= items.size()) {
                break;
            }
            row.item3 = items.get(i);
            i++;
            if (i >= items.size()) {
                break;
            }
            row.item4 = items.get(i);
        }
    }

    // Four square cells share the width with five paddings.
    public void initItemSize(int width) {
        // Computed only while itemSize is not positive, so later width changes are ignored; width
        // 1080 with padding 20 gives (1080 - 100) / 4 = 245. A width too small for the paddings
        // leaves it not positive, so the next call tries again.
        if (itemSize <= 0) {
            itemSize = (width - 5 * context.getResources().getDimensionPixelSize(R.dimen.item_game_head_padding)) / 4;
            // Rebinding lets rows already on screen take the new cell size.
            notifyDataSetChanged();
        }
    }

    /**
     * Writes into the view's existing layout params, so the view must already have them;
     * requestLayout makes the new size take effect.
     */
    private void setSquareSize(View view, int size) {
        if (size > 0) {
            view.getLayoutParams().height = size;
            view.getLayoutParams().width = size;
            view.requestLayout();
        }
    }

    @Override
    public int getCount() {
        // At least four rows are reported: 2 built rows still report 4, with the last two bound as
        // placeholders, while 6 rows report 6.
        return rows.size() > 4 ? rows.size() : 4;
    }

    @Override
    public Object getItem(int pos) {
        return getRow(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout and caches its twelve views in a ViewHolder tag; a
        // recycled row reuses that tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_special_zone_one, parent, false);
            holder = new ViewHolder();
            holder.container1 = convertView.findViewById(R.id.container1);
            holder.desc1 = (TextView) convertView.findViewById(R.id.desc1);
            holder.image1 = (NetworkImageView) convertView.findViewById(R.id.image1);
            holder.container2 = convertView.findViewById(R.id.container2);
            holder.desc2 = (TextView) convertView.findViewById(R.id.desc2);
            holder.image2 = (NetworkImageView) convertView.findViewById(R.id.image2);
            holder.container3 = convertView.findViewById(R.id.container3);
            holder.desc3 = (TextView) convertView.findViewById(R.id.desc3);
            holder.image3 = (NetworkImageView) convertView.findViewById(R.id.image3);
            holder.container4 = convertView.findViewById(R.id.container4);
            holder.desc4 = (TextView) convertView.findViewById(R.id.desc4);
            holder.image4 = (NetworkImageView) convertView.findViewById(R.id.image4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RowItems row = getRow(pos);
        // Sizes are set on every bind so a row inflated before initItemSize ran still gets square
        // cells.
        setSquareSize(holder.container1, itemSize);
        setSquareSize(holder.container2, itemSize);
        setSquareSize(holder.container3, itemSize);
        setSquareSize(holder.container4, itemSize);

        // Padding positions past the rows get four empty cells: no click handler, the placeholder
        // as default image, a null URL so no logo loads, and blank text.
        if (row == null) {
            holder.container1
                    .setOnClickListener(null);
            holder.image1
                    .setDefaultImageResId(R.drawable.game_dialog_item);
            holder.image1.setImageUrl(null, HttpRequestManager.getInstance().getImageLoader());
            holder.desc1.setText("");

            holder.container2
                    .setOnClickListener(null);
            holder.image2
                    .setDefaultImageResId(R.drawable.game_dialog_item);
            holder.image2.setImageUrl(null, HttpRequestManager.getInstance().getImageLoader());
            holder.desc2.setText("");

            holder.container3
                    .setOnClickListener(null);
            holder.image3
                    .setDefaultImageResId(R.drawable.game_dialog_item);
            holder.image3.setImageUrl(null, HttpRequestManager.getInstance().getImageLoader());
            holder.desc3.setText("");

            holder.container4
                    .setOnClickListener(null);
            holder.image4
                    .setDefaultImageResId(R.drawable.game_dialog_item);
            holder.image4.setImageUrl(null, HttpRequestManager.getInstance().getImageLoader());
            holder.desc4.setText("");
        } else {
            SpecialZoneInfoTwo.SpecialZoneInfoItemTwo item = row.item1;
            // A present item gets the discover picture as default while its logo loads, its title
            // as text, and itself as the container tag that the shared click listener reads.
            if (item != null) {
                holder.image1
                        .setDefaultImageResId(R.drawable.discover_pic);
                holder.image1.setImageUrl(
                        item.logo, HttpRequestManager.getInstance().getImageLoader());
                holder.desc1.setText(item.title);
                holder.container1.setVisibility(View.VISIBLE);
                holder.container1.setTag(item);
                holder.container1
                        .setOnClickListener(clickListener);
            } else {
                holder.container1
                        .setOnClickListener(null);
                holder.image1.setDefaultImageResId(R.drawable.game_dialog_item);
                holder.image1.setImageUrl(null, HttpRequestManager.getInstance().getImageLoader());
                holder.desc1.setText("");
            }
            SpecialZoneInfoTwo.SpecialZoneInfoItemTwo item2 = row.item2;
            if (item2 != null) {
                holder.image2
                        .setDefaultImageResId(R.drawable.discover_pic);
                holder.image2.setImageUrl(
                        item2.logo, HttpRequestManager.getInstance().getImageLoader());
                holder.desc2.setText(item2.title);
                holder.container2.setVisibility(View.VISIBLE);
                holder.container2.setTag(item2);
                holder.container2
                        .setOnClickListener(clickListener);
            } else {
                holder.container2
                        .setOnClickListener(null);
                holder.image2.setDefaultImageResId(R.drawable.game_dialog_item);
                holder.image2.setImageUrl(null, HttpRequestManager.getInstance().getImageLoader());
                holder.desc2.setText("");
            }
            SpecialZoneInfoTwo.SpecialZoneInfoItemTwo item3 = row.item3;
            if (item3 != null) {
                holder.image3
                        .setDefaultImageResId(R.drawable.discover_pic);
                holder.image3.setImageUrl(
                        item3.logo, HttpRequestManager.getInstance().getImageLoader());
                holder.desc3.setText(item3.title);
                holder.container3.setVisibility(View.VISIBLE);
                holder.container3.setTag(item3);
                holder.container3
                        .setOnClickListener(clickListener);
            } else {
                holder.container3
                        .setOnClickListener(null);
                holder.image3.setDefaultImageResId(R.drawable.game_dialog_item);
                holder.image3.setImageUrl(null, HttpRequestManager.getInstance().getImageLoader());
                holder.desc3.setText("");
            }
            SpecialZoneInfoTwo.SpecialZoneInfoItemTwo item4 = row.item4;
            if (item4 != null) {
                holder.image4
                        .setDefaultImageResId(R.drawable.discover_pic);
                holder.image4.setImageUrl(
                        item4.logo, HttpRequestManager.getInstance().getImageLoader());
                holder.desc4.setText(item4.title);
                holder.container4.setTag(item4);
                holder.container4
                        .setOnClickListener(clickListener);
            } else {
                holder.container4.setOnClickListener(null);
                holder.image4.setDefaultImageResId(R.drawable.game_dialog_item);
                holder.image4.setImageUrl(null, HttpRequestManager.getInstance().getImageLoader());
                holder.desc4.setText("");
            }
        }

        return convertView;
    }

}
