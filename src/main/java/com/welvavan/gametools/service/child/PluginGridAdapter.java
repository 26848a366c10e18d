/*
 * Feeds ChildPanel's items list into a grid, one cell per module showing its icon, title and
 * running marker. The list is read on every call, so changes show once the grid asks the adapter
 * again.
 */
package com.welvavan.gametools.service.child;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.noroot.gametools.R;

class PluginGridAdapter extends BaseAdapter {
    final ChildPanel owner;

    PluginGridAdapter(ChildPanel panel) {
        this.owner = panel;
    }

    @Override
    public int getCount() {
        return this.owner.items.size();
    }

    @Override
    public Object getItem(int index) {
        return this.owner.items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = this.owner.contentLayout.getContext();
        // Reuses the recycled cell when the grid passes one, and inflates only for new cells.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_plugin, null);
        }
        // The icon uses getSlot as a drawable resource id, so the slot given to each module's
        // constructor must be a valid drawable id.
        BaseModule item = (BaseModule) getItem(position);
        if (item == null) {
            return null;
        }
        ((ImageView) convertView.findViewById(R.id.ChildPluginItemImage))
                .setImageDrawable(context.getResources().getDrawable(item.getSlot()));
        ((TextView) convertView.findViewById(R.id.ChildPluginItemName)).setText(item.getTitle());
        // The running marker keeps its space in the cell when hidden.
        int visibility = item.isActive() ? View.VISIBLE : View.INVISIBLE;
        // Whether a module shows as running is read again on every redraw.
        convertView.findViewById(R.id.ChildPluginItemRunning).setVisibility(visibility);
        return convertView;
    }
}
