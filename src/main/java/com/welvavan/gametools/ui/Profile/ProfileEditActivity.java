package com.welvavan.gametools.ui.Profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.util.ActivityUtil;
import com.welvavan.gametools.api.data.FileLink;
import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.request.profile.ProfileEditRequest;
import com.welvavan.gametools.api.request.AvatarUpload;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.noroot.gametools.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Edits the signed-in user's nick, gender, birthday and avatar (extra "profile", a ProfileInfo).
 * A picked avatar is uploaded at once; save sends the form, and on success the profile broadcast
 * makes the profile pages load the new values.
 */
public class ProfileEditActivity extends BaseFrameActivity {

	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	ProfileInfo userInfo;
	TextView birthdayText;
	TextView genderText;
	ImageView genderIcon;
	private EditText nickEdit;
	private NetImageView avatarImage;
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
		editRequest.execute();
	}

	/**
	 * The picked image is copied to a file and uploaded as the new avatar.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != ActivityUtil.REQUEST_PICK_AVATAR || resultCode != RESULT_OK || data == null
				|| data.getData() == null) {
			return;
		}
		File file = new File(getCacheDir(), "avatar.jpg");
		if (!copy(data.getData(), file)) {
			ToastUtil.showError(this, "无法读取图片");
			return;
		}
		setProgressText("正在上传头像");
		avatarUpload.setFilePath(file.getAbsolutePath());
		avatarUpload.upload();
	}

	private boolean copy(Uri uri, File file) {
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void onProgress(ResponseData data) {
		super.onProgress(data);
		if (data.getCode() != 1) {
			ToastUtil.showError(this, ErrorFormatter.format(data.getTotal(), data.getUrl()));
			return;
		}
		if (data.getData() instanceof FileLink) {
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
