/*
 * Shows the paged topic list of one game guide in a pull-to-refresh list. The guide item arrives
 * as a parcelable argument set by newInstance. onCreate registers SpecDataReceiver on the event
 * bus, and onCreateView wires the refresh, click and load-more listeners, then either requests the
 * first page or restores the saved reply. Replies reach this fragment only through that receiver,
 * which fills specInfo and the adapter. onDestroy unregisters the receiver, and gameSpec and
 * specInfo are saved for recreation.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.ModuleTag;
import com.welvavan.gametools.module.game.GameSpecInfo.GameSpecItemInfo;
import com.welvavan.gametools.module.gmaedetail.GameDetailManager;
import com.welvavan.gametools.module.gmaedetail.GameDetailSpecInfo;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.welvavan.utils.ListScrollListener;
import com.noroot.gametools.R;

public class GameSpecDetailFragment extends ResourcePageBase {

    GameSpecItemInfo gameSpec;
    /**
     * Holds the latest reply together with every topic loaded so far. It is null until the first
     * reply arrives or a saved one is restored.
     */
    GameDetailSpecInfo specInfo;
    PullToRefreshListView listView;
    GameDetailSpecAdapter adapter;
    ListScrollListener scrollListener;
    private ViewGroup container;

    //静态部分 接受传来的参数
    public static GameSpecDetailFragment newInstance(GameSpecItemInfo spec) {
        GameSpecDetailFragment f = new GameSpecDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("game_spec", spec);
        f.setArguments(args);
        return f;
    }

    /**
     * Created with the fragment so that it already exists when onCreate registers it.
     */
    private FrameworkEventListener dataListener = new SpecDataReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(ModuleTag.class, dataListener);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_spec, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.game_listview);
        this.container = (ViewGroup) view.findViewById(R.id.container);

        adapter = new GameDetailSpecAdapter(getActivity());

        ListView refreshView = listView.getRefreshableView();
        refreshView.setSelector(getResources().getDrawable(R.drawable.bglistitem_selector_topic));

        //监听器的功能
        listView.setOnRefreshListener(new SpecRefreshListener(this));
        listView.setOnItemClickListener(new SpecItemClickListener(this));
        listView.setAdapter(adapter);

        Bundle args = getArguments();
        if (args != null) {
            gameSpec = (GameSpecItemInfo) args.getParcelable("game_spec");
        }

        // On a fresh start this requests the first page (start 0, 20 topics) for the guide's id
        // and shows the refresh spinner. After recreation the saved reply is shown again without a
        // new request.
        if (savedInstanceState == null) {
            if (gameSpec != null) {
                GameDetailManager.getInstance().requestSpecList(gameSpec.id, 0, 20);
                listView.setRefreshing(true);
            }
        } else {
            specInfo = (GameDetailSpecInfo) savedInstanceState.getParcelable("GAME_SPEC_DATA");
            gameSpec = (GameSpecItemInfo) savedInstanceState.getParcelable("GAME_SPEC_INFO");

            if (specInfo != null) {
                adapter.setItems(specInfo.topiclist, true);
            }
        }

        // SpecDataReceiver and SpecScrollCallback both call onLoadComplete on this field, so it
        // must be set before they handle anything.
        scrollListener = new ListScrollListener(refreshView);
        scrollListener.setLoadMoreListener(new SpecScrollCallback(this));
        listView.setOnScrollListener(scrollListener);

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
        // Both parcelables are stored so that onCreateView can rebuild the list and go on paging
        // after recreation.
        outState.putParcelable("GAME_SPEC_DATA", specInfo);
        outState.putParcelable("GAME_SPEC_INFO", gameSpec);
    }
}
