package com.quarovo.student.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.quarovo.student.App;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.common.base.PageListener;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/** LoginUtils.autoLogin's branches: stored password, third party, nothing stored, and a failed network. */
public class LoginUtilsTest extends AppTestCase {

    /** What autoLogin reports: "ok <type>", "failed <code>" or "nothing". */
    private static String autoLogin() {
        AtomicReference<String> outcome = new AtomicReference<>();
        new LoginUtils(App.getAppContext()).autoLogin("test", new PageListener() {
            @Override
            public void onPageSelected(int loginType) {
                outcome.set("ok " + loginType);
            }

            @Override
            public void onPageRemoved(int code) {
                outcome.set("failed " + code);
            }

            @Override
            public void onRefresh() {
                outcome.set("nothing");
            }
        });
        waitFor("auto-login", () -> outcome.get() != null);
        return outcome.get();
    }

    private static PrefsStore prefs() {
        return PrefsStore.getInstance(App.getAppContext());
    }

    @Test
    public void storedPasswordLogsIn() {
        prefs().saveCredentials("13800000002", EncryptUtils.encrypt(PASSWORD));
        assertEquals("ok 1", autoLogin());
        assertEquals("2", App.getInstance().getServiceManager().getUserId());
        assertTrue(prefs().isAutoLogin());
    }

    @Test
    public void storedThirdPartyIdLogsInItsAccount() {
        JsonObject user = store().find("user", "user_id", addUser("13900000009", "微信书友"));
        user.addProperty("open_id_2", "wx-open-id");
        prefs().setLoginType(2);
        prefs().setOpenId("wx-open-id");
        assertEquals("ok 2", autoLogin());
        assertEquals(user.get("user_id").getAsString(), App.getInstance().getServiceManager().getUserId());
    }

    @Test
    public void nothingStoredLogsNobodyIn() {
        assertEquals("nothing", autoLogin());
        assertFalse(App.getInstance().getServiceManager().isLoggedIn());
    }

    @Test
    public void networkFailureRestoresTheStoredSession() {
        logIn("13800000001");
        App.getInstance().getServiceManager().clear();
        String host = System.getProperty("api.host");
        System.setProperty("api.host", "http://127.0.0.1:1/");
        try {
            assertEquals("ok 1", autoLogin());
        } finally {
            System.setProperty("api.host", host);
        }
        assertEquals("1", App.getInstance().getServiceManager().getUserId());
    }

    @Test
    public void wrongStoredPasswordFailsWithTheServersCode() {
        prefs().saveCredentials("13800000002", EncryptUtils.encrypt("wrong"));
        prefs().setAutoLogin(false);
        assertEquals("failed 20102", autoLogin());
    }
}
