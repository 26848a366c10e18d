/*
 * Shows a special zone as a header with title and description above a sliding tab strip, one tab
 * per topic, each page a SpecialZoneListFragment. Tab data is requested by specialId when none is
 * held; TabsRecvListener, registered from onCreate to onDestroy, stores it in zoneInfo and builds
 * the pager adapter. After recreation a saved zoneInfo rebuilds the same views without a request.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.ModuleTag;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoOne;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.welvavan.widget.pager.SelectedViewPager;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;
import com.noroot.gametools.R;

/**
 * The type Special zone tab fragment.
 */
public class SpecialZoneTabFragment extends ResourcePageBase
{
    /**
     * Package-private so TabsRecvListener and SpecialZonePagerAdapter can reach them.
     */
    TextView titleView;
    TextView descView;
    int specialId;
    /**
     * null until the tabs arrive or are restored; saved under SPECIAL_DATA.
     */
    SpecialZoneInfoOne zoneInfo;

    PagerSlidingTabStrip tabStrip;
    SelectedViewPager viewPager;
    SpecialZonePagerAdapter tabsAdapter;

    private FrameworkEventListener tabsListener = new TabsRecvListener(this);


    /**
     * New instance special zone tab fragment.
     *
     * @param id the id
     * @param title the title
     * @param desc the desc
     * @return the special zone tab fragment
     */
    public static SpecialZoneTabFragment newInstance(int id, String title, String desc)
    {
        SpecialZoneTabFragment ret = new SpecialZoneTabFragment();

        Bundle profile = new Bundle();
        // The first argument is stored as SPECIAL_ID; SpecialZoneActivity passes its open_target
        // value here.
        profile.putInt("SPECIAL_ID", id);
        profile.putString("SPECIAL_TITLE", title);
        profile.putString("SPECIAL_DESC", desc);
        ret.setArguments(profile);

        return ret;
    }

    /**
     * Sets header title.
     *
     * @param title the title
     */
    final void setHeaderTitle(String title)
    {
        ((TextView)getActivity().findViewById(R.id.header_title)).setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, so tab replies are handled while this fragment
        // instance exists.
        EventBus.register(ModuleTag.class, tabsListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_special_zone_3, container, false);
        titleView = (TextView)root.findViewById(R.id.title);
        descView = (TextView)root.findViewById(R.id.desc);
        tabStrip = (PagerSlidingTabStrip)root.findViewById(R.id.sliding_tab);
        viewPager = (SelectedViewPager)root.findViewById(R.id.view_pager);

        tabStrip.setTextColorResource(R.color.text_color);
        // The strip takes pixels, so 15 dp is converted first.
        tabStrip.setTextSize(DisplayUtil.dipToPx(getActivity(), 15));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.text_color_green));
        tabStrip.setIndicatorTextColor(true);// set tab title text color as indicator color
        tabStrip.setDividerColor(getResources().getColor(R.color.white));
        tabStrip.setShouldExpand(true);

        // First creation reads specialId from the arguments and requests the tabs;
        // TabsRecvListener handles the reply.
        if (savedInstanceState == null)
        {
            specialId = getArguments().getInt("SPECIAL_ID");
            SpecialZoneRequester.getInstance().requestSpecialZoneThreeTabs(specialId);
        }
        else
        {
            specialId = savedInstanceState.getInt("SPECIAL_ID");
            zoneInfo = savedInstanceState.getParcelable("SPECIAL_DATA");
            // A recreated fragment without saved tabs requests them again.
            if (zoneInfo == null)
            {
                SpecialZoneRequester.getInstance().requestSpecialZoneThreeTabs(specialId);
            }
            else
            {
                // Same steps as TabsRecvListener on success: the adapter uses the child fragment
                // manager, so tab pages are nested in this fragment, and it is set on the pager
                // before the strip is bound to the pager.
                tabsAdapter = new SpecialZonePagerAdapter(this, getChildFragmentManager(), zoneInfo);
                viewPager.setAdapter(tabsAdapter);
                tabStrip.setViewPager(viewPager);
                titleView.setText(zoneInfo.topic.name);
                descView.setText(zoneInfo.topic.desc);
                // setHeaderTitle looks up header_title in the activity, so the fragment must be
                // attached to an activity whose layout has that view.
                setHeaderTitle(zoneInfo.topic.name);
            }
        }

        return root;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        EventBus.unregister(tabsListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("SPECIAL_ID", specialId);
        // zoneInfo is written even when null; restoring then takes the request branch.
        outState.putParcelable("SPECIAL_DATA", zoneInfo);
    }
}
