package com.welvavan.gametools.newui.home;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/*
   游戏专区视图缓存
 */
class GameSpecViewHolder {
    // 标题
    TextView title;
    // 描述
    TextView desc;
    // 内容数量
    TextView count;
    // 图标
    NetworkImageView icon;
}
