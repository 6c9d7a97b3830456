package com.quarovo.student.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.quarovo.student.App;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.service.CheckVersionService;
import com.quarovo.student.ui.login.SMSCodeAuthActivity;
import com.quarovo.student.ui.login.StartActivity;
import com.quarovo.student.ui.settings.inputphone.InputPhoneActivity;
import com.quarovo.student.utils.EncryptUtils;
import com.quarovo.student.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings (from the mine tab's settings entry), account security, passwords and the phone. */
public class SettingsTest extends AppTestCase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T clickAndFollow(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor("the next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void confirmDialog() {
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickInDialog(android.R.id.button1);
    }

    @Test
    public void clearCacheAndPushSwitch() throws Exception {
        SettingActivity settings = settings();
        File cached = new File(settings.getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        settings.findViewById(R.id.setting_item_clear_cache).performClick();
        confirmDialog();
        assertEquals(settings.getString(R.string.clear_cache_ing), text(settings, R.id.setting_item_clear_cache_tv));
        waitFor("the new size", () -> !text(settings, R.id.setting_item_clear_cache_tv).equals(settings.getString(R.string.clear_cache_ing)));
        assertFalse(cached.exists());

        settings.findViewById(R.id.setting_item_push_notification).performClick();
        assertFalse(PushManager.getInstance().isPushTurnedOn(settings));
        settings.findViewById(R.id.setting_item_push_notification).performClick();
        assertTrue(PushManager.getInstance().isPushTurnedOn(settings));
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensTheAgreement() {
        AboutUsActivity about = clickAndFollow(settings(), R.id.setting_item_about_us);
        assertEquals("1.0", text(about, R.id.about_us_version_tv));
        WebViewActivity web = clickAndFollow(about, R.id.about_us_user_agreement);
        assertEquals(web.getString(R.string.setting_about_us_user_agreement), text(web, R.id.tool_bar_title));
        WebView view = web.findViewById(R.id.web_view);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("http://docs.example/doc/"));
    }

    @Test
    public void checkVersionSaysLatestOrOffersTheNewOne() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.setting_item_app_version).performClick();
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckVersionService.class.getName(), check.getComponent().getClassName());
        Robolectric.buildService(CheckVersionService.class, check).create().startCommand(0, 1);
        waitFor("the answer", () -> settings.getString(R.string.check_version_no_need_upgrade).equals(ShadowToast.getTextOfLatestToast()));

        JsonObject version = store().table("version").get(0);
        version.addProperty("version", "2");
        try {
            Robolectric.buildService(CheckVersionService.class, check).create().startCommand(0, 2);
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
            assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1.0 版本"));
            clickInDialog(android.R.id.button1);
            assertEquals(settings.getString(R.string.check_version_downloading), ShadowToast.getTextOfLatestToast());
        } finally {
            version.addProperty("version", "1");
        }
    }

    @Test
    public void logoutEndsTheSessionAndOpensStart() {
        logIn("13800000002");
        SettingActivity settings = settings();
        settings.findViewById(R.id.setting_logout).performClick();
        waitFor("the start screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(StartActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(App.getInstance().getServiceManager().isLoggedIn());
        assertEquals(null, store().userBySession("2", App.getInstance().getSessionHolder().getSessionId()));
    }

    private ModifyPswActivity modifyPsw;

    private void submit(String oldPsw, String newPsw) {
        type(modifyPsw, R.id.old_psw, oldPsw);
        type(modifyPsw, R.id.new_psw, newPsw);
        ((EditText) modifyPsw.findViewById(R.id.new_psw)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void modifyPasswordChecksThenChangesIt() {
        addUser("13900000011", "改密码");
        logIn("13900000011");
        AccountSecurityActivity security = clickAndFollow(settings(), R.id.setting_item_account_security);
        modifyPsw = clickAndFollow(security, R.id.account_security_password);
        submit("", "abcdef");
        assertEquals(modifyPsw.getString(R.string.prompt_old_psw), ShadowToast.getTextOfLatestToast());
        submit(PASSWORD, "");
        assertEquals(modifyPsw.getString(R.string.prompt_new_psw), ShadowToast.getTextOfLatestToast());
        submit(PASSWORD, "abcde");
        assertEquals(modifyPsw.getString(R.string.password_format_hint), ShadowToast.getTextOfLatestToast());
        submit(PASSWORD, "abcdefghijklmnopqrstu");
        assertEquals(modifyPsw.getString(R.string.password_format_hint), ShadowToast.getTextOfLatestToast());
        submit(PASSWORD, PASSWORD);
        assertEquals(modifyPsw.getString(R.string.password_same), ShadowToast.getTextOfLatestToast());
        submit("654321", "abcdef");
        waitFor("the wrong old password", () -> modifyPsw.getString(R.string.modify_psw_error_old_wrong).equals(ShadowToast.getTextOfLatestToast()));
        submit(PASSWORD, "abcdef");
        waitFor("the change", modifyPsw::isFinishing);
        assertEquals(modifyPsw.getString(R.string.modify_psw_success), ShadowToast.getTextOfLatestToast());
        assertEquals(EncryptUtils.encrypt("abcdef"), store().find("user", "user_id", App.getInstance().getServiceManager().getUserId())
                .get("password").getAsString());
    }

    /** From account security: the bound phone, a new number, its SMS code. */
    private SMSCodeAuthActivity phoneCode(String newPhone) {
        AccountSecurityActivity security = clickAndFollow(settings(), R.id.setting_item_account_security);
        BindPhoneInfoActivity info = clickAndFollow(security, R.id.account_security_phone);
        InputPhoneActivity input = clickAndFollow(info, R.id.action_bind_phone);
        type(input, R.id.phone_number, newPhone);
        assertTrue(input.findViewById(R.id.action_next).isEnabled());
        SMSCodeAuthActivity sms = clickAndFollow(input, R.id.action_next);
        type(sms, R.id.auth_code, store().lastSmsCode(newPhone));
        return sms;
    }

    @Test
    public void doneKeyRefusesAnInvalidPhoneNumber() {
        addUser("13900000015", "换手机");
        logIn("13900000015");
        AccountSecurityActivity security = clickAndFollow(settings(), R.id.setting_item_account_security);
        BindPhoneInfoActivity info = clickAndFollow(security, R.id.account_security_phone);
        InputPhoneActivity input = clickAndFollow(info, R.id.action_bind_phone);
        type(input, R.id.phone_number, "1390000");
        ((EditText) input.findViewById(R.id.phone_number)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(input.getString(R.string.prompt_phone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePhone() {
        String id = addUser("13900000012", "换手机");
        logIn("13900000012");
        SMSCodeAuthActivity sms = phoneCode("13900000013");
        sms.findViewById(R.id.action_done).performClick();
        waitFor("the change", sms::isFinishing);
        assertEquals(sms.getString(R.string.change_phone_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13900000013", store().find("user", "user_id", id).get("phone").getAsString());
        assertEquals("13900000013", App.getInstance().getServiceManager().getPhoneNumber());
    }

    @Test
    public void bindPhoneAndSetPasswordAfterWeChatSignIn() {
        new LoginUtils(App.getAppContext()).loginThird("test", "wx-open-1", null, null, null, 2, null);
        waitFor("the sign-in", () -> App.getInstance().getServiceManager().isLoggedIn());
        assertFalse(App.getInstance().getServiceManager().isPhoneBound());
        SMSCodeAuthActivity sms = phoneCode("13900000014");
        SetPswActivity setPsw = clickAndFollow(sms, R.id.action_done);
        type(setPsw, R.id.password, "pass123");
        setPsw.findViewById(R.id.action_confirm).performClick();
        waitFor("the binding", setPsw::isFinishing);
        JsonObject user = store().find("user", "open_id_2", "wx-open-1");
        assertEquals("13900000014", user.get("phone").getAsString());
        assertEquals(EncryptUtils.encrypt("pass123"), user.get("password").getAsString());
    }
}
