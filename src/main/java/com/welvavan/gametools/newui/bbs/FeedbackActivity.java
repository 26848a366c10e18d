/*
 * Sends user feedback with optional images. Each picked image is copied into the app cache, shown
 * as a thumbnail in imagesLayout and uploaded at once. The shared uploading counter rises before
 * each upload and falls in onImageUploaded. A successful upload adds its URL to the one
 * feedbackRequest that send() later fills with the text and contact and executes.
 */
package com.welvavan.gametools.newui.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvavan.gametools.api.data.FileLink;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.request.AvatarUpload;
import com.welvavan.gametools.api.request.FeedbackCreate;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.util.ImageUtils;
import com.welvavan.utils.FileUtils;
import com.noroot.gametools.R;

import java.io.File;
import java.io.IOException;

/**
 * 意见反馈: a text, an optional contact and up to three images. Each picked image is uploaded at
 * once through the app's image upload (AvatarUpload) and its address sent with the text
 * (FeedbackCreate); sending waits for the uploads.
 */
public class FeedbackActivity extends BaseFrameActivity implements View.OnClickListener {

    /**
     * This request code tells the image-picker result apart in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int MAX_IMAGES = 3;

    /**
     * One request object for the whole screen; image URLs collect in its list as uploads finish,
     * before send() fills in the text.
     */
    private FeedbackCreate feedbackRequest = new FeedbackCreate();
    private EditText textEditText;
    private EditText contactEditText;
    private LinearLayout imagesLayout;
    /**
     * This counts uploads not yet answered; it goes up before each upload and down once per
     * success or failure, and send() refuses while it is above 0.
     */
    int uploading = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        titleText.setText("意见反馈");
        msgLayout.setVisibility(View.GONE);
        dmLayout.setVisibility(View.GONE);
        textEditText = (EditText) findViewById(R.id.et_feedback);
        contactEditText = (EditText) findViewById(R.id.et_contact);
        imagesLayout = (LinearLayout) findViewById(R.id.ly_images);
        findViewById(R.id.btn_add_image).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_image:
                // Thumbnails of pending and finished uploads both count toward the limit; failed
                // ones are removed, which frees their slot.
                if (imagesLayout.getChildCount() >= MAX_IMAGES) {
                    ToastUtil.show(this, "最多添加" + MAX_IMAGES + "张图片");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            case R.id.btn_send:
                send();
                break;
        }
    }

    private void send() {
        String text = textEditText.getText().toString().trim();
        // A text made only of spaces counts as empty after trim and is rejected.
        if (text.length() == 0) {
            ToastUtil.showError(this, "请输入反馈内容");
            return;
        }
        // Sending waits for the uploads so that every image URL is in the request before it goes
        // out.
        if (uploading > 0) {
            ToastUtil.show(this, "图片上传中，请稍候");
            return;
        }
        feedbackRequest.setText(text);
        // The contact field is optional and may be sent as an empty string.
        feedbackRequest.setExt(contactEditText.getText().toString().trim());
        feedbackRequest.setListener(this);
        feedbackRequest.execute();
    }

    @Override
    public void onProgress(ResponseData responseData) {
        super.onProgress(responseData);
        // Code 1 means success; the returned data is appended to the success toast before the
        // screen closes.
        if (responseData.getCode() == 1) {
            ToastUtil.showSuccess(this, "反馈成功，" + responseData.getData());
            finish();
        } else {
            ToastUtil.showError(this, ErrorFormatter.format(responseData.getTotal(), responseData.getUrl()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns quietly on another request code, a cancelled pick, or no content URI.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The image is copied into the cache because the upload takes a file path, not a content
        // URI; the name comes from the current time in milliseconds.
        File file = new File(getCacheDir(), "feedback_" + System.currentTimeMillis() + ".jpg");
        try {
            // A FileNotFoundException from openInputStream is an IOException, so it lands in the
            // same catch.
            FileUtils.copy(getContentResolver().openInputStream(data.getData()), file);
        } catch (IOException e) {
            ToastUtil.showError(this, "无法读取图片");
            return;
        }
        final ImageView thumb = new ImageView(this);
        // The thumbnail is 160 by 160 pixels, since LayoutParams sizes are in pixels.
        thumb.setLayoutParams(new LinearLayout.LayoutParams(160, 160));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setImageBitmap(ImageUtils.loadBitmap(file.getAbsolutePath()));
        imagesLayout.addView(thumb);

        AvatarUpload upload = new AvatarUpload();
        upload.setFilePath(file.getAbsolutePath());
        upload.setListener(new ResponseListener() {
            // The outcome is handled in onProgress and onFailure; onSuccess does nothing here.
            @Override
            public void onSuccess(ResponseData responseData) {
            }

            @Override
            public void onFailure(ResponseData responseData) {
                onImageUploaded(thumb, null);
            }

            @Override
            public void onProgress(ResponseData responseData) {
                // Only code 1 yields a FileLink; any other code is treated like a failure and
                // passes null.
                onImageUploaded(thumb, responseData.getCode() == 1 ? (FileLink) responseData.getData() : null);
            }
        });
        // The count rises before upload() starts, so send() already sees this image as pending.
        uploading++;
        upload.upload();
    }

    private void onImageUploaded(ImageView thumb, FileLink link) {
        // The count drops on both outcomes, so a failed upload does not block sending.
        uploading--;
        if (link == null) {
            // A failed image loses its thumbnail, which also frees its slot under MAX_IMAGES.
            imagesLayout.removeView(thumb);
            ToastUtil.showError(this, "图片上传失败");
            return;
        }
        // Only the URL is kept; the cached file and the thumbnail are not referenced here again.
        feedbackRequest.getImages().add(link.getUrl());
    }
}
