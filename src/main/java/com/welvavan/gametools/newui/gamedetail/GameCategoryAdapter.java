/*
 * Turns a list of game category entries into list rows, each with an icon loaded from a URL, a
 * title, a description and a count. Callers replace or extend the backing list with setItems,
 * which redraws the list. getView inflates a row only when no recycled one is offered, and keeps
 * that row's child views in a CategoryItemHolder tag for reuse.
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
import com.welvavan.gametools.module.gmaedetail.GameCategoryInfo.GameCategoryItemInfo;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryAdapter extends BaseAdapter {

    private List<GameCategoryItemInfo> items = new ArrayList<GameCategoryItemInfo>();
    private Context context;

    public GameCategoryAdapter(Context context) {
        this.context = context;
    }

    public GameCategoryItemInfo getCategoryItem(int index) {
        return items.get(index);
    }

    /**
     * With clear true the list becomes exactly data; with false, data is added after the held
     * items, so passing the same list twice shows its rows twice. A null data throws, since addAll
     * needs a collection.
     */
    public void setItems(List<GameCategoryItemInfo> data, boolean clear) {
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
        return getCategoryItem(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        CategoryItemHolder holder = null;
        // A null convertView means there is no recycled row: one is inflated and the holder is
        // attached as its tag. Otherwise the tag stored here earlier is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game_category, parent, false);
            holder = new CategoryItemHolder();
            holder.countView = (TextView) convertView.findViewById(R.id.hot_dot_count);
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.iconView = (NetworkImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (CategoryItemHolder) convertView.getTag();
        }

        GameCategoryItemInfo info = getCategoryItem(index);

        holder.iconView.setImageUrl(info.logo, HttpRequestManager.getInstance().getImageLoader());
        holder.descView.setText(info.desc);
        holder.titleView.setText(info.name);
        // The count is turned into text first, because setText with an int would treat it as a
        // string resource id.
        holder.countView.setText(String.valueOf(info.count));

        return convertView;
    }

}
