package com.quarovo.student.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.model.temp.HomeRecommendInfo;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.home.NewHomeAdapter;
import com.quarovo.student.ui.home.NewHomeFragment;
import com.quarovo.student.ui.payment.PayResultActivity;
import com.quarovo.student.ui.works.WorksTestCase;
import com.quarovo.student.ui.youzan.YouZanCommonActivity;
import com.quarovo.student.utils.PageNavigator;

import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store: home, goods groups, goods detail with its spec, the cart, pre-order, order and pay (unpaid). */
public class StoreTest extends WorksTestCase {

    @Before
    public void emptyCartAndOrders() {
        store().table("cart").clear();
        store().table("goods_order").clear();
    }

    static String text(int id, Object... args) {
        return App.getAppContext().getString(id, args);
    }

    static GoodsDetailActivity goods(String id) {
        FragmentActivity from = host();
        PageNavigator.getInstance().openGoodsDetail(from, id, null);
        GoodsDetailActivity d = next(from);
        waitFor("the goods", () -> ((TextView) d.findViewById(R.id.title)).length() > 0);
        return d;
    }

    /** A row of the user's cart, as Goods/goodsCartAdd makes it. */
    static String cart(String goodsId, String format, int number, int selected) {
        JsonObject r = new JsonObject();
        r.addProperty("user_id", "1");
        r.addProperty("goods_id", goodsId);
        r.addProperty("format", format);
        r.addProperty("number", number);
        r.addProperty("goods_cart_status", selected);
        return store().insert("cart", "cart_id", r).get("cart_id").getAsString();
    }

