/*
 * Dialog that lists the topic articles of one SpecialZoneInfoItemOne in a pull-to-refresh list fed
 * by SpecialZoneTopicGridAdapter. Requests go through SpecialZoneRequester in pages of 20 keyed by
 * the item's id, and answers come back through SpecialZoneOneReceiver, registered on the event bus
 * between onCreate and onDestroy. A loading view shows while the first page is awaited. After the
 * first layout, ViewWidthLayoutListener makes the dialog square and hands its width to the
 * adapter, and the item and any loaded data survive restores through saved state.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.utils.ListScrollListener;
import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.ModuleTag;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoOne.SpecialZoneInfoItemOne;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoTwo;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;
import com.noroot.gametools.R;

public class SpecialZoneOneDialog extends SpecialZoneDialogFragment {

    private ViewGroup container;
    SpecialZoneTopicGridAdapter adapter;

    SpecialZoneInfoTwo zoneInfo;
    ListScrollListener scrollHelper;
    PullToRefreshListView listView;
    View loadingView;

    SpecialZoneInfoItemOne infoItem;
    /**
     * Held in a field so the same instance can be unregistered in onDestroy.
     */
    private FrameworkEventListener receiver = new SpecialZoneOneReceiver(this);

    public SpecialZoneOneDialog() {

    }

    public static SpecialZoneDialogFragment newInstance(SpecialZoneInfoItemOne item) {
        SpecialZoneOneDialog fragment = new SpecialZoneOneDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_INFO", item);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.register(ModuleTag.class, receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_spec_zone_one, container, false);

        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        loadingView = view.findViewById(R.id.loading);
        // The list starts visible with the loading view hidden; the request paths below show the
        // loading view and the receiver hides it again.
        listView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);

        this.container = (ViewGroup) view.findViewById(R.id.container);
        adapter = new SpecialZoneTopicGridAdapter(getActivity());
        listView.setAdapter(adapter);
        setCancelable(true);
        // On restore both data and item come from saved state; when no data was saved, the first
        // page is requested again with the restored item's id.
        if (savedInstanceState != null) {
            zoneInfo = savedInstanceState.getParcelable("data");
            infoItem = savedInstanceState.getParcelable("ARG_INFO");
            if (zoneInfo == null) {
                SpecialZoneRequester.getInstance().requestSpecialZoneTwoTopic(infoItem.id, 0, 20);
                loadingView.setVisibility(View.VISIBLE);
            } else {
                adapter.setItems(zoneInfo.articlelist, true);
            }
        } else {
            // First creation takes the item from the arguments and requests start 0, count 20.
            infoItem = getArguments().getParcelable("ARG_INFO");
            SpecialZoneRequester.getInstance().requestSpecialZoneTwoTopic(infoItem.id, 0, 20);
            loadingView.setVisibility(View.VISIBLE);
        }
        listView.setOnRefreshListener(new SpecialZoneOneRefreshListener(this));
        scrollHelper = new ListScrollListener(listView.getRefreshableView());
        scrollHelper.setLoadMoreListener(new SpecialZoneOneLoadMoreListener(this));
        listView.setOnScrollListener(scrollHelper);


        // Sizing needs the measured width, which exists only after layout, so it is deferred to a
        // one-shot global layout listener.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewWidthLayoutListener(this, view));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(receiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", zoneInfo);
        outState.putParcelable("ARG_INFO", infoItem);
    }
}
