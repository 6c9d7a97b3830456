package com.quarovo.student.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarovo.student.App;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.custom.imageselect.MultiImageSelectorActivity;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.settings.inputphone.InputPhoneActivity;
import com.quarovo.student.utils.EncryptUtils;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Register with an SMS code and complete the profile; forgot password; WeChat and QQ sign-in. */
public class RegisterTest extends AppTestCase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks, then runs the looper (ButterKnife takes one click per looper turn). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(10);
    }

    private static <T extends Activity> T clickAndFollow(Activity a, int id) {
        click(a, id);
        waitFor("the next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    @Test
    public void registerWithSmsCodeThenCompleteInfo() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        RegisterActivity register = clickAndFollow(start, R.id.register_btn);
        type(register, R.id.phone_number, "13900000001");
        type(register, R.id.password, "abc123");
        SMSCodeAuthActivity sms = clickAndFollow(register, R.id.action_next);
        type(sms, R.id.auth_code, store().lastSmsCode("13900000001"));
        CompleteInfoActivity info = clickAndFollow(sms, R.id.action_done);
        JsonObject user = store().find("user", "phone", "13900000001");
        assertEquals(EncryptUtils.encrypt("abc123"), user.get("password").getAsString());
        assertEquals(user.get("user_id").getAsString(), App.getInstance().getServiceManager().getUserId());

        // The picker opens. uCrop 2.2.0 can't open its screen (it needs the old support library), so
        // the crop result comes back as its screen returns it; the file is written after it, as
        // Robolectric can't decode a file URI into the ImageView without --add-opens java.io.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.select_pic_btn);
        assertEquals(MultiImageSelectorActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        File picture = new File(info.getCacheDir(), "cropped.png");
        shadowOf(info).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", picture);
        type(info, R.id.nickname, "新书友");
        click(info, R.id.gender_female_btn);
        assertTrue(info.findViewById(R.id.action_done).isEnabled());
        click(info, R.id.action_done);

        waitFor("the main screen", () -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals("新书友", user.get("nick_name").getAsString());
        assertEquals(0, user.get("gender").getAsInt());
        assertTrue(user.get("portrait").getAsString().contains("/files/"));
    }

    @Test
    public void registerChecksInputAndTheCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.phone_number, "1390000");
        click(register, R.id.action_next);
        assertEquals(register.getString(R.string.prompt_phone), ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone_number, "13900000002");
        type(register, R.id.password, "abc");
        click(register, R.id.action_next);
        assertEquals(register.getString(R.string.password_format_hint), ShadowToast.getTextOfLatestToast());
        idle(200);
        assertNull(shadowOf(register).getNextStartedActivity());

        type(register, R.id.password, "abc123");
        SMSCodeAuthActivity sms = clickAndFollow(register, R.id.action_next);
        type(sms, R.id.auth_code, "000000"); // codes run from 100000
        click(sms, R.id.action_done);
        waitFor("the error", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store().find("user", "phone", "13900000002"));
        assertFalse(sms.isFinishing());

        // A registered phone is refused by the server.
        type(register, R.id.phone_number, "13800000001");
        sms = clickAndFollow(register, R.id.action_next);
        type(sms, R.id.auth_code, store().lastSmsCode("13800000001"));
        click(sms, R.id.action_done);
        waitFor("the error", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgotPasswordResetsItWithTheSmsCode() {
        addUser("13900000003", "忘记密码");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        InputPhoneActivity input = clickAndFollow(login, R.id.forgot_password);
        assertEquals(input.getString(R.string.forget_psw_title), ((TextView) input.findViewById(R.id.tool_bar_title)).getText());
        type(input, R.id.phone_number, "13900000003");
        SMSCodeAuthActivity sms = clickAndFollow(input, R.id.action_next);
        type(sms, R.id.auth_code, store().lastSmsCode("13900000003"));
        ResetPswActivity reset = clickAndFollow(sms, R.id.action_done);
        type(reset, R.id.password, "12345");
        click(reset, R.id.action_confirm);
        assertEquals(reset.getString(R.string.password_format_hint), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.password, "newpass1");
        click(reset, R.id.action_confirm);
        waitFor("the reset", reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EncryptUtils.encrypt("newpass1"), store().find("user", "phone", "13900000003").get("password").getAsString());
    }

    @Test
    public void weChatAndQqSignInSayWhyTheyFail() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_wechat);
        assertEquals(login.getString(R.string.wechat_error_hint), ShadowToast.getTextOfLatestToast());
        click(login, R.id.login_qq);
        idle(100);
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(App.getInstance().getServiceManager().isLoggedIn());
    }
}
