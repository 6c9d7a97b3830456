package com.quarovo.student.ui.profile;

import static com.quarovo.student.ui.works.WorksTestCase.addWorks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.mine.MineTestCase;
import com.quarovo.student.ui.share.ShareMainActivity;
import com.quarovo.student.utils.PageNavigator;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** A user's home page: tabs, follow, apprentice, cover, introduction, editing one's info, galleries, sharing. */
public class HomePageTest extends MineTestCase {

    private static HomePageActivity homeOf(String userId) {
        MainActivity main = mine();
        // my own page from the Mine tab's header, another's as every list row opens it
        if (userId.equals(App.getInstance().getServiceManager().getUserId())) main.findViewById(R.id.mine_header_container).performClick();
        else PageNavigator.getInstance().openHomePageByUserId(main, userId);
        HomePageActivity home = next(main);
        waitFor("the profile", () -> shows(home, "简介") || visibleTexts(home).size() > 8);
        return home;
    }

    private static String addGallery(String authorId, String title) {
        JsonObject g = new JsonObject();
        g.addProperty("author_id", authorId);
        g.addProperty("title", title);
        return store().insert("works_gallery", "gather_id", g).get("gather_id").getAsString();
    }

    private static void shareOption(Activity a, int menu, int option) {
        shadowOf(a).clickMenuItem(menu);
        clickInDialog(option);
        idle(100);
    }

