/*
 * Checks CourseSearchActivity: the initial list of three courses, a one-character query rejected
 * with a toast and the list left alone, a longer query narrowing it to one course, and a tap
 * starting CardGameActivity with that course's url extra.
 */
package com.welvavan.gametools.newui.home;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.crack.CourseItem;
import com.welvavan.gametools.ui.discovery.CardGameActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseSearchActivityTest {

    @Test
    public void searchNeedsTwoCharactersAndATapOpensTheCourse() throws Exception {
        BackendServer.start();
        CourseSearchActivity search = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        // The unfiltered list must hold three courses before any query is entered.
        waitFor(() -> search.items.size() == 3);

        // typed into the field, as the keyboard does
        search.searchEdit.getText().append("R");
        // With only one character entered, the search click must show the toast and skip the
        // request.
        search.findViewById(R.id.imgSearch).performClick();
        assertEquals("搜索条件必须大于两个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(3, search.items.size());

        // Replaces the single character with a three-character query, which passes the length
        // check.
        search.searchEdit.getText().replace(0, 1, "悬浮窗");
        search.findViewById(R.id.imgSearch).performClick();
        waitFor(() -> search.items.size() == 1);
        assertEquals("悬浮窗打不开怎么办", ((CourseItem) search.items.get(0)).getTitle());

        // Passing the header count as the position makes it the first data row, not a header.
        search.listView.performItemClick(search.listView, search.listView.getHeaderViewsCount(), 0);
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(CardGameActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://bb.gamebox.example/course/float.html", page.getStringExtra("url"));
    }
}
