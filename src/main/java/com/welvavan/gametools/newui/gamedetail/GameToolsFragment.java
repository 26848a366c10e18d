/*
 * Shows the list of game tools in a pull-to-refresh list. onCreate registers ToolsDataReceiver on
 * the event bus. onCreateView then either starts a load through GameDetailManager with the spinner
 * showing, or restores the last reply from saved state. The receiver stores each successful reply
 * in toolsInfo and fills the adapter from it. The listener is unregistered in onDestroy, and
 * toolsInfo is saved for recreation.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.ModuleTag;
import com.welvavan.gametools.module.game.GameSpecInfo.GameSpecItemInfo;
import com.welvavan.gametools.module.gmaedetail.GameDetailManager;
import com.welvavan.gametools.module.gmaedetail.GameToolsInfo;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.noroot.gametools.R;

public class GameToolsFragment extends ResourcePageBase {

    PullToRefreshListView listView;
    GameToolsAdapter adapter;

    /**
     * The last successful reply; it is null until one arrives or one is restored.
     */
    GameToolsInfo toolsInfo;

    public static GameToolsFragment newInstance(GameSpecItemInfo spec) {
        GameToolsFragment f = new GameToolsFragment();
        Bundle args = new Bundle();
        args.putParcelable("game_spec", spec);
        f.setArguments(args);
        return f;
    }

    /**
     * Created with the fragment so that onCreate can register it.
     */
    private FrameworkEventListener dataListener = new ToolsDataReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(ModuleTag.class, dataListener);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_tools, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.game_listview);

        adapter = new GameToolsAdapter(getActivity());

        listView.setOnRefreshListener(new ToolsRefreshListener(this));
        listView.setOnItemClickListener(new ToolsItemClickListener(this));
        listView.setAdapter(adapter);

        // The load takes no argument, so the guide item passed to newInstance is never read in
        // this fragment.
        if (savedInstanceState == null) {
            GameDetailManager.getInstance().loadGameTools();
            listView.setRefreshing(true);
        } else {
            // Reads back the tools reply that onSaveInstanceState stored under this same key.
            toolsInfo = (GameToolsInfo) savedInstanceState.getParcelable("GAME_SPEC_INFO");

            if (toolsInfo != null) {
                adapter.setItems(toolsInfo.data, true);
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(dataListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("GAME_SPEC_INFO", toolsInfo);
    }
}
