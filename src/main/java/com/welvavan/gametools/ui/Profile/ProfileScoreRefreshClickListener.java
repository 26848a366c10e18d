/*
 * Refresh action for the score page's WebView; when no WebView exists it closes the activity
 * instead.
 */
package com.welvavan.gametools.ui.Profile;

import android.view.View;

class ProfileScoreRefreshClickListener implements View.OnClickListener
{
    final ProfileScoreActivity activity;

    ProfileScoreRefreshClickListener(ProfileScoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.webView == null)
        {
            activity.finish();
        }
        else
        {
            // Reloading the local failure page would only show it again, so the stored pageUrl is
            // loaded instead.
            if ((activity.webView.getUrl() != null) && (activity.pageUrl != null)
                    && ("file:///android_asset/load_page_fail.html".equals(activity.webView.getUrl())))
                activity.webView.loadUrl(activity.pageUrl);
            else
                activity.webView.reload();
        }
    }
}
