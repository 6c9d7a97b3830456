package com.quarovo.student.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.im.ChatTest;
import com.quarovo.student.ui.poetry.PoetryTest;
import com.quarovo.student.ui.profile.HomePageActivity;
import com.quarovo.student.ui.question.AnswerDetailActivity;
import com.quarovo.student.ui.share.ShareMainActivity;
import com.quarovo.student.utils.PageNavigator;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** 消息: the notifications page, its lists, follow applies and the dynamics of followed users. */
public class MsgTest extends AppTestCase {

    private static JsonObject msg(String to, int category, int detailType, String title, String extra) {
        JsonObject m = new JsonObject();
        m.addProperty("to_user_id", to);
        m.addProperty("user_id", "2");
        m.addProperty("category1", category);
        m.addProperty("detail_type", detailType);
        m.addProperty("title", title);
        m.addProperty("content", title + "的内容");
        m.addProperty("extra", extra);
        m.addProperty("is_read", 0);
        return store().insert("msg", "msg_id", m);
    }

    /** Logs in, starts the main screen and opens 消息 from it, as the notification menu does. */
    public static MsgScrollActivity openMsg(String phone) {
        logIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageNavigator.getInstance().openMsgScroll(main);
        return next(main);
    }

    public static View row(Activity activity, int position) {
        return row(activity.getWindow().getDecorView(), position);
    }

    /** A row of the first list under root, once it is laid out. */
    public static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean shows(Activity activity, String text) {
        return visibleTexts(activity).contains(text);
    }

    private static List<JsonObject> msgs(String to) {
        return store().where("msg", m -> to.equals(m.get("to_user_id").getAsString()));
    }

    @Test
    public void unreadCountsShowAndTheSystemListOpensAMessageAndMarksItRead() {
        String me = addUser("13900000101", "读者");
        JsonObject m = msg(me, 1, 1001, "系统通知一", "");
        msg(me, 1, 1001, "系统通知二", "");
        msg(me, 5, 2303, "评论了你的动态", "1");
        MsgScrollActivity page = openMsg("13900000101");
        TextView sys = page.findViewById(R.id.system_tag_view);
        waitFor("the counts", () -> "2".equals(sys.getText().toString()));
        assertEquals("1", ((TextView) page.findViewById(R.id.comment_tag_view)).getText().toString());
        // a student has no apply row
        assertEquals(View.GONE, page.findViewById(R.id.msg_home_apply_container).getVisibility());

        page.findViewById(R.id.msg_home_system).performClick();
        assertEquals(View.GONE, sys.getVisibility());
        CommonMsgActivity list = next(page);
        waitFor("the list", () -> shows(list, "系统通知一"));
        assertTrue(shows(list, "系统通知二"));
        assertFalse(shows(list, "评论了你的动态"));

        row(list, 1).performClick();
        MsgDetailActivity detail = next(list);
        assertTrue(shows(detail, "系统通知一的内容"));
        waitFor("read", () -> shows(list, "系统通知一") && m.get("is_read").getAsInt() == 1);
        assertEquals(0, msgs(me).get(1).get("is_read").getAsInt());
    }

    @Test
    public void leavingAListMarksItsCategoryRead() {
        String me = addUser("13900000108", "离开者");
        msg(me, 3, 1401, "老师动态", "1");
        msg(me, 1, 1001, "系统", "");
        MsgScrollActivity page = openMsg("13900000108");
        page.findViewById(R.id.msg_home_teacher).performClick();
        CommonMsgActivity list = next(page);
        waitFor("the list", () -> shows(list, "老师动态"));
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(list);
        waitFor("all read", () -> msgs(me).get(1).get("is_read").getAsInt() == 1);
        assertEquals(0, msgs(me).get(0).get("is_read").getAsInt());
    }

