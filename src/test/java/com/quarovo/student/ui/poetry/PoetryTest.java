package com.quarovo.student.ui.poetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.base.dialog.CommonDialogFragment;
import com.quarovo.student.model.PoetryInfo;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.explore.PostOfPoetryActivity;
import com.quarovo.student.ui.word.WordIntroduceActivity;
import com.quarovo.student.utils.FileUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Poetry: the home card's day list, detail, search, author, words, share, error correction and posts. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PoetryTest extends AppTestCase {

    /** Clicks the first shown view holding the text (or its clickable parent). */
    public static void click(Activity a, String text) {
        waitFor(text, () -> find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** The first shown TextView under v holding the text. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    public static void waitText(Activity a, String text) {
        waitFor(text + " in " + visibleTexts(a), () -> find(a.getWindow().getDecorView(), text) != null);
    }

    /** Home card → day list → the detail of 静夜思. */
    private PoetryDetailActivity openDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the poetry card", () -> main.findViewById(R.id.poetry_container) != null);
        main.findViewById(R.id.poetry_container).performClick();
        PoetryDayListActivity days = next(main);
        click(days, "《静夜思》");
        PoetryDetailActivity detail = next(days);
        waitText(detail, "床前明月光");
        return detail;
    }

    @Test
    public void dayListOpensTheDetailWithPostsAboutIt() {
        JsonObject post = new JsonObject();
        post.addProperty("author_id", "2");
        post.addProperty("content", "夜读静夜思");
        post.addProperty("poetry_id", "1");
        store().insert("post", "cards_id", post);
        PoetryDetailActivity detail = openDetail();
        assertEquals("1", ((TextView) detail.findViewById(R.id.post_num)).getText().toString());
        detail.findViewById(R.id.post_num_container).performClick();
        PostOfPoetryActivity posts = next(detail);
        posts.findViewById(R.id.latest).performClick();
        waitText(posts, "夜读静夜思");
    }

    @Test
    public void searchAndTheAuthorsPage() {
        PoetryDetailActivity detail = openDetail();
        detail.findViewById(R.id.author).performClick();
        PoetryAuthorActivity author = next(detail);
        waitText(author, "作品 2");
        assertTrue(visibleTexts(author).contains("望庐山瀑布"));
        shadowOf(author).clickMenuItem(R.id.menu_search);
        PoetryOfAuthorSearchActivity search = next(author);
        EditText et = search.findViewById(R.id.tool_bar_search_et);
        et.setText("明月");
        search.findViewById(R.id.tool_bar_search_btn).performClick();
        waitText(search, "静夜思");
        et.setText("黄鹂");
        search.findViewById(R.id.tool_bar_search_btn).performClick();
        waitText(search, "没有找到相关结果");
        et.setText("");
        search.findViewById(R.id.tool_bar_search_btn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void queryTheWordsOfAPoem() {
        PoetryDetailActivity detail = openDetail();
        detail.findViewById(R.id.query_word).performClick();
        PoetryQueryWordActivity words = next(detail);
        // 月 is in two seed poems (静夜思, 春望); a tap opens the dictionary, or on 字库 the word's page.
        waitText(words, "字典 ");
        View moon = (View) find(words.getWindow().getDecorView(), "月").getParent();
        assertEquals("2", ((TextView) moon.findViewById(R.id.item_word_hot_count_tv)).getText().toString());
        moon.performClick();
        assertTrue(shadowOf(words).getNextStartedActivity().getStringExtra("url").endsWith("input_word=%E6%9C%88"));
        words.findViewById(R.id.word_btn).performClick();
        ((View) find(words.getWindow().getDecorView(), "月").getParent()).performClick();
        assertEquals(WordIntroduceActivity.class.getName(), shadowOf(words).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorCorrectionNeedsAChangeAndIsStored() {
        addUser("13900000009", "纠错者");
        logIn("13900000009");
        PoetryDetailActivity detail = openDetail();
        detail.findViewById(R.id.error_correction).performClick();
        ErrorCorrectionActivity fix = next(detail);
        fix.findViewById(R.id.submit_btn).performClick();
        assertEquals("未做任何修改", ShadowToast.getTextOfLatestToast());
        ((EditText) fix.findViewById(R.id.title_et)).setText("夜思");
        ((EditText) ((ViewGroup) fix.findViewById(R.id.content_container)).getChildAt(1)).setText("举头望山月，低头思故乡。");
        fix.findViewById(R.id.submit_btn).performClick();
        waitFor("the thanks", () -> fix.getSupportFragmentManager().findFragmentByTag(CommonDialogFragment.TAG) != null);
        CommonDialogFragment thanks = (CommonDialogFragment) fix.getSupportFragmentManager().findFragmentByTag(CommonDialogFragment.TAG);
        assertEquals("我们已收到您的反馈，谢谢！", thanks.getMessageView().getText().toString());
        JsonObject fixed = store().table("poetry_correction").get(0);
        assertEquals("夜思", fixed.get("title").getAsString());
        assertEquals("{\"1\":\"举头望山月，低头思故乡。\"}", fixed.get("paragraphs").toString());
        assertNull(fixed.get("author_name"));
    }

    @Test
    public void shareAPoemAsAPoster() {
        PoetryDetailActivity detail = openDetail();
        detail.findViewById(R.id.share_btn).performClick();
        PoetrySharePrepareActivity prepare = next(detail);
        // Crop the downloaded cover; the crop screen's answer comes back to the prepare screen.
        waitFor("the cover", () -> ((ImageView) prepare.findViewById(R.id.cover_iv)).getDrawable() != null);
        prepare.findViewById(R.id.crop_btn).performClick();
        Intent crop = shadowOf(prepare).getNextStartedActivity();
        ShadowActivity cropped = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).setup().get());
        shadowOf(prepare).receiveResult(crop, cropped.getResultCode(), cropped.getResultIntent());
        click(prepare, "床前明月光");
        click(prepare, "举头望明月");
        prepare.findViewById(R.id.create_btn).performClick();
        assertEquals("请选择要分享的诗句", ShadowToast.getTextOfLatestToast());
        click(prepare, "举头望明月");
        prepare.findViewById(R.id.create_btn).performClick();
        PoetryShareCreateActivity create = next(prepare);
        assertEquals(UCrop.getOutput(crop).getPath(), create.getIntent().<PoetryInfo>getParcelableExtra("poetry_info").cover);
        assertEquals("举头望明月，低头思故乡。", ((TextView) create.findViewById(R.id.content)).getText().toString());
        create.findViewById(R.id.save_btn).performClick();
        waitFor("saved", () -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        create.findViewById(R.id.share_btn).performClick();
        clickInDialog(R.id.share_wechat);
        // The poster goes to WeChat (its stand-in takes no request) as share/poetry.jpg.
        assertTrue(new File(FileUtils.getShareImageDir(), "poetry.jpg").length() > 0);
    }
}
