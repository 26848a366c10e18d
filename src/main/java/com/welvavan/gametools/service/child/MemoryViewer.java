/*
 * Shows a full-screen system overlay that lists memory around one address and lets the user edit
 * or collect those entries. show() builds the window on first use, records the address and asks
 * the daemon client to read nearby memory. loadEntries() parses a reply into entries, and
 * setShown(true) puts the overlay on screen. The adapter, listeners and edit callback all reach
 * back into this singleton's entries, address and selectedIndex. Closing the overlay clears the
 * entries and reopens the result viewer for the stored region.
 */
package com.welvavan.gametools.service.child;

import android.content.Context;
import android.graphics.PixelFormat;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.utils.HtmlFormat;
import com.welvavan.gametools.service.daemon.DaemonManager;
import com.noroot.gametools.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MemoryViewer
{
    private static MemoryViewer instance = null;

    public static synchronized MemoryViewer getInstance()
    {
        if (instance == null)
        {
            instance = new MemoryViewer();
        }

        return instance;
    }

    private int region = 0;
    /**
     * Address being viewed; the adapter compares each entry with it to pick the highlight and the
     * offset label.
     */
    int address = 0;

    private WindowManager.LayoutParams layoutParams;

    private WindowManager windowManager = null;

    private boolean shown = false;
    
    View rootView = null;

    private ListView listView = null;
    private TextView titleText = null;
    
    private ChildInputListener callback = new MemoryEditCallback(this);
    
    View.OnClickListener clickListener = new MemoryViewerClickListener(this);

    private View.OnKeyListener keyListener = new MemoryViewerKeyListener(this);

    private BaseAdapter adapter = new MemoryListAdapter(this);

    /**
     * Row chosen by beginEdit; applyEditedValue writes back to this row, so the two must be called
     * in that order.
     */
    private int selectedIndex = 0;
    /**
     * Null between show() and loadEntries(), during which the adapter shows no rows.
     */
    List<MemoryEntry> entries = null;

    /**
     * Opens the shared input window, titled with the entry's hex address; the answer comes back
     * through the edit callback into applyEditedValue.
     */
    void beginEdit(int position)
    {
        MemoryEntry entry = entries.get(position);
        if (entry == null)
        {
            return;
        }
        
        this.selectedIndex = position;
        String txt = "修改地址" + HtmlFormat.colorText("black", String.format("%08X", entry.address), true) + "的值:";
        ChildInputWindow.getInstance().showPriceInput(txt, true, this.callback);
        ChildInputWindow.getInstance().setShown(true);
    }
    
    /**
     * Updates the shown value and sends one write for this entry's address only; flag true sends
     * write type 1, false sends type 0.
     */
    void applyEditedValue(String value, boolean flag)
    {
        MemoryEntry entry = entries.get(this.selectedIndex);
        if (entry == null)
        {
            return;
        }
        
        List<Integer> selected = new ArrayList<Integer>();
        selected.add(entry.address);
        
        entry.value = value;
        
        int type = flag ? 1 : 0;
        
        DaemonManager.getInstance().getClient().writeValues(type, value, selected);
        adapter.notifyDataSetChanged();        
    }
    
    /**
     * Marks the entry so its row shows the added label and queues its address in the result
     * viewer, which sends queued addresses with each query.
     */
    void markEntryAdded(int position)
    {
        MemoryEntry entry = entries.get(position);
        if (entry == null)
        {
            return;
        }
        
        entry.selected = true;
        ResultViewer.getInstance().addPending(entry.address);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Builds the overlay once; show() calls this only while windowManager is still null.
     */
    private void setupView(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        windowManager = wm;

        LayoutInflater inflater = LayoutInflater.from(context);

        rootView = inflater.inflate(R.layout.layout_hexmemory, null);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.CENTER;

        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;

        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(this.keyListener);

        titleText = (TextView) rootView.findViewById(R.id.ChildMemListTitleText);
        rootView.findViewById(R.id.ChildMemListCloseBtn).setOnClickListener(clickListener);
        
        listView = (ListView) rootView.findViewById(R.id.ChildMemListView);
        listView.setAdapter(this.adapter);
    }

    /**
     * type is kept as region and handed back to ResultViewer.show when this overlay closes. The
     * read is only requested here; entries stay null until loadEntries runs.
     */
    public void show(Context context, int type, int address)
    {
        if (windowManager == null)
        {
            setupView(context);
        }

        this.region = type;
        this.address = address;

        String txt = String.format("查看地址  %s 附近的内存",
                HtmlFormat.colorText("black", String.format("%08X", address), true));

        titleText.setText(Html.fromHtml(txt));
        
        this.entries = null;
        
        DaemonManager.getInstance().getClient().readNearbyMemory(address);
    }

    /**
     * Expects an int count, then per entry an int address, an int type and a 4-byte value read as
     * int when type is 0 and as float otherwise. Reading past the buffer's limit throws.
     */
    public void loadEntries(ByteBuffer buff)
    {
        List<MemoryEntry> entries = new ArrayList<MemoryEntry>();

        int selecteIndex = -1;

        int len = buff.getInt();
        for (int i = 0; i < len; ++i)
        {
            int addr = buff.getInt();
            int type = buff.getInt();

            String numVal = "";
            if (type == 0)
            {
                int val = buff.getInt();
                numVal += val;
            }
            else
            {
                float val = buff.getFloat();
                numVal += val;
            }

            entries.add(new MemoryEntry(this, addr, numVal));

            if (addr == this.address)
            {
                // scroll so that some rows above the target address stay visible
                selecteIndex = i;
                // Example: a target at index 25 scrolls the list to row 16, while a target within
                // the first ten rows scrolls to its own index.
                if (selecteIndex > 9)
                {
                    selecteIndex -= 9;
                }
            }
        }

        // The new list replaces the old one without notifying the adapter; setShown(true)
        // invalidates the adapter whether or not the overlay is already up.
        this.entries = entries;

        if (selecteIndex != -1)
        {
            listView.setSelection(selecteIndex);
        }
    }

    /**
     * Showing while already shown only refreshes the list; hiding while already hidden does
     * nothing.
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
                windowManager.removeView(rootView);

                // Entries are cleared after the window is removed, and the result viewer is then
                // asked for its list again with the stored region.
                if (entries != null)
                {
                    entries.clear();
                }
                
                // request the result list again
                ResultViewer.getInstance().show(null, this.region);
            }
            else
            {
                // The overlay is sized to the full display each time it is added.
                layoutParams.width = windowManager.getDefaultDisplay().getWidth();
                layoutParams.height = windowManager.getDefaultDisplay().getHeight();

                windowManager.addView(rootView, layoutParams);

                adapter.notifyDataSetInvalidated();
            }
        }
    }
}
