/*
 * Opens GameStrategyActivity for a tapped area item and passes the item as the "game_spec" extra.
 * Before starting it, the listener calls HTApplication.setUnreadCount and the analytics click
 * tracker with the item's id.
 */
package com.welvavan.gametools.newui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.module.game.GameSpecInfo;
import com.welvavan.gametools.newui.gamedetail.GameStrategyActivity;
import com.welvavan.gametools.ui.HTApplication;

//专区内容项点击事件
class SpecItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 当前容器
     */
    private final GameSpecFragment fragment;

    SpecItemClickListener(GameSpecFragment gameSpecFragment) {
        this.fragment = gameSpecFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // 减1以跳过列表头部
        GameSpecInfo.GameSpecItemInfo item = fragment.adapter.getItemAt(pos-1);
        Intent intent = new Intent(fragment.getActivity(), GameStrategyActivity.class);
        intent.putExtra("game_spec", item);
        HTApplication.setUnreadCount(item.id);
        Analytics.getInstance().trackGameSpecClick(item.id);
        fragment.startActivity(intent);
    }

}
