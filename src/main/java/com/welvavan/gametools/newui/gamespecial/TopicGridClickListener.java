/*
 * Handles clicks on grid cells: reads the item the adapter stored as the clicked view's tag and,
 * when one is present, opens its article URL with its title through ToastUtil.openArticle.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.view.View;

import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoTwo;
import com.welvavan.gametools.widget.ToastUtil;

class TopicGridClickListener implements View.OnClickListener {
    final SpecialZoneTopicGridAdapter adapter;

    TopicGridClickListener(SpecialZoneTopicGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        SpecialZoneInfoTwo.SpecialZoneInfoItemTwo item = (SpecialZoneInfoTwo.SpecialZoneInfoItemTwo) view.getTag();
        if (item != null) {
            ToastUtil.openArticle(view.getContext(), item.articleUrl, item.title);
        }
    }
}
