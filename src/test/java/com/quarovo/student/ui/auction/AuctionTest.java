package com.quarovo.student.ui.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.ui.mine.DealPanelActivity;
import com.quarovo.student.ui.msg.MsgScrollActivity;
import com.quarovo.student.ui.msg.MsgTest;
import com.quarovo.student.ui.works.WorksTestCase;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Auctions: list and sessions, the detail with bidding (members only) and its price history, applying and my applications. */
public class AuctionTest extends WorksTestCase {

    private static String text(int id) {
        return App.getAppContext().getString(id);
    }

    private static AuctionDetailActivity detail(String id) {
        FragmentActivity from = host();
        PageNavigator.getInstance().openAuctionDetail(from, id);
        AuctionDetailActivity d = next(from);
        waitFor("the lot", () -> visibleTexts(d).contains("作者：墨韵先生"));
        return d;
    }

    /** A lot of user 2 (as an approved application) in the given state; ended lots ended an hour ago. */
    private static String lot(String title, int result, int state) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject a = new JsonObject();
        a.addProperty("author_id", "2");
        a.addProperty("author_name", "篆刻山人");
        a.addProperty("title", title);
        a.addProperty("cover", "files/seed-lot3_600x600.png");
        a.addProperty("start_price", 20000);
        a.addProperty("add_price", 1000);
        a.addProperty("max_price", 20000);
        a.addProperty("result", result);
        a.addProperty("lot_state", state);
        a.addProperty("start_auction_time", now - 7200);
        a.addProperty("end_auction_time", state == 4 ? now - 3600 : now + 3600);
        return store().insert("auction", "pmzp_id", a).get("pmzp_id").getAsString();
    }

    @Test
    public void listOpensASessionAndItsLots() {
        FragmentActivity from = host();
        PageNavigator.getInstance().openAuctionList(from);
        AuctionListActivity list = next(from);
        row(list.findViewById(R.id.recycler_view), "楷书《心经》");
        clickText(list.getWindow().getDecorView(), "春季书画专场");
        AuctionSessionActivity session = next(list);
        row(session.findViewById(R.id.auction_list), "行书《兰亭序》节临");
        assertFalse(visibleTexts(session).contains("篆刻《闲云野鹤》"));
        clickText(session.getWindow().getDecorView(), "行书《兰亭序》节临");
        assertEquals(AuctionDetailActivity.class.getName(), shadowOf(session).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void auctionHomeShowsBannerSessionsAndLots() { // nothing in the app hosts this fragment
        FragmentActivity a = host();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AuctionHomeFragment()).commitNow();
        row(a.findViewById(R.id.auction_list), "楷书《心经》");
        assertTrue(visibleTexts(a).contains("篆刻印章专场"));
        ViewPager banner = a.findViewById(R.id.auction_banner_vp);
        waitFor("the banner", () -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertEquals(AuctionSessionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberBidsAndSeesThePriceHistory() {
        JsonObject u = store().find("user", "user_id", "2");
        u.addProperty("membership_type", 2); // the test makes user 2 a member
        u.addProperty("vip_end_time", System.currentTimeMillis() / 1000 + 86400);
        logIn("13800000002");
        AuctionDetailActivity d = detail("1");
        tap(d.findViewById(R.id.offer_price_btn));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText price = dialog.findViewById(R.id.offer_price_dialog_et);
        assertEquals("1000", price.getText().toString()); // the start price, as no one has bid
        dialog.findViewById(R.id.offer_price_dialog_reduce_btn).performClick();
        assertEquals("1000", price.getText().toString());
        dialog.findViewById(R.id.offer_price_dialog_add_btn).performClick();
        assertEquals("1100", price.getText().toString());
        price.setText("999");
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        price.setText("1100");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the bid", () -> text(R.string.auction_detail_offer_price_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(110000, store().find("auction_offer", "pmzp_id", "1").get("price").getAsLong());

        waitFor("the new price", () -> visibleTexts(d).contains("篆**人"));
        tap(d.findViewById(R.id.more_price_records_btn));
        OfferPriceHistoryActivity history = next(d);
        assertTrue(visibleTexts(history).contains("篆**人"));
    }

    @Test
    public void theOutbidBidderIsToldAndTheNoticeOpensTheLot() {
        String rival = addUser("13900000012", "先出价的人");
        JsonObject offer = new JsonObject();
        offer.addProperty("pmzp_id", "2");
        offer.addProperty("user_id", rival);
        offer.addProperty("price", 500000);
        store().insert("auction_offer", "offer_id", offer);
        JsonObject u = store().find("user", "user_id", "2");
        u.addProperty("membership_type", 2);
        u.addProperty("vip_end_time", System.currentTimeMillis() / 1000 + 86400);
        logIn("13800000002");
        AuctionDetailActivity d = detail("2"); // lot 1 is the other bidding test's
        tap(d.findViewById(R.id.offer_price_btn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the bid", () -> store().where("auction_offer", o -> "2".equals(o.get("user_id").getAsString()) && "2".equals(o.get("pmzp_id").getAsString())).size() == 1);

        MsgScrollActivity page = MsgTest.openMsg("13900000012");
        page.findViewById(R.id.msg_home_auction).performClick();
        Activity list = next(page);
        MsgTest.row(list, 0).performClick();
        assertEquals(AuctionDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notMemberOrNoPhoneCanNotBid() {
        String me = addUser("13900000011", "新同学");
        logIn("13900000011");
        AuctionDetailActivity d = detail("2");
        tap(d.findViewById(R.id.offer_price_btn));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(info.getWindow().getDecorView()).contains(text(R.string.auction_detail_auction_offer_hint)));
        info.findViewById(android.R.id.button1).performClick();
        assertEquals("MemberPriceActivity", shadowOf(d).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(null, store().find("auction_offer", "user_id", me));

        App.getInstance().getUserManager().savePhone(""); // as after a sign-in without a phone
        tap(d.findViewById(R.id.offer_price_btn));
        idle(100);
        Dialog bind = ShadowDialog.getLatestDialog();
        bind.findViewById(R.id.bind_phone_btn).performClick();
        assertEquals("BindPhoneInfoActivity", shadowOf(d).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void myApplicationsAreRevokedOrAppliedAgain() {
        String waiting = lot("待审核的印章", 0, 0), unsold = lot("流拍的条幅", 1, 4);
        logIn("13800000002");
        DealPanelActivity deal = Robolectric.buildActivity(DealPanelActivity.class).setup().get();
        tap(deal.findViewById(R.id.deal_panel_submit_auction));
        MySubmitAuctionActivity mine = next(deal);
        ViewPager pager = mine.findViewById(R.id.view_pager);
        View row = row(pager.getChildAt(0).findViewById(R.id.recycler_view), "待审核的印章");
        tap(row.findViewById(R.id.shipment_btn));
        clickInDialog(android.R.id.button1);
        waitFor("the revoke", () -> store().find("auction", "pmzp_id", waiting) == null);

        clickText(mine.getWindow().getDecorView(), "已结束");
        RecyclerView ended = pager.getChildAt(2).findViewById(R.id.recycler_view);
        tap(row(ended, "流拍的条幅").findViewById(R.id.shipment_btn));
        idle(100);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.start_price_et)).setText("150");
        again.findViewById(R.id.confirm_btn).performClick();
        waitFor("the new application", () -> store().find("auction", "pmzp_id", unsold).get("result").getAsInt() == 0);
        assertEquals(15000, store().find("auction", "pmzp_id", unsold).get("start_price").getAsLong());
        waitFor("the list", () -> ended.getAdapter().getItemCount() == 0 || !visibleTexts(ended).contains("流拍的条幅"));
    }

    @Test
    public void applyThroughSettingsWithItsChecks() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn("13800000001");
        FragmentActivity from = host();
        PageNavigator.getInstance().openAuctionApply(from); // the rules first, the first time
        idle(100);
        clickInDialog(R.id.next_btn);
        ApplyAuctionActivity apply = next(from);
        tap(apply.findViewById(R.id.apply_auction_next_btn));
        assertEquals("请选择作品图片", ShadowToast.getTextOfLatestToast());

        RecyclerView pics = apply.findViewById(R.id.apply_auction_pic_rv);
        row(pics, 0).performClick();
        pickImages(apply, 1, 300, 400);
        ((EditText) apply.findViewById(R.id.apply_auction_name_et)).setText("隶书《曹全碑》节临");
        ((EditText) apply.findViewById(R.id.apply_auction_size_et)).setText("68x136");
        tap(apply.findViewById(R.id.apply_auction_next_btn));
        assertEquals("请选择作品类型", ShadowToast.getTextOfLatestToast());
        tap(apply.findViewById(R.id.apply_auction_category_tv));
        ClassifyInfo li = new ClassifyInfo();
        li.id = 3;
        li.name = "隶书";
        ArrayList<ClassifyInfo> chosen = new ArrayList<>();
        chosen.add(li);
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selected_category", chosen));
        tap(apply.findViewById(R.id.apply_auction_next_btn));

        AuctionSettingsActivity settings = next(apply);
        tap(settings.findViewById(R.id.auction_settings_submit_btn));
        assertEquals("请填写起拍价", ShadowToast.getTextOfLatestToast());
        ((EditText) settings.findViewById(R.id.auction_settings_start_price_et)).setText("500");
        ((EditText) settings.findViewById(R.id.auction_settings_add_price_et)).setText("50");
        tap(settings.findViewById(R.id.auction_settings_submit_btn));
        waitFor("the application", settings::isFinishing);
        JsonObject a = store().find("auction", "title", "隶书《曹全碑》节临");
        assertEquals(50000, a.get("start_price").getAsLong());
        assertEquals(0, a.get("result").getAsInt());
        assertTrue(a.get("cover").getAsString().startsWith("http"));
        SubmitInfoActivity done = next(settings);
        assertTrue(visibleTexts(done).contains(text(R.string.apply_auction_submit_info_content)));
    }
}
