/*
 * Checks that a board's tag row filters its topic list: when loaded, the row shows three tags with
 * the first checked and both seeded topics listed. Checking the third tag leaves only the topic
 * with that tag and colours the tag's text, and checking the first again brings back the full
 * list. It has its own waitFor, which idles the main looper between polls.
 */
package com.welvavan.gametools.newui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.data.topic.TopicItem;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TagFilterTest {

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds, each idling the main looper and sleeping 50 ms, so it stops after
        // about five seconds without failing; the asserts that follow report a timeout.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static boolean lists(TopicListActivity list, String title) {
        // Casts every item to TopicItem and compares titles exactly.
        for (Object item : list.items) {
            if (((TopicItem) item).getTitle().equals(title)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theBoardsTagsFilterItsTopics() throws Exception {
        BackendServer.start();
        TopicCategory board = new TopicCategory(new JSONObject().put("id", 1).put("title", "刀塔传奇"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)
                .putExtra("category", (android.os.Parcelable) board);
        TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        View row = list.findViewById(R.id.classifylayout);
        RadioGroup tags = (RadioGroup) row.findViewById(R.id.cat_radios);
        // Waits for both the three tags and the unfiltered first page before checking that the
        // first tag starts checked.
        waitFor(() -> tags.getChildCount() == 3 && lists(list, "求助：第八章怎么过"));
        assertEquals(View.VISIBLE, row.getVisibility());
        assertTrue(((RadioButton) tags.getChildAt(0)).isChecked());
        assertTrue(lists(list, "新手入门攻略汇总"));

        RadioButton help = (RadioButton) tags.getChildAt(2);
        assertEquals("求助", help.getText().toString());
        help.performClick();
        // After the third tag is clicked, the topic without that tag drops out while the matching
        // one stays, and the tag's text turns tag_green.
        waitFor(() -> !lists(list, "新手入门攻略汇总"));
        assertTrue(lists(list, "求助：第八章怎么过"));
        assertEquals(list.getResources().getColor(R.color.tag_green), help.getCurrentTextColor());

        tags.getChildAt(0).performClick();
        // Clicking the first tag again reloads the whole board.
        waitFor(() -> lists(list, "新手入门攻略汇总"));
        assertTrue(lists(list, "求助：第八章怎么过"));
    }
}
