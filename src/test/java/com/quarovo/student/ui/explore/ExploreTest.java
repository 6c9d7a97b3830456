package com.quarovo.student.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quarovo.student.R;
import com.quarovo.student.common.CommonWriteCommentFragment;
import com.quarovo.student.custom.imageselect.MultiImageSelectorActivity;
import com.quarovo.student.model.TopicInfo;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.PublishActivity;
import com.quarovo.student.ui.settings.ReportActivity;
import com.quarovo.student.ui.topic.TopicListActivity;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Explore: featured posts and topics, the square, a user's posts, post detail, publishing and reposting. */
public class ExploreTest extends PostTestBase {

    private static PostDetailActivity detail(String postId) {
        MainActivity main = main();
        PageNavigator.getInstance().openPostDetail(main, postId);
        PostDetailActivity detail = next(main);
        waitFor("the post", () -> detail.findViewById(R.id.explore_description) != null);
        return detail;
    }

    /** Opens the detail's share panel and taps one of its options. */
    private static void share(PostDetailActivity detail, int option) {
        shadowOf(detail).clickMenuItem(R.id.menu_more);
        clickInDialog(option);
        idle(100);
    }

    @Test
    public void featuredShowsPostsAndTopics() {
        String id = addPost("2", "精选帖", "4", "");
        store().toggle("follow_topic", "1", "3");
        addPost("2", "打卡帖", "3", "");
        logIn("13800000001");
        MainActivity main = main();
        tab(main, 1);
        RecyclerView list = list(fragment(main, ExploreAllFragment.class));
        waitFor("the posts", () -> list.getAdapter().getItemCount() > 3);
        assertTrue(visibleTexts(row(list, 2)).contains("精选帖"));
        View header = row(list, 0);
        assertTrue(visibleTexts(header).containsAll(Arrays.asList("#每日一字#", "#临帖打卡#")));
        // a followed topic has a post not yet seen
        waitFor("the new-posts hint", () -> header.findViewById(R.id.explore_all_my_attention_topic_hint_iv).getVisibility() == View.VISIBLE);
        click(header, "+ 关注");
        waitFor("the followed topic", () -> withText(header, "已关注") != null);
        assertTrue(store().related("follow_topic", "1", "4"));
        // each tap on a row's like flips its heart and moves its count
        View post = row(list, 2);
        TextView likes = post.findViewById(R.id.like_count);
        post.findViewById(R.id.like_view).performClick();
        waitFor("the like shown", () -> "1".equals(likes.getText().toString()));
        assertTrue(store().related("like_post", "1", id));
        assertTrue(post.findViewById(R.id.like_icon).isSelected());
        idle(1100); // one tap a second counts
        post.findViewById(R.id.like_view).performClick();
        waitFor("the unlike shown", () -> "赞".equals(likes.getText().toString()));
        assertFalse(store().related("like_post", "1", id));
        assertFalse(post.findViewById(R.id.like_icon).isSelected());
        click(row(list, 2), "评论");
        assertEquals("PostDetailActivity", started());
    }

