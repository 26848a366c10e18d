package com.welvavan.gametools.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvavan.gametools.api.data.AuthResponse;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.net.BaseRequest;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;

import backend.BackendServer;
import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionRequestsTest {

    /** Runs the request and returns what its listener heard last (onProgress or onFailure). */
    static ResponseData run(BaseRequest request) throws InterruptedException {
        // A one-element array, since the anonymous listener can only write to an effectively final
        // local.
        final ResponseData[] heard = new ResponseData[1];
        request.setListener(new ResponseListener() {
            public void onSuccess(ResponseData data) {
            }

            public void onFailure(ResponseData data) {
                heard[0] = data;
            }

            public void onProgress(ResponseData data) {
                heard[0] = data;
            }
        });
        request.execute();
        // Up to 100 rounds of 50 ms, about 5 s; if nothing is heard, the method returns null and
        // the caller's getData or getCode throws.
        for (int i = 0; i < 100 && heard[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return heard[0];
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        Session.getInstance().logout();
    }

    @Test
    public void sessionCheckLogsInOnlyAValidXiaomiSessionOfAnAccount() throws Exception {
        SessionCheck check = new SessionCheck();
        check.setUserId(20001);
        check.setSession("mi-session-20001");
        // A known user with its matching session gets code 0, and the login carries user id 2
        // rather than the id that was sent.
        AuthResponse auth = (AuthResponse) run(check).getData();
        assertEquals(0, auth.getCode());
        assertTrue(auth.getIsUser());
        assertEquals(2, auth.getLogin().getUserId());

        check.setSession("stale");
        auth = (AuthResponse) run(check).getData();
        assertEquals(1, auth.getCode());
        assertNull(auth.getLogin());

        check.setUserId(20002);
        check.setSession("mi-session-20002");
        auth = (AuthResponse) run(check).getData();
        assertFalse(auth.getIsUser());
        assertNull(auth.getLogin());
    }

    @Test
    public void bindCloudUserBindsOnlyALoggedInUser() throws Exception {
        BindCloudUser bind = new BindCloudUser();
        bind.setCloudUserId("cloud-77");
        // Before any login, the bind gets code 0 and does not log anyone in.
        assertEquals(0, run(bind).getCode());
        assertFalse(Session.getInstance().isLoggedIn());

        Login login = new Login();
        login.setEmail("player@mail.example");
        login.setPassword("123456");
        assertEquals(1, run(login).getCode());
        assertEquals(2, Session.getInstance().getUserId());

        assertEquals(1, run(bind).getCode());
        assertTrue(Session.getInstance().isLoggedIn());
        assertEquals("cloud-77", Store.find("accounts", "userID", 2).getString("cloudUserID"));
    }
}
