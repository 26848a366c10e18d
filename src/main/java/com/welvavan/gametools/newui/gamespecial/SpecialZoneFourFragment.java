/*
 * Shows one special zone as a pull-to-refresh grid of entries under a header with its title and
 * description. Requests go out through SpecialZoneRequester, and answers come back over EventBus
 * to SpecialZoneFourReceiver. That receiver is registered in onCreate and unregistered in
 * onDestroy, and it fills the adapter and header views. The refresh and load-more listeners read
 * specialId, zoneInfo, listView and scrollListener directly, so these stay package-visible and are
 * set only in onCreateView. zoneInfo is saved in onSaveInstanceState so a recreated view can
 * redraw without a new request.
 */
package com.welvavan.gametools.newui.gamespecial;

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
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoFour;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.noroot.gametools.R;

public class SpecialZoneFourFragment extends ResourcePageBase
{
    PullToRefreshListView listView;
    TextView titleView;
    TextView descView;
    SpecialZoneFourAdapter adapter;
    SpecialZoneInfoFour zoneInfo;
    ListScrollListener scrollListener;
    int specialId;
    private ViewGroup container;
    private FrameworkEventListener eventReceiver = new SpecialZoneFourReceiver(this);

    /**
     * The id, title and description travel in the arguments bundle so they survive recreation;
     * only SPECIAL_ID is read back here.
     */
    public static SpecialZoneFourFragment newInstance(int specialId, String specialTitle, String specialDesc)
    {
        SpecialZoneFourFragment instance = new SpecialZoneFourFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SPECIAL_ID", specialId);
        bundle.putString("SPECIAL_TITLE", specialTitle);
        bundle.putString("SPECIAL_DESC", specialDesc);
        instance.setArguments(bundle);
        return instance;
    }

    final void showTitle(String title)
    {
        // header_title belongs to the hosting activity's layout, not this fragment's, so this
        // needs the fragment attached.
        TextView headerTitle = (TextView)getActivity().findViewById(R.id.header_title);
        headerTitle.setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, matched by the unregister in onDestroy.
        EventBus.register(ModuleTag.class, eventReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_special_zone_1, container, false);
        listView = (PullToRefreshListView)rootView.findViewById(R.id.listview);
        listView.getRefreshableView().setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        this.container = (ViewGroup)rootView.findViewById(R.id.container);

        View header = inflater.inflate(R.layout.layout_special_zone_head_1, null);
        titleView = (TextView)header.findViewById(R.id.title);
        descView = (TextView)header.findViewById(R.id.desc);
        // The header is added before setAdapter, which older ListView versions require.
        listView.getRefreshableView().addHeaderView(header);
        adapter = new SpecialZoneFourAdapter(getActivity());
        listView.setAdapter(adapter);

        if (savedInstanceState == null)
        {
            specialId = getArguments().getInt("SPECIAL_ID");
            // First creation: fetch the first page, offset 0 and 40 entries; the result arrives in
            // SpecialZoneFourReceiver.
            SpecialZoneRequester.getInstance().requestSpecialZoneFour(specialId, 0, 40);
        }
        else
        {
            zoneInfo = savedInstanceState.getParcelable("SPECIAL_DATA");
            specialId = savedInstanceState.getInt("SPECIAL_ID");

            // If the fragment was recreated before the first answer came, no data was saved, so
            // the request is sent again.
            if (zoneInfo == null)
            {
                SpecialZoneRequester.getInstance().requestSpecialZoneFour(specialId, 0, 40);
            }
            else
            {
                adapter.setItems(zoneInfo.articlelist, true);
                titleView.setText(zoneInfo.topic.name);
                descView.setText(zoneInfo.topic.desc);
                showTitle(zoneInfo.topic.name);
            }
        }

        listView.setOnRefreshListener(new SpecialZoneFourRefreshListener(this));
        scrollListener = new ListScrollListener(listView.getRefreshableView());
        scrollListener.setLoadMoreListener(new SpecialZoneFourLoadMoreListener(this));
        listView.setOnScrollListener(scrollListener);
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.unregister(eventReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putParcelable("SPECIAL_DATA", zoneInfo);
        outState.putInt("SPECIAL_ID", specialId);
    }
}
