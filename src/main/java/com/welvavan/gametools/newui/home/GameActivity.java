package com.welvavan.gametools.newui.home;

import android.os.Bundle;
import android.widget.TextView;

import com.welvavan.gametools.newui.NewUiActivityBase;
import com.welvavan.widget.title.TitleBar;
import com.noroot.gametools.R;

public class GameActivity extends NewUiActivityBase {
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_special_zone);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayout(R.layout.layout_title_game_spec);
        ((TextView) titleBar.findViewById(R.id.header_title)).setText("攻略");
        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new FinishClickListener(this));

        if (savedInstanceState == null) {
            GameSpecFragment f = GameSpecFragment.newInstance();
            // commitAllowingStateLoss does not throw if the state was already saved, but that
            // transaction can then be lost. Only the first onCreate puts a new fragment in the content.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, f).commitAllowingStateLoss();
        }
    }
}
