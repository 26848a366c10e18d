package com.welvavan.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.crack.GameMenuItem;
import com.welvavan.gametools.ui.game.CateListActivity;
import com.welvavan.gametools.ui.game.GameTopView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WishDialogTest {

    @Test
    public void theWishMenuListsItsCategoriesAndATapOpensOneAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameTopView top = new GameTopView(activity);
        JSONArray wishes = new JSONArray()
                .put(new JSONObject().put("cateid", 3).put("tagid", 0).put("catename", "策略"))
                .put(new JSONObject().put("cateid", 5).put("tagid", 12).put("catename", "塔防"));
        List<GameMenuItem> menus = new ArrayList<GameMenuItem>();
        menus.add(new GameMenuItem(new JSONObject().put("opentype", 7).put("categorytitle", "许愿").put("catelist", wishes)));
        top.setMenus(Collections.<GameMenuItem>emptyList(), menus);
        GridView grid = (GridView) top.findViewById(R.id.menu);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        WishDialog wish = (WishDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) wish.findViewById(R.id.listViewData);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).performClick();

        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CateListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(5, category.getLongExtra("cat_id", 0));
        assertEquals(12, category.getLongExtra("type_id", 0));
        assertFalse(wish.isShowing());
    }
}
