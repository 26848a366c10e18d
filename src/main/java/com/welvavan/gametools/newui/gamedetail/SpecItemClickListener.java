/*
 * Opens the detail of a tapped guide topic by passing its id, name, description and open mode to
 * ToastUtil.openSpecDetail.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.view.View;
import android.widget.AdapterView;

import com.welvavan.gametools.module.gmaedetail.GameDetailSpecInfo.GameDetailSpecItemInfo;
import com.welvavan.gametools.widget.ToastUtil;

class SpecItemClickListener implements AdapterView.OnItemClickListener {
    final GameSpecDetailFragment owner;

    SpecItemClickListener(GameSpecDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.adapter != null) {
            // The click position is one ahead of the adapter index, so position 1 reads item 0.
            GameDetailSpecItemInfo info = owner.adapter.getSpecItem(position - 1);
            if (info != null) {
                // Only open modes 1 to 4 do anything, and each one passes its own number on; any
                // other value ignores the tap.
                switch (info.openModel) {
                case 1:
                    ToastUtil.openSpecDetail(owner.getActivity(), info.id, info.name, info.desc, 1);
                    break;

                case 2:
                    ToastUtil.openSpecDetail(owner.getActivity(), info.id, info.name, info.desc, 2);
                    break;

                case 3:
                    ToastUtil.openSpecDetail(owner.getActivity(), info.id, info.name, info.desc, 3);
                    break;

                case 4:
                    ToastUtil.openSpecDetail(owner.getActivity(), info.id, info.name, info.desc, 4);
                    break;
                }
            }
        }
    }
}
