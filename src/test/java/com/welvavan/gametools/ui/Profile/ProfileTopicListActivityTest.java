/*
 * Logs in as user 1 and opens the topic list of user 2, then waits until the asynchronously loaded
 * items arrive. It checks their count and order, and clicks the first data row to confirm that the
 * started activity carries that topic as a parcelable extra.
 */
package com.welvavan.gametools.ui.Profile;

import static com.welvavan.gametools.ui.Profile.ProfilexActivityTest.logIn;
import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welvavan.gametools.api.data.topic.TopicItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileTopicListActivityTest {

    @Test
    public void listsTheUsersOwnTopicsNewestFirstAndATapOpensTheTopic() throws Exception {
        // logIn, shared from ProfilexActivityTest, starts the backend and registers a session for
        // user 1 before the activity sends its request.
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileTopicListActivity.class).putExtra("userid", 2L);
        ProfileTopicListActivity topics = Robolectric.buildActivity(ProfileTopicListActivity.class, intent).setup().get();
        waitFor(() -> !topics.items.isEmpty());

        assertEquals(2, topics.items.size());
        assertEquals("我叫MT公会招人", ((TopicItem) topics.items.get(0)).getTitle());
        assertEquals("求助：第八章怎么过", ((TopicItem) topics.items.get(1)).getTitle());

        // ListView positions include header views, so the first data row sits at the header count.
        // Clicking it must start an activity whose topic extra has post id 3.
        int first = topics.listView.getHeaderViewsCount();
        topics.listView.performItemClick(topics.listView.getAdapter().getView(first, null, topics.listView), first, 0);
        Intent opened = shadowOf(topics).getNextStartedActivity();
        assertEquals(3L, ((TopicItem) opened.getParcelableExtra("topic")).getPostID());
    }
}
