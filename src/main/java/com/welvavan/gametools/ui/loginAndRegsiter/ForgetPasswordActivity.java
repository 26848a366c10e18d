/*
 * Lets a user request a password reset by email: onCreate builds the screen and wires the submit
 * button, submit checks the trimmed email and starts a PasswordReset request with this activity as
 * listener, and the onFailure and onProgress callbacks report the outcome by toast.
 */
package com.welvavan.gametools.ui.loginAndRegsiter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welvavan.utils.StringUtils;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.request.PasswordReset;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.noroot.gametools.R;

/**
 * 忘记密码Activity
 */
public class ForgetPasswordActivity extends BaseFrameActivity {

    private PasswordReset passwordRequest = new PasswordReset();
    private EditText uinEditText;

    /**
     * Returns false and sends nothing when the trimmed input is not a valid email; otherwise
     * returns true once the request has started. Relies on uinEditText, which onCreate assigns.
     */
    final boolean submit() {
        String uin = uinEditText.getText().toString();
        if (!StringUtils.isValidEmail(uin.trim())) {

            ToastUtil.showError(this, "邮箱不合法");
            return false;
        } else {
            passwordRequest.setListener(this);
            passwordRequest.setEmail(uin.trim());
            passwordRequest.execute();
            return true;
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {

        super.onFailure(responseData);
        ToastUtil.showError(this, "失败\n网络错误");
    }

    @Override
    public void onProgress(ResponseData responseData) {
        super.onProgress(responseData);
        // Code 1 means success, so the screen closes; any other code shows an error built from the
        // response's total and url.
        if (responseData.getCode() == 1) {
            ToastUtil.showSuccess(this, "成功,请登陆邮箱找回密码");
            finish();
        } else {
            ToastUtil.showError(this, ErrorFormatter.getErrorMessage(responseData.getTotal(), responseData.getUrl()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        titleText.setText(R.string.forgetPassword);
        msgLayout.setVisibility(View.GONE);
        dmLayout.setVisibility(View.GONE);
        findViewById(R.id.rly_submit).setOnClickListener(v -> submit());
        uinEditText = (EditText) findViewById(R.id.uin_edit_text);
    }
}
