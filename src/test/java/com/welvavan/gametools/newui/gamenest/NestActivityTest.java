/*
 * Follows a nest from a grid-style page into a list-style page. ToastUtil.openNest starts an
 * intent from the application context, which the test captures and builds into a NestActivity; a
 * cell's click produces a second intent whose style extra selects a different fragment in the same
 * activity. The backend is started inside the test because there is no setup method.
 */
package com.welvavan.gametools.newui.gamenest;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.noroot.gametools.R;
import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.gametools.widget.ToastUtil;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NestActivityTest {

    @Test
    public void gridNestOpensTheListNestItHolds() throws Exception {
        BackendServer.start();
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication());
        // Opens nest 21 with open style 8; the activity is not built by this call, so the started
        // intent is taken from the application's shadow.
        ToastUtil.openNest(RuntimeEnvironment.getApplication(), 21, "攻略合集", "按主题整理的文章", 8, "http://tools.example/area/nest");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<NestActivity> grid = Robolectric.buildActivity(NestActivity.class, intent).setup();
        // Style 8 must place a NestFragment in R.id.content.
        NestFragment nest = (NestFragment) grid.get().getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor(() -> nest.nestData != null);
        assertEquals(2, nest.nestData.articlelist.size());
        assertEquals("攻略合集", nest.titleView.getText().toString());

        // the second cell is itself a nest, of the list style
        nest.adapter.getView(0, null, nest.listView.getRefreshableView()).findViewById(R.id.container2).performClick();
        // The second cell of row 0 is a nest itself, so its intent carries style 9 and id 22
        // instead of an article address.
        Intent next = shadowOf(grid.get()).getNextStartedActivity();
        assertEquals(9, next.getIntExtra(NestActivity.OPEN_STYLE_EXTRA, 0));
        assertEquals(22, next.getIntExtra(NestActivity.OPEN_ID_EXTRA, 0));
        // Building from that intent must give an ArticleNestFragment, which shows the style extra
        // alone picks the fragment type.
        ActivityController<NestActivity> list = Robolectric.buildActivity(NestActivity.class, next).setup();
        ArticleNestFragment articles = (ArticleNestFragment) list.get().getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor(() -> articles.nestData != null);
        assertEquals("雷达与侦察", articles.nestData.articlelist.get(0).title);
        // Destroyed in reverse order of creation.
        list.destroy();
        grid.destroy();
    }
}
