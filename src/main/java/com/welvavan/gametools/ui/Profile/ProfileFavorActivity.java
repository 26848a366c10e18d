/*
 * Shows a user's favorites on two swipeable pages, a topic list and a game list, with a tab strip
 * above them. Both pages are built for the user id taken from the "userid" extra, which is 0 when
 * the extra is missing. The title reads as the viewer's own favorites only when that id equals the
 * session user's id.
 */
package com.welvavan.gametools.ui.Profile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class ProfileFavorActivity extends BaseFrameActivity {

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private ArrayList<View> pages;

	private GameListView favoritePostPage = null;
	private TopicListLayout favoriteTopicPage = null;

    private long userId = 0;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_profile_exchange);
		
		userId = getIntent().getLongExtra("userid", 0);
		Session session = Session.getInstance();
		if (userId == session.getUserId()) {
			titleText.setText(R.string.my_favorite);
		} else {
			titleText.setText(R.string.his_favorite);
		}
		
		initPager();
	}

	private void initPager() {
		// Hides the dm header block before the pager is set up.
		dmLayout.setVisibility(View.GONE);

		viewPager = (ViewPager) findViewById(R.id.vpListView);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.homeTabs);
		tabStrip.setTextColorResource(R.color.text_color);
		tabStrip.setTextSize(DisplayUtil.dipToPx(this, 15));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.text_color_green));
		tabStrip.setIndicatorTextColor(true);
		// The dividers use white here, unlike the gray dividers on the exchange center strip.
		tabStrip.setDividerColor(getResources().getColor(R.color.white));
		tabStrip.setShouldExpand(true);

		/* Init PageViews */
		pages = new ArrayList<View>();
		// The topic list is added first, so it is page 0 and is the page that setCurrentItem(0)
		// shows.
		favoriteTopicPage = new TopicListLayout(ProfileFavorActivity.this, userId);
		favoritePostPage = new GameListView(ProfileFavorActivity.this, userId);

		pages.add(favoriteTopicPage);
		pages.add(favoritePostPage);

		viewPager.setAdapter(new ProfileFavorPagerAdapter(this, pages));
		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(0);
	}
}
