/*
 * Shows a full-screen system overlay that lists search results grouped by module, with selection,
 * value writing, deletion and per-address actions. show() builds the window on first use and asks
 * the daemon client to query the pending addresses. loadGroups() turns a reply into a flat list of
 * title and address rows. Selection changes flow from ResultItem into adjustSelectedCount, which
 * keeps the count label and the edit and delete buttons in step. At most one address row is
 * expanded, tracked by expandedGroup, and its option row leads to MemoryViewer or to an offset
 * address.
 */
package com.welvavan.gametools.service.child;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welvavan.utils.HtmlFormat;
import com.welvavan.gametools.service.daemon.DaemonManager;
import com.noroot.gametools.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ResultViewer
{
    private static ResultViewer instance = null;

    public static synchronized ResultViewer getInstance()
    {
        if (instance == null)
        {
            instance = new ResultViewer();
        }

        return instance;
    }

    Context context = null;

    private WindowManager.LayoutParams layoutParams;

    private WindowManager windowManager = null;

    /**
     * Addresses queued by addPending, from the memory viewer's add image or an offset jump, are
     * sent with every query and cleared when show() moves to a different region.
     */
    private List<Integer> pendingAddresses = new ArrayList<Integer>();

    private boolean shown = false;

    private View rootView = null;

    private ExpandableListView listView = null;
    private TextView countText = null;

    private Button deleteButton, optButton;

    /**
     * Region given to show(); it is also passed on to MemoryViewer when nearby memory is opened.
     */
    private int address;
    List<ResultItem> groups = null;
    private boolean allSelected = false;
    private int selectedCount = 0;
    /**
     * Position of the single expanded row, where 0 means none; this works because position 0 is
     * always a title row once groups are loaded.
     */
    int expandedGroup = 0;
    /**
     * Chooses what ResultEditCallback does with submitted text: jump by an offset when true, write
     * values when false.
     */
    boolean editingOffset = false;

    private ChildInputListener callback = new ResultEditCallback(this);

    private ExpandableListView.OnGroupClickListener groupClickListener = new ResultGroupClickListener(this);
    
    View.OnClickListener clickListener = new ResultClickListener(this);

    private View.OnKeyListener keyListener = new ResultKeyListener(this);

    BaseExpandableListAdapter adapter = new ResultListAdapter(this);

    private void setupView(Context context)
    {
        this.context = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        windowManager = wm;

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.CENTER;

        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;

        LayoutInflater inflater = LayoutInflater.from(context);

        rootView = inflater.inflate(R.layout.layout_hexresult, null);

        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(keyListener);

        rootView.findViewById(R.id.ChildRetListCloseBtn).setOnClickListener(clickListener);
        rootView.findViewById(R.id.ChildRetListSelectAllBtn).setOnClickListener(clickListener);

        countText = (TextView) rootView.findViewById(R.id.ChildRetListSelectCount);
        optButton = (Button) rootView.findViewById(R.id.ChildRetListSelectOptBtn);
        deleteButton = (Button) rootView.findViewById(R.id.ChildRetListSelectDelBtn);

        optButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);

        listView = (ExpandableListView) rootView.findViewById(R.id.ChildRetListView);

        listView.setAdapter(this.adapter);
        listView.setOnGroupClickListener(groupClickListener);
    }

    /**
     * Needs an expanded row; hides this overlay and opens the memory viewer around that row's
     * address, passing the region along.
     */
    final void showNearbyMemory()
    {
        if (this.expandedGroup == 0)
        {
            return;
        }

        ResultItem item = this.groups.get(expandedGroup);
        if (item == null)
        {
            return;
        }

        this.setShown(false);
        MemoryViewer.getInstance().show(this.context, this.address, item.address);
    }

    /**
     * Sends every selected address, and every unselected address row of module index 0, to
     * deleteResults, then zeroes the count and disables the controls. The rows themselves are not
     * removed from groups here.
     */
    final void deleteSelected()
    {
        if (this.selectedCount == 0)
        {
            return;
        }

        List<Integer> selected = new ArrayList<Integer>();
        List<Integer> deleted = new ArrayList<Integer>();

        for (ResultItem item : this.groups)
        {
            if (item.address == 0)
            {
                continue;
            }

            if (item.selected)
            {
                selected.add(item.address);
            }
            else
            {
                if (item.groupIndex == 0)
                {
                    deleted.add(item.address);
                }
            }
        }

        this.selectedCount = 0;
        deleteButton.setEnabled(false);
        optButton.setEnabled(false);
        countText.setVisibility(View.INVISIBLE);

        DaemonManager.getInstance().getClient().deleteResults(selected, deleted);
    }

    /**
     * Opens the input window for a value to write to all selected rows; editingOffset is cleared
     * so the callback writes instead of jumping.
     */
    final void inputEditValue()
    {
        ChildInputWindow.getInstance().showPriceInput("输入修改的数值： ", true, callback);
        ChildInputWindow.getInstance().setShown(true);
        this.editingOffset = false;
    }

    /**
     * Asks for an offset from the expanded row's address; needs an expanded row and sets
     * editingOffset so the callback jumps.
     */
    final void inputOffset()
    {
        if (this.expandedGroup == 0)
        {
            return;
        }

        ResultItem item = this.groups.get(expandedGroup);
        if (item == null)
        {
            return;
        }
        String txt = "输入地址" + HtmlFormat.colorText("black", String.format("%08X", item.address), true) + "的偏移:";
        ChildInputWindow.getInstance().showPriceInput(txt, false, callback);
        ChildInputWindow.getInstance().setShown(true);
        this.editingOffset = true;
    }

    /**
     * Flips one shared flag and applies it to every row; setSelected counts only real changes, so
     * rows that already match leave the count alone. The expanded row is then collapsed.
     */
    final void toggleSelectAll()
    {   
        this.allSelected = !this.allSelected;

        for (ResultItem item : this.groups)
        {
            item.setSelected(this.allSelected);
        }

        toggleGroup(this.expandedGroup);
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses the text with a default of 0 and truncates toward zero to a multiple of 4, so 10
     * becomes 8 and -6 becomes -4, because Java's % keeps the dividend's sign. Offsets from -3 to
     * 3 become 0 and are refused. Otherwise the new address is queued and the whole pending list
     * is queried again.
     */
    boolean jumpByOffset(String value)
    {
        int offset = HtmlFormat.parseInt(value, 0);
        // align the offset to a multiple of 4
        offset -= offset % 4;
        if (offset == 0)
        {
            return false;
        }

        ResultItem item = this.groups.get(expandedGroup);
        if (item == null || item.address == 0)
        {
            return false;
        }

        addPending(item.address + offset);

        DaemonManager.getInstance().getClient().queryAddresses(this.pendingAddresses);

        toggleGroup(this.expandedGroup);
        return true;
    }

    /**
     * Collects the address of every selected row and shows the new value in each row at once.
     * Returns false without sending anything when no row is selected.
     */
    boolean applyValueToSelected(String value, boolean flag)
    {
        List<Integer> addrs = new ArrayList<Integer>();
        for (ResultItem item : this.groups)
        {
            if (item.selected)
            {
                addrs.add(item.address);
                item.value = value;
            }
        }

        if (addrs.size() == 0)
        {
            return false;
        }

        adapter.notifyDataSetChanged();

        int type = flag ? 1 : 0;
        DaemonManager.getInstance().getClient().writeValues(type, value, addrs);
        return true;
    }



    /**
     * Toggles one group while keeping at most one expanded. Example: with row 3 open,
     * toggleGroup(7) expands 7, recursively collapses 3, which resets expandedGroup to 0, and then
     * records 7. Position 0 is ignored, so calls with expandedGroup 0 do nothing.
     */
    void toggleGroup(int groupIndex)
    {
        if (groupIndex == 0)
        {
            return;
        }

        if (listView.isGroupExpanded(groupIndex))
        {
            listView.collapseGroup(groupIndex);
            this.expandedGroup = 0;
        }
        else
        {
            listView.expandGroup(groupIndex);

            if (this.expandedGroup != 0)
            {
                toggleGroup(this.expandedGroup);
            }

            this.expandedGroup = groupIndex;
        }
    }

    /**
     * Called by ResultItem on each real selection change of an address row; the label and both
     * action buttons follow the count and are hidden or disabled at 0.
     */
    void adjustSelectedCount(boolean increase)
    {
        this.selectedCount += increase ? 1 : -1;
        countText.setText(String.format("您选中了 %d 项", this.selectedCount));

        if (this.selectedCount == 0)
        {
            deleteButton.setEnabled(false);
            optButton.setEnabled(false);
            countText.setVisibility(View.INVISIBLE);
        }
        else
        {
            deleteButton.setEnabled(true);
            optButton.setEnabled(true);
            countText.setVisibility(View.VISIBLE);
        }
    }

    public void addPending(int addr)
    {
        this.pendingAddresses.add(addr);
    }

    /**
     * Moving to another region drops the addresses queued for the old one. Groups are null until
     * loadGroups runs.
     */
    public void show(Context context, int address)
    {
        if (windowManager == null)
        {
            setupView(context);
        }

        if (this.address != address)
        {
            this.pendingAddresses.clear();
        }

        this.address = address;
        this.groups = null;
        // Collapses any expanded row before the list is reloaded.
        toggleGroup(this.expandedGroup);
        DaemonManager.getInstance().getClient().queryAddresses(this.pendingAddresses);
    }

    /**
     * Reads an int module count, then per module a string title and an int child count, skipping
     * modules with no children. Each kept module adds a title row, then per child an int address,
     * an int type and a 4-byte value read as int for type 0 and as float otherwise. groupIndex
     * keeps the module's index in the reply, counting skipped modules.
     */
    public void loadGroups(ByteBuffer buffer)
    {
        List<ResultItem> list = new ArrayList<ResultItem>();

        int count = buffer.getInt();
        for (int i = 0; i < count; ++i)
        {
            String title = HtmlFormat.readString(buffer);

            int children = buffer.getInt();
            if (children == 0)
            {
                continue;
            }

            list.add(new ResultItem(this, i, 0, 0, "", "模块：" + title));

            for (int j = 0; j < children; ++j)
            {
                int addr = buffer.getInt();
                int type = buffer.getInt();

                String numVal = "";
                if (type == 0)
                {
                    int val = buffer.getInt();
                    numVal += val;
                }
                else
                {
                    float val = buffer.getFloat();
                    numVal += val;
                }

                list.add(new ResultItem(this, i, j + 1, addr, numVal, ""));
            }
        }

        this.groups = list;
    }

    /**
     * Showing while already shown only refreshes the list. Each new showing resets the selection
     * count, the expanded row and the select-all flag and disables the action buttons. Hiding
     * clears the groups before removing the window.
     */
    public void setShown(boolean shown)
    {
        if (this.shown != shown || shown == true)
        {
            if (this.shown == shown && shown == true)
            {
                adapter.notifyDataSetInvalidated();
                return;
            }

            this.shown = shown;

            if (!shown)
            {
                groups.clear();

                windowManager.removeView(rootView);
            }
            else
            {
                deleteButton.setEnabled(false);
                optButton.setEnabled(false);
                countText.setVisibility(View.INVISIBLE);

                selectedCount = 0;
                expandedGroup = 0;
                allSelected = false;

                layoutParams.width = windowManager.getDefaultDisplay().getWidth();
                layoutParams.height = windowManager.getDefaultDisplay().getHeight();

                windowManager.addView(rootView, layoutParams);

                adapter.notifyDataSetInvalidated();
            }
        }
    }
}
