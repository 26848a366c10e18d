/*
 * Login screen. onClick routes each button, login validates the fields and sends the Login
 * request, and onProgress handles the reply. Both registration buttons start their screens with
 * REQUEST_REGISTER, and RegisterActivity forwards its result from the form. So onActivityResult
 * sees RESULT_LOGIN from either path and closes this screen with the same code.
 */
package com.welvavan.gametools.ui.loginAndRegsiter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.request.Login;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.noroot.gametools.R;

/**
 * 登录Activity: logs in with email and password (Login saves the key through Session). On success,
 * or when a registration opened from here succeeds, the login broadcast goes out and the screen
 * closes with RESULT_LOGIN, the result code its openers test in onActivityResult.
 */
public class LoginActivity extends BaseFrameActivity implements View.OnClickListener {

    /**
     * Also set by RegisterByMiActivity, so one value marks a login from either screen.
     */
    public static final int RESULT_LOGIN = 10;
    /**
     * One request code covers both registration paths; the QQ path arrives here through the
     * forwarded result.
     */
    private static final int REQUEST_REGISTER = 1;

    /**
     * One request object is reused for every attempt; login sets its listener and fields before
     * each execute.
     */
    private Login loginRequest = new Login();
    private EditText emailEditText;
    private EditText passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        titleText.setText("登录");
        msgLayout.setVisibility(View.GONE);
        dmLayout.setVisibility(View.GONE);
        emailEditText = (EditText) findViewById(R.id.login_email);
        passwordEditText = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_register_qq).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_login_policy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                startActivityForResult(new Intent(this, RegisterByMiActivity.class), REQUEST_REGISTER);
                break;
            case R.id.tv_register_qq:
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
                break;
            case R.id.tv_forget:
                ToastUtil.startActivity(this, ForgetPasswordActivity.class);
                break;
            case R.id.tv_login_policy:
                ToastUtil.startActivity(this, PolicyActivity.class);
                break;
        }
    }

    private void login() {
        // The email is trimmed but the password is not, so spaces in a password are sent as typed.
        // An email of only spaces fails the empty check.
        String email = emailEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        if (email.length() == 0 || password.length() == 0) {
            ToastUtil.showError(this, "请输入邮箱和密码");
            return;
        }
        // The listener is this activity, so the reply arrives in onProgress.
        loginRequest.setListener(this);
        loginRequest.setEmail(email);
        loginRequest.setPassword(password);
        loginRequest.execute();
    }

    @Override
    public void onProgress(ResponseData responseData) {
        super.onProgress(responseData);
        // Code 1 is success; any other code is shown as an error built from the reply's total and
        // url.
        if (responseData.getCode() == 1) {
            ToastUtil.showSuccess(this, "登录成功");
            BroadcastHelper.sendLogin();
            // setResult comes before finish so the opener receives RESULT_LOGIN; a result set
            // after finish would not reach it.
            setResult(RESULT_LOGIN);
            finish();
        } else {
            ToastUtil.showError(this, ErrorFormatter.format(responseData.getTotal(), responseData.getUrl()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The registration screen has logged the new account in and sent the broadcast.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_LOGIN) {
            setResult(RESULT_LOGIN);
            finish();
        }
    }
}
