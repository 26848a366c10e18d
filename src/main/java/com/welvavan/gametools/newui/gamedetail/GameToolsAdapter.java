/*
 * Turns game tool entries into list rows of icon, title and description. setItems replaces or
 * extends the backing list and redraws it. getView inflates a row only when no recycled one is
 * given, and keeps its child views in a ToolItemHolder tag for reuse.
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
import com.welvavan.gametools.module.gmaedetail.GameToolsInfo.GameToolsItemInfo;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class GameToolsAdapter extends BaseAdapter {

    private List<GameToolsItemInfo> items = new ArrayList<GameToolsItemInfo>();
    private Context context;

    public GameToolsAdapter(Context context) {
        this.context = context;
    }

    public GameToolsItemInfo getToolItem(int index) {
        return items.get(index);
    }

    /**
     * With clear true the list becomes exactly data; with false the new items are added after the
     * held ones, so the same data passed twice shows twice. A null data throws.
     */
    public void setItems(List<GameToolsItemInfo> data, boolean clear) {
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
        return getToolItem(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToolItemHolder holder = null;
        // A null convertView means a new row is inflated and tagged; otherwise the holder already
        // stored on the row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game_tools, parent, false);
            holder = new ToolItemHolder();
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.iconView = (NetworkImageView) convertView.findViewById(R.id.image);
            // getView looks up subscribeView but sets no text on it, so that view keeps whatever
            // content the layout gives it.
            holder.subscribeView = (TextView) convertView.findViewById(R.id.subscribe);
            convertView.setTag(holder);
        } else {
            holder = (ToolItemHolder) convertView.getTag();
        }

        GameToolsItemInfo info = getToolItem(position);
        holder.iconView.setImageUrl(info.iconUrl, HttpRequestManager.getInstance().getImageLoader());
        holder.descView.setText(info.desc);
        holder.titleView.setText(info.title);

        return convertView;
    }

}
