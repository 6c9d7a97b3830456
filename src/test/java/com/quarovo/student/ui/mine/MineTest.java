package com.quarovo.student.ui.mine;

import static com.quarovo.student.ui.works.WorksTestCase.addWorks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.login.LoginActivity;
import com.quarovo.student.ui.profile.HomePageActivity;
import com.quarovo.student.ui.qr.MyQRCodeActivity;
import com.quarovo.student.ui.qr.QRCaptureActivity;
import com.quarovo.student.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab and the lists it opens: follows, fans, teachers, students, collections, deals, QR codes. */
public class MineTest extends MineTestCase {

    @Test
    public void loggedOutTheTabAsksToLogIn() {
        MainActivity page = mine();
        assertTrue(shows(page, "登录发现更多精彩"));
        ((ViewGroup) page.findViewById(R.id.not_login_v)).getChildAt(1).performClick();
        assertTrue(next(page) instanceof LoginActivity);
    }

    @Test
    public void loggedInShowsCountsAndNewFansUntilTheFansListIsSeen() {
        String fan = addUser("13900000701", "新粉丝");
        store().toggle("follow", fan, "1");
        logIn("13800000001");
        MainActivity page = mine();
        assertTrue(shows(page, "墨韵先生"));
        assertEquals("1", ((TextView) page.findViewById(R.id.mine_fans_count)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.new_fans_tag).getVisibility());
        View tabTag = ((ViewGroup) page.findViewById(R.id.main_tab_container)).getChildAt(4).findViewById(R.id.main_tab_red_tag);
        assertEquals(View.VISIBLE, tabTag.getVisibility());

        Activity fans = open(page, R.id.fans_number_view);
        waitFor("the fan", () -> shows(fans, "新粉丝"));
        main.pause().resume();
        assertEquals(View.GONE, page.findViewById(R.id.new_fans_tag).getVisibility());
        assertEquals(View.GONE, tabTag.getVisibility());

        // leaving the tab fetches the counts again; coming back shows the new fan
        store().toggle("follow", "2", "1");
        ViewGroup tabs = page.findViewById(R.id.main_tab_container);
        tabs.getChildAt(0).performClick();
        waitFor("the new count", () -> App.getInstance().getServiceManager().getFansCount() == 2);
        tabs.getChildAt(4).performClick();
        assertEquals("2", ((TextView) page.findViewById(R.id.mine_fans_count)).getText().toString());
        assertEquals(View.VISIBLE, tabTag.getVisibility());
    }

    @Test
    public void followListUnfollowsFromItsRow() {
        String me = addUser("13900000702", "关注者");
        store().toggle("follow", me, "2");
        logIn("13900000702");
        Activity follows = open(mine(), R.id.follow_number_view);
        View row = row(list(follows), "篆刻山人");
        assertTrue(visibleTexts(row).contains("已关注"));
        row.findViewById(R.id.follow_btn).performClick();
        waitFor("the unfollow", () -> !store().related("follow", me, "2"));
        waitFor("the row's button", () -> visibleTexts(row).contains("+ 关注"));
        row.performClick();
        assertTrue(next(follows) instanceof HomePageActivity);
    }

    @Test
    public void emptyFansListSaysSo() {
        addUser("13900000703", "无粉丝");
        logIn("13900000703");
        Activity fans = open(mine(), R.id.fans_number_view);
        waitFor("the empty view", () -> shows(fans, "还没有粉丝"));
    }

    @Test
    public void aStudentSeesHisTeachers() {
        String me = addUser("13900000704", "学生甲");
        store().toggle("student", me, "1");
        logIn("13900000704");
        MainActivity page = mine();
        assertTrue(shows(page, "成为老师"));
        Activity teachers = open(page, R.id.teacher_or_student_number_view);
        row(list(teachers), "王墨").performClick();
        assertTrue(next(teachers) instanceof HomePageActivity);
    }

    @Test
    public void aTeacherSeesHisStudentsAndHisOwnTeachers() {
        String student = addUser("13900000705", "学生乙");
        store().toggle("student", student, "1");
        store().toggle("student", "1", "2");
        logIn("13800000001");
        MainActivity page = mine();
        Activity students = open(page, R.id.teacher_or_student_number_view);
        row(list(students), "学生乙");
        Activity panel = open(page, R.id.mine_student_panel);
        Activity teachers = open(panel, R.id.my_teacher);
        row(list(teachers), "李石");
    }

