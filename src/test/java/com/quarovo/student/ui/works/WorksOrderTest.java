package com.quarovo.student.ui.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.quarovo.student.R;
import com.quarovo.student.ui.mine.DealPanelActivity;
import com.quarovo.student.ui.mine.myauction.SubmitExpressActivity;
import com.quarovo.student.ui.store.PayActivity;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Works orders from the deal panel: the seller's list and shipping, the buyer's order detail with confirm receipt and pay. */
public class WorksOrderTest extends WorksTestCase {

    /** An order of user 1 for a work of user 2 in the given status, as Zuopin/createOrder makes it. */
    private static String order(String title, int status) {
        JsonObject a = new JsonObject();
        a.addProperty("name", "王墨");
        a.addProperty("phone", "13800000001");
        a.addProperty("address", "浙江省杭州市文三路1号");
        JsonObject o = new JsonObject();
        o.addProperty("zp_id", addWorks("2", title, 20000));
        o.addProperty("buyer_id", "1");
        o.addProperty("author_id", "2");
        o.addProperty("author_name", "篆刻山人");
        o.addProperty("title", title);
        o.addProperty("price", 21000); // with freight
        o.addProperty("freight_price", 1000);
        o.addProperty("status", status);
        o.add("address", a);
        o.addProperty("create_time", System.currentTimeMillis() / 1000);
        return store().insert("works_order", "order_id", o).get("order_id").getAsString();
    }

    private static Activity detail(String orderId, boolean isSeller) {
        FragmentActivity from = host();
        PageNavigator.getInstance().openWorksOrderDetail(from, orderId, isSeller);
        return next(from);
    }

    @Test
    public void sellerShipsFromTheDealPanel() {
        String id = order("待发货作品", 1);
        logIn("13800000002");
        DealPanelActivity deal = Robolectric.buildActivity(DealPanelActivity.class).setup().get();
        deal.findViewById(R.id.deal_panel_sell_works).performClick();
        MyWorksOrderActivity orders = next(deal);
        View row = row(orders.findViewById(R.id.recycler_view), "待发货作品");
        tap(row.findViewById(R.id.item_works_order_sure_to_receive_btn));

        ShadowActivity.IntentForResult ship = shadowOf(orders).getNextStartedActivityForResult();
        SubmitExpressActivity express = Robolectric.buildActivity(SubmitExpressActivity.class, ship.intent).setup().get();
        express.findViewById(R.id.submit_express_name_tv).performClick();
        Intent picker = shadowOf(express).getNextStartedActivityForResult().intent;
        shadowOf(express).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("express_name", "顺丰速运"));
        ((EditText) express.findViewById(R.id.submit_express_sn_et)).setText("SF1001");
        express.findViewById(R.id.submit).performClick();
        waitFor("the shipping", express::isFinishing);
        JsonObject o = store().find("works_order", "order_id", id);
        assertEquals(2, o.get("status").getAsInt());
        assertEquals("SF1001", o.get("courier_number").getAsString());
    }

    @Test
    public void buyerConfirmsReceiptInTheDetail() {
        String id = order("已发货作品", 2);
        logIn("13800000001");
        DealPanelActivity deal = Robolectric.buildActivity(DealPanelActivity.class).setup().get();
        deal.findViewById(R.id.deal_panel_buy_orders).performClick();
        Activity orders = next(deal);
        row(orders.findViewById(R.id.recycler_view), "已发货作品").performClick();
        Activity detail = next(orders);
        waitFor("the order", () -> visibleTexts(detail).contains("已发货作品"));
        JsonObject seller = store().find("user", "user_id", "2");
        int before = seller.get("wallet").getAsInt();
        tap(detail.findViewById(R.id.works_order_detail_info_sure_to_receive_btn));
        clickInDialog(android.R.id.button1);
        waitFor("the receipt", () -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, store().find("works_order", "order_id", id).get("status").getAsInt());
        // the seller earns the work's price (¥200 of the ¥210 paid) with a 作品售出 record
        assertEquals(before + 20000, seller.get("wallet").getAsInt());
        JsonObject income = store().find("wallet_detail", "order_id", id);
        assertEquals(1, income.get("sub_type").getAsInt());
        assertEquals(20000, income.get("price").getAsInt());
    }

    @Test
    public void buyerPaysAnUnpaidOrderFromTheDetail() {
        logIn("13800000001");
        String works = addWorks("2", "待付款作品", 20000);
        addAddress();
        FragmentActivity from = host();
        PageNavigator.getInstance().openWorksPreOrder(from, works);
        WorksPreOrderActivity pre = next(from);
        waitFor("the pre-order", () -> visibleTexts(pre).contains("待付款作品"));
        tap(pre.findViewById(R.id.works_pre_order_buy_btn));
        waitFor("the order", () -> store().find("works_order", "zp_id", works) != null);
        String id = store().find("works_order", "zp_id", works).get("order_id").getAsString();

        Activity detail = detail(id, false);
        waitFor("the order", () -> visibleTexts(detail).contains("待付款作品"));
        // the work price, freight and total of the pre-order (¥200 + ¥10)
        int[] ids = {R.id.works_order_detail_price_tv, R.id.goods_price, R.id.goods_freight, R.id.total_price};
        String[] shown = {"¥200", "¥200", "¥10", "¥210"};
        for (int i = 0; i < ids.length; i++) assertEquals(shown[i], ((TextView) detail.findViewById(ids[i])).getText().toString());
        tap(detail.findViewById(R.id.pay_btn));
        PayActivity pay = next(detail);
        assertEquals(4, pay.getIntent().getIntExtra("order_type", 0));
        tap(pay.findViewById(R.id.confirm_pay));
        waitFor("the charge", () -> store().find("pay", "order_id", id) != null);
        assertEquals(21000, store().find("pay", "order_id", id).get("amount").getAsInt());
        assertEquals(0, store().find("works_order", "order_id", id).get("status").getAsInt());
    }

    @Test
    public void someoneElsesOrderIsRefused() {
        String id = order("他人订单", 1);
        logIn("13800000001");
        addUser("13900000009", "旁人");
        logIn("13900000009");
        detail(id, false);
        waitFor("the error", () -> "查询不到该订单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store().find("works_order", "order_id", id).get("status").getAsInt() == 1);
    }
}
