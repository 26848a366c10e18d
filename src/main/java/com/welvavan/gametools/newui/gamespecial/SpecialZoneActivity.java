/*
 * Hosts one special-zone page chosen by the zone_id extra and passes the open_target, title and
 * description extras to that fragment's factory. The title bar gets a custom left layout whose
 * back control is wired to a CloseClickListener bound to this activity.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welvavan.gametools.newui.NewUiActivityBase;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.welvavan.widget.title.TitleBar;
import com.noroot.gametools.R;

public class SpecialZoneActivity extends NewUiActivityBase
{
    /**
     * Intent extra keys read in onCreate; callers must put their values under these same keys.
     */
    public static String EXTRA_ID = "zone_id";
    public static String EXTRA_DESC = "zone_desc";
    public static String EXTRA_TITLE = "zone_title";
    public static String EXTRA_TARGET = "open_target";

    private String title;
    private int zoneId;
    private String desc;

    private TitleBar titleBar;
    private int target;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_zone);

        Intent data = getIntent();
        // title and desc are null when their extras are absent.
        title = data.getStringExtra(EXTRA_TITLE);
        // A missing zone_id defaults to 1, which shows SpecialZoneOneFragment. A missing open_target
        // becomes 0.
        zoneId = data.getIntExtra(EXTRA_ID, 1);
        target = data.getIntExtra(EXTRA_TARGET, 0);
        desc = data.getStringExtra(EXTRA_DESC);

        titleBar = (TitleBar)findViewById(R.id.title_bar);
        titleBar.setLeftLayout(R.layout.layout_title_game_spec);
        TextView headerTitle = (TextView)titleBar.findViewById(R.id.header_title);

        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new CloseClickListener(this));

        // Ids 1 to 4 map to four fragment types; any other id leaves fragment null.
        ResourcePageBase fragment = null;
        switch (zoneId)
        {
            case 1:
                fragment = SpecialZoneOneFragment.newInstance(target, title, desc);
                break;
            case 2:
                fragment = SpecialZoneFragment.newInstance(target, title, desc);
                break;
            case 3:
                // SpecialZoneTabFragment stores the target value as its SPECIAL_ID and requests
                // its tabs with it.
                fragment = SpecialZoneTabFragment.newInstance(target, title, desc);
                break;
            case 4:
                fragment = SpecialZoneFourFragment.newInstance(target, title, desc);
                break;
        }
        // Only the first onCreate puts the new fragment in; after recreation the restored one stays.
        // commitAllowingStateLoss permits the commit after state was saved.
        if (savedInstanceState == null)
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commitAllowingStateLoss();
    }
}