    @Test
    public void collectedWorksAndVideosAreListedAndUncollected() {
        String me = addUser("13900000706", "收藏者");
        String works = addWorks("2", "篆书条幅", 0);
        store().toggle("collect_works", me, works);
        store().toggle("collect_video", me, "2");
        String gone = addWorks("2", "已删作品", 0);
        store().toggle("collect_works", me, gone);
        store().table("works").remove(store().find("works", "zp_id", gone));
        String goneToo = addWorks("2", "又删作品", 0);
        store().toggle("collect_works", me, goneToo);
        store().table("works").remove(store().find("works", "zp_id", goneToo));
        logIn("13900000706");
        Activity page = open(mine(), R.id.mine_favor);
        // a collected work its author deleted only offers to be removed; the rows below then act on their own works
        row(list(page), "该作品已被删除").findViewById(R.id.delete_btn).performClick();
        waitFor("the first deleted work's row removed", () -> list(page).getAdapter().getItemCount() == 3);
        row(list(page), "该作品已被删除").findViewById(R.id.delete_btn).performClick();
        // one row and the list's footer are left
        waitFor("the deleted works' rows removed", () -> list(page).getAdapter().getItemCount() == 2);
        assertFalse(store().related("collect_works", me, gone));
        assertFalse(store().related("collect_works", me, goneToo));
        assertTrue(store().related("collect_works", me, works));
        View row = row(list(page), "篆书条幅");
        row.performClick();
        assertEquals(works, shadowOf(page).getNextStartedActivity().getStringExtra("works_id"));
        row.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("the works uncollected", () -> !store().related("collect_works", me, works));
        waitFor("the empty view", () -> shows(page, "还没有收藏"));

        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView videos = ((ViewGroup) ((ViewPager) page.findViewById(R.id.view_pager)).getChildAt(1)).findViewById(R.id.recycler_view);
        row(videos, "《兰亭序》赏析公开课").performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("the video uncollected", () -> !store().related("collect_video", me, "2"));
    }

    @Test
    public void dealPanelOpensOrdersAuctionsVideosAndTheCustomerCentre() {
        logIn("13800000001");
        Activity panel = open(mine(), R.id.mine_deal_manager);
        int[] entries = {R.id.deal_panel_sell_works, R.id.deal_panel_buy_orders, R.id.deal_panel_my_auction,
                R.id.deal_panel_submit_auction, R.id.deal_panel_bought_videos};
        for (int id : entries) assertNotNull(open(panel, id));
        Activity centre = open(panel, R.id.deal_panel_customer_center);
        assertTrue(centre instanceof CustomerCenterActivity);
        Activity problems = open(centre, R.id.customer_center_common_problem);
        assertTrue(shows(problems, "常见问题"));
    }

    @Test
    public void aWonAuctionGetsAnAddressThenStaysUnpaid() {
        String me = addUser("13900000707", "买家");
        JsonObject order = new JsonObject();
        for (String[] kv : new String[][]{{"user_id", me}, {"author_id", "2"}, {"author_name", "篆刻山人"}, {"title", "篆刻印章"},
                {"cover", "files/seed-lot3_600x600.png"}, {"price", "50000"}, {"status", "0"}}) order.addProperty(kv[0], kv[1]);
        String id = store().insert("auction_order", "order_id", order).get("order_id").getAsString();
        JsonObject address = new JsonObject();
        for (String[] kv : new String[][]{{"user_id", me}, {"name", "张三"}, {"phone", "13900000708"}, {"provinces", "浙江省"},
                {"city", "杭州市"}, {"regions", "西湖区"}, {"detailed", "文三路1号"}, {"address", "浙江省杭州市西湖区文三路1号"}}) address.addProperty(kv[0], kv[1]);
        store().insert("shipping_address", "id", address);
        logIn("13900000707");
        Activity panel = open(mine(), R.id.mine_deal_manager);
        Activity auctions = open(panel, R.id.deal_panel_my_auction);
        row(list(auctions), "篆刻印章").performClick();
        Activity detail = next(auctions);
        waitFor("the order", () -> shows(detail, "填写收货地址"));
        Activity addresses = open(detail, R.id.auction_order_action_btn);
        clickText(addresses, "浙江省杭州市西湖区文三路1号");
        returnResult(detail, addresses);
        waitFor("the address on the order", () -> shows(detail, "去付款"));
        assertEquals("张三", store().find("auction_order", "order_id", id).getAsJsonObject("address").get("name").getAsString());

        idle(20);
        detail.findViewById(R.id.auction_order_action_btn).performClick();
        ListView channels = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        channels.performItemClick(channels.getChildAt(1), 1, 1); // 支付宝
        waitFor("the pay result", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity result = next(detail);
        waitFor("the failure", () -> shows(result, "支付失败"));
        assertEquals(0, store().find("auction_order", "order_id", id).get("status").getAsInt());
    }

    @Test
    public void myQrCodeCarriesMyArtIdAndScanningItOpensThatHomePage() {
        logIn("13800000002");
        MainActivity page = mine();
        MyQRCodeActivity qr = open(page, R.id.mine_my_qr_code);
        assertTrue(visibleTexts(qr).toString(), shows(qr, "墨学号：100002"));
        assertNotNull(((ImageView) qr.findViewById(R.id.my_qr_code_qr_code_iv)).getDrawable());
        // the card is drawn into a picture and handed to WeChat's stand-in, which sends nothing
        shadowOf(qr).clickMenuItem(R.id.menu_more);
        clickInDialog(R.id.share_wechat);
        assertTrue(new java.io.File(FileUtils.getShareImageDir() + "qr.jpg").length() > 0);

        logIn("13800000001");
        page = mine();
        shadowOf(page.getApplication()).grantPermissions("android.permission.CAMERA");
        page.findViewById(R.id.menu_scan).performClick();
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        QRCaptureActivity capture = Robolectric.buildActivity(QRCaptureActivity.class, scan).setup().get();
        // the camera decodes the code of 篆刻山人's QR card
        capture.onScanResultCallback(new Result("https://www.site.example/100002", null, null, BarcodeFormat.QR_CODE));
        shadowOf(page).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        HomePageActivity home = next(page);
        waitFor("the home page", () -> shows(home, "篆刻山人"));
        assertFalse(shows(home, "编辑资料"));
    }
}
