/*
 * Shows an exchange center as three swipeable pages: a gift list, a user list and an intro page,
 * with a tab strip kept in step with the pager. onCreate fires two list requests with this
 * activity as listener, then builds the header and the pages. onProgress routes each successful
 * response by its progress value: 0 fills the gift page and the intro text, and 1 fills the user
 * page. A login broadcast receiver is registered in onCreate and released in onDestroy.
 */
package com.welvavan.gametools.ui.Profile;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.gametools.api.data.profile.GiftDetail;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.request.profile.ExchangeRequest;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class ProfileExchangeCenterActivity extends BaseFrameActivity{
	
	private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private ArrayList<View> pageViews;
	
    /**
     * Both requests are configured and executed once, in requestLists: giftRequest with type 0 and
     * userRequest with type 1.
     */
    ExchangeRequest giftRequest = new ExchangeRequest(); 
	private ExchangeRequest userRequest = new ExchangeRequest();

	private GiftDramaView giftTabPage = null;
	private GiftDramaView userTabPage = null;	
    private View introView = null;
    /**
     * Page to open first, read from the "curIdx" extra with a default of 0; page 0 is the gift
     * page, 1 the user page and 2 the intro page.
     */
    private int currentIndex = 0;
    private BroadcastReceiver loginReceiver;

    @Override
    public void onSuccess(ResponseData data) {
        setLoadingVisible(true);
    }

    @Override
    public void onFailure(ResponseData data) {
        setLoadingVisible(false);
        ToastUtil.showError(ProfileExchangeCenterActivity.this, "访问错误");
    }

    @Override
    public void onProgress(ResponseData data) {
        setLoadingVisible(false);
        // Only code 1 counts as success. ErrorFormatter turns any other code and the server
        // message into the toast text. A code 1 response with a progress value other than 0 or 1
        // binds nothing.
        if (data.getCode() == 1) {
            if (data.getProgress() == 0) {
            	bindGiftTab((GiftDetail) data.getData());
            } else if (data.getProgress() == 1){
            	bindUserTab((GiftDetail) data.getData());                
            }
        } else {
            ToastUtil.showError(ProfileExchangeCenterActivity.this, ErrorFormatter.format(data.getCode(), data.getMessage()));
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_profile_exchange);
        currentIndex = this.getIntent().getIntExtra("curIdx", 0);
        // Runs both list requests; their responses bind into giftTabPage, userTabPage and
        // introView, which initPager creates.
        requestLists();
        initHeader();
        initPager();

        // Registers this activity to be reloaded on login broadcasts until it is destroyed.
        loginReceiver = new ProfileExchangeReloadReceiver(this);
        BroadcastHelper.registerLoginReceiver(loginReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregisterReceiverQuietly(loginReceiver);
    }
    
    private void initHeader() {
        msgLayout.setVisibility(View.GONE);
        dmLayout.setVisibility(View.GONE);

        backButton.setVisibility(View.VISIBLE);
        ImageButton nextBtn = (ImageButton) this.findViewById(R.id.sys_header_right_img);
        nextBtn.setVisibility(View.GONE);
        titleText.setText(R.string.dis_center);
    }

    private void initPager() {
    	
       LayoutInflater inflater = LayoutInflater.from(this);
		
       viewPager = (ViewPager) findViewById(R.id.vpListView);
       tabStrip = (PagerSlidingTabStrip) findViewById(R.id.homeTabs);
       tabStrip.setTextColorResource(R.color.text_color);
       // The strip takes its text size in pixels, so 15dip is converted for the screen density
       // first.
       tabStrip.setTextSize(DisplayUtil.dipToPx(this, 15));
       tabStrip.setIndicatorColor(getResources().getColor(R.color.text_color_green));
       tabStrip.setIndicatorTextColor(true);
       tabStrip.setDividerColor(getResources().getColor(R.color.bg_gray));
       tabStrip.setShouldExpand(true);

       /* Init PageViews */
       pageViews = new ArrayList<View>();
       
       {
    	   // The order these pages are added fixes the pager indices: gift page 0, user page 1 and
    	   // intro page 2.
    	   giftTabPage = new GiftDramaView(this, 0);
    	   userTabPage = new GiftDramaView(this, 1);
	    	
           pageViews.add(giftTabPage);
           pageViews.add(userTabPage);

           introView = inflater.inflate(R.layout.include_video_detail_intro, null);
           pageViews.add(introView);
       }
       
       viewPager.setAdapter(new ProfileExchangePagerAdapter(this, pageViews));
       tabStrip.setViewPager(viewPager);
       // ViewPager clamps an index outside 0 to 2 to the nearest valid page.
       viewPager.setCurrentItem(currentIndex);
    }
    
    private void requestLists(){
    	// onProgress dispatches on progress 0 and 1, the same values set as request types here.
    	giftRequest.setRequestType(0);
    	giftRequest.setListType(0);
        giftRequest.setListener(this);
        giftRequest.execute();
        
    	userRequest.setRequestType(1);
    	userRequest.setListType(1);
    	userRequest.setListener(this);
    	userRequest.execute();
    }

    private void bindGiftTab(GiftDetail detail) {
    	{
            // Only the gift response sets the intro page text; the user response leaves that text
            // unchanged.
            TextView infoText = (TextView) introView.findViewById(R.id.vdetail_info);
    		infoText.setText(detail.getDescription());    		
    	}

    	giftTabPage.setGift(detail);
		// setUser runs only when the detail carries a user, while refreshGifts runs either way.
		if (detail.getUser() != null) {
			giftTabPage.setUser(detail);
    	}
		
    	giftTabPage.refreshGifts();
    }
    
    private void bindUserTab(GiftDetail detail) {
    	userTabPage.setGift(detail);
		if (detail.getUser() != null) {
			userTabPage.setUser(detail);
    	}
		
		userTabPage.refreshGifts();
    }
}
