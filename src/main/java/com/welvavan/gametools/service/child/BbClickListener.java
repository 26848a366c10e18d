/*
 * Routes taps on the Boom Beach panel's three link views, using the panel's context. One opens the
 * in-app strategy page for the game, and the other two open web pages.
 */
package com.welvavan.gametools.service.child;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;
import com.noroot.gametools.R;

class BbClickListener implements View.OnClickListener {
    final BbToolPanel owner;

    BbClickListener(BbToolPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onClick(View view) {
        // Any other view id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.ChildPluginBBWebGonglue:
                ToastUtil.startGameStrategy(this.owner.getContext(), 2, "海岛奇兵", true);
                break;
            case R.id.ChildPluginBBWebShenxiang:
                ToastUtil.openWebPage(this.owner.getContext(), "http://bb.gamehelper.example/idol");
                break;
            case R.id.ChildPluginBBWebHelper:
                ToastUtil.openWebPage(this.owner.getContext(), "http://bb.gamehelper.example/tool/help/");
                break;
        }
    }
}
