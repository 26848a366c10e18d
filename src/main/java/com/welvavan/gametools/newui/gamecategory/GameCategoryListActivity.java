/*
 * Hosts a GameCategoryFragment under a title bar that shows the title passed in and closes the
 * activity when back is tapped.
 */
package com.welvavan.gametools.newui.gamecategory;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welvavan.gametools.newui.NewUiActivityBase;
import com.welvavan.widget.title.TitleBar;
import com.noroot.gametools.R;

public class GameCategoryListActivity extends NewUiActivityBase
{
	/**
	 * Intent extra keys the caller uses to pass the title and the category id.
	 */
	public static String EXTRA_TITLE = "CAT_TITLE";
	public static String EXTRA_ID = "CAT_ID";
	private TitleBar titleBar;
	private String title;
	private int categoryId;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_zone);

		Intent intent = getIntent();
		title = intent.getStringExtra(EXTRA_TITLE);
		// The category id defaults to 1 when the intent does not carry one.
		categoryId = intent.getIntExtra(EXTRA_ID, 1);
		titleBar = ((TitleBar) findViewById(R.id.title_bar));
		titleBar.setLeftLayout(R.layout.layout_title_game_spec);
		((TextView) titleBar.findViewById(R.id.header_title)).setText(title);
		titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new BackClickListener(this));

		GameCategoryFragment fragment = GameCategoryFragment.newInstance(categoryId);
		// The fragment is added only on first creation. On recreation the fragment manager
		// restores the earlier one, and the instance built above goes unused.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
	}
}
