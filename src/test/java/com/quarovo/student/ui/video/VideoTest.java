package com.quarovo.student.ui.video;

import static com.quarovo.student.ui.poetry.PoetryTest.click;
import static com.quarovo.student.ui.poetry.PoetryTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.custom.VideoDetailPlayer;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.login.LoginActivity;
import com.quarovo.student.ui.payment.PayResultActivity;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Course videos: the list, the detail with its introduction, content and comment tabs, play (JiaoZi has no
 * media under Robolectric: the tests check the URL the player is set up with and starts preparing), comment,
 * collect, share, buy (unpaid) and the bought list.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest extends AppTestCase {

    @Before
    public void clearOrders() {
        for (String t : new String[]{"video_order", "video_comment", "collect_video", "pay"}) store().table(t).clear();
        store().table("video").removeIf(v -> "9".equals(v.get("video_series_id").getAsString()));
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Opens a course's detail as the home card does and waits for its introduction. */
    private static VideoDetailActivity detail(String id, String title) {
        MainActivity main = main();
        PageNavigator.getInstance().openVideoDetail(main, id);
        VideoDetailActivity d = next(main);
        waitText(d, title);
        return d;
    }

    private static void tab(VideoDetailActivity d, int i) {
        ((ViewPager) d.findViewById(R.id.view_pager)).setCurrentItem(i, false);
        idle(100);
    }

    private static void shows(Activity a, String text) {
        assertTrue(text + " in " + visibleTexts(a), visibleTexts(a).contains(text));
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per loop). */
    private static void tap(View v) {
        v.performClick();
        idle(100);
    }

    private static String playing(VideoDetailActivity d) {
        VideoDetailPlayer player = d.findViewById(R.id.video_detail_video_player);
        return player.jzDataSource.getCurrentUrl().toString();
    }

    @Test
    public void listOpensTheDetailWithItsThreeTabs() {
        MainActivity main = main();
        PageNavigator.getInstance().openVideoList(main);
        VideoListActivity list = next(main);
        waitText(list, "《兰亭序》赏析公开课");
        click(list, "楷书入门三十讲");
        VideoDetailActivity d = next(list);
        waitText(d, "从执笔、坐姿到基本笔画，系统学习楷书。");
        shows(d, "¥99");
        shows(d, "共2课时");
        tab(d, 1);
        waitText(d, "第二讲 永字八法");
        tab(d, 2);
        waitText(d, "0条评论");
    }

    @Test
    public void playNeedsLoginThenPlaysTheFirstChapter() {
        VideoDetailActivity d = detail("1", "楷书入门三十讲");
        d.findViewById(R.id.video_detail_start_play_v).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        logIn("13800000002");
        d = detail("1", "楷书入门三十讲");
        d.findViewById(R.id.video_detail_start_play_v).performClick();
        VideoDetailActivity detail = d;
        waitFor("the trial chapter's URL", () -> playing(detail).endsWith("files/seed-chapter11_640x360.png"));
        // JiaoZi warns of the mobile network (Robolectric has no Wi-Fi); going on, it prepares the URL (no media here)
        clickInDialog(android.R.id.button1);
        idle(100);
        assertEquals(Jzvd.STATE_PREPARING, ((VideoDetailPlayer) d.findViewById(R.id.video_detail_video_player)).state);

        // a chapter that is not on trial plays once bought only
        tab(d, 1);
        click(d, "第二讲 永字八法");
        waitFor("the refusal", () -> "购买后才能观看哦".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(playing(d).endsWith("seed-chapter11_640x360.png"));
    }

    @Test
    public void aCourseWithoutChaptersIsNotPlayed() {
        JsonObject v = new JsonObject();
        v.addProperty("video_series_id", "9");
        v.addProperty("title", "筹备中的课程");
        v.addProperty("price", 0);
        v.add("chapter_list", new JsonArray());
        store().table("video").add(v);
        logIn("13800000002");
        VideoDetailActivity d = detail("9", "筹备中的课程");
        d.findViewById(R.id.video_detail_start_play_v).performClick();
        assertEquals(text(R.string.video_detail_no_video_to_play), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentWithStarsCollectAndShare() {
        logIn("13800000002");
        VideoDetailActivity d = detail("2", "《兰亭序》赏析公开课");
        click(d, text(R.string.collect));
        waitFor("collected", () -> store().related("collect_video", "2", "2"));
        waitText(d, text(R.string.has_collect));

        tab(d, 2);
        tap(d.findViewById(R.id.handle_btn));
        Dialog box = dialogWith(R.id.rating_view);
        ((EditText) box.findViewById(R.id.input_content)).setText("讲得细致");
        box.findViewById(R.id.btn_positive).performClick();
        assertEquals(text(R.string.dialog_video_comment_no_star), ShadowToast.getTextOfLatestToast());
        ((RatingBar) box.findViewById(R.id.rating_view)).setRating(4);
        box.findViewById(R.id.btn_positive).performClick();
        waitText(d, "讲得细致");
        assertEquals(4, store().table("video_comment").get(0).get("star").getAsInt());
        shows(d, "1条评论");

        shadowOf(d).clickMenuItem(R.id.menu_more);
        clickInDialog(R.id.share_link);
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.site.example/share/ShareVideo?video_series_id=2", clip.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(d).clickMenuItem(R.id.menu_more);
        clickInDialog(R.id.share_pyq); // to WeChat friends a video goes unchecked: no answer
        waitFor("no WeChat", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPaidCourseIsCommentedOnceBoughtOnly() {
        logIn("13800000002");
        VideoDetailActivity d = detail("1", "楷书入门三十讲");
        tab(d, 2);
        tap(d.findViewById(R.id.handle_btn));
        Dialog box = dialogWith(R.id.rating_view);
        ((RatingBar) box.findViewById(R.id.rating_view)).setRating(5);
        box.findViewById(R.id.btn_positive).performClick();
        waitFor("the refusal", () -> "购买后才能评价哦".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store().table("video_comment").isEmpty());
    }

    @Test
    public void buyingStaysUnpaidAndBoughtCoursesAreListed() {
        logIn("13800000002");
        VideoDetailActivity d = detail("1", "楷书入门三十讲");
        click(d, text(R.string.buy_now));
        VideoBuyActivity buy = next(d);
        shows(buy, "¥99");
        tap(buy.findViewById(R.id.video_buy_buy_btn));
        waitFor("WeChat", () -> text(R.string.please_install_latest_wx_app).equals(ShadowToast.getTextOfLatestToast()));
        tap(buy.findViewById(R.id.pay_alipay));
        tap(buy.findViewById(R.id.video_buy_buy_btn));
        waitFor("the result", () -> shadowOf(buy).peekNextStartedActivity() != null);
        PayResultActivity result = next(buy);
        idle(100);
        shows(result, text(R.string.pay_failed_title));
        assertEquals(2, store().table("video_order").size());
        assertTrue(store().table("video_order").stream().allMatch(o -> o.get("status").getAsInt() == 0));

        MainActivity main = main();
        PageNavigator.getInstance().openMyBoughtVideos(main);
        MyBuyVideoListActivity mine = next(main);
        waitText(mine, text(R.string.transaction_empty));

        store().table("video_order").get(0).addProperty("status", 1); // paid elsewhere
        main = main();
        PageNavigator.getInstance().openMyBoughtVideos(main);
        mine = next(main);
        waitText(mine, "楷书入门三十讲");
        click(mine, "楷书入门三十讲");
        assertEquals("1", shadowOf(mine).getNextStartedActivity().getStringExtra("key_video_id"));
    }
}
