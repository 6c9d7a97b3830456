package com.quarovo.student.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quarovo.student.App;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and password (the seed's teacher 13800000001 / 123456). */
public class LoginTest extends AppTestCase {

    private LoginActivity submit(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        EditText passwordField = login.findViewById(R.id.password);
        passwordField.setText(password);
        passwordField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return login;
    }

    @Test
    public void rightPasswordOpensMainLoggedIn() {
        LoginActivity login = submit("13800000001", "123456");
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(App.getInstance().getServiceManager().isLoggedIn());
        assertEquals("1", App.getInstance().getServiceManager().getUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndClearsIt() {
        LoginActivity login = submit("13800000001", "654321");
        waitFor("the error", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) login.findViewById(R.id.password)).getText().toString());
        assertFalse(App.getInstance().getServiceManager().isLoggedIn());
    }

    @Test
    public void invalidPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = submit("123", "123456");
        assertEquals(login.getString(R.string.prompt_phone), ShadowToast.getTextOfLatestToast());
        idle(200);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
