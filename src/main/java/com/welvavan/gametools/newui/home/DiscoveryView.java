/*
 * Discovery panel that inflates include_main_discovery into itself and acts as the click listener
 * for its card, gift, strategy, H5-game and audit rows. onClick maps each row id to a ToastUtil
 * launcher: the card page, the gift list from index 0, the strategy page and the audit page. The
 * H5 row also records an analytics click before it opens a fixed web page titled "游戏".
 */
package com.welvavan.gametools.newui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.widget.ToastUtil;
import com.noroot.gametools.R;

/**
 * 发现自定义LinearLayout
 */
public class DiscoveryView extends LinearLayout implements View.OnClickListener {

    /**
     * 存放审核入口的父相对布局
     */
    private RelativeLayout auditParent;

    public DiscoveryView(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.include_main_discovery, this);

        // Each cast expects the inflated layout to hold a RelativeLayout under this id; if a view
        // is missing or has another type, construction fails here.
        RelativeLayout rlCard = (RelativeLayout) findViewById(R.id.rl_card);
        rlCard.setOnClickListener(this);

        RelativeLayout rlGift = (RelativeLayout) findViewById(R.id.rl_gift);
        rlGift.setOnClickListener(this);

        RelativeLayout rlStrategy = (RelativeLayout) findViewById(R.id.rl_strategy);
        rlStrategy.setOnClickListener(this);


        // H5游戏
        View rlHtml5 = findViewById(R.id.rl_html5);
        rlHtml5.setOnClickListener(this);

        auditParent = (RelativeLayout) findViewById(R.id.rl_audit_parent);
        RelativeLayout rlAudit = (RelativeLayout) findViewById(R.id.rl_audit);
        // The audit row gets its own id resource as a tag as well as the click listener.
        rlAudit.setTag(R.id.rl_audit);
        rlAudit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A click from any view whose id is not one of these cases falls through the switch and
        // does nothing.
        switch (v.getId()) {
            case R.id.rl_card:
                //卡券
                ToastUtil.startCard(getContext());
                break;
            case R.id.rl_gift:
                //礼包
                ToastUtil.startGift(getContext(), 0);
                break;
            case R.id.rl_html5:
                //游戏
                Analytics.getInstance().trackHtml5GameClick();
                ToastUtil.startWebPage(getContext(), "http://bb.gamebox.example/h5game/", "游戏");
                break;
            case R.id.rl_strategy:
                //攻略
                ToastUtil.startStrategy(getContext());
                break;
            case R.id.rl_audit:
                //审核
                ToastUtil.startAudit(getContext());
                break;
        }
    }
}
