package com.quarovo.student.ui.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.quarovo.student.R;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.ui.mine.FieldDetailActivity;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Uploading a work (the time flow's publish menu): picture, category, gallery, size, introduction; its checks; the daily limit. */
public class UploadWorksTest extends WorksTestCase {

    /** The time flow's publish menu, past the first-time help. */
    private UploadWorksActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LatestWorksTimeFlowActivity flow = Robolectric.buildActivity(LatestWorksTimeFlowActivity.class).setup().get();
        shadowOf(flow).clickMenuItem(R.id.menu_publish_works);
        idle(100);
        clickInDialog(R.id.next_btn);
        return next(flow);
    }

    /** Runs the screen that `from` started for a result with the given steps, then hands the result back. */
    private static <T extends Activity> void result(Activity from, java.util.function.Consumer<T> steps) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        @SuppressWarnings("unchecked")
        T started = (T) Robolectric.buildActivity(classOf(request.intent), request.intent).setup().get();
        steps.accept(started);
        shadowOf(from).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void pickPicture(UploadWorksActivity upload) throws Exception {
        tap(upload.findViewById(R.id.select_pic_view));
        pickImages(upload, 1, 300, 400);
    }

    private static void category(UploadWorksActivity upload) {
        tap(upload.findViewById(R.id.upload_works_select_category_container));
        Intent request = shadowOf(upload).getNextStartedActivityForResult().intent;
        ArrayList<ClassifyInfo> chosen = new ArrayList<>();
        ClassifyInfo kai = new ClassifyInfo();
        kai.id = 1;
        kai.name = "楷书";
        chosen.add(kai);
        shadowOf(upload).receiveResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selected_category", chosen));
    }

    private static void size(UploadWorksActivity upload, String size) {
        tap(upload.findViewById(R.id.upload_works_select_size_container));
        UploadWorksTest.<InputSizeActivity>result(upload, s -> {
            ((EditText) s.findViewById(R.id.input_content)).setText(size);
            shadowOf(s).clickMenuItem(R.id.menu_done);
        });
    }

    @Test
    public void uploadsAWorkIntoAGallery() throws Exception {
        logIn("13800000001");
        JsonObject g = new JsonObject();
        g.addProperty("author_id", "1");
        g.addProperty("title", "临帖集");
        String galleryId = store().insert("works_gallery", "gather_id", g).get("gather_id").getAsString();
        UploadWorksActivity upload = open();

        pickPicture(upload);
        ((EditText) upload.findViewById(R.id.upload_works_name_et)).setText("九成宫临本");
        category(upload);
        tap(upload.findViewById(R.id.upload_works_select_gallery_container));
        UploadWorksTest.<MyWorksGalleryListActivity>result(upload, s -> row(s.findViewById(R.id.recycler_view), "临帖集").performClick());
        size(upload, "68x136");
        tap(upload.findViewById(R.id.upload_works_select_introduce_container));
        UploadWorksTest.<FieldDetailActivity>result(upload, s -> {
            ((EditText) s.findViewById(R.id.input_content)).setText("欧楷临习");
            shadowOf(s).clickMenuItem(R.id.menu_done);
        });
        assertTrue(visibleTexts(upload).containsAll(java.util.Arrays.asList("楷书", "临帖集", "68x136cm", "欧楷临习")));

        shadowOf(upload).clickMenuItem(R.id.menu_release);
        waitFor("the published dialog", () -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发布成功"));
        assertFalse(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("%1$"));
        JsonObject w = store().find("works", "title", "九成宫临本");
        assertEquals("1", w.get("author_id").getAsString());
        assertEquals(galleryId, w.get("gather_id").getAsString());
        assertEquals("68x136", w.get("zp_size").getAsString());
        assertEquals("欧楷临习", w.get("introduction").getAsString());
        assertTrue(w.get("cover").getAsString().startsWith("http://127.0.0.1"));
    }

    @Test
    public void checksRunInOrder() throws Exception {
        logIn("13800000001");
        UploadWorksActivity upload = open();
        String[] toasts = {"请选择作品图片", "请输入作品名称", "请选择作品类别", "请输入作品尺寸", "请输入作品价格", "作品价格必须大于0", "请输入运费", "请选择出售方式"};
        for (int i = 0; i < toasts.length; i++) {
            if (i == 1) pickPicture(upload);
            if (i == 2) ((EditText) upload.findViewById(R.id.upload_works_name_et)).setText("习作");
            if (i == 3) category(upload);
            if (i == 4) {
                size(upload, "30x30");
                tap(upload.findViewById(R.id.upload_works_sale_sb));
            }
            if (i == 5) ((EditText) upload.findViewById(R.id.upload_works_price_et)).setText("0");
            if (i == 6) ((EditText) upload.findViewById(R.id.upload_works_price_et)).setText("100");
            if (i == 7) ((EditText) upload.findViewById(R.id.upload_works_freight_et)).setText("10");
            shadowOf(upload).clickMenuItem(R.id.menu_release);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, store().find("works", "title", "习作"));
    }

    @Test
    public void theDailyLimitStopsTheUpload() throws Exception {
        String me = addUser("13900000008", "习字人");
        for (int i = 0; i < 3; i++) addWorks(me, "今日作品" + i, 0);
        logIn("13900000008");
        UploadWorksActivity upload = open();
        pickPicture(upload);
        ((EditText) upload.findViewById(R.id.upload_works_name_et)).setText("第四幅");
        category(upload);
        size(upload, "30x30");
        shadowOf(upload).clickMenuItem(R.id.menu_release);
        waitFor("the limit dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).contains("每天可上传3幅"));
        assertEquals(null, store().find("works", "title", "第四幅"));
    }

    @Test
    public void editingOwnWorkSavesTheChanges() {
        logIn("13800000001");
        String id = addWorks("1", "旧题", 0);
        FragmentActivity from = host();
        PageNavigator.getInstance().openWorksDetail(from, id);
        WorksDetailActivity detail = next(from);
        waitFor("the detail", () -> visibleTexts(detail).contains("旧题"));
        detail.findViewById(R.id.comment_bar_share_container).performClick();
        clickInDialog(R.id.option_edit);
        UploadWorksActivity edit = next(detail);
        EditText title = edit.findViewById(R.id.upload_works_name_et);
        waitFor("the work", () -> "旧题".equals(title.getText().toString()));
        title.setText("新题");
        // Saving is refused with the picture toast until the saved cover has been downloaded.
        waitFor("the downloaded picture", () -> {
            ShadowToast.reset();
            shadowOf(edit).clickMenuItem(R.id.menu_release);
            return !"请选择作品图片".equals(ShadowToast.getTextOfLatestToast());
        });
        waitFor("the saved dialog", () -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修改成功"));
        assertEquals("新题", store().find("works", "zp_id", id).get("title").getAsString());
    }
}
