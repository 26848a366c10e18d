/*
 * Turns the topic entries of a game guide list into rows of icon, title and description. setItems
 * fills the adapter's own list with the given references and redraws. getView reuses the
 * SpecItemHolder stored in a recycled row's tag, so child views are looked up only once per
 * inflated row.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.framework.http.HttpRequestManager;
import com.android.volley.toolbox.NetworkImageView;
import com.welvavan.gametools.module.gmaedetail.GameDetailSpecInfo.GameDetailSpecItemInfo;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class GameDetailSpecAdapter extends BaseAdapter {

    private List<GameDetailSpecItemInfo> items = new ArrayList<GameDetailSpecItemInfo>();
    private Context context;

    public GameDetailSpecAdapter(Context context) {
        this.context = context;
    }

    public GameDetailSpecItemInfo getSpecItem(int index) {
        return items.get(index);
    }

    /**
     * GameSpecDetailFragment always passes its whole accumulated topic list with clear set, so
     * after each reply this list matches the fragment's list. Without clear, the earlier rows
     * would appear twice.
     */
    public void setItems(List<GameDetailSpecItemInfo> data, boolean clear) {
        if (clear) {
            items.clear();
        }

        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return getSpecItem(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game_detail_spec, parent, false);
            holder = new SpecItemHolder();
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            holder.iconView = (NetworkImageView) convertView.findViewById(R.id.image);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (SpecItemHolder) convertView.getTag();
        }

        GameDetailSpecItemInfo info = getSpecItem(position);
        // The icon is fetched through the shared image loader, and a recycled row gets the new URL
        // in place of the image it showed before.
        holder.iconView.setImageUrl(info.logo, HttpRequestManager.getInstance().getImageLoader());
        holder.descView.setText(info.desc);
        holder.titleView.setText(info.name);

        return convertView;
    }

}
