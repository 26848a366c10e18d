package com.welvavan.gametools.ui.Profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.util.ActivityUtil;
import com.welvavan.utils.DisplayUtil;
import com.welvavan.gametools.api.data.FileLink;
import com.welvavan.gametools.api.data.profile.PhotoInfo;
import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.request.profile.PhotoAddRequest;
import com.welvavan.gametools.api.request.AvatarUpload;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.cropimage.CropImageActivity;
import com.noroot.gametools.R;

import java.io.File;

/**
 * A user's photos (extra "profile", a ProfileInfo). Unless "readonly" is set, the user can pick a
 * picture, crop it and upload it to the photo wall: the file goes to the upload host (progress 0),
 * then the wall gets it (progress 1); the result dialog closes the screen on success and sends the
 * profile broadcast, so the profile header shows the new photo.
 */
public class UploadPhotoActivity extends BaseFrameActivity {

	private String filePath;
	private Button uploadButton;
	private ImageView preview;
	private final AvatarUpload photoUpload = new AvatarUpload();
	private final PhotoAddRequest addRequest = new PhotoAddRequest();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_photo);
		titleText.setText("照片");
		msgLayout.setVisibility(View.GONE);
		dmLayout.setVisibility(View.GONE);

		ProfileInfo profile = getIntent().getParcelableExtra("profile");
		LinearLayout photos = (LinearLayout) findViewById(R.id.ly_photos);
		int height = DisplayUtil.dipToPx(this, 240);
		for (PhotoInfo photo : profile.getPhotos()) {
			NetImageView image = new NetImageView(this);
			image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setPadding(0, 0, 0, DisplayUtil.dipToPx(this, 4));
			image.setDefaultRes(R.drawable.discover_pic);
			image.loadImage360(photo.getUrl());
			photos.addView(image);
		}
		if (profile.getPhotos().isEmpty()) {
			findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
		}

		if (!getIntent().getBooleanExtra("readonly", true)) {
			findViewById(R.id.ly_upload).setVisibility(View.VISIBLE);
			preview = (ImageView) findViewById(R.id.iv_preview);
			uploadButton = (Button) findViewById(R.id.btn_upload);
			uploadButton.setOnClickListener(new UploadClickListener(this));
		}
		photoUpload.setListener(this);
		addRequest.setListener(this);
	}

	/**
	 * Without a picked picture this opens the picker; with one it uploads it.
	 */
	final void uploadPhoto() {
		if (filePath == null) {
			ActivityUtil.start(this);
			return;
		}
		setProgressText("正在上传");
		uploadButton.setEnabled(false);
		photoUpload.setFilePath(filePath);
		photoUpload.upload();
	}

	/**
	 * The picked picture goes to the crop (480x360); the cropped file is the one uploaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == ActivityUtil.REQUEST_PICK_AVATAR && data.getData() != null) {
			File file = new File(getCacheDir(), "photo.jpg");
			CropImageActivity.start(this, data.getData(), file.getAbsolutePath(), 480, 360);
		} else if (requestCode == CropImageActivity.REQUEST_CROP) {
			filePath = data.getStringExtra("outputPath");
			preview.setImageBitmap(BitmapFactory.decodeFile(filePath));
			preview.setVisibility(View.VISIBLE);
			uploadButton.setText("上传照片");
		}
	}

	@Override
	public void onFailure(ResponseData data) {
		super.onFailure(data);
		uploadButton.setEnabled(true);
	}

	@Override
	public void onProgress(ResponseData data) {
		super.onProgress(data);
		if (data.getCode() != 1) {
			uploadButton.setEnabled(true);
			showResult("上传失败：" + ErrorFormatter.format(data.getTotal(), data.getUrl()), false);
		} else if (data.getProgress() == 0) {
			addRequest.setPhoto((FileLink) data.getData());
			addRequest.execute();
		} else {
			showResult("上传成功", true);
		}
	}

	/**
	 * The result dialog; with finishOnConfirm its button closes the screen and reloads the profile.
	 */
	private void showResult(String msg, boolean finishOnConfirm) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.include_dialog_one, null);
		((TextView) view.findViewById(R.id.tv_msg)).setText(msg);
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		view.findViewById(R.id.tv_confirm).setOnClickListener(new UploadExitListener(this, dialog, finishOnConfirm));
	}
}