    @Test
    public void squareAndAUsersPosts() {
        addPost("1", "墨韵的帖", "", "");
        addPost("2", "山人的帖", "", "");
        MainActivity main = main();
        tab(main, 1);
        ((ViewPager) fragment(main, ExploreContainerFragment.class).getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView square = list(fragment(main, CommonPostListFragment.class));
        waitFor("the square", () -> visibleTexts(square).containsAll(Arrays.asList("墨韵的帖", "山人的帖")));

        row(square, 0).findViewById(R.id.portrait).performClick();
        Activity home = next(main);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitFor("the user's posts", () -> visibleTexts(home).contains("山人的帖"));
        assertFalse(visibleTexts(home).contains("墨韵的帖"));
    }

    @Test
    public void detailLikesAndComments() {
        String id = addPost("2", "详情帖", "", "");
        logIn("13800000001");
        PostDetailActivity detail = detail(id);
        detail.findViewById(R.id.comment_bar_like_container).performClick();
        waitFor("the like", () -> store().related("like_post", "1", id));

        detail.findViewById(R.id.comment_bar_comment_container).performClick();
        idle(100);
        Dialog dialog = fragment(detail, CommonWriteCommentFragment.class).getDialog();
        ((EditText) dialog.findViewById(R.id.input_comment)).setText("写得好");
        dialog.findViewById(R.id.send_btn).performClick();
        waitFor("the comment", () -> store().find("post_comment", "cards_id", id) != null);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        waitFor("the comment shown", () -> visibleTexts(list).contains("写得好"));
        String commentId = store().find("post_comment", "cards_id", id).get("discuss_id").getAsString();
        row(list, 1).findViewById(R.id.like_view).performClick();
        waitFor("the comment's like", () -> store().related("like_post_comment", "1", commentId));

        row(list, 1).performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("the delete", () -> store().find("post_comment", "cards_id", id) == null);
        waitFor("the row gone", () -> !visibleTexts(list).contains("写得好"));
    }

    @Test
    public void authorDeletesPost() {
        String id = addPost("1", "要删的帖", "", "");
        logIn("13800000001");
        PostDetailActivity detail = detail(id);
        share(detail, R.id.option_delete);
        clickInDialog(android.R.id.button1);
        waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store().find("post", "cards_id", id));
        assertTrue(detail.isFinishing());

        PageNavigator.getInstance().openPostDetail(detail, id); // a deleted post closes its page
        PostDetailActivity gone = next(detail);
        waitFor("the page to close", gone::isFinishing);
        assertEquals("该动态已被删除！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportShareAndRepost() {
        String id = addPost("2", "好帖", "", "");
        logIn("13800000001");
        PostDetailActivity detail = detail(id);
        share(detail, R.id.option_report);
        ReportActivity report = next(detail);
        ((RadioGroup) report.findViewById(R.id.report_reason_group)).check(((RadioGroup) report.findViewById(R.id.report_reason_group)).getChildAt(0).getId());
        report.findViewById(R.id.action_submit).performClick();
        waitFor("the report", () -> store().find("report", "be_reported_id", id) != null);
        assertEquals(1, store().find("report", "be_reported_id", id).get("type").getAsInt());

        share(detail, R.id.share_wechat);
        waitFor("the share's answer", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast())); // the WeChat stand-in

        share(detail, R.id.share_transmit);
        PublishTransmitActivity transmit = next(detail);
        assertTrue(visibleTexts(transmit).contains("好帖"));
        ((EditText) transmit.findViewById(R.id.publish_transmit_content_et)).setText("转一下");
        shadowOf(transmit).clickMenuItem(R.id.menu_release);
        waitFor("the repost", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject repost = store().find("post", "content", "转一下");
        assertEquals(id, repost.getAsJsonObject("transmit_info").get("target_id").getAsString());
        assertEquals("1", repost.get("author_id").getAsString());
    }

    @Test
    public void publishesPostWithImagesAndTopic() throws Exception {
        logIn("13800000001");
        MainActivity main = main();
        ((ViewGroup) main.findViewById(R.id.main_tab_container)).getChildAt(2).performClick();
        PublishActivity publish = next(main);
        publish.findViewById(R.id.publish_post).performClick();
        PublishPostActivity post = next(publish);

        post.findViewById(R.id.publish_post_topic_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        TopicListActivity topics = Robolectric.buildActivity(TopicListActivity.class, pick.intent).setup().get();
        waitFor("the topics", () -> visibleTexts(topics).contains("#每日一字#"));
        click(topics.getWindow().getDecorView(), "#每日一字#");
        shadowOf(post).receiveResult(pick.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertTrue(visibleTexts(post).contains("#每日一字#"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView selected = post.findViewById(R.id.selected_view);
        row(selected, 0).performClick();
        Intent picker = pickImages(post, 2, 40, 30);
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());

        ((EditText) post.findViewById(R.id.publish_post_content_et)).setText("今日习字");
        shadowOf(post).clickMenuItem(R.id.menu_release);
        waitFor("the post", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject p = store().find("post", "content", "今日习字");
        assertEquals("4", p.get("topic_id").getAsString());
        assertEquals(2, p.getAsJsonArray("pic_list").size());
        assertEquals("1", p.get("author_id").getAsString());
    }

    @Test
    public void publishRefusesEmptyPostsAndClosedTopics() {
        logIn("13800000001");
        MainActivity main = main();
        TopicInfo topic = new TopicInfo();
        topic.topicId = "4";
        topic.title = "每日一字";
        PageNavigator.getInstance().openPublishPostWithTopic(main, topic);
        PublishPostActivity post = next(main);
        shadowOf(post).clickMenuItem(R.id.menu_release);
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());

        store().find("topic", "topic_id", "4").addProperty("is_close", 1); // closed meanwhile
        ((EditText) post.findViewById(R.id.publish_post_content_et)).setText("迟到的帖子");
        shadowOf(post).clickMenuItem(R.id.menu_release);
        waitFor("the error", () -> "该话题已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store().find("post", "content", "迟到的帖子"));
        store().find("topic", "topic_id", "4").addProperty("is_close", 0);
    }

    @Test
    public void recommendedUsersAndAddressBook() {
        logIn("13800000001");
        MainActivity main = main();
        tab(main, 1);
        fragment(main, ExploreContainerFragment.class).getView().findViewById(R.id.menu_add_user).performClick();
        AddUserActivity add = next(main);
        RecyclerView list = add.findViewById(R.id.recycler_view);
        waitFor("the users", () -> visibleTexts(list).contains("篆刻山人"));
        click(list, "+ 关注");
        waitFor("the follow", () -> store().related("follow", "1", "2"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        row(list, 0).findViewById(R.id.header_add_user_contact_container).performClick();
        AddressBookActivity book = next(add);
        waitFor("the comparison", () -> visibleTexts(book).contains("邀请好友上岛"));
        List<String> texts = visibleTexts(book);
        assertTrue(texts.indexOf("张三") > texts.indexOf("邀请好友上岛"));
        assertTrue(texts.indexOf("青禾昵称：篆刻山人") > texts.indexOf("已关注的好友"));
    }

    /** The phone's address book: one number of an account (in the phone's own format), one of nobody's. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"李石", "+86 138-0000-0002"});
            c.addRow(new Object[]{"张三", "139 0000 0000"});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
