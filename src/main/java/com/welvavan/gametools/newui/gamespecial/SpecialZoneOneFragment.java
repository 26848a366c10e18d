/*
 * Shows one special zone as a pull-to-refresh list whose header holds the zone's title and
 * description. newInstance passes the id through the fragment arguments, and onCreate registers an
 * event-bus listener that onDestroy removes. onCreateView builds the list and header. It then
 * either requests the zone with the arguments 0 and 40 or, on recreation, fills the adapter and
 * header from the zone data saved by onSaveInstanceState. Refresh and load-more callbacks are
 * created with this fragment.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.ModuleTag;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoOne;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.welvavan.utils.ListScrollListener;
import com.noroot.gametools.R;

public class SpecialZoneOneFragment extends ResourcePageBase {
    private ViewGroup containerView;

    PullToRefreshListView listView;
    ListScrollListener scrollListener;
    SpecialZoneOneAdapter adapter;

    SpecialZoneInfoOne zoneInfo;
    TextView titleView;
    TextView descView;

    int specialId;

    /**
     * Built with the fragment, so the instance registered in onCreate is the same one unregistered
     * in onDestroy.
     */
    private FrameworkEventListener eventListener = new ZoneOneRecvListener(this);

    public static SpecialZoneOneFragment newInstance(int specId, String title, String desc) {
        SpecialZoneOneFragment f = new SpecialZoneOneFragment();

        Bundle bdl = new Bundle();
        bdl.putInt("SPECIAL_ID", specId);
        bdl.putString("SPECIAL_TITLE", title);
        bdl.putString("SPECIAL_DESC", desc);
        f.setArguments(bdl);

        return f;
    }

    /**
     * Writes to a view in the host activity's layout, so it needs the fragment attached to an
     * activity whose layout contains header_title.
     */
    final void setHeaderTitle(String title) {
        ((TextView) getActivity().findViewById(R.id.header_title)).setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.registerListener(ModuleTag.class, eventListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_special_zone_1, container, false);

        listView = (PullToRefreshListView) root.findViewById(R.id.listview);
        ListView refreshableView = listView.getRefreshableView();
        refreshableView.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        View head = inflater.inflate(R.layout.layout_special_zone_head_1, null);
        titleView = (TextView) head.findViewById(R.id.title);
        descView = (TextView) head.findViewById(R.id.desc);
        containerView = (ViewGroup) root.findViewById(R.id.container);
        // The header is added before the adapter is set, the order older ListView versions
        // require.
        refreshableView.addHeaderView(head);

        adapter = new SpecialZoneOneAdapter(getActivity());
        listView.setAdapter(adapter);

        // A fresh start takes the id from the arguments; a recreation takes it from the saved
        // state instead.
        if (null == savedInstanceState) {
            Bundle bdl = getArguments();
            specialId = bdl.getInt("SPECIAL_ID");
            SpecialZoneRequester.getInstance().requestSpecialZoneOne(specialId, 0, 40);
        } else {
            specialId = savedInstanceState.getInt("SPECIAL_ID");
            zoneInfo = (SpecialZoneInfoOne) savedInstanceState.getParcelable("SPECIAL_DATA");
            // Saved zone data is null when no response had arrived before saving, so the request
            // is sent again; otherwise the list, header and title are restored without a new
            // request.
            if (zoneInfo == null) {
                SpecialZoneRequester.getInstance().requestSpecialZoneOne(specialId, 0, 40);
            } else {
                adapter.setItems(zoneInfo.topiclist, true);
                titleView.setText(zoneInfo.topic.name);
                descView.setText(zoneInfo.topic.desc);
                setHeaderTitle(zoneInfo.topic.name);
            }
        }

        // Listeners are attached on every path, after the data is restored or requested.
        listView.setOnRefreshListener(new ZonePullRefreshListener(this));
        scrollListener = new ListScrollListener(listView.getRefreshableView());
        scrollListener.setLoadMoreListener(new ZoneLoadMoreCallback(this));
        listView.setOnScrollListener(scrollListener);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.unregisterListener(eventListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved together with the id so a recreated fragment can restore the zone without a new
        // request.
        outState.putParcelable("SPECIAL_DATA", zoneInfo);
        outState.putInt("SPECIAL_ID", specialId);
    }
}
