/*
 * WebViewClient for the score page that hides the activity's loading indicator when a page
 * finishes or fails, and replaces failed loads with a local error page. It also keeps a navigation
 * history of forum wap and h5 URLs in the activity's urlHistory list, with visitedUrls as its
 * membership set.
 */
package com.welvavan.gametools.ui.Profile;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProfileScoreWebViewClient extends WebViewClient
{
    final ProfileScoreActivity activity;

    ProfileScoreWebViewClient(ProfileScoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        activity.showLoading(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failUrl)
    {
        super.onReceivedError(view, errorCode, description, failUrl);
        activity.showLoading(false);
        view.clearView();
        // ProfileScoreRefreshClickListener recognises this asset URL and loads pageUrl again
        // rather than reloading it.
        activity.loadPage(view, "file:///android_asset/load_page_fail.html");
    }

    @SuppressLint("NewApi")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Record visited wap/h5 pages in the page history
        if ((url.indexOf("/wap.php") != -1) || (url.indexOf("wap=1") != -1)
                || (url.indexOf("http://bb.forum.example/h5game/") != -1))
        {
            if (activity.visitedUrls.contains(url) == false)
            {
                activity.urlHistory.add(url);
                activity.visitedUrls.add(url);
            }
            else
            {
                // A revisited URL drops the entries after it, so it is the last one again.
                for (int i = activity.urlHistory.size() - 1; i >= 0; i--)
                {
                    String item = activity.urlHistory.get(i);
                    if (item.equals(url))
                    {
                        break;
                    }
                    // Example: with history [A, B, C], revisiting A removes C, then B, and stops
                    // at A, leaving [A].
                    activity.urlHistory.remove(i);
                    activity.visitedUrls.remove(item);
                }
            }
        }
        // Returning false lets the WebView load every URL itself; this method only records the
        // history.
        return false;
    }
}
