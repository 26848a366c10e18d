/*
 * Follows the wish flow from the home screen: the third cell of the first page's menu opens
 * WishDialog, a row of that dialog opens PublishTopicWishActivity, and sending a wish stores a
 * topic. The test signs in as user 2 through a stored session and waits for the menu and its logo
 * to load. It then reads the backend's topics table to check the posted text, category and tag.
 */
package com.welvavan.widget.dialog;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.gametools.newui.bbs.PublishTopicWishActivity;
import com.welvavan.gametools.newui.home.HomeActivity;

import backend.BackendServer;
import backend.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WishDialogTest {

    @Test
    public void theWishMenuOpensTheWishFormOfABoardTagAndTheWishIsPosted() throws Exception {
        BackendServer.start();
        Store.add("sessions", new JSONObject().put("_key", "wish-test").put("userID", 2));
        Session.getInstance().setKey(new SessionKey(new JSONObject().put("_key", "wish-test").put("userID", 2)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so this
        // finds page 0 of vp_content.
        View page = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_content + ":0").getView();
        // The menu fills in asynchronously, so waitFor holds until the grid has three cells.
        waitFor(() -> page.findViewById(R.id.menu) != null && ((GridView) page.findViewById(R.id.menu)).getCount() == 3);
        GridView grid = (GridView) page.findViewById(R.id.menu);
        // A null convertView gives a freshly built cell; the logo wait below runs on this cell,
        // and the same cell is passed to the item click.
        View cell = grid.getAdapter().getView(2, null, grid);
        ImageView logo = (ImageView) cell.findViewById(R.id.menulogo);
        // Waits until the logo has arrived as a bitmap whose pixel at (1, 1) has the colour the
        // test expects.
        waitFor(() -> logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(1, 1) == 0xFFC2185B);
        grid.performItemClick(cell, 2, 0);

        WishDialog wish = (WishDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) wish.findViewById(R.id.listViewData);
        // The dialog lists two rows; clicking the first closes it and starts the wish form.
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        assertFalse(wish.isShowing());
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(PublishTopicWishActivity.class.getName(), form.getComponent().getClassName());

        PublishTopicWishActivity publish = Robolectric.buildActivity(PublishTopicWishActivity.class, form).setup().get();
        ((EditText) publish.findViewById(R.id.et_wish)).setText("想要海岛奇兵的中文版");
        publish.findViewById(R.id.btn_sendwish).performClick();
        // Sending asks for confirmation in another dialog, and its confirm button is what posts
        // the topic.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(publish::isFinishing);
        JSONObject posted = Store.find("topics", "detail", "想要海岛奇兵的中文版");
        // The stored topic carries cat_id 4 and tag_id 3, which the form received from the row
        // picked in the dialog.
        assertEquals(4, posted.optLong("cat_id"));
        assertEquals(3, posted.optLong("tag_id"));
    }
}
