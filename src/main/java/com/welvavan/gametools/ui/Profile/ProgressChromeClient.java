/*
 * Mirrors WebView page progress into the score activity's loading indicator, which is shown below
 * 100 and hidden at 100 or when a page title arrives.
 */
package com.welvavan.gametools.ui.Profile;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {

	ProgressChromeClient(ProfileScoreActivity profilescoreactivity) {
		activity = profilescoreactivity;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Example: 40 shows the indicator and 100 hides it. A title can arrive before 100 and hide
		// it early, and a later value below 100 shows it again.
		if (newProgress < 100)
			activity.showLoading(true);
		else
			activity.showLoading(false);
	}

	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.showLoading(false);
	}

	private final ProfileScoreActivity activity;
}
