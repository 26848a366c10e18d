/*
 * Watches navigation in NetPanActivity's WebView for a file link. Each accepted panName value has
 * a URL fragment that marks that link. On a match it records the app id, starts the presenter
 * task, stores the URL on gameInfo, starts the download and finishes the activity. Any other URL
 * is loaded in the same view.
 */
package com.welvavan.gametools.ui.game;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvavan.gametools.Analytics;
import com.welvavan.widget.downloadmanager.SessionManager;

class NetPanWebViewClient extends WebViewClient {
	final NetPanActivity activity;

	NetPanWebViewClient(NetPanActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The loading indicator is hidden on both finish and error, so a failed page does not
		// leave it showing.
		activity.setLoadingVisible(false);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.setLoadingVisible(false);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Each branch pairs one panName value with one URL fragment and runs the same steps, so a
		// change to those steps has to be made in every branch.
		if (activity.panName.equals("baidu") && url.contains("d.pcs.baidu.com/file/")) {
			Analytics.getInstance().recordAppId(activity.gameInfo.getAppId());
			activity.netPanPresenter.setAppId(activity.gameInfo.getAppId());
			activity.netPanPresenter.startTask();
			activity.gameInfo.setUrl(url);
			// On a retry, the existing session for this app id is cancelled before the new
			// download starts.
			if (activity.retry) {
				SessionManager.getInstance().cancelSession(activity.gameInfo.getAppId());
			}
			activity.startDownload(activity.gameInfo);
			activity.finish();
		} else if (activity.panName.equals("huawei") && url.contains("dl.vmall.com/download/")) {
			Analytics.getInstance().recordAppId(activity.gameInfo.getAppId());
			activity.netPanPresenter.setAppId(activity.gameInfo.getAppId());
			activity.netPanPresenter.startTask();
			activity.gameInfo.setUrl(url);
			if (activity.retry) {
				SessionManager.getInstance().cancelSession(activity.gameInfo.getAppId());
			}
			activity.startDownload(activity.gameInfo);
			activity.finish();
		} else if (activity.panName.equals("360") && url.contains("/share.php?method=")) {
			Analytics.getInstance().recordAppId(activity.gameInfo.getAppId());
			activity.netPanPresenter.setAppId(activity.gameInfo.getAppId());
			activity.netPanPresenter.startTask();
			activity.gameInfo.setUrl(url);
			if (activity.retry) {
				SessionManager.getInstance().cancelSession(activity.gameInfo.getAppId());
			}
			activity.startDownload(activity.gameInfo);
			activity.finish();
		} else {
			view.loadUrl(url);
		}
		// Always returns true, so this client decides every navigation and loads unmatched URLs
		// itself.
		return true;
	}
}
