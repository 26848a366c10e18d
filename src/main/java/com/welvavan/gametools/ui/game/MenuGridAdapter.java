/*
 * Supplies GameTopView's menu grid with one cell per GameMenuItem, loading each menu logo and
 * sizing the logo and shadow so the cells share the screen width evenly. Each cell is tagged with
 * its GameMenuItem, which GameTopView.onItemClick reads back instead of using position or id.
 */
package com.welvavan.gametools.ui.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvavan.gametools.api.data.crack.GameMenuItem;
import com.welvavan.utils.DisplayUtil;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.List;

class MenuGridAdapter extends BaseAdapter
{
    final GameTopView outer;
    private List<GameMenuItem> menus;

    public MenuGridAdapter(GameTopView outer, List menus, int ruleHeight) {
        this.outer = outer;
        this.menus = menus;
    }

    @Override
    public int getCount()
    {
        return this.menus.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.menus.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every id is 0; clicks are resolved through the cell tag instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Reuses a recycled cell when given one; new cells wrap the inflated layout in a
        // RelativeLayout.
        RelativeLayout cellView = (RelativeLayout) convertView;

        if (cellView == null)
        {
            cellView = new RelativeLayout(parent.getContext());
            LayoutInflater.from(parent.getContext()).inflate(R.layout.include_crack_menu_item, cellView);
        }

        GameMenuItem menu = (GameMenuItem) getItem(position);

        NetImageView image = (NetImageView) cellView.findViewById(R.id.menulogo);
        image.loadOriginal(menu.getMenuLogo());

        // Guards the division below against an empty menu list.
        if (menus.size() > 0)
        {
            int hallPanelHeight = DisplayUtil.dipToPx(outer.host, 12);
            // Screen width less 12 dp, split across all menus, e.g. a 1080 px screen at 3x density
            // gives (1080 - 36) / 4 = 261 for four menus.
            int ruleWidth = (DisplayUtil.getScreenWidth(outer.host) - hallPanelHeight) / menus.size();

            ImageView shadowImage = (ImageView) cellView.findViewById(R.id.shadow);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
            RelativeLayout.LayoutParams shadowParams = (RelativeLayout.LayoutParams) shadowImage.getLayoutParams();
            layoutParams.width = ruleWidth;
            // Keeps a 204 by 64 aspect with integer division, e.g. 261 * 64 / 204 = 81.
            layoutParams.height = ruleWidth * 64 / 204;

            shadowParams.width = ruleWidth;
            shadowParams.height = ruleWidth * 64 / 204;
        }

        // Read by GameTopView.onItemClick to decide what the cell opens.
        cellView.setTag(menu);
        return cellView;
    }
}
