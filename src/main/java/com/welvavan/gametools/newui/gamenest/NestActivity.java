/*
 * Hosts a topic screen and picks its content fragment from the style passed in the intent. It
 * reads title, style, id, description and uri from the intent extras and wires the back button. It
 * then puts either the grid fragment or the article-list fragment into the content area. The extra
 * keys are shared with both fragments, which reuse them as argument and saved-state keys.
 */
package com.welvavan.gametools.newui.gamenest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvavan.gametools.newui.NewUiActivityBase;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.welvavan.widget.title.TitleBar;
import com.noroot.gametools.R;

public class NestActivity extends NewUiActivityBase {

    public static String TITLE_EXTRA = "NEST_TITLE";
    public static String OPEN_ID_EXTRA = "OPEN_ID";
    public static String OPEN_STYLE_EXTRA = "OPEN_STYLE";
    public static String DESC_EXTRA = "NEST_DESC";
    public static String URI_EXTRA = "NEST_URI";
    private TitleBar titleBar;
    private String title;
    private int openStyle;
    private int openId;
    private String desc;
    private String uri;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_zone);
        Intent argus = getIntent();
        title = argus.getStringExtra(TITLE_EXTRA);
        // The style defaults to 1 when the extra is absent.
        openStyle = argus.getIntExtra(OPEN_STYLE_EXTRA, 1);
        openId = argus.getIntExtra(NestActivity.OPEN_ID_EXTRA, 0);
        desc = argus.getStringExtra(DESC_EXTRA);
        uri = argus.getStringExtra(URI_EXTRA);
        
        titleBar = (TitleBar)findViewById(R.id.title_bar);
        titleBar.setLeftLayout(R.layout.layout_title_game_spec);
        TextView headTitle = (TextView) titleBar.findViewById(R.id.header_title);
        View back = titleBar.findViewById(R.id.rl_header_back);
        back.setOnClickListener(new BackClickListener(this));
        
        ResourcePageBase page = null;
        // Style 8 shows NestFragment, a four-per-row grid, and style 9 shows ArticleNestFragment,
        // a single-column list.
        switch ( openStyle ) {
            case 8:
                page = NestFragment.newInstance(openId, title, desc, uri);
                break;
            case 9:
                page = ArticleNestFragment.newInstance(openId, title, desc, uri);
                break;
        }
        
        // The fragment is only added on first creation. After recreation the fragment manager
        // already restores the existing fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, page).commitAllowingStateLoss();
        }
    }
}
