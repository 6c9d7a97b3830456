package com.quarovo.student.ui.mount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.ui.works.WorksTestCase;
import com.quarovo.student.utils.PageNavigator;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mounting: shops by region, a shop's detail and map, my mounting, the application with its open time and pictures. */
public class MountTest extends WorksTestCase {

    @Before
    public void noApplications() {
        store().table("mounting").removeIf(m -> !m.get("user_id").getAsString().isEmpty());
    }

    private static String text(int id) {
        return App.getAppContext().getString(id);
    }

    /** Chooses a time in the open-time screen's picker, as its OK button reports it. */
    private static void time(SelectOpenTimeActivity a, int field, int hour) {
        tap(a.findViewById(field));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TimePickerDialog) ((TimePickerDialog) f).getOnTimeSetListener().onTimeSet((TimePickerDialog) f, hour, 0, 0);
        }
    }

    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView in = listIn(((ViewGroup) v).getChildAt(i));
            if (in != null) return in;
        }
        return null;
    }

    @Test
    public void shopsByRegionOpenTheirDetailAndMap() {
        FragmentActivity from = host();
        PageNavigator.getInstance().openMountHome(from);
        MountHomeActivity home = next(from);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        row(list, "雅集装裱工作室");
        tap(home.findViewById(R.id.header_mount_home_select_region_tv));
        ListView cities = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        shadowOf(cities).performItemClick(1); // 北京
        waitFor("the region's shops", () -> list.getAdapter().getItemCount() > 0 && !visibleTexts(list).contains("雅集装裱工作室"));
        row(list, "京华裱画店").performClick();

        MountDetailActivity detail = next(home);
        waitFor("the shop", () -> visibleTexts(detail).contains("北京市北京市朝阳区潘家园路8号"));
        assertTrue(visibleTexts(detail).contains("京华裱画店"));
        tap(detail.findViewById(R.id.mount_detail_location_container));
        MountMapActivity map = next(detail);
        assertTrue(visibleTexts(map).contains("北京市北京市朝阳区潘家园路8号"));
    }

    @Test
    public void openTimeChecksItsInput() {
        SelectOpenTimeActivity a = Robolectric.buildActivity(SelectOpenTimeActivity.class).setup().get();
        shadowOf(a).clickMenuItem(R.id.menu_done);
        assertEquals(text(R.string.mount_select_open_time_day_hint), ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.mount_select_open_time_day_container));
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(days.getListView()).performItemClick(0);
        shadowOf(days.getListView()).performItemClick(2);
        shadowOf(a).clickMenuItem(R.id.menu_done);
        assertEquals(text(R.string.mount_select_open_time_start_time_hint), ShadowToast.getTextOfLatestToast());
        time(a, R.id.mount_select_open_time_start_time_container, 18);
        time(a, R.id.mount_select_open_time_end_time_container, 9);
        shadowOf(a).clickMenuItem(R.id.menu_done);
        assertEquals(text(R.string.mount_select_open_time_time_error_hint), ShadowToast.getTextOfLatestToast());
        time(a, R.id.mount_select_open_time_start_time_container, 8);
        shadowOf(a).clickMenuItem(R.id.menu_done);
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("1,3", result.getStringExtra(SelectOpenTimeActivity.KEY_OPEN_DAY));
        assertEquals("08:00", result.getStringExtra(SelectOpenTimeActivity.KEY_START_TIME));
    }

    @Test
    public void myMountLeadsToAnApplicationUnderReview() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn("13800000001");
        FragmentActivity from = host();
        PageNavigator.getInstance().openMyMount(from);
        MyMountActivity none = next(from);
        waitFor("no shop yet", none::isFinishing);
        UploadMountActivity upload = next(none);

        shadowOf(upload).clickMenuItem(R.id.menu_submit);
        assertEquals("请填写店铺名称", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.upload_mount_commercial_name_et)).setText("墨韵装裱");
        tap(upload.findViewById(R.id.upload_mount_address_container));
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("selected_region", "浙江省,杭州市,西湖区"));
        ((EditText) upload.findViewById(R.id.upload_mount_detail_address_et)).setText("文三路1号");
        ((EditText) upload.findViewById(R.id.upload_mount_phone_et)).setText("057188886666");
        shadowOf(upload).clickMenuItem(R.id.menu_submit);
        assertEquals(text(R.string.mount_select_open_time_day_hint), ShadowToast.getTextOfLatestToast());

        tap(upload.findViewById(R.id.upload_mount_open_time_container));
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra(SelectOpenTimeActivity.KEY_OPEN_DAY, "1,2,3,4,5").putExtra(SelectOpenTimeActivity.KEY_START_TIME, "09:00")
                .putExtra(SelectOpenTimeActivity.KEY_END_TIME, "17:00"));
        row(upload.findViewById(R.id.upload_mount_selected_view), 0).performClick();
        pickImages(upload, 2, 400, 300);
        shadowOf(upload).clickMenuItem(R.id.menu_submit);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        tap(upload.findViewById(R.id.pic_container));
        pickImages(upload, 1, 400, 300);
        shadowOf(upload).clickMenuItem(R.id.menu_submit);
        waitFor("the application", upload::isFinishing);

        JsonObject m = store().find("mounting", "user_id", "1");
        assertEquals("墨韵装裱", m.get("name").getAsString());
        assertEquals(0, m.get("state").getAsInt());
        assertEquals(2, m.getAsJsonArray("store_pic_list").size());
        MyMountActivity mine = next(upload);
        waitFor("the review", () -> visibleTexts(mine).contains("审核中"));
        assertTrue(visibleTexts(mine).contains("浙江省杭州市西湖区文三路1号"));
        assertTrue(visibleTexts(mine).contains("墨韵装裱"));
    }
}
