/*
 * Fragment that shows one topic as a pull-to-refresh grid, four items per row, under a header with
 * the topic name and description. It asks NestManager for pages of 40 items. NestOneReceiver
 * handles each result, keeps the merged data in nestData and hands the full list to NestAdapter.
 * Pull-down refresh restarts at offset 0, and NestLoadMoreCallback fetches the next page when the
 * list is scrolled to the end. nestData, openId and openUri are saved so a recreated fragment can
 * redraw without fetching again.
 */
package com.welvavan.gametools.newui.gamenest;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.utils.ListScrollListener;
import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.ModuleTag;
import com.welvavan.gametools.module.gamenest.GameNestInfo;
import com.welvavan.gametools.module.gamenest.NestManager;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.noroot.gametools.R;

public class NestFragment extends ResourcePageBase {

    private ViewGroup container;
    PullToRefreshListView listView;
    TextView titleView;
    TextView descView;
    int openId;
    /**
     * Read by NestRefreshListener and NestLoadMoreCallback when they build requests.
     */
    String openUri;
    
    NestAdapter adapter;
    /**
     * Holds the topic and every item loaded so far. It stays null until the first successful
     * response arrives.
     */
    GameNestInfo nestData;
    ListScrollListener pullHelper;
    /**
     * Kept in a field so the same instance can be unregistered in onDestroy.
     */
    private FrameworkEventListener nestReceiver = new NestOneReceiver(this);

    /**
     * Stores the values in arguments, which survive fragment recreation.
     */
    public static NestFragment newInstance(int id, String title, String desc, String uri) {
        NestFragment fragment = new NestFragment();
        Bundle data = new Bundle();
        data.putString(NestActivity.TITLE_EXTRA, title);
        data.putString(NestActivity.DESC_EXTRA, desc);
        data.putInt(NestActivity.OPEN_ID_EXTRA, id);
        data.putString("OPEN_URI", uri);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Sets the host activity's title bar text, so it must only run while the fragment is attached.
     */
    final void setHeaderTitle(String title) {
        ((TextView) getActivity().findViewById(R.id.header_title)).setText(title);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so results stop being delivered once the
        // fragment is destroyed.
        EventBus.register(ModuleTag.class, nestReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_special_zone_1, container, false);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        listView.getRefreshableView().setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        this.container = (ViewGroup) rootView.findViewById(R.id.container);
        View header = inflater.inflate(R.layout.layout_special_zone_head_1, null);
        titleView = (TextView) header.findViewById(R.id.title);
        descView = (TextView) header.findViewById(R.id.desc);
        // The header goes in before setAdapter, an order that ListView required on older platform
        // versions.
        listView.getRefreshableView().addHeaderView(header);
        adapter = new NestAdapter(getActivity());
        listView.setAdapter(adapter);

        // First creation: fetch offset 0, count 40.
        if (savedInstanceState == null) {
            openId = getArguments().getInt(NestActivity.OPEN_ID_EXTRA);
            openUri = getArguments().getString("OPEN_URI");
            NestManager.getInstance().requestNestOne(openId, 0, 40, openUri);
        } else {
            openId = savedInstanceState.getInt(NestActivity.OPEN_ID_EXTRA);
            openUri = getArguments().getString("OPEN_URI");
            nestData = savedInstanceState.getParcelable("NEST_DATA");
            if (nestData == null) {
                NestManager.getInstance().requestNestOne(openId, 0, 40, openUri);
            } else {
                adapter.setItems(nestData.articlelist, true);
                titleView.setText(nestData.topic.name);
                descView.setText(nestData.topic.desc);
                setHeaderTitle(nestData.topic.name);
            }
        }

        // Wired after listView and pullHelper are assigned, since the callbacks use both.
        listView.setOnRefreshListener(new NestRefreshListener(this));
        pullHelper = new ListScrollListener(listView.getRefreshableView());
        pullHelper.setLoadMoreListener(new NestLoadMoreCallback(this));
        listView.setOnScrollListener(pullHelper);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(nestReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null nestData is saved as-is, so the restore path requests the data again.
        outState.putParcelable("NEST_DATA", nestData);
        outState.putInt(NestActivity.OPEN_ID_EXTRA, openId);
        outState.putString("OPEN_URI", openUri);
    }
}
