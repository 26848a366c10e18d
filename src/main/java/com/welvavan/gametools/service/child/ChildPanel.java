/*
 * Hosts the floating tool panel's module grid and routes clicks and messages to the modules. The
 * constructor sets up the shared input, chooser and loading views, fills items in grid order, and
 * starts with the grid showing. Tapping a grid cell makes that module current and shows its
 * content area; the title's back and reset buttons go to TitleClickListener, and showGrid returns
 * to the grid. Each message reaches every module, changes the panel itself, or goes only to the
 * current module.
 */
package com.welvavan.gametools.service.child;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;

import com.noroot.gametools.R;

import java.util.ArrayList;

public class ChildPanel {

    public ChildPanel(final View parent, Handler hander) {
        // The handler is stored in BaseModule's static field, so every module shares it.
        BaseModule.handler = hander;
        ChildInputWindow.getInstance().initView(parent.getContext());
        ChildChooser.getInstance().initView(parent.getContext());
        ChildLoadingWindow.getInstance().initView(parent.getContext());

        gridView = (GridView) parent.findViewById(R.id.MainFrameChildGridView);
        contentLayout = (ViewGroup) parent.findViewById(R.id.MainFrameChildLayout);
        backButton = (ImageButton) parent.findViewById(R.id.MainFrameTitleBackBtn);
        backButton.setOnClickListener(buttonClickListener);
        resetButton = (ImageButton) parent.findViewById(R.id.MainFrameTitleResetBtn);
        resetButton.setOnClickListener(buttonClickListener);

        // Grid positions map to indices in this list, because a tap takes items.get(position).
        items = new ArrayList<BaseModule>();
        items.add(new NoRootItem(this, R.drawable.icon_plugin_home, "回主界面", contentLayout));
        items.add(new MemorySearch(R.drawable.icon_plugin_value, "数值搜索", contentLayout));
        items.add(FuzzyPanel.create(R.drawable.icon_plugin_fuzzy, "模糊搜索", contentLayout));
        items.add(ChildSpeedPanel.create(R.drawable.icon_plugin_speed, "变速精灵", contentLayout));
        items.add(new ScreenshotItem(this, R.drawable.icon_plugin_caps, "屏幕截图", contentLayout));
        items.add(new QZoneItem(this, R.drawable.icon_plugin_qzone, "更改型号", contentLayout));
        items.add(new BbToolPanel(R.drawable.icon_plugin_haidao, "模拟攻击", contentLayout));

        gridView.setAdapter(adapter);
        gridView.setId(R.id.MainFrameChildGridView);
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The reverse of opening a module: it hides back and reset, shows the grid and refreshes it
     * through the adapter. currentItem is left set.
     */
    final void showGrid() {
        backButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        adapter.notifyDataSetChanged();
    }

    final void deactivateItems() {
        for (BaseModule item : items) {
            item.reset(true);
        }

        if (currentItem != null) {
            currentItem.reset(true);
        }
    }

    /**
     * Every module is reset before the new target process is set through BaseModule, and then the
     * grid is shown.
     */
    public void showItemResult(int curPID, String curPackage, String curUID) {
        for (BaseModule item : items) {
            item.reset(true);
        }

        BaseModule.setTarget(curPID, curPackage, curUID);

        showGrid();
    }

    public void handleMessage(Message msg) {
        // Besides the broadcast case 516, case 517 returns to the grid and case 24117251 forwards
        // arg1 and arg2 to the loading ring. Any other message goes only to currentItem and is
        // dropped when no module is selected.
        switch (msg.what) {
            case 516: {
                // passed on to every module
                for (BaseModule item : items) {
                    item.handleMessage(msg);
                }
                break;
            }

            case 517: {
                showGrid();
                break;
            }

            case 24117251: {
                ChildLoadingWindow.getInstance().setProgress(msg.arg1, msg.arg2);
                break;
            }

            default: {
                if (currentItem == null) {
                    break;
                }

                currentItem.handleMessage(msg);
            }
        }
    }

    /**
     * Forwards panel visibility only to the selected module.
     */
    public void onPanelChanged(final boolean panelShown) {
        if (currentItem != null) {
            currentItem.onVisibilityChanged(panelShown);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new ChildItemClickListener(this);
    private View.OnClickListener buttonClickListener = new TitleClickListener(this);

    GridView gridView = null;
    ViewGroup contentLayout = null;
    ImageButton backButton = null;
    ImageButton resetButton = null;

    private BaseAdapter adapter = new PluginGridAdapter(this);

    ArrayList<BaseModule> items = null;
    BaseModule currentItem = null;

}
