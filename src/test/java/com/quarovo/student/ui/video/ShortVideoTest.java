package com.quarovo.student.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.snap.record.AliyunVideoRecorder;
import com.google.gson.JsonObject;
import com.quarovo.student.R;
import com.quarovo.student.custom.LocalVideoPlayer;
import com.quarovo.student.custom.ShortVideoPlayer;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.PublishActivity;
import com.quarovo.student.ui.explore.PostTestBase;
import com.quarovo.student.ui.explore.ShortVideoListFragment;
import com.quarovo.student.ui.topic.TopicListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/**
 * Short videos: the full-screen list from the video tab, a single short video, recording and publishing
 * one (the recorder and VOD upload are stand-ins) and playing the local file. JiaoZi has no media under
 * Robolectric: the tests check the URL each player is set up with.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortVideoTest extends PostTestBase {

    /** A video post whose video the stand-in's VOD holds. */
    private static String videoPost(String author, String content) {
        String vod = store().putFile(("video of " + content).getBytes(StandardCharsets.UTF_8), ".mp4");
        return addPost(author, content, "", vod);
    }

    private static String url(ShortVideoPlayer p) {
        return p.jzDataSource == null ? "" : p.jzDataSource.getCurrentUrl().toString();
    }

    /** The publish button in the middle of the main tabs. */
    private static PublishActivity publish(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.main_tab_container)).getChildAt(2).performClick();
        return next(main);
    }

    private static void share(View player, int option) {
        player.findViewById(R.id.comment_bar_transmit_container).performClick();
        clickInDialog(option);
        idle(100);
    }

    @Test
    public void fullListPlaysLikesFollowsCommentsSharesAndReports() {
        String id = videoPost("2", "行书短视频");
        String vod = store().find("post", "cards_id", id).get("vod_id").getAsString();
        String next = store().find("post", "cards_id", videoPost("1", "楷书短视频")).get("vod_id").getAsString();
        logIn("13800000001");
        MainActivity main = main();
        tab(main, 2);
        RecyclerView tabList = list(fragment(main, ShortVideoListFragment.class));
        waitFor("the videos", () -> tabList.getAdapter().getItemCount() > 0);
        click(tabList, "行书短视频");
        ShortVideoFullPlayListActivity full = next(main);
        RecyclerView pages = full.findViewById(R.id.recycler_view);
        waitFor("the first page", () -> pages.getChildCount() > 0);
        ShortVideoPlayer player = pages.getChildAt(0).findViewById(R.id.video_player);
        waitFor("the play URL", () -> url(player).endsWith("files/" + vod));
        assertTrue(visibleTexts(player).contains("篆刻山人"));

        player.findViewById(R.id.comment_bar_like_container).performClick();
        waitFor("the like", () -> store().related("like_post", "1", id));
        waitFor("the count", () -> ((TextView) player.findViewById(R.id.comment_bar_like_text)).getText().toString().endsWith(" 1"));
        player.findViewById(R.id.follow_btn).performClick();
        waitFor("the follow", () -> store().related("follow", "1", "2"));
        waitFor("the follow button hidden", () -> player.findViewById(R.id.follow_btn).getVisibility() == View.GONE);

        player.findViewById(R.id.comment_bar_comment_container).performClick();
        idle(700); // the sheet of a post without comments opens the comment box by itself
        Dialog box = dialogWith(R.id.input_comment);
        ((EditText) box.findViewById(R.id.input_comment)).setText("好看");
        box.findViewById(R.id.send_btn).performClick();
        waitFor("the comment count", () -> ((TextView) player.findViewById(R.id.comment_bar_comment_text)).getText().toString().endsWith(" 1"));

        share(player, R.id.share_pyq); // to WeChat friends a video goes unchecked: no answer
        waitFor("no WeChat", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        share(player, R.id.option_report);
        Intent report = shadowOf(full).getNextStartedActivity();
        assertEquals("com.quarovo.student.ui.settings.ReportActivity", report.getComponent().getClassName());

        // swiping up plays the next (recommended) video
        pages.smoothScrollToPosition(1);
        waitFor("the next video", () -> url(pages.getChildAt(0).findViewById(R.id.video_player)).endsWith("files/" + next));
    }

    /** A single short video (ShortVideoPlayActivity: nothing in the app opens it) plays; its author deletes it. */
    @Test
    public void singleShortVideoPlaysAndItsAuthorDeletesIt() {
        String id = videoPost("1", "自己的短视频");
        String vod = store().find("post", "cards_id", id).get("vod_id").getAsString();
        logIn("13800000001");
        Intent intent = new Intent().putExtra("post_id", id).putExtra("video_id", vod);
        ShortVideoPlayActivity single = Robolectric.buildActivity(ShortVideoPlayActivity.class, intent).setup().get();
        ShortVideoPlayer player = single.findViewById(R.id.short_video_play_player);
        waitFor("the play URL", () -> url(player).endsWith("files/" + vod));
        assertTrue(visibleTexts(player).contains("自己的短视频"));
        share(player, R.id.option_delete);
        clickInDialog(android.R.id.button1);
        waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store().find("post", "cards_id", id));
        assertTrue(single.isFinishing());

        ShortVideoPlayActivity gone = Robolectric.buildActivity(ShortVideoPlayActivity.class, intent).setup().get();
        waitFor("a deleted post closes its page", gone::isFinishing);
        assertEquals("该动态已被删除！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordPublishWithTopicAndPlayTheLocalFile() {
        logIn("13800000001");
        MainActivity main = main();
        PublishActivity publish = publish(main);
        publish.findViewById(R.id.publish_video).performClick();
        ShadowActivity.IntentForResult record = shadowOf(publish).getNextStartedActivityForResult();
        ActivityController<?> recorder = Robolectric.buildActivity(AliyunVideoRecorder.class, record.intent).setup();
        Intent recorded = shadowOf(recorder.get()).getResultIntent();
        String path = recorded.getStringExtra("output_path");
        // the first frame and length of the recording (Robolectric decodes no video)
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        shadowOf(publish).receiveResult(record.intent, shadowOf(recorder.get()).getResultCode(), recorded);
        PublishShortVideoActivity pub = next(publish);
        assertNotNull(((ImageView) pub.findViewById(R.id.publish_short_video_cover_iv)).getDrawable());

        pub.findViewById(R.id.publish_short_video_cover_iv).performClick();
        LocalVideoPlayActivity local = next(pub);
        assertEquals(path, ((LocalVideoPlayer) local.findViewById(R.id.short_video_play_player)).jzDataSource.getCurrentUrl());

        pub.findViewById(R.id.publish_short_video_topic_name_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(pub).getNextStartedActivityForResult();
        TopicListActivity topics = Robolectric.buildActivity(TopicListActivity.class, pick.intent).setup().get();
        click(topics.getWindow().getDecorView(), "#每日一字#");
        shadowOf(pub).receiveResult(pick.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertTrue(visibleTexts(pub).contains("#每日一字#"));

        ((EditText) pub.findViewById(R.id.publish_short_video_description_et)).setText("第一次拍视频");
        shadowOf(pub).clickMenuItem(R.id.menu_release);
        waitFor("the post", () -> store().find("post", "content", "第一次拍视频") != null);
        JsonObject post = store().find("post", "content", "第一次拍视频");
        assertEquals("4", post.get("topic_id").getAsString());
        assertEquals(5000, post.get("video_duration").getAsInt());
        assertTrue(post.getAsJsonArray("pic_list").get(0).getAsString().endsWith("_64x48.jpg")); // the cover
        assertEquals("placeholder video", new String(store().file(post.get("vod_id").getAsString()), StandardCharsets.UTF_8));
        waitFor("closing", pub::isFinishing);
    }

    @Test
    public void recordingNeedsLogin() {
        PublishActivity publish = publish(main());
        publish.findViewById(R.id.publish_video).performClick();
        assertEquals("com.quarovo.student.ui.login.LoginActivity",
                shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
    }
}
