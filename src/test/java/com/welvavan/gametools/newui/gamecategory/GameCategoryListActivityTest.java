/*
 * Opens the article list of category 31 against the backend and checks that it lists two articles.
 * Clicking the second one starts CardGameActivity with that article's URL, marks the URL as read
 * in ReadArticleTracker and rebinds the row in the read colour. The test then makes the backend
 * answer further category requests with no articles and recreates the activity. The restored
 * fragment still holding two articles shows that it kept its data.
 */
package com.welvavan.gametools.newui.gamecategory;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.gametools.newui.home.ReadArticleTracker;
import com.welvavan.gametools.ui.discovery.CardGameActivity;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameCategoryListActivityTest {

    @Test
    public void listsTheCategorysArticlesAndOpensOneAsRead() throws Exception {
        BackendServer.start();
        // HttpRequestManager is set up with the application before the activity starts, since the
        // fragment's load goes through it.
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameCategoryListActivity.class)
                .putExtra(GameCategoryListActivity.EXTRA_ID, 31).putExtra(GameCategoryListActivity.EXTRA_TITLE, "入门");
        ActivityController<GameCategoryListActivity> controller = Robolectric.buildActivity(GameCategoryListActivity.class, intent).setup();
        // The fragment sits in R.id.content and is read from there again after recreate.
        GameCategoryFragment fragment = (GameCategoryFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor(() -> fragment.adapter.getCount() == 2);
        assertEquals(2, fragment.adapter.getCount());

        ListView list = fragment.listView.getRefreshableView();
        // Position 1 is the second article.
        View row = fragment.adapter.getView(1, null, list);
        assertEquals("司令部升级顺序", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.container).performClick();
        Intent article = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CardGameActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://tools.example/article/602.html", article.getStringExtra("url"));
        assertTrue(ReadArticleTracker.getInstance().isRead("http://tools.example/article/602.html"));
        // Rebinding through the same row shows the read colour, because the adapter checks
        // ReadArticleTracker while binding.
        TextView title = (TextView) fragment.adapter.getView(1, row, list).findViewById(R.id.title);
        assertEquals(controller.get().getResources().getColor(R.color.art_readed_title), title.getCurrentTextColor());

        // recreated (rotation), the restored fragment keeps the loaded articles without asking again
        BackendServer.route("tools.example", "/area/category/detail", request -> new JSONObject().put("status", 0));
        controller.recreate();
        GameCategoryFragment restored = (GameCategoryFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(2, restored.adapter.getCount());
        // Destroys the recreated activity so it doesn't outlive the test.
        controller.destroy();
    }
}
