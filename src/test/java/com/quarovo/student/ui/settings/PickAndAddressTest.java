package com.quarovo.student.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.model.ShippingAddress;
import com.quarovo.student.ui.settings.selectarea.SelectRegionActivity;
import com.quarovo.student.ui.settings.selectcategory.SelectCategoryActivity;
import com.quarovo.student.ui.settings.selectinterest.RecmdInterestUserActivity;
import com.quarovo.student.ui.settings.selectinterest.SelectInterestActivity;
import com.quarovo.student.ui.settings.shippingaddress.EditShippingAddressActivity;
import com.quarovo.student.ui.settings.shippingaddress.ShippingAddressActivity;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Shipping addresses with the region picker, categories, interests and the need-update screen. */
public class PickAndAddressTest extends AppTestCase {

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the text to show, then clicks it (or the row holding it). */
    private static void clickText(Activity a, String text) {
        waitFor(text, () -> find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Hands the result of the activity that `from` started last back to it. */
    private static void returnResult(Activity from, Activity started) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** The list in select mode, as the order screens open it. */
    private static ShippingAddressActivity addresses(String phone) {
        logIn(phone);
        Activity host = Robolectric.setupActivity(Activity.class);
        PageNavigator.getInstance().openShippingAddressSelect(host, 10003);
        return next(host);
    }

    @Test
    public void addAnAddressWithThePickedRegionThenSelectIt() {
        ShippingAddressActivity list = addresses("13800000002");
        list.findViewById(R.id.add_tv).performClick();
        EditShippingAddressActivity edit = next(list);
        ((EditText) edit.findViewById(R.id.name_et)).setText("李四");
        ((EditText) edit.findViewById(R.id.phone_et)).setText("1390000");
        edit.findViewById(R.id.address_et).performClick();
        SelectRegionActivity region = next(edit);
        clickText(region, "浙江省");
        clickText(region, "杭州市");
        clickText(region, "西湖区");
        assertTrue(region.isFinishing());
        returnResult(edit, region);
        assertEquals("浙江省 杭州市 西湖区", ((EditText) edit.findViewById(R.id.address_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.detail_address_et)).setText("文三路1号");
        shadowOf(edit).clickMenuItem(R.id.action_confirm);
        assertEquals(edit.getString(R.string.prompt_invalid_phone), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.phone_et)).setText("13900000021");
        shadowOf(edit).clickMenuItem(R.id.action_confirm);
        waitFor("the new address", edit::isFinishing);
        returnResult(list, edit);

        JsonObject row = store().where("shipping_address", a -> "2".equals(a.get("user_id").getAsString())).get(0);
        assertEquals("杭州市", row.get("city").getAsString());
        clickText(list, "浙江省杭州市西湖区文三路1号");
        ShippingAddress picked = shadowOf(list).getResultIntent().getParcelableExtra("shipping_address");
        assertEquals(row.get("id").getAsString(), picked.id);
        assertTrue(list.isFinishing());
    }

    @Test
    public void editAndDeleteAnAddress() {
        String me = addUser("13900000024", "收货人");
        JsonObject row = new JsonObject();
        for (String[] kv : new String[][]{{"user_id", me}, {"name", "张三"}, {"phone", "13900000022"}, {"provinces", "广东省"},
                {"city", "广州市"}, {"regions", "天河区"}, {"detailed", "体育西路2号"}}) row.addProperty(kv[0], kv[1]);
        store().insert("shipping_address", "id", row);
        ShippingAddressActivity list = addresses("13900000024");
        waitFor("the address", () -> find(list.getWindow().getDecorView(), "张三") != null);
        list.findViewById(R.id.item_address_edit).performClick();
        EditShippingAddressActivity edit = next(list);
        assertEquals("广东省 广州市 天河区", ((EditText) edit.findViewById(R.id.address_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.detail_address_et)).setText("体育东路3号");
        shadowOf(edit).clickMenuItem(R.id.action_confirm);
        waitFor("the saved address", edit::isFinishing);
        returnResult(list, edit);
        assertEquals("体育东路3号", row.get("detailed").getAsString());
        waitFor("the edited row", () -> find(list.getWindow().getDecorView(), "广东省广州市天河区体育东路3号") != null);

        list.findViewById(R.id.item_address_delete).performClick();
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        clickInDialog(android.R.id.button1);
        waitFor("the row gone", () -> find(list.getWindow().getDecorView(), "张三") == null);
        assertTrue(store().where("shipping_address", a -> me.equals(a.get("user_id").getAsString())).isEmpty());
    }

    @Test
    public void regionPickerStartsOverAfterRotation() {
        ActivityController<SelectRegionActivity> controller = Robolectric.buildActivity(SelectRegionActivity.class).setup();
        clickText(controller.get(), "浙江省");
        waitFor("the cities", () -> find(controller.get().getWindow().getDecorView(), "杭州市") != null);
        controller.recreate();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void pickCategoriesUpToTheLimit() {
        Activity host = Robolectric.setupActivity(Activity.class);
        PageNavigator.getInstance().openSelectCategoryMulti(host, null);
        SelectCategoryActivity select = next(host);
        RecyclerView grid = select.findViewById(R.id.category_recycler_view);
        waitFor("the categories", () -> grid.getChildCount() == 6);
        shadowOf(select).clickMenuItem(R.id.menu_done);
        assertEquals(select.getString(R.string.select_category_hint), ShadowToast.getTextOfLatestToast());
        for (int i : new int[]{2, 0, 1}) grid.getChildAt(i).performClick();
        assertEquals(select.getString(R.string.select_category_max_hint, 2), ShadowToast.getTextOfLatestToast());
        shadowOf(select).clickMenuItem(R.id.menu_done);
        ArrayList<ClassifyInfo> chosen = (ArrayList<ClassifyInfo>) shadowOf(select).getResultIntent().getSerializableExtra("selected_category");
        assertEquals(2, chosen.size());
        assertEquals("楷书", chosen.get(0).name);
        assertEquals("草书", chosen.get(1).name);
    }

    @Test
    public void pickInterestsThenFollowRecommendedUsers() {
        String me = addUser("13900000023", "爱好者");
        logIn("13900000023");
        Activity host = Robolectric.setupActivity(Activity.class);
        PageNavigator.getInstance().openSelectInterestPage(host);
        SelectInterestActivity select = next(host);
        RecyclerView grid = select.findViewById(R.id.category_recycler_view);
        waitFor("the categories", () -> grid.getAdapter().getItemCount() == 8);
        select.findViewById(R.id.action_done).performClick();
        assertEquals(select.getString(R.string.select_interest_hint), ShadowToast.getTextOfLatestToast());
        grid.getChildAt(1).performClick();
        idle(1100);
        select.findViewById(R.id.action_done).performClick();
        waitFor("the recommended users", () -> shadowOf(select).peekNextStartedActivity() != null);
        assertEquals("[1]", store().find("user", "user_id", me).get("interest").toString());

        RecmdInterestUserActivity recommend = next(select);
        View teacher = find(recommend.getWindow().getDecorView(), "墨韵先生");
        ((ViewGroup) teacher.getParent()).findViewById(R.id.attention_cb).performClick();
        recommend.findViewById(R.id.action_done).performClick();
        waitFor("the follow", recommend::isFinishing);
        assertTrue(store().related("follow", me, "1"));
    }

    @Test
    public void needUpdateDownloadsTheNewApp() {
        Activity host = Robolectric.setupActivity(Activity.class);
        PageNavigator.getInstance().openNeedUpdate(host);
        NeedUpdateActivity update = next(host);
        update.findViewById(R.id.action_download).performClick();
        assertEquals(update.getString(R.string.check_version_downloading), ShadowToast.getTextOfLatestToast());
        assertTrue(update.isFinishing());
    }
}
