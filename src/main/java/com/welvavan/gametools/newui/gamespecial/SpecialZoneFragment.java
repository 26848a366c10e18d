/*
 * Fragment page that lists one special zone's articles, four to a row, under a header with the
 * topic name and description. It asks SpecialZoneRequester for pages of 40 and gets results
 * through SpecialZoneTwoReceiver, which is registered on the event bus from onCreate to onDestroy.
 * The refresh and load-more listeners and the receiver reach into its package-visible fields, so
 * onCreateView must set those fields before any response arrives. The loaded zoneInfo and
 * specialId are saved with the instance state, so a restore can show the data without a new
 * request.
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
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoTwo;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.noroot.gametools.R;

public class SpecialZoneFragment extends ResourcePageBase {

    private ViewGroup container;

    /**
     * Created with the fragment so the same instance is registered and later unregistered.
     */
    private FrameworkEventListener receiver = new SpecialZoneTwoReceiver(this);
    SpecialZoneInfoTwo zoneInfo;
    /**
     * Zone id sent with every request; it comes from the arguments on first creation and from
     * saved state after a restore.
     */
    int specialId;

    PullToRefreshListView pullListView;
    ListScrollListener scrollHelper;
    SpecialZoneAdapter adapter;
    TextView titleView;
    TextView descView;

    public SpecialZoneFragment() {
    }

    public static SpecialZoneFragment newInstance(int specialId, String title, String desc) {
        SpecialZoneFragment fragment = new SpecialZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SPECIAL_ID", specialId);
        bundle.putString("SPECIAL_TITLE", title);
        bundle.putString("SPECIAL_DESC", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the hosting activity's header_title view, which must exist in the activity layout.
     */
    final void setHeaderTitle(String title) {
        ((TextView) getActivity().findViewById(R.id.header_title)).setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.register(ModuleTag.class, receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_zone_1, container, false);

        pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);
        pullListView.getRefreshableView().setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        this.container = (ViewGroup) view.findViewById(R.id.container);

        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        View headView = inflater.inflate(R.layout.layout_special_zone_head_1, null);
        titleView = (TextView) headView.findViewById(R.id.title);
        descView = (TextView) headView.findViewById(R.id.desc);
        pullListView.getRefreshableView().addHeaderView(headView);

        adapter = new SpecialZoneAdapter(getActivity());
        pullListView.setAdapter(adapter);


        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            specialId = bundle.getInt("SPECIAL_ID");
            // First page: start 0, count 40. The title and description arguments are not read
            // here; the header is filled when the response arrives.
            SpecialZoneRequester.getInstance().requestSpecialZoneTwo(specialId, 0, 40);
        } else {
            specialId = savedInstanceState.getInt("SPECIAL_ID");
            zoneInfo = savedInstanceState.getParcelable("SPECIAL_DATA");
            // Saved state without data means no response had arrived yet, so the first page is
            // requested again.
            if (zoneInfo == null) {
                SpecialZoneRequester.getInstance().requestSpecialZoneTwo(specialId, 0, 40);
            } else {
                adapter.setItems(zoneInfo.articlelist, true);
                titleView.setText(zoneInfo.topic.name);
                descView.setText(zoneInfo.topic.desc);
                setHeaderTitle(zoneInfo.topic.name);
            }
        }

        pullListView.setOnRefreshListener(new SpecialZoneRefreshListener(this));
        scrollHelper = new ListScrollListener(pullListView.getRefreshableView());
        scrollHelper.setLoadMoreListener(new SpecialZoneLoadMoreListener(this));
        pullListView.setOnScrollListener(scrollHelper);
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
        outState.putParcelable("SPECIAL_DATA", zoneInfo);
        outState.putInt("SPECIAL_ID", specialId);
    }
}
