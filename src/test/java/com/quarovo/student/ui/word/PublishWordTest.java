package com.quarovo.student.ui.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.quarovo.student.R;
import com.quarovo.student.custom.imageselect.MultiImageSelectorActivity;
import com.quarovo.student.ui.auction.SubmitInfoActivity;
import com.quarovo.student.ui.works.WorksTestCase;
import com.quarovo.student.utils.PageNavigator;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Word settings, publishing a word with a chosen font, and editing one's word after the wait. */
public class PublishWordTest extends WorksTestCase {

    /** Picks a picture (the picker's result) and crops it in UCrop's screen, as the screen asks. */
    private static void pickAndCrop(Activity a) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.select_pic_view).performClick();
        Intent picker = pickImages(a, 1, 200, 240);
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(a).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(a).clearNextStartedActivities();
    }

    private static WordSettingActivity settings() {
        FragmentActivity from = host();
        PageNavigator.getInstance().openWordHome(from);
        WordHomeActivity home = next(from);
        home.findViewById(R.id.word_home_upload_btn).performClick();
        return next(home);
    }

    @Test
    public void settingsThenPublishAWordInAChosenFont() throws Exception {
        addUser("13900000031", "新书友");
        logIn("13900000031");
        WordSettingActivity setting = settings();
        ((EditText) setting.findViewById(R.id.word_setting_name_et)).setText("王小明");
        tap(setting.findViewById(R.id.word_setting_city_container));
        Intent region = shadowOf(setting).getNextStartedActivity();
        shadowOf(setting).receiveResult(region, Activity.RESULT_OK, new Intent().putExtra("selected_region", "浙江省,杭州市"));
        tap(setting.findViewById(R.id.word_setting_finish_btn));
        waitFor("the publish screen", () -> shadowOf(setting).peekNextStartedActivity() != null);
        JsonObject me = store().find("user", "phone", "13900000031");
        assertEquals("王小明", me.get("name").getAsString());
        PublishWordActivity publish = next(setting);

        ((EditText) publish.findViewById(R.id.publish_word_sample_et)).setText("春");
        publish.findViewById(R.id.publish_word_font_tv).performClick();
        Intent pickFont = shadowOf(publish).getNextStartedActivity();
        SelectWordFontActivity fonts = Robolectric.buildActivity(SelectWordFontActivity.class, pickFont).setup().get();
        row(fonts.findViewById(R.id.recycler_view), "楷书").performClick();
        shadowOf(publish).receiveResult(pickFont, shadowOf(fonts).getResultCode(), shadowOf(fonts).getResultIntent());
        pickAndCrop(publish);
        shadowOf(publish).clickMenuItem(R.id.menu_submit);
        waitFor("the submit info", () -> shadowOf(publish).peekNextStartedActivity() != null);
        assertEquals(SubmitInfoActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        JsonObject w = store().find("word", "font", "春");
        assertEquals(3, w.get("font_category").getAsInt());
        assertEquals(me.get("user_id").getAsString(), w.get("author_id").getAsString());
    }

    @Test
    public void settingsAndPublishRefuseWhatIsMissing() {
        addUser("13900000032", "缺项");
        logIn("13900000032");
        WordSettingActivity setting = settings();
        EditText name = setting.findViewById(R.id.word_setting_name_et);
        String[][] cases = {{"", "word_setting_author_toast_hint"}, {"王", "word_setting_author_toast_hint"},
                {"王a", "word_setting_author_chinese_toast_hint"}, {"王大", "word_setting_city_toast_hint"}};
        for (String[] c : cases) {
            name.setText(c[0]);
            tap(setting.findViewById(R.id.word_setting_finish_btn));
            int res = setting.getResources().getIdentifier(c[1], "string", setting.getPackageName());
            assertEquals(setting.getString(res), ShadowToast.getTextOfLatestToast());
        }
        assertNull(store().find("user", "phone", "13900000032").get("name"));

        FragmentActivity from = host();
        PageNavigator.getInstance().openPublishWord(from);
        PublishWordActivity publish = next(from);
        ((EditText) publish.findViewById(R.id.publish_word_sample_et)).setText("夏");
        shadowOf(publish).clickMenuItem(R.id.menu_submit);
        assertEquals(publish.getString(R.string.publish_word_pic_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownWordIsEditedOnlyAfterTheWait() throws Exception {
        logIn("13800000001");
        String fresh = addWord("1", "秋", 3, 1);
        String old = addWord("1", "冬", 3, 1);
        store().find("word", "font_id", old).addProperty("create_at", System.currentTimeMillis() / 1000 - 8 * 86400);

        FragmentActivity from = host();
        PageNavigator.getInstance().openWordDetail(from, fresh);
        WordDetailActivity detail = next(from);
        waitFor("the detail", () -> visibleTexts(detail).contains("秋 · 楷书"));
        idle(600);
        detail.findViewById(R.id.edit_container).performClick();
        idle(100);
        clickInDialog(android.R.id.button1);
        idle(100);
        assertNull(shadowOf(detail).getNextStartedActivity());

        PageNavigator.getInstance().openWordDetail(from, old);
        WordDetailActivity oldDetail = next(from);
        waitFor("the detail", () -> visibleTexts(oldDetail).contains("冬 · 楷书"));
        idle(600);
        oldDetail.findViewById(R.id.edit_container).performClick();
        idle(100);
        clickInDialog(android.R.id.button1);
        EditWordActivity edit = next(oldDetail);
        pickAndCrop(edit);
        shadowOf(edit).clickMenuItem(R.id.menu_submit);
        waitFor("the submit info", () -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(2, store().find("word", "font_id", old).getAsJsonArray("pic_list").size());
    }

    /** Name sync starts on, and the checkbox shows it. */
    @Test
    public void syncCheckboxShowsSyncOn() {
        addUser("13900000033", "新书友");
        logIn("13900000033");
        assertTrue(settings().findViewById(R.id.word_setting_checkbox).isSelected());
    }
}
