/*
 * Builds the top menu panel of the game page. setMenus fills a non-scrolling grid through
 * MenuGridAdapter and shows the grid and the page top only when the menu list is non-empty.
 * onItemClick reads back the GameMenuItem that the adapter stored as each cell's tag and
 * dispatches on its open type to a category, app, topic, detail or special page, or a wish dialog,
 * then logs the click position. The adapter also reads host to size its cells.
 */
package com.welvavan.gametools.ui.game;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.api.data.crack.GameMenuItem;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.utils.DisplayUtil;
import com.welvavan.widget.dialog.WishDialog;
import com.welvavan.widget.listview.GridViewNotScroll;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class GameTopView extends LinearLayout
        implements AdapterView.OnItemClickListener
{
    /**
     * Used as the owner of the wish dialog and read by MenuGridAdapter for screen measurements.
     */
    Activity host;

    public GameTopView(Activity activiy)
    {
        super(activiy);
        LayoutInflater.from(activiy).inflate(R.layout.include_game_page_top, this);
        this.host = activiy;
    }

    public void setMenus(List<GameMenuItem> hddMenus, List<GameMenuItem> menus)
    {
        List<GameMenuItem> items = new ArrayList<GameMenuItem>();
        items.addAll(hddMenus);
        int hallPanelHeight = DisplayUtil.dipToPx(getContext(), 4);

        int ruleWidth = DisplayUtil.getScreenWidth(getContext()) - (2 * hallPanelHeight);
        // A quarter of the screen width, e.g. 1080 px gives 270.
        int ruleHeight = (int) (DisplayUtil.getScreenWidth(getContext()) * 0.25);

        GridViewNotScroll menuGrid = (GridViewNotScroll) this.findViewById(R.id.menu);
        menuGrid.setAdapter(new MenuGridAdapter(this, menus, ruleHeight));
        menuGrid.setOnItemClickListener(this);
        menuGrid.setSelector(getResources().getDrawable(R.color.transparent));
        menuGrid.setBackgroundColor(getResources().getColor(R.color.background_normal));

        // The grid hides for a null or empty list; the page top is only ever made visible here,
        // never hidden.
        boolean hasMenu = false;
        if (menus != null && !menus.isEmpty())
        {
            menuGrid.setVisibility(View.VISIBLE);
            hasMenu = true;
        } else
        {
            menuGrid.setVisibility(View.GONE);
        }

        if (hasMenu)
        {
            this.findViewById(R.id.page_top).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id)
    {
        // The adapter tags each cell with its GameMenuItem; the type check skips any view whose
        // tag is not one.
        Object obj = view.getTag();
        if (obj instanceof GameMenuItem)
        {
            GameMenuItem menu = (GameMenuItem) obj;
            // Types 0 and 1 both open category detail and differ only in the first argument; any
            // type not listed opens nothing but is still logged below.
            switch (menu.getOpenType())
            {
                case 0:
                    ToastUtil.startCategoryDetail(this.getContext(), 0L, menu.getOpenId(), "分类详情");
                    break;
                case 1:
                    ToastUtil.startCategoryDetail(this.getContext(), 1L, menu.getOpenId(), "分类详情");
                    break;
                case 2:
                    ToastUtil.startAppDetail(this.getContext(), menu.getOpenId());
                    break;
                case 3:
                    ToastUtil.startTopicDetail(this.getContext(), menu.getOpenId(), "专题名称");
                    break;
                case 4:
                    ToastUtil.startDetailPage(this.getContext(), menu.getOpenId());
                    break;
                case 6:
                    ToastUtil.startSpecialPage(this.getContext());
                    break;
                case 7:
                    WishDialog wishDialog = new WishDialog(host, null);
                    wishDialog.setItems(menu.getWishList());
                    wishDialog.show();
                    break;
            }
            // Logged for every tagged cell, whether or not its type matched a case.
            Analytics.getInstance().logMenuClick(String.valueOf(position));
        }
    }
}
