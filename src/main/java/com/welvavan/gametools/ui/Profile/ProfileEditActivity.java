package com.welvavan.gametools.ui.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.util.ActivityUtil;
import com.welvavan.gametools.api.data.FileLink;
import com.welvavan.gametools.api.data.profile.PhotoInfo;
import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.request.profile.ProfileEditRequest;
import com.welvavan.gametools.api.request.AvatarUpload;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.cropimage.CropImageActivity;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.photowall.AvatarCallback;
import com.welvavan.widget.photowall.ProfilePhotoWall;
import com.welvavan.widget.photowall.WallPhoto;
import com.noroot.gametools.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Edits the signed-in user's nick, gender, birthday, avatar and photo wall (extra "profile", a
 * ProfileInfo). A picked avatar or wall photo is cropped and uploaded at once; save sends the form
 * with the wall's added and deleted photos, and on success the profile broadcast makes the profile
 * pages load the new values.
 */
public class ProfileEditActivity extends BaseFrameActivity implements AvatarCallback {

	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	ProfileInfo userInfo;
	TextView birthdayText;
	TextView genderText;
	ImageView genderIcon;
	private EditText nickEdit;
	private NetImageView avatarImage;
	private ProfilePhotoWall photoWall;
	private final ProfileEditRequest editRequest = new ProfileEditRequest();
	private final AvatarUpload avatarUpload = new AvatarUpload();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_edit);
		titleText.setText("编辑资料");
		msgLayout.setVisibility(View.GONE);
		dmLayout.setVisibility(View.GONE);
		rightButton.setText("保存");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new ProfileEditSaveClickListener(this));

		userInfo = getIntent().getParcelableExtra("profile");

		avatarImage = (NetImageView) findViewById(R.id.avatar);
		avatarImage.setDefaultRes(R.drawable.discover_pic);
		if (userInfo.getAvatar() != null && userInfo.getAvatar().length() > 0) {
			avatarImage.loadImage160(userInfo.getAvatar());
		}
		findViewById(R.id.rl_avatar).setOnClickListener(new ProfileEditActionClickListener(this));

		nickEdit = (EditText) findViewById(R.id.et_nick);
		nickEdit.setText(userInfo.getNick());

		genderText = (TextView) findViewById(R.id.tv_gender);
		genderIcon = (ImageView) findViewById(R.id.iv_gender);
		boolean female = userInfo.getGender() == 1;
		genderText.setText(female ? "女" : "男");
		genderIcon.setImageResource(female ? R.drawable.g_icon_girl : R.drawable.g_icon_boy);
		ListMenuDialog genderDialog = new ListMenuDialog(this, "性别");
		List<ListItem> items = new ArrayList<ListItem>();
		items.add(new ListItem(Integer.valueOf(1), "女"));
		items.add(new ListItem(Integer.valueOf(2), "男"));
		genderDialog.setItems(items);
		genderDialog.setItemListener(new ProfileGenderSelectListener(this, genderDialog));
		findViewById(R.id.rl_gender).setOnClickListener(new ProfileGenderClickListener(this, genderDialog));

		birthdayText = (TextView) findViewById(R.id.tv_birthday);
		if (userInfo.getBirthday() != 0) {
			birthdayText.setText(dateFormat.format(new Date(userInfo.getBirthday())));
		}
		findViewById(R.id.rl_birthday).setOnClickListener(new ProfileBirthdayClickListener(this));

		// A wall photo's title is its id, the one the save sends when it is deleted.
		photoWall = (ProfilePhotoWall) findViewById(R.id.photo_wall);
		for (PhotoInfo photo : userInfo.getPhotos()) {
			WallPhoto wallPhoto = new WallPhoto();
			wallPhoto.setId(photo.getId());
			wallPhoto.setTitle(String.valueOf(photo.getId()));
			wallPhoto.setUrl(photo.getUrl());
			photoWall.addPhoto(wallPhoto);
		}
		photoWall.setAvatarCallback(this);

		editRequest.setListener(this);
		avatarUpload.setListener(this);
	}

	/**
	 * Sends the form; an empty nick is refused.
	 */
	final void saveProfile() {
		String nick = nickEdit.getText().toString().trim();
		if (nick.length() == 0) {
			ToastUtil.showError(this, "昵称不能为空");
			return;
		}
		userInfo.setNick(nick);
		setProgressText("正在保存");
		editRequest.setProfile(userInfo);
		List<String> added = new ArrayList<String>();
		for (WallPhoto photo : photoWall.getPhotos()) {
			// photos uploaded here carry no id yet, only their file id as title
			if (photo.getId() == 0) {
				added.add(photo.getTitle());
			}
		}
		editRequest.setPhotoChanges(added, photoWall.getDeletedTitles());
		editRequest.execute();
	}

	/**
	 * The "+" of the photo wall: the next picked image is for the wall, not the avatar.
	 */
	@Override
	public void onAvatarClick() {
		photoWall.setPhotoSelecting(true);
		ActivityUtil.start(this);
	}

	/**
	 * The picked image is cropped (avatar 160x160, wall photo 480x360), then uploaded as the new
	 * avatar or a new wall photo.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != ActivityUtil.REQUEST_PICK_AVATAR && requestCode != CropImageActivity.REQUEST_CROP) {
			return;
		}
		if (resultCode != RESULT_OK || data == null) {
			photoWall.setPhotoSelecting(false);
			return;
		}
		boolean photo = photoWall.isPhotoSelecting();
		if (requestCode == ActivityUtil.REQUEST_PICK_AVATAR) {
			if (data.getData() == null) {
				photoWall.setPhotoSelecting(false);
				return;
			}
			File file = new File(getCacheDir(), photo ? "photo.jpg" : "avatar.jpg");
			CropImageActivity.start(this, data.getData(), file.getAbsolutePath(), photo ? 480 : 160, photo ? 360 : 160);
			return;
		}
		setProgressText(photo ? "正在上传照片" : "正在上传头像");
		avatarUpload.setFilePath(data.getStringExtra("outputPath"));
		avatarUpload.upload();
	}

	@Override
	public void onFailure(ResponseData data) {
		super.onFailure(data);
		photoWall.setPhotoSelecting(false);
	}

	@Override
	public void onProgress(ResponseData data) {
		super.onProgress(data);
		if (data.getCode() != 1) {
			photoWall.setPhotoSelecting(false);
			ToastUtil.showError(this, ErrorFormatter.format(data.getTotal(), data.getUrl()));
			return;
		}
		if (data.getData() instanceof FileLink && photoWall.isPhotoSelecting()) {
			FileLink link = (FileLink) data.getData();
			WallPhoto photo = new WallPhoto();
			photo.setTitle(link.getFid());
			photo.setUrl(link.getUrl());
			photoWall.addPhoto(photo);
			photoWall.setPhotoSelecting(false);
		} else if (data.getData() instanceof FileLink) {
			// The avatar upload answered: the new picture is kept for the next save.
			String url = ((FileLink) data.getData()).getUrl();
			userInfo.setAvatar(url);
			avatarImage.loadImage160(url);
		} else {
			ToastUtil.showSuccess(this, "保存成功");
			BroadcastHelper.sendProfile();
			finish();
		}
	}
}
