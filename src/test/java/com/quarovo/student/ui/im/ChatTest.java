package com.quarovo.student.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.broadcast.NotifyReceiver;
import com.quarovo.student.broadcast.PushReceiver;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.explore.PostDetailActivity;
import com.quarovo.student.ui.login.LoginActivity;
import com.quarovo.student.ui.login.SplashActivity;
import com.quarovo.student.ui.msg.MsgScrollActivity;
import com.quarovo.student.ui.msg.MsgTest;
import com.quarovo.student.ui.search.SearchForContactActivity;
import com.quarovo.student.ui.settings.SettingActivity;
import com.quarovo.student.ui.share.CommonShareChatInfo;
import com.quarovo.student.ui.share.ShareMainActivity;
import com.quarovo.student.ui.im.custom.OtherMessage;
import com.quarovo.student.ui.im.custom.WordMessage;
import com.quarovo.student.utils.LoginUtils;
import com.quarovo.student.utils.PageNavigator;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/** 聊天 through the RongCloud stand-in: conversations, chats, contacts, groups, the black list and pushes. */
public class ChatTest extends AppTestCase {

    // ---- helpers shared with MsgTest ----

    /** Another user sends a message (the stand-in delivers it to the user signed in on this device). */
    public static void send(String from, String to, Conversation.ConversationType type, MessageContent content) {
        Message m = Message.obtain(to, type, content);
        m.setSenderUserId(from);
        RongIM.getInstance().sendMessage(m, null, null, null);
        idle(50);
    }

