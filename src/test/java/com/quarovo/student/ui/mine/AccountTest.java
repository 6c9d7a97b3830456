package com.quarovo.student.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarovo.student.R;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.auction.SubmitInfoActivity;
import com.quarovo.student.ui.mine.wallet.MyWalletActivity;
import com.quarovo.student.ui.payment.PayResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet, membership and applying to be a teacher, from the Mine tab. */
public class AccountTest extends MineTestCase {

    private static JsonObject user(String id) {
        return store().find("user", "user_id", id);
    }

    @Test
    public void walletShowsBalanceIncomeAndDetails() {
        String me = addUser("13900000711", "钱包主人");
        user(me).addProperty("wallet", 50000);
        // a work sold for ¥505, less ¥5 fee
        store().insert("wallet_detail", "id", JsonParser.parseString("{\"user_id\": \"" + me + "\", \"type\": 1, \"sub_type\": 1, "
                + "\"state\": 1, \"order_id\": \"88\", \"price\": 50000, \"fee\": 500, \"wallet\": 50000}").getAsJsonObject());
        logIn("13900000711");
        MyWalletActivity wallet = open(mine(), R.id.mine_wallet);
        waitFor("the balance", () -> shows(wallet, "¥500"));
        assertTrue(shows(wallet, "累计收入：¥500"));

        shadowOf(wallet).clickMenuItem(R.id.menu_wallet_detail);
        Activity details = next(wallet);
        row(list(details), "作品售出").performClick();
        Activity detail = next(details);
        waitFor("the detail", () -> shows(detail, "入账金额"));
        assertTrue(visibleTexts(detail).containsAll(java.util.Arrays.asList("交易单号", "88", "手续费", "¥5")));
    }

    @Test
    public void withdrawingNeedsWeChatWhichIsNotInstalled() {
        String me = addUser("13900000712", "提现人");
        user(me).addProperty("wallet", 30000);
        logIn("13900000712");
        MyWalletActivity wallet = open(mine(), R.id.mine_wallet);
        waitFor("the balance", () -> shows(wallet, "¥300"));
        Activity input = open(wallet, R.id.my_wallet_handle_btn);
        EditText amount = input.findViewById(R.id.wallet_withdraw_input_input_et);
        amount.setText("0.5");
        assertFalse(input.findViewById(R.id.wallet_withdraw_input_handle_btn).isEnabled());
        amount.setText("400");
        assertFalse(input.findViewById(R.id.wallet_withdraw_input_handle_btn).isEnabled());
        amount.setText("100");
        input.findViewById(R.id.wallet_withdraw_input_handle_btn).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(30000, user(me).get("wallet").getAsInt());
    }

    @Test
    public void aMemberSeesTheEndDate() {
        String me = addUser("13900000713", "会员");
        user(me).addProperty("membership_type", 2);
        user(me).addProperty("vip_end_time", 4102358400L); // 2099/12/31
        logIn("13900000713");
        Activity state = open(mine(), R.id.mine_member_state);
        waitFor("the end date", () -> shows(state, "会员有效期至2099/12/31"));
        assertTrue(shows(state, "立即续费"));
    }

    @Test
    public void buyingMembershipStaysUnpaid() {
        String me = addUser("13900000714", "想当会员");
        logIn("13900000714");
        Activity state = open(mine(), R.id.mine_member_state);
        waitFor("the offer", () -> shows(state, "立即开通"));
        Activity prices = open(state, R.id.pay);
        row(list(prices), "季度会员").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("the pay result", () -> shadowOf(prices).peekNextStartedActivity() != null);
        PayResultActivity result = next(prices);
        waitFor("the failure", () -> shows(result, "支付失败"));
        JsonObject order = store().find("vip_order", "user_id", me);
        assertEquals("2", order.get("vip_id").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        assertFalse(user(me).has("vip_end_time"));
    }

    @Test
    public void applyToBeATeacherChecksEachFieldThenSends() {
        String me = addUser("13900000715", "想当老师");
        logIn("13900000715");
        MainActivity page = mine();
        page.findViewById(R.id.mine_apply_teacher).performClick();
        ((androidx.appcompat.app.AlertDialog) dialogWith(android.R.id.button1)).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(20);
        Activity apply = next(page);
        // no works yet: the screen says how many are needed
        Dialog hint = dialogWith(android.R.id.button1);
        assertTrue(visibleTexts(hint.getWindow().getDecorView()).contains("申请认证需要至少上传3幅作品，请先上传作品"));
        hint.dismiss();

        EditText name = apply.findViewById(R.id.name_et), card = apply.findViewById(R.id.id_card_et);
        String[][] steps = {{"Li Si", "", "请输入正确的姓名"}, {"李四", "1234", "请输入正确的身份证号"},
                {"李四", "110105194912310021", "请选择所在城市"}};
        for (String[] s : steps) {
            name.setText(s[0]);
            card.setText(s[1]);
            shadowOf(apply).clickMenuItem(R.id.menu_submit);
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
        }
        apply.findViewById(R.id.city_container).performClick();
        Activity region = next(apply);
        clickText(region, "浙江省");
        clickText(region, "杭州市");
        returnResult(apply, region);
        shadowOf(apply).clickMenuItem(R.id.menu_submit);
        assertEquals("请选择擅长类别", ShadowToast.getTextOfLatestToast());

        idle(20);
        apply.findViewById(R.id.category_container).performClick();
        Activity categories = next(apply);
        androidx.recyclerview.widget.RecyclerView grid = categories.findViewById(R.id.category_recycler_view);
        waitFor("the categories", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        shadowOf(categories).clickMenuItem(R.id.menu_done);
        returnResult(apply, categories);
        shadowOf(apply).clickMenuItem(R.id.menu_submit);
        assertEquals("请填写个人简介", ShadowToast.getTextOfLatestToast());

        String intro = "习字十年，以楷书为主，兼习行书。";
        typeIntro(apply, intro);
        shadowOf(apply).clickMenuItem(R.id.menu_submit);
        assertEquals("个人简介至少需要30个字", ShadowToast.getTextOfLatestToast());
        typeIntro(apply, intro + intro);
        shadowOf(apply).clickMenuItem(R.id.menu_submit);
        // the number's check digit is wrong: the real-name check fails on the server
        waitFor("the real-name check", () -> "实名认证未通过".equals(ShadowToast.getTextOfLatestToast()));

        card.setText("11010519491231002X");
        shadowOf(apply).clickMenuItem(R.id.menu_submit);
        waitFor("the application", () -> shadowOf(apply).peekNextStartedActivity() != null);
        assertTrue(next(apply) instanceof SubmitInfoActivity);
        JsonObject sent = store().find("teacher_apply", "user_id", me);
        assertEquals("杭州市", sent.get("city").getAsString());
        assertEquals("李四", sent.get("real_name").getAsString());
        assertEquals(intro + intro, sent.get("introduction").getAsString());
    }

    private static void typeIntro(Activity apply, String text) {
        idle(20);
        apply.findViewById(R.id.introduce_container).performClick();
        Activity field = next(apply);
        ((EditText) field.findViewById(R.id.input_content)).setText(text);
        shadowOf(field).clickMenuItem(R.id.menu_done);
        returnResult(apply, field);
    }
}