    private static void add(String table, String idKey, String... kv) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) row.addProperty(kv[i], kv[i + 1]);
        row.add("pic_list", new com.google.gson.JsonArray());
        store().insert(table, idKey, row);
    }

    @Test
    public void aUsersPageShowsHisTabs() {
        String gallery = addGallery("2", "临帖集");
        String works = addWorks("2", "兰亭临本", 0);
        store().find("works", "zp_id", works).addProperty("gather_id", gallery);
        add("post", "cards_id", "author_id", "2", "content", "今日临池");
        add("news", "information_id", "author_id", "2", "title", "篆刻刀法浅谈", "cover", "files/seed-news4_750x420.png", "summary", "刀法");
        add("word", "font_id", "author_id", "2", "font", "永", "font_category", "1", "cover", "files/seed-word0_300x300.png", "state", "1");
        logIn("13800000001");
        HomePageActivity home = homeOf("2");
        waitFor("the name", () -> shows(home, "篆刻山人"));
        assertTrue(visibleTexts(home).toString(), visibleTexts(home).containsAll(java.util.Arrays.asList("全部 4", "作品 1", "动态 1", "文章 1", "单字 1")));
        ViewPager pager = home.findViewById(R.id.view_pager);
        String[] shown = {"兰亭临本", "临帖集", "今日临池", "篆刻刀法浅谈", "篆书（1）"};
        for (int i = 0; i < shown.length; i++) {
            pager.setCurrentItem(i);
            waitFor(shown[i], () -> shows(home, shown[pager.getCurrentItem()]));
        }
    }

    @Test
    public void followAndUnfollow() {
        String me = addUser("13900000721", "粉丝甲");
        logIn("13900000721");
        HomePageActivity home = homeOf("2");
        waitFor("the follow button", () -> shows(home, "+ 关注"));
        home.findViewById(R.id.follow_btn).performClick();
        waitFor("following", () -> shows(home, "已关注"));
        assertTrue(store().related("follow", me, "2"));
        assertEquals("1", ((android.widget.TextView) home.findViewById(R.id.fans_count)).getText().toString());
        home.findViewById(R.id.follow_btn).performClick();
        waitFor("unfollowed", () -> shows(home, "+ 关注"));
        assertFalse(store().related("follow", me, "2"));
    }

    @Test
    public void onlyMembersMayAskToBeApprentices() {
        String me = addUser("13900000722", "学徒");
        logIn("13900000722");
        HomePageActivity home = homeOf("2");
        for (int member = 0; member < 2; member++) {
            if (member == 1) {
                store().find("user", "user_id", me).addProperty("membership_type", 2);
                store().find("user", "user_id", me).addProperty("vip_end_time", 4102358400L);
            }
            home.findViewById(R.id.apprentice_btn).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.extra_msg_input)).setText("请收我为徒");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(20);
            String expected = member == 0 ? "只有会员才能拜师！" : "拜师申请已发送";
            waitFor(expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
        JsonObject apply = store().find("follow_apply", "user_id", me);
        assertEquals("请收我为徒", apply.get("text").getAsString());
        assertEquals("2", apply.get("teacher_id").getAsString());
    }

    @Test
    public void changeMyCoverAndReadMyIntroduction() throws Exception {
        logIn("13800000001");
        HomePageActivity home = homeOf("1");
        home.findViewById(R.id.home_page_introduce_container).performClick();
        Activity intro = next(home);
        assertTrue(visibleTexts(intro).containsAll(java.util.Arrays.asList("100001", "专注楷书、行书教学二十年。")));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.home_page_bg_iv).performClick();
        assertEquals(30002, shadowOf(home).getNextStartedActivityForResult().requestCode);
        // the picture picked and cropped 2:1
        File f = new File(home.getCacheDir(), "cover.png");
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", f);
        shadowOf(home).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(f)));
        waitFor("the new cover", () -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store().find("user", "user_id", "1").get("cover").getAsString().contains("_400x200."));
    }

    @Test
    public void editMyInfoOneFieldAtATime() {
        logIn("13800000001");
        HomePageActivity home = homeOf("1");
        Activity edit = open(home, R.id.home_page_edit_info_btn);
        assertTrue(shows(edit, "擅长类别"));
        String[][] tries = {{"", "内容不能为空"}, {"篆刻山人", "该昵称已存在"}, {"墨韵", null}};
        for (String[] t : tries) {
            Activity field = open(edit, R.id.edit_info_nickname);
            if (t[1] == null) assertEquals("墨韵先生", ((EditText) field.findViewById(R.id.input_content)).getText().toString());
            ((EditText) field.findViewById(R.id.input_content)).setText(t[0]);
            shadowOf(field).clickMenuItem(R.id.menu_done);
            returnResult(edit, field);
            if (t[1] != null) waitFor(t[1], () -> t[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        waitFor("the new nickname", () -> shows(edit, "墨韵"));
        assertEquals("墨韵", store().find("user", "user_id", "1").get("nick_name").getAsString());

        Activity field = open(edit, R.id.edit_info_introduce);
        ((EditText) field.findViewById(R.id.input_content)).setText("以楷书立身。");
        shadowOf(field).clickMenuItem(R.id.menu_done);
        returnResult(edit, field);
        waitFor("the introduction", () -> shows(edit, "以楷书立身。"));
        assertEquals("以楷书立身。", store().find("user", "user_id", "1").get("introduction").getAsString());
    }

    @Test
    public void aStudentEditsHisGenderAndPortrait() throws Exception {
        String me = addUser("13900000723", "学生丙");
        store().find("user", "user_id", me).addProperty("gender", 1);
        logIn("13900000723");
        Activity edit = open(homeOf(me), R.id.home_page_edit_info_btn);
        assertTrue(visibleTexts(edit).containsAll(java.util.Arrays.asList("兴趣", "男")));
        edit.findViewById(R.id.edit_info_gender).performClick();
        AlertDialog genders = (AlertDialog) ShadowDialog.getLatestDialog();
        genders.getListView().performItemClick(genders.getListView().getChildAt(1), 1, 1);
        waitFor("the gender", () -> shows(edit, "女"));
        assertEquals(0, store().find("user", "user_id", me).get("gender").getAsInt());

        // a new portrait, picked and cropped 1:1
        File f = new File(edit.getCacheDir(), "portrait.png");
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", f);
        shadowOf(edit).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(f)));
        waitFor("the new portrait", () -> String.valueOf(App.getInstance().getServiceManager().getPortrait()).contains("_300x300."));
        assertTrue(store().find("user", "user_id", me).get("portrait").getAsString().contains("_300x300."));
    }

    @Test
    public void galleriesAreCreatedOpenedRenamedAndDeleted() {
        String gallery = addGallery("1", "楷书集");
        String works = addWorks("1", "九成宫临本", 0);
        store().find("works", "zp_id", works).addProperty("gather_id", gallery);
        logIn("13800000001");
        HomePageActivity home = homeOf("1");
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        clickText(home, "新建作品集");
        android.app.Dialog create = dialogWith(R.id.dialog_create_works_gallery_input);
        ((EditText) create.findViewById(R.id.dialog_create_works_gallery_input)).setText("行书集");
        create.findViewById(R.id.btn_positive).performClick();
        waitFor("the new gallery", () -> shows(home, "行书集"));
        clickText(home, "楷书集");
        Activity flow = next(home);
        waitFor("the works", () -> shows(flow, "九成宫临本"));

        shareOption(flow, R.id.menu_more, R.id.option_edit);
        android.app.Dialog dialog = dialogWith(R.id.dialog_create_works_gallery_input);
        ((EditText) dialog.findViewById(R.id.dialog_create_works_gallery_input)).setText("欧楷集");
        dialog.findViewById(R.id.btn_positive).performClick();
        waitFor("the new title", () -> "欧楷集".equals(store().find("works_gallery", "gather_id", gallery).get("title").getAsString()));
        waitFor("the page's title", () -> shows(home, "欧楷集"));

        shareOption(flow, R.id.menu_more, R.id.option_delete);
        clickInDialog(android.R.id.button1);
        waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(flow.isFinishing());
        assertEquals(null, store().find("works_gallery", "gather_id", gallery));
        waitFor("the gallery gone", () -> !shows(home, "欧楷集"));
    }

    @Test
    public void shareAUserByLinkWeChatOrChat() {
        logIn("13800000001");
        HomePageActivity home = homeOf("2");
        waitFor("the name", () -> shows(home, "篆刻山人"));
        // 篆刻山人 wrote to me, so the chat with him is among my recent ones
        Message hello = Message.obtain("1", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好"));
        hello.setSenderUserId("2");
        RongIM.getInstance().sendMessage(hello, null, null, null);
        shareOption(home, R.id.menu_share, R.id.share_link);
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.site.example/100002", clip.getPrimaryClip().getItemAt(0).getText().toString());

        shareOption(home, R.id.menu_share, R.id.share_wechat);
        waitFor("the stand-in's answer", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // QQ and Weibo are not installed either: nothing is sent and nothing opens
        shareOption(home, R.id.menu_share, R.id.share_qq);
        shareOption(home, R.id.menu_share, R.id.share_weibo);
        assertEquals(null, shadowOf(home).peekNextStartedActivity());

        shareOption(home, R.id.menu_share, R.id.share_chat);
        ShareMainActivity chats = next(home);
        clickText(chats, "篆刻山人");
        clickInDialog(R.id.btn_positive);
        waitFor("the chat", () -> shadowOf(chats).peekNextStartedActivity() != null);
        assertEquals("2", shadowOf(chats).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }
}
