/*
 * Adds game 103 to user 2's favourites through FavorRequest, then opens ProfileFavorActivity for
 * user 2 and checks both pager pages. The topic page holds one favourite topic, and the game page
 * holds only the added game. The activity is built only after the request reports code 1, so the
 * game list already includes 103.
 */
package com.welvavan.gametools.ui.Profile;

import static com.welvavan.gametools.ui.Profile.ProfilexActivityTest.logIn;
import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.game.FavorRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ProfileFavorActivityTest {

    @Test
    public void aGameAddedToTheFavouritesShowsInTheGameTabBesideTheFavouriteTopics() throws Exception {
        logIn(2);
        // Set from the listener; the waitFor after execute blocks until it is true.
        AtomicBoolean added = new AtomicBoolean();
        FavorRequest favor = new FavorRequest();
        favor.setId(103);
        favor.setFavorite(true);
        favor.setListener(new ResponseListener() {
            public void onSuccess(ResponseData data) {
            }

            public void onProgress(ResponseData data) {
                // A progress response with code 1 counts as the favourite being saved; the other
                // callbacks do nothing.
                added.set(data.getCode() == 1);
            }

            public void onFailure(ResponseData data) {
            }
        });
        favor.execute();
        waitFor(added::get);

        // The user id goes in as the long 2L under "userid".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileFavorActivity.class).putExtra("userid", 2L);
        ProfileFavorActivity favorites = Robolectric.buildActivity(ProfileFavorActivity.class, intent).setup().get();
        ProfileFavorPagerAdapter pages = (ProfileFavorPagerAdapter) ((ViewPager) favorites.findViewById(R.id.vpListView)).getAdapter();
        // Page 0 is the topic list and page 1 the game list.
        TopicListLayout topics = (TopicListLayout) pages.pages.get(0);
        GameListView games = (GameListView) pages.pages.get(1);
        // Both lists load asynchronously, so the test waits until each has an item before
        // counting.
        waitFor(() -> topics.adapter.getCount() > 0 && games.adapter.getCount() > 0);

        // The one favourite topic is one that user 2 already had, since this test adds only a
        // game.
        assertEquals(1, topics.adapter.getCount());
        assertEquals("新手入门攻略汇总", ((TopicItem) topics.adapter.getItem(0)).getTitle());
        assertEquals(1, games.adapter.getCount());
        assertEquals(103, ((GameItem) games.adapter.getItem(0)).getAppID());
    }
}
