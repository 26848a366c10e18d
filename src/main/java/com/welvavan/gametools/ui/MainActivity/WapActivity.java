package com.welvavan.gametools.ui.MainActivity;

import com.welvavan.gametools.ui.discovery.CardGameActivity;

/**
 * Web page opened by ToastUtil.startWap with a page type (TYPE_HELP: the help page).
 */
public class WapActivity extends CardGameActivity {
    public static final int TYPE_HELP = 1;
}
