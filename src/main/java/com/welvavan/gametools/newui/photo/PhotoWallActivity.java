package com.welvavan.gametools.newui.photo;

import android.os.Bundle;
import android.widget.TextView;

import com.welvavan.gametools.newui.NewUiActivityBase;
import com.welvavan.widget.title.TitleBar;
import com.noroot.gametools.R;

/**
 * 照片墙
 */
public class PhotoWallActivity extends NewUiActivityBase
{

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_title_bar_empty);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayout(R.layout.layout_title_game_spec);
        TextView textView = (TextView) titleBar.findViewById(R.id.header_title);
        textView.setText("精彩图集");
        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new PhotoWallBackListener(this));

        PhotoWallFragment fragment = PhotoWallFragment.newInstance();
        // Only the first onCreate puts a fresh fragment in R.id.content; after recreation the restored
        // one stays. commitAllowingStateLoss lets the commit go through even after state was saved.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }
}