    @Test
    public void theListLoadsItsNextPageAtTheEnd() {
        String me = addUser("13900000109", "翻页者");
        for (int i = 0; i < 25; i++) msg(me, 1, 1001, "通知" + i, "");
        MsgScrollActivity page = openMsg("13900000109");
        page.findViewById(R.id.msg_home_system).performClick();
        CommonMsgActivity list = next(page);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 20);
        rows.smoothScrollToPosition(19);
        waitFor("the next page", () -> rows.getAdapter().getItemCount() == 25);
    }

    @Test
    public void aMessageIsDeletedByLongPressAndTheListIsCleared() {
        String me = addUser("13900000102", "删除者");
        msg(me, 4, 1001, "拍卖一", "");
        msg(me, 4, 1001, "拍卖二", "");
        MsgScrollActivity page = openMsg("13900000102");
        page.findViewById(R.id.msg_home_auction).performClick();
        CommonMsgActivity list = next(page);
        waitFor("the list", () -> shows(list, "拍卖一"));

        ChatTest.contextMenu(row(list, 0), 0);
        waitFor("deleted", () -> msgs(me).size() == 1);
        waitFor("row gone", () -> !shows(list, "拍卖二"));

        shadowOf(list).clickMenuItem(R.id.menu_clear);
        ChatTest.confirm();
        waitFor("cleared", () -> msgs(me).isEmpty());
        waitFor("empty view", () -> shows(list, list.getString(R.string.msg_empty_title)));
    }

    @Test
    public void commentsAndLikesListTheirOwnMessagesAndOpenTheirTargets() {
        String me = addUser("13900000103", "作者");
        msg(me, 5, 2303, "评论了你的动态", "7");
        msg(me, 6, 2304, "赞了你的动态", "7");
        MsgScrollActivity page = openMsg("13900000103");
        page.findViewById(R.id.msg_home_like).performClick();
        CommentOrLikeListActivity likes = next(page);
        waitFor("likes", () -> shows(likes, "赞了你的动态"));
        assertFalse(shows(likes, "评论了你的动态"));

        page.findViewById(R.id.msg_home_comment).performClick();
        CommentOrLikeListActivity comments = next(page);
        waitFor("comments", () -> shows(comments, "评论了你的动态"));
        row(comments, 0).performClick();
        assertEquals("7", shadowOf(comments).getNextStartedActivity().getStringExtra("post_id"));
    }

    @Test
    public void aTeacherAcceptsAnApplyAndDeletesAnother() {
        String a = addUser("13900000104", "学生甲"), b = addUser("13900000105", "学生乙");
        for (String s : new String[]{a, b}) {
            JsonObject apply = new JsonObject();
            apply.addProperty("teacher_id", "2");
            apply.addProperty("user_id", s);
            apply.addProperty("text", "想拜师");
            apply.addProperty("result", 0);
            store().insert("follow_apply", "id", apply);
            msg("2", 2, 1701, "拜师申请", s);
        }
        MsgScrollActivity page = openMsg("13800000002");
        TextView tag = page.findViewById(R.id.request_tag_view);
        waitFor("the apply count", () -> "2".equals(tag.getText().toString()));
        page.findViewById(R.id.msg_home_apply_container).performClick();
        MyFollowApplyActivity applies = next(page);
        waitFor("the applies", () -> shows(applies, "学生甲") && shows(applies, "学生乙"));

        // newest first: 学生乙 is row 0
        row(applies, 1).findViewById(R.id.accept_btn).performClick();
        waitFor("accepted shown", () -> shows(applies, applies.getString(R.string.follow_apply_accept_already)));
        assertTrue(store().related("student", a, "2"));

        ChatTest.contextMenu(row(applies, 0), 0);
        waitFor("row gone", () -> !shows(applies, "学生乙"));
        assertTrue(store().where("follow_apply", r -> b.equals(r.get("user_id").getAsString())).isEmpty());

        row(applies, 0).performClick();
        assertEquals(HomePageActivity.class.getName(), shadowOf(applies).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dynamicsShowFollowedUsersWorkAndShareItIntoAChat() {
        String me = addUser("13900000106", "关注者");
        store().toggle("follow", me, "2");
        JsonObject q = new JsonObject();
        q.addProperty("author_user_id", "1");
        q.addProperty("title", "隶书从哪本碑帖入门？");
        JsonObject a = new JsonObject();
        a.addProperty("question_id", store().insert("question", "question_id", q).get("question_id").getAsString());
        a.addProperty("author_user_id", "2");
        a.addProperty("content", "先临《曹全碑》，笔画秀逸。");
        store().insert("answer", "answer_id", a);
        JsonObject w = new JsonObject();
        w.addProperty("author_id", "2");
        w.addProperty("title", "隶书对联");
        w.addProperty("cover", "seed-lot3_600x600.png");
        w.addProperty("category1", 1);
        w.add("pic_url", new JsonArray());
        store().insert("works", "zp_id", w);
        MsgScrollActivity page = openMsg("13900000106");
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor("the work", () -> shows(page, "隶书对联"));

        // the chats of this user: one with 篆刻山人
        ChatTest.receive("2", me, "你好");
        page.findViewById(R.id.share_icon).performClick();
        clickInDialog(R.id.share_chat);
        ShareMainActivity sharePage = next(page);
        waitFor("the chats", () -> shows(sharePage, "篆刻山人"));
        row(sharePage, 1).performClick();
        clickInDialog(R.id.btn_positive);
        waitFor("the chat", () -> shadowOf(sharePage).peekNextStartedActivity() != null);
        assertTrue(ChatTest.texts(ChatTest.openChat(sharePage)).contains("隶书对联"));

        // an answer of the followed user opens its page
        View list = PoetryTest.find(page.getWindow().getDecorView(), "隶书对联");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        View answer = row((RecyclerView) list, "先临《曹全碑》，笔画秀逸。");
        assertTrue(visibleTexts(answer).contains("隶书从哪本碑帖入门？"));
        answer.performClick();
        assertEquals(AnswerDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutDynamicsRecommendedUsersAreShown() {
        addUser("13900000107", "新人");
        MsgScrollActivity page = openMsg("13900000107");
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor("recommended users", () -> shows(page, "篆刻山人"));
    }
}
