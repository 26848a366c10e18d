/*
 * Checks that a ticked lock box on the floating input does not carry over to a later edit. A
 * search for 100 hits HEAP + 8, which is written with the lock ticked. Then the nearby HEAP + 12
 * is edited from the memory view, opened off the result list, and must stay unlocked. Each test
 * gets a fresh rig from start and stop.
 */
package com.welvavan.gametools.service.child;

import static com.welvavan.gametools.service.OverlayTestRig.HEAP;
import static com.welvavan.gametools.service.OverlayTestRig.type;
import static com.welvavan.gametools.service.OverlayTestRig.waitFor;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.service.OverlayTestRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lock box of the floating input on a later screen. Apart from FloatingToolsTest because the
 * result list and memory view are singletons bound to the first window they were shown in.
 */
@RunWith(RobolectricTestRunner.class)
public class InputLockTest {

    private OverlayTestRig rig;

    @Before
    public void start() throws Exception {
        rig = new OverlayTestRig().start();
    }

    @After
    public void stop() {
        rig.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aLockTickedWhenModifyingLeavesALaterMemoryEditUnlocked() throws Exception {
        rig.game.set(HEAP + 8, 100);
        // HEAP + 12 sits 4 bytes after the single hit, inside the memory shown around it.
        rig.game.set(HEAP + 12, 3);
        ((GridView) rig.frame().findViewById(R.id.MainFrameChildGridView)).performItemClick(null, 1, 0);
        type("100");
        waitFor(() -> text(ChildChooser.getInstance().getView(), R.id.ChildChooseTextView).startsWith("100搜索到1个结果"));
        ChildChooser.getInstance().getView().findViewById(R.id.ChildChooseBtnRight).performClick();
        // Ticking the lock before typing makes the write of 9 lock HEAP + 8.
        ChildInputWindow.getInstance().getView().findViewById(R.id.ChildInputLockCheckbox).performClick();
        type("9");
        waitFor(() -> rig.game.isLocked(HEAP + 8));
        // Back from the input to the chooser, whose middle button opens the result list, which has
        // 2 groups for the single hit.
        ChildInputWindow.getInstance().getView().findViewById(R.id.ChildInputBackBtn).performClick();
        ChildChooser.getInstance().getView().findViewById(R.id.ChildChooseBtnMiddle).performClick();
        ResultViewer results = ResultViewer.getInstance();
        waitFor(() -> rig.find(R.id.ChildRetListView) != null && results.groups != null && results.groups.size() == 2);
        ExpandableListView list = (ExpandableListView) rig.find(R.id.ChildRetListView);
        // Group 1 is the hit; the memory button of its option row opens the memory around HEAP +
        // 8.
        results.adapter.getGroupView(1, false, null, list).findViewById(R.id.ListItemRetChildOptImage).performClick();
        rig.poll();
        results.adapter.getChildView(1, 0, true, null, list).findViewById(R.id.ListItemRetOptMemBtn).performClick();
        MemoryViewer memory = MemoryViewer.getInstance();
        waitFor(() -> memory.entries != null && rig.find(R.id.ChildMemListView) != null);
        // Finds the row that shows HEAP + 12; row stays -1 if no entry has that address.
        int row = -1;
        for (int i = 0; i < memory.entries.size(); i++) {
            row = memory.entries.get(i).address == HEAP + 12 ? i : row;
        }
        ((ListView) rig.find(R.id.ChildMemListView)).getAdapter().getView(row, null, null)
                .findViewById(R.id.ListItemMemChildEditImage).performClick();
        type("66");
        waitFor(() -> rig.game.get(HEAP + 12) == 66);
        // The earlier tick must not carry over: the memory edit writes 66 without locking.
        assertFalse(rig.game.isLocked(HEAP + 12));
    }
}
