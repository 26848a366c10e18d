/*
 * Checks that the credits score screen loads a web page built from the userid and type extras.
 * When the WebView client reports an error, the screen swaps to a bundled failure page, and
 * tapping refresh loads the original address again.
 */
package com.welvavan.gametools.ui.Profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.noroot.gametools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileScoreActivityTest {

    @Test
    public void showsTheUsersCreditsPageAndRefreshAfterAnErrorLoadsItAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileScoreActivity.class)
                .putExtra("userid", 1L).putExtra("type", ProfileScoreActivity.TYPE_CREDITS);
        ProfileScoreActivity page = Robolectric.buildActivity(ProfileScoreActivity.class, intent).setup().get();
        // Idling the main looper runs work posted during setup, so the first load has happened
        // before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) page.findViewById(R.id.webview);
        String url = "http://api.example/user/page?type=1&user_id=1";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Calls the activity's own registered WebViewClient directly with -2, the value of
        // WebViewClient.ERROR_HOST_LOOKUP, to act out a failed load of the same address.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/load_page_fail.html", shadowOf(web).getLastLoadedUrl());

        // The refresh view is inside the failure layout, and clicking it must reload the user's
        // page rather than the asset page.
        page.findViewById(R.id.tv_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
