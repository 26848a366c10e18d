/*
 * Shared click handler for every slot in SpecialZoneAdapter; it opens the article stored as the
 * clicked view's tag, and does nothing when no tag is set.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoTwo.SpecialZoneInfoItemTwo;

class ZoneItemClickListener implements View.OnClickListener {

    final SpecialZoneAdapter adapter;

    ZoneItemClickListener(SpecialZoneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SpecialZoneInfoItemTwo item = (SpecialZoneInfoItemTwo) v.getTag();
        if (item != null) {
            ToastUtil.openArticle(v.getContext(), item.articleUrl, item.title);
        }
    }
}
