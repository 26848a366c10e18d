/*
 * List adapter for game area items. updateItems either appends to an internal list or replaces its
 * contents, and then notifies the list. getView inflates item_game_spec rows once and keeps their
 * child views in a GameSpecViewHolder stored as the row tag. It then binds the logo, area name,
 * description and count of the item at that position.
 */
package com.welvavan.gametools.newui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.framework.http.HttpRequestManager;
import com.android.volley.toolbox.NetworkImageView;
import com.welvavan.gametools.module.game.GameSpecInfo;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeSpec适配器
 */
public class GameSpecAdapter extends BaseAdapter {

    /**
     * updateItems copies element references into this list, so later changes to the caller's list
     * do not show here.
     */
    private List<GameSpecInfo.GameSpecItemInfo> items = new ArrayList<GameSpecInfo.GameSpecItemInfo>();

    private Context context;

    public GameSpecAdapter(Context context) {
        this.context = context;
    }

    public GameSpecInfo.GameSpecItemInfo getItemAt(int pos) {
        return items.get(pos);
    }

    /**
     * With isReplace true the rows become exactly the new items; with false they are appended, so
     * 3 existing plus 2 new gives getCount 5. A null list throws from addAll after any clear has
     * already run.
     */
    public void updateItems(List<GameSpecInfo.GameSpecItemInfo> items,boolean isReplace){
        if(isReplace){
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return getItemAt(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup vg) {
        GameSpecViewHolder holder = null;
        // A recycled row already carries its holder as a tag, so findViewById runs only when a row
        // is first inflated.
        if(view == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_game_spec, vg,false);
            holder = new GameSpecViewHolder();
            holder.count = (TextView) view.findViewById(R.id.count);
            holder.desc = (TextView) view.findViewById(R.id.desc);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.icon = (NetworkImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        }else{
            holder = (GameSpecViewHolder) view.getTag();
        }

        GameSpecInfo.GameSpecItemInfo item = getItemAt(pos);
        holder.icon.setImageUrl(item.logo, HttpRequestManager.getInstance().getImageLoader());
        holder.desc.setText(item.areaDesc);
        holder.title.setText(item.areaName);
        // If count is an int, passing it directly would select setText(int), which reads the
        // number as a string resource id.
        holder.count.setText(String.valueOf(item.count));

        return view;
    }
}
