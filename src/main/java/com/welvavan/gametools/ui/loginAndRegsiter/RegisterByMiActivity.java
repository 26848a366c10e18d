/*
 * Registration form. onCreate wires the fields, defaults and dialogs, submitRegister validates and
 * sends the Register request, and onProgress handles the reply. A picked avatar returns through
 * onActivityResult, which copies the image to the cache and uploads it. While the upload runs,
 * uploading blocks submission until onAvatarUploaded clears it and, on success, stores the fid.
 * The profile request collects every field across these steps before it is executed.
 */
package com.welvavan.gametools.ui.loginAndRegsiter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.gametools.api.data.FileLink;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.request.AvatarUpload;
import com.welvavan.gametools.api.request.Register;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.util.ActivityUtil;
import com.welvavan.util.ImageUtils;
import com.welvavan.utils.FileUtils;
import com.welvavan.utils.StringUtils;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.noroot.gametools.R;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 注册Activity: the registration form (email, password, nick, gender, birthday and an optional
 * avatar). A picked avatar is uploaded at once (AvatarUpload) and its fid sent with the form
 * (Register), which logs the new account in. A QQ account verified by RegisterActivity arrives with
 * its openid and access token. On success the screen closes with LoginActivity.RESULT_LOGIN.
 */
public class RegisterByMiActivity extends BaseFrameActivity {

    /**
     * Keys RegisterActivity uses for the QQ credentials; when the form is opened straight from
     * login they are absent and getStringExtra yields null.
     */
    public static final String EXTRA_OPENID = "openid";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    /**
     * Built once and filled step by step: identity extras and defaults in onCreate, the avatar fid
     * after the upload, and the text fields at submit.
     */
    final Register profile = new Register();
    /**
     * Pattern yyyy-MM-dd, so the default birthday reads 1990-01-01 in the label.
     */
    final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText nickEditText;
    private ImageView avatarView;
    /**
     * True from the start of an upload until onAvatarUploaded runs, whichever way the upload ends;
     * submitRegister reads it.
     */
    boolean uploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_mi);
        titleText.setText("注册");
        msgLayout.setVisibility(View.GONE);
        dmLayout.setVisibility(View.GONE);

        emailEditText = (EditText) findViewById(R.id.reg_email);
        passwordEditText = (EditText) findViewById(R.id.reg_password);
        nickEditText = (EditText) findViewById(R.id.reg_nick);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        profile.setOpenid(getIntent().getStringExtra(EXTRA_OPENID));
        profile.setAccessToken(getIntent().getStringExtra(EXTRA_ACCESS_TOKEN));

        // 默认: 男, 1990-01-01, as the labels show them
        profile.setGender(2);
        Calendar c = Calendar.getInstance();
        // clear resets every field, including the time of day, so the birthday is midnight of
        // 1990-01-01 in the default time zone, not that date at the current time.
        c.clear();
        c.set(1990, Calendar.JANUARY, 1);
        // Stored as milliseconds since the epoch, the same instant the label below formats.
        profile.setBirthday(c.getTimeInMillis());
        TextView birthdayText = (TextView) findViewById(R.id.profile_birthday_desc);
        birthdayText.setText(dateFormat.format(c.getTime()));
        birthdayText.setOnClickListener(new BirthdayClickListener(this));

        ListMenuDialog genderDialog = new ListMenuDialog(this, "选择性别");
        List<ListItem> items = new ArrayList<ListItem>();
        // The tags are the gender codes sent with the form, 1 and 2, and the default of 2 set
        // above matches the second entry.
        items.add(new ListItem(Integer.valueOf(1), "女"));
        items.add(new ListItem(Integer.valueOf(2), "男"));
        genderDialog.setItems(items);
        genderDialog.setItemListener(new GenderSelectListener(this, (TextView) findViewById(R.id.profile_gender_desc),
                (ImageView) findViewById(R.id.iv_gender), genderDialog));
        // The dialog is built once here and shared by the row's listener and GenderSelectListener.
        findViewById(R.id.ly_gender).setOnClickListener(new ShowDialogClickListener(this, genderDialog));

        findViewById(R.id.ly_avatar).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.btn_register).setOnClickListener(new ActivityMethodClickListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.tv_reg_policy).setOnClickListener(v -> ToastUtil.startActivity(this, PolicyActivity.class));
    }

    void submitRegister() {
        String email = emailEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        String nick = nickEditText.getText().toString().trim();
        // Checks run in order: email format, then password and nick, then the upload. The first
        // failure shows a toast and stops.
        if (!StringUtils.isValidEmail(email)) {
            ToastUtil.showError(this, "邮箱不合法");
            return;
        }
        if (password.length() == 0 || nick.length() == 0) {
            ToastUtil.showError(this, "请填写密码和昵称");
            return;
        }
        // Submitting mid-upload would send the form before the avatar fid is set.
        if (uploading) {
            ToastUtil.show(this, "头像上传中，请稍候");
            return;
        }
        profile.setEmail(email);
        profile.setPassword(password);
        profile.setNick(nick);
        profile.setListener(this);
        profile.execute();
    }

    @Override
    public void onProgress(ResponseData responseData) {
        super.onProgress(responseData);
        // Code 1 means the account was created and logged in, so the screen closes with the result
        // LoginActivity expects, directly or through the forwarded QQ path.
        if (responseData.getCode() == 1) {
            ToastUtil.showSuccess(this, "注册成功");
            BroadcastHelper.sendLogin();
            setResult(LoginActivity.RESULT_LOGIN);
            finish();
        } else {
            ToastUtil.showError(this, ErrorFormatter.format(responseData.getTotal(), responseData.getUrl()));
        }
    }

    /**
     * The image picked through ActivityUtil is copied to a file and uploaded; the form waits for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without a uri.
        if (requestCode != ActivityUtil.REQUEST_PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The same cache file is used each time, so a new pick overwrites the last one.
        File file = new File(getCacheDir(), "avatar.jpg");
        try {
            FileUtils.copy(getContentResolver().openInputStream(uri), file);
        } catch (IOException e) {
            ToastUtil.showError(this, "无法读取图片");
            return;
        }
        // The preview shows before the upload finishes, and onAvatarUploaded clears it if the
        // upload fails.
        avatarView.setImageBitmap(ImageUtils.loadBitmap(file.getAbsolutePath()));
        AvatarUpload upload = new AvatarUpload();
        upload.setFilePath(file.getAbsolutePath());
        upload.setListener(new ResponseListener() {
            @Override
            public void onSuccess(ResponseData responseData) {
            }

            @Override
            public void onFailure(ResponseData responseData) {
                onAvatarUploaded(null);
            }

            @Override
            public void onProgress(ResponseData responseData) {
                // Only code 1 with its FileLink counts as uploaded; any other code is passed on as
                // null, like a failure.
                onAvatarUploaded(responseData.getCode() == 1 ? (FileLink) responseData.getData() : null);
            }
        });
        // Set before the upload starts so a submit during it is refused.
        uploading = true;
        upload.upload();
    }

    private void onAvatarUploaded(FileLink link) {
        uploading = false;
        if (link == null) {
            // On failure the preview is cleared and profile keeps whatever fid it already held.
            avatarView.setImageDrawable(null);
            ToastUtil.showError(this, "头像上传失败");
            return;
        }
        profile.setAvatarFid(link.getFid());
    }
}