    public static void receive(String from, String to, String text) {
        send(from, to, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
    }

    private static final List<ActivityController<ConversationActivity>> openChats = new ArrayList<>();

    /** Builds the chat screen that RongIM's startPrivateChat/startGroupChat asked for, found through the manifest. */
    public static ConversationActivity openChat(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(),
                from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        openChats.add(chat);
        return chat.get();
    }

    /** Closes the chat screens, as signing in again does: an open one reads and marks the signed-in user's messages. */
    @After
    public void closeChats() {
        for (ActivityController<ConversationActivity> chat : openChats) chat.pause().stop().destroy();
        openChats.clear();
    }

    public static List<String> texts(Activity activity) {
        idle(100);
        return visibleTexts(activity);
    }

    /** Long-presses a row and picks an item of its context menu. */
    public static void contextMenu(View row, int index) {
        row.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /** Confirms the app's dialog (CommonDialogFragment). */
    public static void confirm() {
        ((AlertDialog) dialogWith(android.R.id.button1)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The conversation list page of 消息. */
    private static View chatPage(MsgScrollActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgChatFragment) return f.getView();
        }
        throw new AssertionError("no chat page");
    }

    /** The messages the current chat user has with another user, newest first. */
    private static List<Message> history(Conversation.ConversationType type, String target) {
        List<Message> out = new ArrayList<>();
        RongIM.getInstance().getLatestMessages(type, target, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                out.addAll(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        idle(50);
        return out;
    }

    private static String text(Message m) {
        return ((TextMessage) m.getContent()).getContent();
    }

    private static MsgScrollActivity chats(String phone) {
        MsgScrollActivity page = MsgTest.openMsg(phone);
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle(600); // the list reloads 500 ms after it resumes; a reload still running would bind an older list
        return page;
    }

    private static boolean shows(Activity activity, String text) {
        return visibleTexts(activity).contains(text);
    }

    // ---- jobs ----

    @Test
    public void theChatTokenIsFetchedAfterLoginAndConnects() {
        RongIM.getInstance().logout();
        String me = addUser("13900000201", "新用户");
        logIn("13900000201");
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(300);
        receive("2", me, "欢迎");
        assertEquals("欢迎", text(history(Conversation.ConversationType.PRIVATE, "2").get(0)));
    }

    @Test
    public void signedInElsewhereTheOnlyAnswerLogsOutToTheLoginScreen() {
        logIn("13800000002");
        Robolectric.buildActivity(MainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.quarovo.student.ACTION_CONFLICT"));
        idle(50);
        AlertDialog dialog = (AlertDialog) dialogWith(android.R.id.button1);
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theConversationListNamesTheSenderAndAChatSendsAndReceivesText() {
        String me = addUser("13900000202", "聊天者");
        MsgScrollActivity page = chats("13900000202");
        receive("2", me, "你好");
        waitFor("the conversation", () -> shows(page, "篆刻山人") && shows(page, "你好"));
        receive("2", me, "在吗");
        waitFor("the new message", () -> shows(page, "在吗"));

        MsgTest.row(chatPage(page), 1).performClick();
        ConversationActivity chat = openChat(page);
        assertTrue(texts(chat).containsAll(Arrays.asList("你好", "在吗")));
        waitFor("the title", () -> "篆刻山人".equals(((TextView) chat.findViewById(R.id.tool_bar_title)).getText().toString()));
        EditText input = findEdit(chat.getWindow().getDecorView());
        input.setText("收到");
        clickText(chat.getWindow().getDecorView(), "发送");
        waitFor("sent", () -> shows(chat, "收到"));

        RongIM.connect("2", null);
        idle(50);
        assertEquals("收到", text(history(Conversation.ConversationType.PRIVATE, me).get(0)));
    }

    @Test
    public void aChatOpensOnAPhoneSetToTurkish() {
        String me = addUser("13900000209", "土耳其用户");
        MsgScrollActivity page = chats("13900000209");
        receive("2", me, "merhaba");
        waitFor("the conversation", () -> shows(page, "merhaba"));
        Locale phone = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            MsgTest.row(chatPage(page), 1).performClick();
            assertTrue(texts(openChat(page)).contains("merhaba"));
        } finally {
            Locale.setDefault(phone);
        }
    }

    @Test
    public void aTeacherOpensHisGroupChatAndSeesAStudentsMessage() {
        String student = addUser("13900000203", "群成员");
        store().toggle("student", student, "1");
        MsgScrollActivity page = chats("13800000001");
        waitFor("the header", () -> page.findViewById(R.id.msg_group_container) != null);
        page.findViewById(R.id.msg_group_container).performClick();
        MyGroupListActivity groups = next(page);
        waitFor("his group", () -> shows(groups, "墨韵先生的群"));
        MsgTest.row(groups, 0).performClick();
        ConversationActivity chat = openChat(groups);
        waitFor("the title", () -> "墨韵先生的群".equals(((TextView) chat.findViewById(R.id.tool_bar_title)).getText().toString()));
        send(student, "1", Conversation.ConversationType.GROUP, TextMessage.obtain("老师好"));
        waitFor("the message", () -> texts(chat).containsAll(Arrays.asList("老师好", "[成员]群成员")));
        waitFor("the group in the list", () -> shows(page, "墨韵先生的群"));
        findEdit(chat.getWindow().getDecorView()).setText("同学们好");
        clickText(chat.getWindow().getDecorView(), "发送");
        waitFor("sent", () -> shows(chat, "同学们好"));

        // the student signs in: he has the group with the teacher's message unread, and opens it to the whole chat
        closeChats();
        new LoginUtils(RuntimeEnvironment.getApplication()).logoutFully();
        MsgScrollActivity studentPage = chats("13900000203");
        waitFor("the group in his list", () -> shows(studentPage, "墨韵先生的群") && shows(studentPage, "墨韵先生: 同学们好")
                && shows(studentPage, "1"));
        MsgTest.row(chatPage(studentPage), 1).performClick();
        ConversationActivity studentChat = openChat(studentPage);
        assertTrue(texts(studentChat).containsAll(Arrays.asList("老师好", "同学们好")));
    }

    @Test
    public void wordAndOtherMessagesShowAsCardsAndOpenTheirTargets() {
        String me = addUser("13900000204", "收藏家");
        MsgScrollActivity page = chats("13900000204");
        WordMessage word = new WordMessage();
        word.id = "3";
        word.title = "永字八法";
        word.type = 0;
        send("2", me, Conversation.ConversationType.PRIVATE, word);
        OtherMessage post = new OtherMessage();
        post.id = "9";
        post.title = "我的新帖";
        post.type = 2;
        send("2", me, Conversation.ConversationType.PRIVATE, post);
        waitFor("the conversation", () -> shows(page, "篆刻山人"));
        MsgTest.row(chatPage(page), 1).performClick();
        ConversationActivity chat = openChat(page);
        waitFor("the cards", () -> texts(chat).containsAll(Arrays.asList("永字八法", "我的新帖")));
        clickText(chat.getWindow().getDecorView(), "我的新帖");
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9", opened.getStringExtra("post_id"));
    }

    @Test
    public void aConversationIsDeletedByLongPress() {
        String me = addUser("13900000205", "删除会话");
        MsgScrollActivity page = chats("13900000205");
        receive("2", me, "再见");
        waitFor("the conversation", () -> shows(page, "再见"));
        contextMenu(MsgTest.row(chatPage(page), 1), 0);
        waitFor("gone", () -> !shows(page, "再见"));
        assertTrue(shows(page, "暂无聊天记录"));
    }

    @Test
    public void aWorkIsSharedToAContactFoundByLetterAndSearch() {
        String me = addUser("13900000206", "通讯录");
        String an = addUser("13900000207", "安书");
        store().toggle("follow", me, "2");
        store().toggle("follow", me, an);
        logIn("13900000206");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonShareChatInfo work = new CommonShareChatInfo();
        work.id = "8";
        work.title = "行书作品";
        work.type = 1;
        // what ShareHelper does for 分享给好友
        PageNavigator.getInstance().shareToStudent(main, work);
        ShareMainActivity share = next(main);
        share.findViewById(R.id.share_main_contact_container).performClick();
        ContactActivity contacts = next(share);
        waitFor("the contacts", () -> shows(contacts, "篆刻山人") && shows(contacts, "安书"));
        // 安书 under A, 篆刻山人 under Z
        assertTrue(visibleTexts(contacts).toString(), visibleTexts(contacts).containsAll(Arrays.asList("A", "Z")));
        View bar = contacts.findViewById(R.id.side_bar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1,
                bar.getHeight() * 25.5f / 27, 0));
        assertEquals("Z", contacts.mBigTagView.getText().toString());
        assertEquals(View.VISIBLE, contacts.mBigTagView.getVisibility());

        contacts.findViewById(R.id.search_view).performClick();
        SearchForContactActivity search = next(contacts);
        search.findViewById(R.id.tool_bar_search_btn).performClick();
        idle(200);
        assertFalse("an empty keyword is not searched", shows(search, "安书"));
        ((EditText) search.findViewById(R.id.tool_bar_search_et)).setText("安");
        search.findViewById(R.id.tool_bar_search_btn).performClick();
        waitFor("the result", () -> shows(search, "安书"));
        MsgTest.row(search, 0).performClick();
        clickInDialog(R.id.btn_positive);
        waitFor("the chat", () -> shadowOf(search).peekNextStartedActivity() != null);
        ConversationActivity chat = openChat(search);
        assertEquals(an, chat.getIntent().getData().getQueryParameter("targetId"));
        assertTrue(texts(chat).contains("行书作品"));
    }

    @Test
    public void aContactIsBlockedFromHisDetailAndUnblockedInTheBlackList() {
        String me = addUser("13900000208", "拉黑者");
        logIn("13900000208");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        receive("2", me, "打扰了");
        // nothing in the app calls openContactDetail
        PageNavigator.getInstance().openContactDetail(main, "2");
        ContactUserDetailActivity detail = next(main);
        waitFor("the name", () -> shows(detail, "篆刻山人"));

        detail.findViewById(R.id.clear_msg_history).performClick();
        confirm();
        waitFor("cleared", () -> detail.getString(R.string.clear_history_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(history(Conversation.ConversationType.PRIVATE, "2").isEmpty());

        detail.findViewById(R.id.black_list_container).performClick();
        confirm();
        waitFor("blocked", () -> shows(detail, detail.getString(R.string.move_out_black_list)));
        receive("2", me, "还在吗");
        assertTrue(history(Conversation.ConversationType.PRIVATE, "2").isEmpty());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_item_manager_black_list).performClick();
        BlackListActivity blackList = next(settings);
        waitFor("the blocked user", () -> shows(blackList, "篆刻山人"));
        MsgTest.row(blackList, 0).findViewById(R.id.move_out_btn).performClick();
        waitFor("unblocked", () -> !shows(blackList, "篆刻山人"));
        receive("2", me, "还在吗");
        assertEquals("还在吗", text(history(Conversation.ConversationType.PRIVATE, "2").get(0)));
    }

    @Test
    public void aGroupDetailShowsItsTeacherAndAllMembers() {
        for (int i = 0; i < 11; i++) {
            String s = addUser("139000003" + (10 + i), "学员" + i);
            store().toggle("student", s, "2");
        }
        logIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // nothing in the app calls openGroupDetail
        PageNavigator.getInstance().openGroupDetail(main, "2");
        GroupDetailActivity detail = next(main);
        waitFor("the teacher", () -> visibleTexts(detail).toString().contains("篆刻山人"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.see_all_container).getVisibility());
        detail.findViewById(R.id.see_all_container).performClick();
        GroupMemberActivity members = next(detail);
        RecyclerView list = members.findViewById(R.id.recycler_view);
        waitFor("the members", () -> list.getAdapter().getItemCount() == 11);
        assertTrue(visibleTexts(members).contains("学员10"));
        assertFalse(visibleTexts(members).contains("篆刻山人"));
    }

    @Test
    public void aPushNotificationOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent().putExtra("action", 10001)
                .putExtra("payload", "{\"transmission_type\":7,\"extra\":\"5\",\"content\":\"新动态\"}".getBytes());
        new PushReceiver().onReceive(app, push);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新动态", shadowOf(n).getContentText().toString());

        // the app is not running: the click starts it from the splash with the push
        new NotifyReceiver().onReceive(app, shadowOf(n.contentIntent).getSavedIntent());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // the splash hands it to the main screen, which opens the page
        Intent toMain = new Intent(app, MainActivity.class).putExtras(splash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("5", page.getStringExtra("post_id"));

        // while it runs, the page opens over the main screen
        new NotifyReceiver().onReceive(app, shadowOf(n.contentIntent).getSavedIntent());
        Intent over = shadowOf(app).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), over.getComponent().getClassName());
    }

    // ---- view helpers ----

    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            return target.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (clickText(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
