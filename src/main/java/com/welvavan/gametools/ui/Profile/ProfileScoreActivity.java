package com.welvavan.gametools.ui.Profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.ui.MainActivity.BaseActivity;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

/**
 * A web page of a user's profile: the points (integral) or credits record, and the pages of the
 * profile rows that have no screen of their own (following, followers, comments). Extras: "userid"
 * (long) and "type" (one of the TYPE_ constants). Back walks the visited wap pages before closing.
 */
public class ProfileScoreActivity extends BaseActivity {

	public static final int TYPE_INTEGRAL = 0;
	public static final int TYPE_CREDITS = 1;
	public static final int TYPE_FOLLOWING = 2;
	public static final int TYPE_FOLLOWER = 3;
	public static final int TYPE_COMMENTS = 4;
	private static final String[] TITLES = { "积分", "葫芦", "关注", "粉丝", "评论" };

	WebView webView;
	String pageUrl;
	/** wap/h5 pages opened from the page, oldest first; kept by ProfileScoreWebViewClient. */
	final ArrayList<String> urlHistory = new ArrayList<String>();
	final HashSet<String> visitedUrls = new HashSet<String>();
	private View loadingView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_score);

		long userId = getIntent().getLongExtra("userid", 0);
		int type = getIntent().getIntExtra("type", TYPE_INTEGRAL);
		if (type < 0 || type >= TITLES.length) {
			type = TYPE_INTEGRAL;
		}
		((TextView) findViewById(R.id.tv_title)).setText(TITLES[type]);
		loadingView = findViewById(R.id.loading);
		findViewById(R.id.tv_close).setOnClickListener(new ProfileScoreCloseListener(this));
		findViewById(R.id.tv_refresh).setOnClickListener(new ProfileScoreRefreshClickListener(this));

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ProfileScoreWebViewClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setDownloadListener(new DownloadStartListener(this));

		pageUrl = String.format(Locale.US, "%s/user/page?type=%d&user_id=%d", ApiUrlBuilder.baseUrl, type, userId);
		loadPage(webView, pageUrl);
	}

	void showLoading(boolean loading) {
		loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	/** Loads the url once the WebView is free (it may be called from inside a WebView callback). */
	void loadPage(WebView view, String url) {
		showLoading(true);
		view.post(new LoadUrlRunnable(this, view, url));
	}

	@Override
	public void onBackPressed() {
		if (urlHistory.isEmpty()) {
			super.onBackPressed();
			return;
		}
		visitedUrls.remove(urlHistory.remove(urlHistory.size() - 1));
		loadPage(webView, urlHistory.isEmpty() ? pageUrl : urlHistory.get(urlHistory.size() - 1));
	}
}
