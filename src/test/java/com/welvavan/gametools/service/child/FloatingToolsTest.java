/*
 * Drives the floating window's tools through their views against rig.game, whose memory each test
 * seeds before opening a tool and reads afterwards to check what the tools wrote. Each test gets a
 * fresh rig from start and releases it in stop. openTool fetches the frame and clicks a cell of
 * the tool grid. After that, type feeds the input, waitFor polls until the chooser or game memory
 * shows the expected state, and choose presses a chooser button. ChildChooser, ChildInputWindow,
 * ResultViewer and MemoryViewer are reached through getInstance, so the tests always read the one
 * shared view of each.
 */
package com.welvavan.gametools.service.child;

import static com.welvavan.gametools.service.OverlayTestRig.HEAP;
import static com.welvavan.gametools.service.OverlayTestRig.type;
import static com.welvavan.gametools.service.OverlayTestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.newui.noroot.NoRootGamesActivity;
import com.welvavan.gametools.service.OverlayTestRig;

import daemon.MemoryDaemon;
import daemon.SimProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The tools of the floating window on a game whose memory the daemon stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class FloatingToolsTest {

    private OverlayTestRig rig;
    /**
     * Set by openTool and fetched again by some tests after a screen change, because later lookups
     * of tool buttons search this view.
     */
    private View frame;

    @Before
    public void start() throws Exception {
        rig = new OverlayTestRig().start();
    }

    @After
    public void stop() {
        rig.stop();
    }

    /**
     * The position picks the tool by its grid cell: these tests use 1 for the exact search, 2 for
     * the fuzzy search, 3 for speed, 6 for the plugin of the last test, and 0 for the cell that
     * opens NoRootGamesActivity.
     */
    private void openTool(int position) throws InterruptedException {
        frame = rig.frame();
        ((GridView) frame.findViewById(R.id.MainFrameChildGridView)).performItemClick(null, position, 0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The chooser's message line, where the search tools report their hit count and offer the next
     * step.
     */
    private static String chooser() {
        return text(ChildChooser.getInstance().getView(), R.id.ChildChooseTextView);
    }

    /**
     * The id picks the chooser button; the tests use the right button to go on to the value input
     * and the middle one for the other choice each screen offers.
     */
    private static void choose(int id) {
        ChildChooser.getInstance().getView().findViewById(id).performClick();
    }

    @Test
    public void exactSearchFindsBothCopiesAndModifyWritesThem() throws Exception {
        // Two cells hold 100, and the cell right after the second holds 7, so the last checks show
        // that the write reaches only the hits.
        rig.game.set(HEAP + 8, 100);
        rig.game.set(HEAP + 40, 100);
        rig.game.set(HEAP + 44, 7);
        openTool(1);
        type("100");
        // The message names the searched value and the count of 2 hits; its right button leads to
        // the value to write.
        waitFor(() -> chooser().equals("100搜索到2个结果,请选择:"));
        choose(R.id.ChildChooseBtnRight);
        type("999");
        waitFor(() -> text(ChildInputWindow.getInstance().getView(), R.id.ChildInputTitleText).equals("修改成功.输入新的数值:"));
        assertEquals(999, rig.game.get(HEAP + 8));
        assertEquals(999, rig.game.get(HEAP + 40));
        assertEquals(7, rig.game.get(HEAP + 44));
        // The lock box was not ticked, so the written cell stays unlocked.
        assertFalse(rig.game.isLocked(HEAP + 8));
    }

    @Test
    public void aPlainSearchMissesAFloatAndTheOfferedEncryptedSearchFindsAndWritesIt() throws Exception {
        // 13f is stored as float bits, which differ from the integer 13, so the plain search finds
        // nothing and the chooser's message ends by suggesting the encrypted search.
        rig.game.setFloat(HEAP + 12, 13f);
        openTool(1);
        type("13");
        waitFor(() -> chooser().endsWith("可能您需要开启反加密"));
        // The right button here accepts that suggestion and asks for the value again.
        choose(R.id.ChildChooseBtnRight);
        type("13");
        waitFor(() -> chooser().equals("13搜索到1个结果,请选择:"));
        choose(R.id.ChildChooseBtnRight);
        type("50");
        // The write of 50 is checked by reading the cell back as float bits, not as the integer
        // 50.
        waitFor(() -> Float.intBitsToFloat(rig.game.get(HEAP + 12)) == 50f);
    }

    @Test
    public void jointSearchFindsValuesNearEachOtherAndModifyWritesBoth() throws Exception {
        // 11 and 22 sit 12 bytes apart, while the 22 at HEAP + 200 has no 11 near it.
        rig.game.set(HEAP + 20, 11);
        rig.game.set(HEAP + 32, 22);
        rig.game.set(HEAP + 200, 22);
        openTool(1);
        View keys = ChildInputWindow.getInstance().getView();
        // The menu button opens the input's menu, and its unite button switches the next search to
        // joint mode, which takes values joined by ';'.
        keys.findViewById(R.id.ChildInputCurMenuBtn).performClick();
        keys.findViewById(R.id.ChildInputMenuUniteBtn).performClick();
        type("11;22");
        // Unlike the single-value search, this message does not start with the value.
        waitFor(() -> chooser().equals("搜索到2个结果,请选择:"));
        choose(R.id.ChildChooseBtnRight);
        type("9");
        waitFor(() -> rig.game.get(HEAP + 20) == 9 && rig.game.get(HEAP + 32) == 9);
        // The lone 22 was not among the hits, so the write leaves it alone.
        assertEquals(22, rig.game.get(HEAP + 200));
    }

    @Test
    public void over300HitsAskForAChangeThenTheNextSearchNarrowsAndLockHolds() throws Exception {
        // Maps a libgame.so region at 0x20000000, after which the search for 0 reports 364 hits.
        rig.game.region("libgame.so", 0x20000000, 300);
        openTool(1);
        type("0");
        // Above 300 hits the chooser gives only the total and no list to pick from; its middle
        // button then asks for a changed value to search again.
        waitFor(() -> chooser().equals("共搜索到364个结果"));
        // Changing one cell to 5 between searches is what lets the next search narrow 364 hits
        // down to that one cell.
        rig.game.set(0x20000010, 5);
        choose(R.id.ChildChooseBtnMiddle);
        rig.frame();
        type("5");
        waitFor(() -> chooser().equals("5搜索到1个结果,请选择:"));
        choose(R.id.ChildChooseBtnRight);
        // Ticking the lock box before typing makes the write of 9 also lock the cell.
        ChildInputWindow.getInstance().getView().findViewById(R.id.ChildInputLockCheckbox).performClick();
        type("9");
        waitFor(() -> rig.game.isLocked(0x20000010));
        // The game's own write of 1 does not stick: the locked cell still reads 9.
        rig.game.set(0x20000010, 1);
        assertEquals(9, rig.game.get(0x20000010));
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        openTool(1);
        // An empty input is refused with a toast saying the input cannot be empty.
        type("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        // Sleeping and idling a second time gives any late screen change the chance to run, so the
        // check below shows that the input really stayed the shown screen.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) frame.findViewById(R.id.MainFrameChildLayout);
        assertSame(ChildInputWindow.getInstance().getView(), content.getChildAt(0));
    }

    @Test
    public void fuzzyBiggerKeepsTheRaisedValueAndSetValueWritesIt() throws Exception {
        rig.game.set(HEAP + 16, 30);
        openTool(2);
        // With no value typed, the middle button starts the fuzzy search over current memory,
        // which records 64 hits.
        choose(R.id.ChildChooseBtnMiddle);
        waitFor(() -> chooser().equals("共搜索到64个结果"));
        // Leaves the chooser, then raises the cell from 30 to 45 so it is the one hit that has
        // grown.
        choose(R.id.ChildChooseBtnMiddle);
        rig.game.set(HEAP + 16, 45);
        frame = rig.frame();
        // Bigger keeps only hits whose value rose since the last search, which leaves HEAP + 16;
        // the game side's resultCount agrees with the chooser's count.
        frame.findViewById(R.id.ChildFuzzyBtnBigger).performClick();
        waitFor(() -> chooser().equals("共搜索到1个结果"));
        assertEquals(1, rig.game.resultCount());
        choose(R.id.ChildChooseBtnMiddle);
        frame = rig.frame();
        // SetVal writes the typed value to the remaining hit.
        frame.findViewById(R.id.ChildFuzzyBtnSetVal).performClick();
        type("5");
        waitFor(() -> rig.game.get(HEAP + 16) == 5);
    }

    @Test
    public void resultListWritesDeletesAddsByOffsetAndOpensNearbyMemory() throws Exception {
        // The hits will be HEAP + 8 and HEAP + 40; the 3 at HEAP + 48 serves the memory view step
        // at the end.
        rig.game.set(HEAP + 8, 100);
        rig.game.set(HEAP + 40, 100);
        rig.game.set(HEAP + 48, 3);
        openTool(1);
        type("100");
        waitFor(() -> chooser().startsWith("100搜索到2个结果"));
        choose(R.id.ChildChooseBtnMiddle);
        ResultViewer results = ResultViewer.getInstance();
        // The 2 hits give 3 groups, the extra one being a title group like the "模块：手动添加" one
        // checked after the add.
        waitFor(() -> rig.find(R.id.ChildRetListView) != null && results.groups != null && results.groups.size() == 3);
        ExpandableListView list = (ExpandableListView) rig.find(R.id.ChildRetListView);

        // write to all selected
        rig.find(R.id.ChildRetListSelectAllBtn).performClick();
        // The write button for the selected rows opens the input with a modify title.
        rig.find(R.id.ChildRetListSelectOptBtn).performClick();
        assertEquals("输入修改的数值：", text(ChildInputWindow.getInstance().getView(), R.id.ChildInputTitleText).trim());
        type("555");
        waitFor(() -> rig.game.get(HEAP + 8) == 555 && rig.game.get(HEAP + 40) == 555);

        // add the address 8 bytes after the first hit; offsets take no decimal point
        results.adapter.getGroupView(1, false, null, list).findViewById(R.id.ListItemRetChildOptImage).performClick();
        // Group 1 is the first hit; the add button of its option row asks for an offset from that
        // address.
        results.adapter.getChildView(1, 0, true, null, list).findViewById(R.id.ListItemRetOptAddBtn).performClick();
        View keys = ChildInputWindow.getInstance().getView();
        // The title prints the address in hex, so HEAP + 8 shows as 10000008.
        assertEquals("输入地址10000008的偏移:", text(keys, R.id.ChildInputTitleText));
        assertFalse(keys.findViewById(R.id.KeyboardPoint).isEnabled());
        type("8");
        // The offset of 8 from HEAP + 8 gives HEAP + 16. The list grows from 3 to 5 groups: a new
        // title group at 0 and the added address at 1, which moves the hits to groups 3 and 4.
        waitFor(() -> results.groups != null && results.groups.size() == 5 && results.groups.get(1).address == HEAP + 16);
        assertEquals("模块：手动添加", results.groups.get(0).title);

        // delete the second hit
        list.performItemClick(null, 4, 0);
        rig.find(R.id.ChildRetListSelectDelBtn).performClick();
        // Deleting leaves one hit on the game side and 4 groups in the list.
        waitFor(() -> rig.game.resultCount() == 1 && results.groups != null && results.groups.size() == 4);

        // the memory around the first hit: edit the row two cells further on
        results.adapter.getGroupView(3, false, null, list).findViewById(R.id.ListItemRetChildOptImage).performClick();
        rig.poll();
        results.adapter.getChildView(3, 0, true, null, list).findViewById(R.id.ListItemRetOptMemBtn).performClick();
        MemoryViewer memory = MemoryViewer.getInstance();
        waitFor(() -> memory.entries != null && rig.find(R.id.ChildMemListView) != null);
        // Finds the row that shows HEAP + 48; row stays -1 if no entry has that address.
        int row = -1;
        for (int i = 0; i < memory.entries.size(); i++) {
            row = memory.entries.get(i).address == HEAP + 48 ? i : row;
        }
        View item = ((android.widget.ListView) rig.find(R.id.ChildMemListView)).getAdapter().getView(row, null, null);
        // Offsets count from the hit in decimal bytes: 48 − 8 = +40.
        assertEquals("+40", text(item, R.id.ListItemMemChildOffset));
        item.findViewById(R.id.ListItemMemChildEditImage).performClick();
        // 48 is 0x30 past HEAP, so the edit title reads 10000030.
        assertEquals("修改地址10000030的值:", text(ChildInputWindow.getInstance().getView(), R.id.ChildInputTitleText));
        type("66");
        waitFor(() -> rig.game.get(HEAP + 48) == 66);
        // Closing the memory view returns to the result list, which is then closed too.
        rig.find(R.id.ChildMemListCloseBtn).performClick();
        waitFor(() -> rig.find(R.id.ChildRetListView) != null);
        rig.find(R.id.ChildRetListCloseBtn).performClick();
    }

    @Test
    public void speedSendsTheChosenDelayAndNormalSpeedIsNotRunning() throws Exception {
        openTool(3);
        // Two steps up move the delay sent to the game from the normal 20000 to 40000.
        frame.findViewById(R.id.ChildSpeedBtnUpTimer).performClick();
        frame.findViewById(R.id.ChildSpeedBtnUpTimer).performClick();
        waitFor(() -> rig.game.speedDelay == 40000);
        // the fine steps: switching them on goes back to normal speed
        frame.findViewById(R.id.ChildSpeedCheckboxWnd).performClick();
        waitFor(() -> rig.game.speedDelay == 20000);
        frame.findViewById(R.id.MainFrameTitleBackBtn).performClick();
        GridView grid = (GridView) frame.findViewById(R.id.MainFrameChildGridView);
        // At normal speed the tool's running mark in the grid is hidden.
        assertEquals(View.INVISIBLE, grid.getAdapter().getView(3, null, grid).findViewById(R.id.ChildPluginItemRunning).getVisibility());
        openTool(3);
        // One step now moves the delay from 20000 to 25000, a smaller step than the two earlier
        // clicks, which went from 20000 to 40000.
        frame.findViewById(R.id.ChildSpeedBtnUpTimer).performClick();
        waitFor(() -> rig.game.speedDelay == 25000);
        frame.findViewById(R.id.ChildSpeedBtnResetTimer).performClick();
        waitFor(() -> rig.game.speedDelay == 20000);
    }

    @Test
    public void releaseMemoryEndsOtherBackgroundApps() throws Exception {
        // Lists the game and com.example.other (pid 999) with the game in front.
        rig.front(OverlayTestRig.GAME, OverlayTestRig.PID, "com.example.other", 999);
        frame = rig.frame();
        View release = frame.findViewById(R.id.MainFrameProcKillButton);
        assertEquals(View.VISIBLE, release.getVisibility());
        release.performClick();
        // The shadow ActivityManager records the package passed to killBackgroundProcesses.
        assertEquals("com.example.other", shadowOf(rig.app.getSystemService(ActivityManager.class)).getBackgroundPackage());
    }

    @Test
    public void boomBeachSwitchesExcludeEachOtherAndHomeOpensNoRootGames() throws Exception {
        String boomBeach = "com.supercell.boombeach";
        rig.install(boomBeach, "海岛奇兵");
        // Installs the package under its label and adds process 5555 with a [heap] region of size
        // 16 at HEAP. It then brings that process to the front and polls, so the overlay picks it
        // up before tool 6 is opened.
        SimProcess bb = MemoryDaemon.addProcess(5555, boomBeach).region("[heap]", HEAP, 16);
        rig.front(boomBeach, 5555);
        rig.poll();
        openTool(6);
        frame.findViewById(R.id.ChildPluginBBAttack).performClick();
        // The attack switch sets attack on the process, and the title confirms it.
        waitFor(() -> bb.attack && text(frame, R.id.ChildPluginBBTitleView).equals("已开启，侦查目标即可模拟攻击"));
        frame.findViewById(R.id.ChildPluginBBShenxiang).performClick();
        // Turning on the idol switch also clears attack, so the two switches exclude each other.
        waitFor(() -> bb.idol && !bb.attack && text(frame, R.id.ChildPluginBBTitleView).equals("已开启，神像合成时间缩短"));

        frame.findViewById(R.id.MainFrameTitleBackBtn).performClick();
        // Cell 0 starts NoRootGamesActivity instead of showing a tool view.
        openTool(0);
        assertEquals(NoRootGamesActivity.class.getName(),
                shadowOf(rig.app).getNextStartedActivity().getComponent().getClassName());
    }
}
