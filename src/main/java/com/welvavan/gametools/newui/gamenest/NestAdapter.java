/*
 * Lays out topic items as a grid of four per row for a ListView. The flat item list is regrouped
 * into NestRow objects, and each list row draws one NestRow. Cell images are sized once from the
 * screen width so four cells and their gaps fill the row. Every visible cell carries its item as a
 * tag and shares one NestItemClickListener, which opens the item.
 */
package com.welvavan.gametools.newui.gamenest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.framework.http.HttpRequestManager;
import com.android.volley.toolbox.NetworkImageView;
import com.welvavan.gametools.module.gamenest.GameNestInfo;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class NestAdapter extends BaseAdapter {

    /**
     * Owned flat list of items. rows is always rebuilt from it, so the two must change together
     * through setItems.
     */
    private List<GameNestInfo.NestInfoItem> items = new ArrayList<GameNestInfo.NestInfoItem>();
    /**
     * Derived view of items with four per row. getCount and getView work on rows, not items.
     */
    private List<NestRow> rows = new ArrayList<NestRow>();
    private Context context;
    private View.OnClickListener itemClickListener = new NestItemClickListener(this);
    /**
     * Edge length in pixels of each cell's square image, fixed when the adapter is built.
     */
    private final int itemSize;
    
    public NestAdapter(Context context) {
        this.context = context;
        int width = DisplayUtil.getScreenWidth(context);
        // Four cells need five gaps: one on each side and three between cells. For example, a 1080
        // px screen with 12 px padding leaves 1080 - 60 = 1020 px, so itemSize is 1020 / 4 = 255
        // px.
        width -= context.getResources().getDimensionPixelSize(R.dimen.item_game_head_padding) * 5;
        itemSize = width / 4;
    }
    
    // groups the items into rows of four
    private void buildRows() {
        // Empties rows, then walks items from index 0 and adds one row per four items.
        // For example, 10 items give three rows, and the last row holds only
        // item1 and item2.
        rows.clear();
        int i = 0;
        while ( i < items.size() )  {
            NestRow row = new NestRow(this);
            rows.add(row);
            row.item1 = items.get(i++);
            if ( i >= items.size() ) {
                break;
            }
            row.item2 = items.get(i++);
            if ( i >= items.size() ) {
                break;
            }
            row.item3 = items.get(i++);
            if ( i >= items.size() ) {
                break;
            }
            row.item4 = items.get(i++);
        }
    }
    
    /**
     * Changes the existing layout params in place. The image must already have layout params from
     * its inflated layout.
     */
    private void setImageSize(NetworkImageView niv, int size) {
        niv.getLayoutParams().height = size;
        niv.getLayoutParams().width = size;
    }
    
    public NestRow getRow(int position) {
        return rows.get(position);
    }
    
    /**
     * If shouldRefresh is true the items are replaced, otherwise they are appended. In both cases
     * buildRows regroups the whole list, so a partly filled last row fills up with the appended
     * items.
     */
    public void setItems(List<GameNestInfo.NestInfoItem> items, boolean shouldRefresh) {
        if ( shouldRefresh ) {
            this.items.clear();
            this.rows.clear();
        }
        this.items.addAll(items);
        buildRows();
        notifyDataSetChanged();
    }
    
    /**
     * Counts rows, not items. For example, 10 items give 3 rows.
     */
    public int getCount() {
        return rows.size();
    }

    public Object getItem(int position) {
        return getRow(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
         // Images are resized only when a row is inflated, since itemSize never changes and
         // recycled rows already have the size.
         if (convertView == null) {
             convertView = LayoutInflater.from(context).inflate(R.layout.item_special_zone_one, parent, false);
             holder = new GridViewHolder();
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
             setImageSize(holder.image1, itemSize);
             setImageSize(holder.image2, itemSize);
             setImageSize(holder.image3, itemSize);
             setImageSize(holder.image4, itemSize);
             convertView.setTag(holder);
         } else {
             holder = (GridViewHolder)convertView.getTag();
         }
         NestRow row = getRow(position);
         
         // A null slot is only possible in the last row. INVISIBLE keeps its space so the cells
         // before it stay in their columns. VISIBLE is set again on filled slots because a
         // recycled row may have hidden that cell before.
         GameNestInfo.NestInfoItem item = row.item1;
         if ( item != null ) {
             holder.image1.setImageUrl(item.logo, HttpRequestManager.getInstance()
                     .getImageLoader());
             holder.desc1.setText(item.title);
             holder.container1.setVisibility(View.VISIBLE);
             // NestItemClickListener reads this tag to find the tapped item.
             holder.container1.setTag(item);
             holder.container1.setOnClickListener(itemClickListener);
         } else {
             holder.container1.setVisibility(View.INVISIBLE);
         }
         
         item = row.item2;
         if ( item != null ) {
             holder.image2.setImageUrl(item.logo, HttpRequestManager.getInstance()
                     .getImageLoader());
             holder.desc2.setText(item.title);
             holder.container2.setVisibility(View.VISIBLE);
             holder.container2.setTag(item);
             holder.container2.setOnClickListener(itemClickListener);
         } else {
             holder.container2.setVisibility(View.INVISIBLE);
         }
         
         item = row.item3;
         if ( item != null ) {
             holder.image3.setImageUrl(item.logo, HttpRequestManager.getInstance()
                     .getImageLoader());
             holder.desc3.setText(item.title);
             holder.container3.setVisibility(View.VISIBLE);
             holder.container3.setTag(item);
             holder.container3.setOnClickListener(itemClickListener);
         } else {
             holder.container3.setVisibility(View.INVISIBLE);
         }
         
         item = row.item4;
         if ( item != null ) {
             holder.image4.setImageUrl(item.logo, HttpRequestManager.getInstance()
                     .getImageLoader());
             holder.desc4.setText(item.title);
             holder.container4.setVisibility(View.VISIBLE);
             holder.container4.setTag(item);
             holder.container4.setOnClickListener(itemClickListener);
         } else {
             holder.container4.setVisibility(View.INVISIBLE);
         }
         
         return convertView;
    }

}
