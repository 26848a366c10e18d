/*
 * Shows the photos of one folder from a photo wall in a swipeable pager, with arrows that step to
 * the neighbouring folder. onCreate takes the folder list and index from the intent and wires the
 * views. It then either requests the folder's URL list from PhotoManager or replays the saved one,
 * and PhotoInfoReceiver fills photoUrls, the title and the page index when the reply arrives.
 * PhotoPagerAdapter, PhotoPageChangeListener and PhotoNavClickListener all read and write the
 * package-private fields below, so those fields are the shared state of the screen.
 */
package com.welvavan.gametools.newui.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.ModuleTag;
import com.welvavan.gametools.module.photo.PhotoInfo;
import com.welvavan.gametools.module.photo.PhotoManager;
import com.welvavan.gametools.module.photo.PhotoWallInfo.PhotoWallItemInfo;
import com.welvavan.gametools.newui.NewUiActivityBase;
import com.welvavan.widget.title.TitleBar;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片查看
 */
public class PhotoActivity extends NewUiActivityBase
{

    private TitleBar titleBar;

    private ViewPager viewPager;

    TextView headerTitle;

    TextView pageIndexText;

    /**
     * Image URLs of the open folder; PhotoInfoReceiver replaces the whole list, and the pager
     * adapter reads it for its page count and for each page's image.
     */
    List<String> photoUrls = new ArrayList<String>();

    List<PhotoWallItemInfo> photoWallItems = new ArrayList<>();

    PhotoWallItemInfo currentItem;

    int currentPosition;

    /**
     * Index of the open folder within photoWallItems; the arrow logic compares it with 0 and size
     * - 1 to decide whether a neighbouring folder exists.
     */
    int folderPosition = 0;

    PhotoPagerAdapter pagerAdapter;

    private FrameworkEventListener photoInfoReceiver = new PhotoInfoReceiver(this);
    private View.OnClickListener navClickListener = new PhotoNavClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registered before anything else and removed in onDestroy; the early returns below leave
        // it registered.
        EventBus.register(ModuleTag.class, photoInfoReceiver);

        setContentView(R.layout.activity_photo);

        Intent intent = getIntent();
        photoWallItems = intent.getParcelableArrayListExtra("photo_wall_info");
        // A missing list or an out-of-range index ends onCreate here, before any view is wired or
        // any request is made.
        if (photoWallItems == null) {
            return;
        }

        folderPosition = intent.getIntExtra("photo_folder_id", 0);

        if (folderPosition < 0 || folderPosition >= photoWallItems.size()) {
            return;
        }

        currentItem = photoWallItems.get(folderPosition);

        findViewById(R.id.img_left).setOnClickListener(navClickListener);
        findViewById(R.id.img_right).setOnClickListener(navClickListener);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayout(R.layout.layout_title_game_spec);
        headerTitle = (TextView) titleBar.findViewById(R.id.header_title);
        pageIndexText = (TextView) findViewById(R.id.tv_index);
        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new BackClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // A fresh start asks for every photo of the folder in one request (offset 0, limit
        // Integer.MAX_VALUE). A restore reuses the saved URL list and title instead, shown through the
        // receiver as a reply is, since the views keep no text; the pager's own restore then selects
        // the page that was showing.
        if (savedInstanceState == null) {
            PhotoManager.getInstance().requestPhotos(currentItem.folderId, currentItem.name, 0, Integer.MAX_VALUE);
        } else {
            PhotoInfo saved = new PhotoInfo();
            saved.status = 1;
            saved.title = savedInstanceState.getString("photo_title");
            saved.imagelist = savedInstanceState.getStringArrayList("photo_infos");
            ((PhotoInfoReceiver) photoInfoReceiver).onRecvPhotoInfo(saved);
        }

        viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so a restore shows the same pages without a request.
        outState.putStringArrayList("photo_infos", new ArrayList<String>(photoUrls));
        if (headerTitle != null) {
            outState.putString("photo_title", headerTitle.getText().toString());
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.unregister(photoInfoReceiver);
    }

    /**
     * Appends a fixed size suffix to a photo URL, e.g. "p/1.jpg" becomes "p/1.jpg_480x0.jpeg"; the
     * pager loads this form rather than the stored URL.
     */
    public String toThumbnailUrl(String url)
    {
        return String.format("%s_480x0.jpeg", url);
    }
}
