/*
 * Shows one topic's articles as a pull-to-refresh grid. The topic arrives in the ITEM_INFO
 * argument and its first page of 40 is requested at creation; ListRecvListener, on the event bus
 * from onCreate to onDestroy, merges each reply into detail and the adapter. ListRefreshListener
 * reloads from offset 0, and ListLoadMoreCallback pages on from detail.start while detail.more is
 * positive. detail, item and itemFlag go into the saved state, so a recreated view can redraw
 * without a new request.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.graphics.drawable.ColorDrawable;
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
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoThreeItemInfo;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.noroot.gametools.R;

/**
 * The type Special zone list fragment.
 */
public class SpecialZoneListFragment extends ResourcePageBase
{
    /**
     * These package-private fields are read and written by the listener and callback classes that
     * take this fragment.
     */
    ListScrollListener scrollListener;
    PullToRefreshListView listView;

    SpecialZoneInfoItemOne item;
    /**
     * Last loaded page with any later pages appended; null until a successful reply or a restore.
     */
    SpecialZoneInfoThreeItemInfo detail;
    SpecialZoneGridAdapter adapter;
    private ViewGroup container;

    private int itemFlag;

    private FrameworkEventListener recvListener = new ListRecvListener(this);

    /**
     * New instance special zone list fragment.
     *
     * @param flag the flag
     * @param handle the handle
     * @return the special zone list fragment
     */
    public static SpecialZoneListFragment newInstance(int flag, SpecialZoneInfoItemOne handle)
    {
        SpecialZoneListFragment ret = new SpecialZoneListFragment();

        Bundle profile = new Bundle();
        // These keys must match those read back in onCreateView and written in
        // onSaveInstanceState.
        profile.putInt("item_flag", flag);
        profile.putParcelable("ITEM_INFO", handle);
        ret.setArguments(profile);

        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        EventBus.register(ModuleTag.class, recvListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_special_zone_1, container, false);
        listView = (PullToRefreshListView)root.findViewById(R.id.listview);
        listView.getRefreshableView().setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        this.container = (ViewGroup)root.findViewById(R.id.container);

        adapter = new SpecialZoneGridAdapter(getActivity());
        listView.setAdapter(adapter);

        // On first creation the arguments supply item and the first page is fetched; after
        // recreation the saved bundle supplies them, and a saved page is shown without fetching.
        if (savedInstanceState == null)
        {
            itemFlag = getArguments().getInt("item_flag");
            item = getArguments().getParcelable("ITEM_INFO");

            SpecialZoneRequester.getInstance().requestSpecialZoneThree(item.id, 0, 40);
        }
        else
        {
            itemFlag = savedInstanceState.getInt("item_flag");
            detail = savedInstanceState.getParcelable("ITEM_DATA");
            item = savedInstanceState.getParcelable("ITEM_INFO");

            if (detail != null)
            {
                adapter.updateItems(detail.articlelist, true);
            }
            else
            {
                // A recreated fragment that had no page yet fetches the first page again.
                SpecialZoneRequester.getInstance().requestSpecialZoneThree(item.id, 0, 40);
            }
        }

        listView.setOnRefreshListener(new ListRefreshListener(this));
        scrollListener = new ListScrollListener(listView.getRefreshableView());
        // Whether scrolling triggers another page is decided by ListLoadMoreCallback, which reads
        // detail.
        scrollListener.setLoadMoreListener(new ListLoadMoreCallback(this));
        listView.setOnScrollListener(scrollListener);

        return root;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        EventBus.unregister(recvListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // detail may be null here and is saved as null, which makes the next onCreateView request
        // again.
        outState.putParcelable("ITEM_DATA", detail);
        outState.putInt("item_flag", itemFlag);
        outState.putParcelable("ITEM_INFO", item);
    }
}
