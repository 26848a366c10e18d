/*
 * Builds and fills the scaling header at the top of a profile list. The constructor inflates one
 * of two layouts, records a matching wallpaper height and shows either the logged-out panel or the
 * info panel. setProfileInfo must come after construction, because it relies on the views and list
 * found there; it fills the wallpaper banner, avatar, text fields and honor tag, and it hands the
 * wallpaper container to the list view as its scaling header. Each click listener receives this
 * header and reads its context and isSelf flag, so isSelf is state shared with those classes.
 */
package com.welvavan.gametools.newui.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.utils.StringUtils;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.profile.PhotoInfo;
import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.helper.DrawableHelper;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.banner.BannerGallery;
import com.welvavan.widget.banner.BannerItem;
import com.welvavan.widget.progressbar.NumProgressBar;
import com.welvavan.widget.pulltorefresh.PullToRefreshHeader;
import com.welvavan.widget.pulltorefresh.ScaleHeadPullToRefreshListView;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileHeader extends PullToRefreshHeader {

	/**
	 * Read by the click listeners. When false, setProfileInfo shows and wires the camera and edit
	 * buttons.
	 */
	boolean isSelf = false;
	private BannerGallery banner = null;
	private ImageView defaultImage = null;
	private List<PhotoInfo> photos;
	private FrameLayout wallpaperContainer = null;
	private ScaleHeadPullToRefreshListView listView = null;
	private int headerHeight = 0;
	/**
	 * Factor applied to headerHeight to get the wallpaper's scaled height in setProfileInfo.
	 */
	private float scale = 1.1f;
	private int contentHeight = 0;

	public ProfileHeader(Context context, boolean self, ScaleHeadPullToRefreshListView listView, boolean useLargeHeader) {
		super(context);

		// The large layout pairs with a 328dp wallpaper height and the normal one with 280dp, and
		// both are converted to pixels for the current screen.
		if (useLargeHeader) {
			LayoutInflater.from(context).inflate(R.layout.profile_headerx, this);
			headerHeight = DisplayUtil.dipToPx(context, 328);
		}else {
			LayoutInflater.from(context).inflate(R.layout.profile_header, this);
			headerHeight = DisplayUtil.dipToPx(context, 280);
		}

		this.isSelf = self;
		this.measureView(this);
		// The content height is a fifth of the measured header height, so a measured 500 px gives
		// 100 px.
		contentHeight = getMeasuredHeight() / 5;
		setContentHeight(contentHeight);

		this.isSelf = self;
		this.listView = listView;
		this.wallpaperContainer = (FrameLayout) this.findViewById(R.id.fl_wallpaper);
		this.banner = (BannerGallery) this.findViewById(R.id.iv_wallpaper);
		this.defaultImage = (ImageView) this.findViewById(R.id.iv_default);

		// The logged-out panel is shown only when viewing another user's profile without a valid
		// session. Self mode always shows the info panel.
		if (!self && !Session.getInstance().isUserValid()) {
			this.findViewById(R.id.rl_unlogin).setVisibility(VISIBLE);
			this.findViewById(R.id.info).setVisibility(GONE);
		} else {
			this.findViewById(R.id.rl_unlogin).setVisibility(GONE);
			this.findViewById(R.id.info).setVisibility(VISIBLE);
		}

		this.findViewById(R.id.rl_unlogin).setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * Puts the header back in its logged-out look. The panels are swapped, the default image
	 * replaces the banner, the banner data is cleared with null, and the camera and edit buttons
	 * are hidden.
	 */
	public void resetHeader() {
		this.findViewById(R.id.rl_unlogin).setVisibility(VISIBLE);
		this.findViewById(R.id.info).setVisibility(GONE);
		this.defaultImage.setVisibility(VISIBLE);
		this.banner.setVisibility(GONE);
		this.banner.setData(null);

		this.findViewById(R.id.iv_camera).setVisibility(GONE);
		this.findViewById(R.id.iv_edit).setVisibility(GONE);
	}

	/**
	 * Requires a non-null profile whose getPhotos() is non-null. Each call installs new listeners
	 * that replace the earlier ones.
	 */
	public void setProfileInfo(ProfileInfo profile) {
		wallpaperContainer.setOnClickListener(new PhotoClickListener(this, profile));

		List<BannerItem> bannerItems = new ArrayList<BannerItem>();
		this.photos = profile.getPhotos();

		// An empty photo list shows the default image and leaves the banner hidden. Otherwise the
		// photos feed the banner, which means PhotoInfo must be a BannerItem type.
		if (photos.isEmpty()) {
			this.defaultImage.setVisibility(VISIBLE);
			this.banner.setVisibility(GONE);
		} else {
			this.defaultImage.setVisibility(GONE);
			this.banner.setVisibility(VISIBLE);

			bannerItems.addAll(profile.getPhotos());

			NetImageView loader = new NetImageView(getContext());
			banner.setIndicatorVisible(false);
			banner.getGallery().setLoader(loader);
			banner.getGallery().setInterval(3000);
			banner.setData(bannerItems);

			banner.setOnItemClickListener(new PhotoItemClickListener(this, profile));
		}

		// The scaled height is truncated to an int, so a headerHeight of 840 px gives 924 px at a
		// scale of 1.1.
		int scaledHeight = (int) (headerHeight * scale);
		listView.setScaleHeader(wallpaperContainer, scaledHeight, headerHeight);

		// The camera and edit buttons are shown and wired only when isSelf is false. In self mode
		// they keep whatever visibility the layout or resetHeader left them with.
		if (!isSelf) {
			ImageView cameraBtn = (ImageView) this.findViewById(R.id.iv_camera);
			cameraBtn.setVisibility(VISIBLE);
			cameraBtn.setOnClickListener(new CameraClickListener(this, profile));

			ImageView editBtn = (ImageView) this.findViewById(R.id.iv_edit);
			editBtn.setVisibility(VISIBLE);
			editBtn.setOnClickListener(new EditClickListener(this, profile));
		}

		NetImageView avatarImage = (NetImageView) this.findViewById(R.id.avatar);
		avatarImage.setDefaultRes(R.drawable.discover_pic);
		avatarImage.loadImage160(profile.getAvatar());

		EmojiTextView nick = (EmojiTextView) this.findViewById(R.id.tvNick);
		// The nickname is passed through truncate with a limit of 20.
		nick.setText(StringUtils.truncate(profile.getNick(), 20));

		TextView sex = (TextView) this.findViewById(R.id.sex);
		// The sex view shows the age as its text, with the gender drawable placed on its left.
		sex.setText(Integer.toString(profile.getAge()));
		sex.setCompoundDrawables(DrawableHelper.getGenderDrawable(getContext(), profile.getGender()), null, null, null);

		TextView level = (TextView) this.findViewById(R.id.tv_level);
		level.setText("LV" + profile.getLevel());

		NumProgressBar experience = (NumProgressBar) this.findViewById(R.id.experience);
		experience.setMax(profile.getNextExp());
		experience.setProgress(profile.getExp());

		TextView integral = (TextView) this.findViewById(R.id.tv_integral);
		// Integral and credits are prefixed with a single space, so 15 displays as " 15".
		integral.setText(" " + String.valueOf(profile.getIntegral()));

		TextView credits = (TextView) this.findViewById(R.id.tv_credits);
		credits.setText(" " + String.valueOf(profile.getCredits()));

		bindHonor(this, profile);

		// This switches only to the info panel. Without a valid session it leaves the panel state
		// set by the constructor or by resetHeader.
		if (Session.getInstance().isUserValid()) {
			this.findViewById(R.id.rl_unlogin).setVisibility(GONE);
			this.findViewById(R.id.info).setVisibility(VISIBLE);
		}
	}


	/**
	 * An identity color of 0 hides the honor tag. Any other value selects its background from the
	 * color plus one, so a color of 2 asks DrawableHelper for background 3, and the title is shown
	 * in white.
	 */
	private void bindHonor(View root,ProfileInfo item) {
		View honorContainer = root.findViewById(R.id.honor_flag);
		if ( item.getIdentityColor() != 0 ) {
			honorContainer.setBackgroundDrawable( DrawableHelper.getHonorBackground(item.getIdentityColor()+1));
			final TextView titleView = (TextView) root.findViewById(R.id.tv_honor);
			titleView.setText(item.getIdentityTitle());
			titleView.setTextColor(getResources().getColor(R.color.white));
			honorContainer.setVisibility( VISIBLE );
		} else {
			honorContainer.setVisibility( GONE );
		}
	}

	/**
	 * Pull-down needs no visual change here, and the superclass method is not called.
	 */
	@Override
	public void onPullDown() {

	}

	@Override
	public void onReleaseReady() {
		super.onReleaseReady();
	}

	/**
	 * Nothing is done when refreshing starts, and the superclass method is not called.
	 */
	@Override
	public void onRefreshing() {

	}

	@Override
	public void onRefreshDone() {
		super.onRefreshDone();
	}

	/**
	 * After the superclass handles the scroll, the top padding is set to the scroll amount and the
	 * other sides are zeroed, so a scrollY of 40 pushes the content down by 40 px.
	 */
	@Override
	public void setScroll(int scrollY) {
		super.setScroll(scrollY);
		setPadding(0, scrollY, 0, 0);
	}
}
