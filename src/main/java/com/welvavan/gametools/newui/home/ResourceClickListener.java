/*
 * Handles the two buttons of the resource page by view id: the message icon opens messages with
 * the count held by HTApplication, and the search button opens search; other ids are ignored.
 */
package com.welvavan.gametools.newui.home;

import android.view.View;

import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.widget.ToastUtil;
import com.noroot.gametools.R;

class ResourceClickListener implements View.OnClickListener {
    final ResourceFragment fragment;

    ResourceClickListener(ResourceFragment resourceFragment) {
        this.fragment = resourceFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_msg:
                ToastUtil.openMessages(fragment.getActivity(), HTApplication.getMessageCount());
                break;
            case R.id.btn_search:
                ToastUtil.openSearch(fragment.getActivity());
                break;
        }
    }
}
