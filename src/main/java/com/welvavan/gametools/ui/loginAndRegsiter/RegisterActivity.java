package com.welvavan.gametools.ui.loginAndRegsiter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.tauth.Tencent;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;

import org.json.JSONObject;

/**
 * QQ注册: verifies the user's QQ account through the Tencent sign-in and hands its openid and access
 * token on to the registration form, which answers the opener in its place. Cancel and error close
 * it (QqAuthListener).
 */
public class RegisterActivity extends BaseFrameActivity {

    /** QQ互联 app id */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("QQ注册");
        msgLayout.setVisibility(View.GONE);
        dmLayout.setVisibility(View.GONE);
        showProgress(true);
        Tencent.createInstance(QQ_APP_ID, this).login(this, "all", new QqAuthListener(this) {
            @Override
            protected void onResult(JSONObject jsonResult) {
                Intent intent = new Intent(RegisterActivity.this, RegisterByMiActivity.class);
                intent.putExtra(RegisterByMiActivity.EXTRA_OPENID, jsonResult.optString("openid"));
                intent.putExtra(RegisterByMiActivity.EXTRA_ACCESS_TOKEN, jsonResult.optString("access_token"));
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            }
        });
    }

    void showProgress(boolean show) {
        setProgressText("正在验证QQ…");
        setLoadingVisible(show);
    }
}
