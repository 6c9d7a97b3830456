package com.quarovo.student.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.ui.mine.DealPanelActivity;
import com.quarovo.student.ui.store.ExpressTraceActivity;
import com.quarovo.student.ui.store.GoodsDetailActivity;
import com.quarovo.student.ui.store.GoodsOrderDetailActivity;
import com.quarovo.student.ui.store.PayActivity;
import com.quarovo.student.ui.works.WorksTestCase;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Bought goods orders: the list of all bought orders by status, the order detail, express trace and confirming receipt. */
public class OrderTest extends WorksTestCase {

    @Before
    public void noOrders() {
        store().table("goods_order").clear();
    }

    /**
     * A goods order of user 1 with one package of the goods, as Goods/createOrder makes it; a
     * package in status 2 was shipped by the seller (outside the app) with the express number sn.
     */
    private static String order(String goodsId, int status, String sn) {
        JsonObject g = store().find("goods", "goods_id", goodsId).deepCopy();
        g.addProperty("format", g.getAsJsonArray("format_stock").get(0).getAsJsonObject().get("name").getAsString());
        g.addProperty("number", 1);
        JsonArray goods = new JsonArray();
        goods.add(g);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", "1");
        o.addProperty("status", status == 2 ? 1 : status);
        o.addProperty("goods_price", g.get("current_price").getAsLong());
        o.addProperty("freight_price", 0);
        o.addProperty("total_price", g.get("current_price").getAsLong());
        JsonObject a = new JsonObject();
        a.addProperty("name", "王墨");
        a.addProperty("phone", "13800000001");
        a.addProperty("address", "浙江省杭州市西湖区文三路1号");
        o.add("address", a);
        o = store().insert("goods_order", "order_id", o);
        JsonObject p = new JsonObject();
        p.addProperty("id", o.get("order_id").getAsString() + "-1");
        p.addProperty("seller_id", g.get("seller_id").getAsString());
        p.addProperty("seller_name", "墨香文房");
        p.addProperty("user_id", "1");
        p.addProperty("status", status);
        p.addProperty("express_name", status == 2 ? "顺丰速运" : "");
        p.addProperty("express_sn", sn);
        p.addProperty("ship_time", System.currentTimeMillis() / 1000);
        p.add("goods_list", goods);
        JsonArray pkgs = new JsonArray();
        pkgs.add(p);
        o.add("seller_list", pkgs);
        return o.get("order_id").getAsString();
    }

    private static String text(int id) {
        return App.getAppContext().getString(id);
    }

    private static Activity orders() {
        logIn("13800000001");
        DealPanelActivity deal = Robolectric.buildActivity(DealPanelActivity.class).setup().get();
        tap(deal.findViewById(R.id.deal_panel_buy_orders));
        return next(deal);
    }

    private static GoodsOrderDetailActivity detail(String orderId) {
        logIn("13800000001");
        FragmentActivity from = host();
        PageNavigator.getInstance().openGoodsOrderDetail(from, orderId);
        return next(from);
    }

    @Test
    public void boughtOrdersAreListedByStatus() {
        String unpaid = order("2", 0, ""), shipped = order("3", 2, "SF2001");
        Activity list = orders();
        ViewPager pager = list.findViewById(R.id.view_pager);
        RecyclerView all = pager.getChildAt(0).findViewById(R.id.recycler_view);
        row(all, "订单号：" + unpaid);
        row(all, "订单号：" + shipped);
        clickText(list.getWindow().getDecorView(), text(R.string.status_wait_pay));
        idle(100);
        RecyclerView waiting = ((View) pager.getChildAt(pager.getCurrentItem())).findViewById(R.id.recycler_view);
        View row = row(waiting, "订单号：" + unpaid);
        assertEquals(1, waiting.getAdapter().getItemCount());
        tap(row.findViewById(R.id.pay_btn));
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("order_type", 0));
    }

    @Test
    public void shippedPackageShowsItsTraceAndIsReceived() {
        String id = order("3", 2, "SF2002");
        Activity list = orders();
        View row = row(((ViewPager) list.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.recycler_view), "订单号：" + id);
        tap(row.findViewById(R.id.check_express));
        ExpressTraceActivity trace = next(list);
        waitFor("the trace", () -> visibleTexts(trace).contains("顺丰速运 已揽件"));
        assertTrue(visibleTexts(trace).contains("SF2002"));

        tap(row.findViewById(R.id.confirm_receipt));
        clickInDialog(android.R.id.button1);
        waitFor("the receipt", () -> store().find("goods_order", "order_id", id).get("status").getAsInt() == 3);
    }

    @Test
    public void aReceivedPackageShowsItsNewStatusInTheList() {
        String id = order("3", 2, "SF2003");
        Activity list = orders();
        RecyclerView all = ((ViewPager) list.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.recycler_view);
        tap(row(all, "订单号：" + id).findViewById(R.id.confirm_receipt));
        clickInDialog(android.R.id.button1);
        waitFor("the received package", () -> row(all, "订单号：" + id).findViewById(R.id.confirm_receipt).getVisibility() != View.VISIBLE);
    }

    @Test
    public void orderDetailConfirmsReceiptAndOpensTheGoods() {
        String id = order("3", 2, "SF2003");
        GoodsOrderDetailActivity d = detail(id);
        waitFor("the order", () -> visibleTexts(d).contains("四尺生宣（50张）"));
        assertTrue(visibleTexts(d).contains("浙江省杭州市西湖区文三路1号"));
        assertEquals(View.GONE, d.findViewById(R.id.pay_btn).getVisibility());
        tap(d.findViewById(R.id.confirm_receipt));
        clickInDialog(android.R.id.button1);
        waitFor("the receipt", () -> store().find("goods_order", "order_id", id).get("status").getAsInt() == 3);
        waitFor("the refresh", () -> d.findViewById(R.id.confirm_receipt).getVisibility() != View.VISIBLE);
        clickText(d.getWindow().getDecorView(), "四尺生宣（50张）");
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidOrderDetailGoesToPay() {
        String id = order("2", 0, "");
        GoodsOrderDetailActivity d = detail(id);
        waitFor("the order", () -> visibleTexts(d).contains("徽墨·油烟墨锭"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.pay_btn).getVisibility());
        tap(d.findViewById(R.id.pay_btn));
        PayActivity pay = next(d);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void errorsAndEmptyTraces() {
        String id = order("2", 0, "");
        store().find("goods_order", "order_id", id).addProperty("user_id", "2");
        detail(id);
        waitFor("the error", () -> "查询不到该订单".equals(ShadowToast.getTextOfLatestToast()));

        FragmentActivity from = host();
        PageNavigator.getInstance().openExpressTrace(from, "顺丰速运", "SF0000");
        next(from);
        waitFor("the empty trace", () -> text(R.string.express_trace_empty).equals(ShadowToast.getTextOfLatestToast()));

        PageNavigator.getInstance().openPay(from, id, 600, 3);
        PayActivity pay = next(from);
        tap(pay.findViewById(R.id.confirm_pay));
        assertEquals("不支持的支付类型", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }
}