    /** The spec dialog's views, once shown. */
    private static View specDialog(Activity a, int button) {
        tap(a.findViewById(button));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** The line of the cart showing the goods. */
    private static View line(Activity cart, String title) {
        ViewGroup lines = cart.findViewById(R.id.goods_container);
        for (int i = 0; i < lines.getChildCount(); i++) if (visibleTexts(lines.getChildAt(i)).contains(title)) return lines.getChildAt(i);
        throw new AssertionError("no " + title);
    }

    @Test
    public void homeBannerOpensTheGoodsGroupAndItsGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        RecyclerView feed = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof NewHomeFragment) feed = f.getView().findViewById(R.id.recycler_view);
        List<?> items = ((NewHomeAdapter) feed.getAdapter()).getItems();
        Predicate<Object> banner = i -> i instanceof HomeRecommendInfo && ((HomeRecommendInfo) i).bannerInfo != null;
        waitFor("the banner", () -> items.stream().anyMatch(banner));
        int at = 0;
        while (!banner.test(items.get(at))) at++;
        feed.scrollToPosition(at);
        row(feed, at).performClick();
        GoodsGroupActivity group = next(main);
        waitFor("the group", () -> visibleTexts(group).contains("毛笔"));
        clickText(group.getWindow().getDecorView(), "徽墨·油烟墨锭");
        GoodsDetailActivity d = next(group);
        waitFor("the goods", () -> visibleTexts(d).contains("古法制墨，墨色乌亮"));
        assertTrue(visibleTexts(d).contains("¥36"));
    }

    @Test
    public void storeHomeShowsItsBlocks() {
        StoreHomeActivity home = Robolectric.buildActivity(StoreHomeActivity.class).setup().get();
        waitFor("the blocks", () -> visibleTexts(home).contains("¥48起"));
        row(home.findViewById(R.id.recycler_view), "书画作品");
        clickText(home.getWindow().getDecorView(), "四尺生宣（50张）");
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        GoodsCalliPaintActivity paint = Robolectric.buildActivity(GoodsCalliPaintActivity.class,
                new Intent().putExtra("group_id", "2").putExtra("title", "书画作品")).setup().get();
        waitFor("the calligraphy goods", () -> visibleTexts(paint).contains("行书条幅《宁静致远》"));
    }

    @Test
    public void addToCartAsksForASpecAndTheSellerHasAStore() {
        logIn("13800000001");
        GoodsDetailActivity d = goods("1");
        View dialog = specDialog(d, R.id.btn_add_to_cart);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(text(R.string.please_select_specification_first), ShadowToast.getTextOfLatestToast());
        ViewGroup chips = dialog.findViewById(R.id.chip_cloud);
        chips.getChildAt(1).performClick();
        dialog.findViewById(R.id.add_btn).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor("the cart", () -> text(R.string.add_to_cart_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject row = store().find("cart", "goods_id", "1");
        assertEquals("中楷", row.get("format").getAsString());
        assertEquals(2, row.get("number").getAsInt());
        tap(d.findViewById(R.id.seller_store_btn));
        GoodsGroupActivity seller = next(d);
        waitFor("the seller's goods", () -> visibleTexts(seller).contains("四尺生宣（50张）"));
    }

    @Test
    public void countAddedBeforeTheSpecIsCappedAtItsStock() {
        JsonObject spec = store().find("goods", "goods_id", "1").getAsJsonArray("format_stock").get(1).getAsJsonObject();
        spec.addProperty("stock", 2);
        logIn("13800000001");
        GoodsDetailActivity d = goods("1");
        View dialog = specDialog(d, R.id.btn_add_to_cart);
        for (int i = 0; i < 3; i++) dialog.findViewById(R.id.add_btn).performClick();
        ((ViewGroup) dialog.findViewById(R.id.chip_cloud)).getChildAt(1).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor("the cart", () -> text(R.string.add_to_cart_success).equals(ShadowToast.getTextOfLatestToast()));
        spec.addProperty("stock", 30);
        assertEquals(2, store().find("cart", "goods_id", "1").get("number").getAsInt());
    }

    @Test
    public void soldOutGoodsCanNotBeBought() {
        JsonObject spec = store().find("goods", "goods_id", "4").getAsJsonArray("format_stock").get(0).getAsJsonObject();
        spec.addProperty("stock", 0);
        GoodsDetailActivity d = goods("4");
        spec.addProperty("stock", 1);
        assertFalse(d.findViewById(R.id.btn_buy_now).isEnabled());
        assertEquals(View.GONE, d.findViewById(R.id.btn_add_to_cart).getVisibility());
        assertTrue(visibleTexts(d).contains(text(R.string.goods_status_sold_out)));
    }

    @Test
    public void cartChangesCountSelectsDeletesAndSettles() {
        String brush = cart("1", "小楷", 1, 1), paper = cart("3", "50张", 1, 1);
        logIn("13800000001");
        FragmentActivity from = host();
        PageNavigator.getInstance().openShoppingCart(from);
        ShoppingCartActivity cart = next(from);
        waitFor("the cart", () -> visibleTexts(cart).contains("湖笔·兼毫小楷"));
        assertTrue(visibleTexts(cart).contains(text(R.string.total_price_format, "168")));

        line(cart, "湖笔·兼毫小楷").findViewById(R.id.add_btn).performClick();
        waitFor("the count", () -> store().find("cart", "cart_id", brush).get("number").getAsInt() == 2);
        line(cart, "四尺生宣（50张）").findViewById(R.id.select_cb).performClick();
        waitFor("the choice", () -> store().find("cart", "cart_id", paper).get("goods_cart_status").getAsInt() == 0);
        waitFor("the total", () -> visibleTexts(cart).contains(text(R.string.total_price_format, "96")));

        tap(cart.findViewById(R.id.settle_cart_btn));
        assertEquals(PreOrderActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        shadowOf(cart).clickMenuItem(R.id.menu_edit);
        line(cart, "湖笔·兼毫小楷").findViewById(R.id.select_cb).performClick();
        tap(cart.findViewById(R.id.delete_btn));
        clickInDialog(android.R.id.button1);
        waitFor("the deletion", () -> text(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, store().find("cart", "cart_id", brush));
        assertTrue(store().find("cart", "cart_id", paper) != null);

        waitFor("the new list", () -> !visibleTexts(cart).contains("湖笔·兼毫小楷"));
        shadowOf(cart).clickMenuItem(R.id.menu_edit);
        tap(cart.findViewById(R.id.settle_cart_btn));
        assertEquals(text(R.string.please_select_goods_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyNowMakesAnOrderThatStaysUnpaid() {
        JsonObject a = new JsonObject();
        for (String[] kv : new String[][]{{"user_id", "1"}, {"name", "王墨"}, {"phone", "13800000001"}, {"provinces", "浙江省"},
                {"city", "杭州市"}, {"regions", "西湖区"}, {"detailed", "文三路1号"}, {"address", "浙江省杭州市西湖区文三路1号"}}) {
            a.addProperty(kv[0], kv[1]);
        }
        a.addProperty("is_default", 1);
        store().insert("shipping_address", "id", a);
        logIn("13800000001");
        GoodsDetailActivity d = goods("2");
        specDialog(d, R.id.btn_buy_now).findViewById(R.id.btn_confirm).performClick();
        PreOrderActivity pre = next(d);
        waitFor("the pre-order", () -> visibleTexts(pre).contains("浙江省杭州市西湖区文三路1号"));
        assertTrue(visibleTexts(pre).contains("¥46")); // 36 + freight 10 below the seller's free-shipping 99
        tap(pre.findViewById(R.id.pre_order_submit_btn));
        waitFor("the order", pre::isFinishing);
        JsonObject order = store().table("goods_order").get(0);
        assertEquals(4600, order.get("total_price").getAsInt());

        PayActivity pay = next(pre);
        tap(pay.findViewById(R.id.confirm_pay)); // WeChat: the stand-in reports no WeChat app
        waitFor("WeChat", () -> text(R.string.please_install_latest_wx_app).equals(ShadowToast.getTextOfLatestToast()));
        tap(pay.findViewById(R.id.pay_alipay));
        tap(pay.findViewById(R.id.confirm_pay));
        waitFor("the result", () -> shadowOf(pay).peekNextStartedActivity() != null);
        PayResultActivity result = next(pay);
        idle(100);
        assertTrue(visibleTexts(result).contains(text(R.string.pay_failed_title)));
        assertEquals(0, order.get("status").getAsInt());
    }

    @Test
    public void preOrderWithoutAddressAsksForOne() {
        store().table("shipping_address").clear();
        cart("3", "50张", 1, 1);
        logIn("13800000001");
        FragmentActivity from = host();
        PageNavigator.getInstance().openEmptyPreOrder(from);
        PreOrderActivity pre = next(from);
        waitFor("the pre-order", () -> visibleTexts(pre).contains("四尺生宣（50张）"));
        tap(pre.findViewById(R.id.pre_order_submit_btn));
        assertEquals(text(R.string.select_address_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(store().table("goods_order").isEmpty());
    }

    @Test
    public void youZanScreenShowsItsPage() {
        YouZanCommonActivity y = Robolectric.buildActivity(YouZanCommonActivity.class,
                new Intent().putExtra("url", "https://shop.example/").putExtra("title", "有赞商城")).setup().get();
        idle(100);
        assertTrue(visibleTexts(y).contains("有赞商城"));
        WebView web = (WebView) ((ViewGroup) y.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals("https://shop.example/", shadowOf(web).getLastLoadedUrl());
        assertTrue(Robolectric.buildActivity(YouZanCommonActivity.class).setup().get().isFinishing());
    }
}
