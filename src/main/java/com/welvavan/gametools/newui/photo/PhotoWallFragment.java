/*
 * Shows the photo wall as a pull-to-refresh list and loads folders from PhotoManager in pages of
 * 24. Requests go out from onCreateView, from RefreshListener on a pull and from LoadMoreCallback
 * near the end of the list. Replies arrive on the event bus at PhotoWallReceiver, which merges
 * them into photoWallInfo and pushes the folder list into the adapter. photoWallInfo is saved with
 * the instance state, so a recreated fragment shows the loaded folders without a new request.
 */
package com.welvavan.gametools.newui.photo;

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
import com.welvavan.gametools.module.photo.PhotoManager;
import com.welvavan.gametools.module.photo.PhotoWallInfo;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.noroot.gametools.R;

/**
 * 照片墙页面
 */
public class PhotoWallFragment extends ResourcePageBase
{
    PullToRefreshListView listView;
    /**
     * Shared with PhotoWallReceiver, which ends the load-more state on each reply, and with
     * LoadMoreCallback.
     */
    ListScrollListener scrollListener;

    PhotoWallAdapter adapter;

    private ViewGroup container;

    /**
     * Holds all folders loaded so far plus the offset and more value of the last reply; it is null
     * until the first successful reply.
     */
    PhotoWallInfo photoWallInfo;

    public static PhotoWallFragment newInstance()
    {
        return new PhotoWallFragment();
    }

    private FrameworkEventListener photoWallReceiver = new PhotoWallReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy rather than with the view's lifetime.
        EventBus.register(ModuleTag.class, photoWallReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_special_zone_1, container, false);

        listView = (PullToRefreshListView) root.findViewById(R.id.listview);
        listView.getRefreshableView().setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        this.container = (ViewGroup) root.findViewById(R.id.container);

        adapter = new PhotoWallAdapter(getActivity());
        listView.setAdapter(adapter);

        if (savedInstanceState == null) {
            // Offset 0 and page size 24, the same first page that RefreshListener asks for.
            PhotoManager.getInstance().requestPhotoWall(0, 24);
        } else {
            photoWallInfo = savedInstanceState.getParcelable("photo_data");
            // nothing was loaded before the state was saved
            if (photoWallInfo != null) {
                adapter.updateItems(photoWallInfo.folderlist, true);
            } else {
                PhotoManager.getInstance().requestPhotoWall(0, 24);
            }
        }

        listView.setOnRefreshListener(new RefreshListener(this));

        scrollListener = new ListScrollListener(listView.getRefreshableView());
        scrollListener.setLoadMoreListener(new LoadMoreCallback(this));
        listView.setOnScrollListener(scrollListener);

        return root;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.unregister(photoWallReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo_data", photoWallInfo);
    }
}
