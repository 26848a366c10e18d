/*
 * Drives the login, registration and forgotten-password screens under Robolectric against the
 * backend that BackendServer starts, then checks the accounts, password resets and session those
 * screens leave behind. Each test types into fields through type, clicks the screen's button, then
 * polls with waitFor until the activity finishes or the expected toast appears, since answers
 * arrive asynchronously. setUp starts the backend and logs out, so every test begins with no
 * signed-in user. Store is read directly to see what the backend recorded.
 */
package com.welvavan.gametools.ui.loginAndRegsiter;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.Session;

import backend.BackendServer;
import backend.Store;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Writes straight into the EditText with the given id, with no key events; the cast fails if
     * the id names another kind of view.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // Session.getInstance() returns one shared object, so clearing it here keeps a login from
        // an earlier test out of this one.
        Session.getInstance().logout();
    }

    @Test
    public void registerWithAvatarThenLogInWithTheSameAccount() throws Exception {
        RegisterByMiActivity register = Robolectric.buildActivity(RegisterByMiActivity.class).setup().get();
        // The picked photo is a seven-byte file in the activity's cache, handed back as a file Uri
        // below.
        File image = new File(register.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // Clicking the avatar starts a picker for result; the shadow records that intent so the
        // test can answer it with RESULT_OK and the file Uri, which begins the upload.
        register.findViewById(R.id.ly_avatar).performClick();
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Waiting until uploading is false lets the avatar upload end before the form is sent, so
        // the avatar check below sees its URL.
        waitFor(() -> !register.uploading);

        type(register, R.id.reg_email, "new.user@mail.example");
        type(register, R.id.reg_password, "secret1");
        type(register, R.id.reg_nick, "新玩家");
        register.findViewById(R.id.btn_register).performClick();
        // Registration also signs the user in and finishes with RESULT_LOGIN, so the session's
        // user id must equal the stored account's userID.
        waitFor(register::isFinishing);

        assertEquals(LoginActivity.RESULT_LOGIN, shadowOf(register).getResultCode());
        JSONObject account = Store.find("accounts", "email", "new.user@mail.example");
        assertEquals(account.getLong("userID"), Session.getInstance().getUserId());
        // No gender is typed anywhere, yet the stored account has gender 2.
        assertEquals(2, account.getInt("gender"));
        assertTrue(account.getString("avatar").startsWith("http://upload.example/file?fid="));

        // Logging out first means the second login is what sets the session's user id again.
        Session.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_email, "new.user@mail.example");
        type(login, R.id.login_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);

        assertEquals(LoginActivity.RESULT_LOGIN, shadowOf(login).getResultCode());
        assertEquals(account.getLong("userID"), Session.getInstance().getUserId());
    }

    @Test
    public void wrongPasswordAndUnknownAccountAreRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_email, "player@mail.example");
        type(login, R.id.login_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The toast appears only after the backend answers, so waitFor polls for it; the assert
        // then reports the actual latest text if the wait ran out.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // The password field keeps its earlier text, so this attempt differs only by an email the
        // backend has no account for.
        type(login, R.id.login_email, "nobody@mail.example");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        // Neither refusal finishes the screen or leaves a valid session.
        assertFalse(login.isFinishing());
        assertFalse(Session.getInstance().isUserValid());
    }

    @Test
    public void forgotPasswordChecksTheEmailAndReportsTheServersError() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Counting the existing resets lets the later check expect exactly one new row, whatever
        // the store already holds.
        int resets = Store.all("password_resets").size();
        // With the field empty, the invalid-email toast is already present right after the click
        // with no wait, so this check comes before any request.
        forget.findViewById(R.id.rly_submit).performClick();
        assertEquals("邮箱不合法", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.uin_edit_text, "nobody@mail.example");
        forget.findViewById(R.id.rly_submit).performClick();
        waitFor(() -> "该邮箱未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该邮箱未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());

        // The spaces around the address are dropped before it is stored: the new reset row holds
        // the bare address.
        type(forget, R.id.uin_edit_text, " player@mail.example ");
        forget.findViewById(R.id.rly_submit).performClick();
        waitFor(forget::isFinishing);
        assertTrue(forget.isFinishing());
        assertEquals(resets + 1, Store.all("password_resets").size());
        assertEquals("player@mail.example", Store.where("password_resets", "email", "player@mail.example").get(0).getString("email"));
    }

    @Test
    public void qqSignUpHandsTheOpenidToTheRegistrationForm() throws Exception {
        RegisterActivity qq = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // RegisterActivity finishes by itself after starting the registration form with an openid
        // extra.
        waitFor(qq::isFinishing);
        Intent form = shadowOf(qq).getNextStartedActivity();
        assertEquals(RegisterByMiActivity.class.getName(), form.getComponent().getClassName());
        String openid = form.getStringExtra(RegisterByMiActivity.EXTRA_OPENID);
        assertNotNull(openid);

        // Building the form from that same intent carries the openid into registration, which
        // stores it on the new account.
        RegisterByMiActivity register = Robolectric.buildActivity(RegisterByMiActivity.class, form).setup().get();
        type(register, R.id.reg_email, "qq.user@mail.example");
        type(register, R.id.reg_password, "secret2");
        type(register, R.id.reg_nick, "QQ玩家");
        register.findViewById(R.id.btn_register).performClick();
        waitFor(register::isFinishing);
        assertEquals(openid, Store.find("accounts", "email", "qq.user@mail.example").getString("openid"));
    }
}
