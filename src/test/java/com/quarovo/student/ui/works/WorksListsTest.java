package com.quarovo.student.ui.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarovo.student.R;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.model.WorksInfo;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Works lists: a user's shop window, my works grid and galleries, recommended, flow, time flow and hot-comment lists. */
public class WorksListsTest extends WorksTestCase {

    @Test
    public void shopWindowShowsTheAuthorsWorksOnSale() {
        addWorks("2", "橱窗出售", 8000);
        addWorks("2", "橱窗不售", 0);
        FragmentActivity from = host();
        PageNavigator.getInstance().openWorksSellFlow(from, "2");
        WorksSellFlowActivity sell = next(from);
        row(sell.findViewById(R.id.recycler_view), "橱窗出售").performClick();
        assertFalse(visibleTexts(sell).contains("橱窗不售"));
        assertFalse(visibleTexts(sell).toString().contains("%1$"));
        assertEquals(WorksDetailActivity.class.getName(), shadowOf(sell).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myWorksGridHandsBackTheChosenWork() {
        logIn("13800000001");
        String id = addWorks("1", "我的习作", 0);
        addWorks("2", "别人的作品", 0);
        FragmentActivity from = host();
        PageNavigator.getInstance().openMyWorksGrid(from);
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        MyWorksGridActivity grid = Robolectric.buildActivity(MyWorksGridActivity.class, request).setup().get();
        row(grid.findViewById(R.id.recycler_view), "我的习作").performClick();
        assertFalse(visibleTexts(grid).contains("别人的作品"));
        assertFalse(visibleTexts(grid).toString().contains("%1$"));
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        assertEquals(id, ((WorksInfo) shadowOf(grid).getResultIntent().getParcelableExtra("works_info")).worksId);
    }

    @Test
    public void myGalleriesCreateOneAndRefuseAnEmptyName() {
        logIn("13800000001");
        FragmentActivity from = host();
        PageNavigator.getInstance().openMyWorksGalleryList(from);
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        MyWorksGalleryListActivity galleries = Robolectric.buildActivity(MyWorksGalleryListActivity.class, request).setup().get();
        RecyclerView list = galleries.findViewById(R.id.recycler_view);
        clickText(list, galleries.getString(R.string.works_gallery_create_text));
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals("请输入作品集名称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_create_works_gallery_input)).setText("行书集");
        dialog.findViewById(R.id.btn_positive).performClick();
        row(list, "行书集").performClick();
        JsonObject g = store().find("works_gallery", "title", "行书集");
        assertEquals("1", g.get("author_id").getAsString());
        assertEquals("行书集", shadowOf(galleries).getResultIntent().<com.quarovo.student.model.WorksGalleryInfo>getParcelableExtra("gallery_info").title);
    }

    /** Screens nothing in the app opens (works home, time flow, hot comments) and the recommended list (no caller). */
    @Test
    public void listsNothingOpensStillShowWorks() {
        logIn("13800000001");
        String id = addWorks("2", "热评作品", 0);
        JsonObject c = new JsonObject();
        c.addProperty("kind", "works");
        c.addProperty("target_id", id);
        c.addProperty("user_id", "1");
        c.addProperty("par_id", "0");
        c.addProperty("content", "好字");
        store().insert("comment", "discuss_id", c);

        Activity home = Robolectric.buildActivity(WorksHomeActivity.class).setup().get();
        assertNotNull(row(home.findViewById(R.id.recycler_view), "热评作品"));
        Activity hot = Robolectric.buildActivity(WorksListForHotCommentActivity.class).setup().get();
        assertNotNull(row(hot.findViewById(R.id.recycler_view), "好字"));
        LatestWorksTimeFlowActivity flow = Robolectric.buildActivity(LatestWorksTimeFlowActivity.class).setup().get();
        row(flow.findViewById(R.id.recycler_view), 1).performClick();
        assertEquals(id, shadowOf(flow).getNextStartedActivity().getStringExtra("works_id"));
        ClassifyInfo kai = new ClassifyInfo();
        kai.id = 1;
        kai.name = "楷书";
        FragmentActivity from = host();
        PageNavigator.getInstance().openWorksRecommendList(from, kai);
        WorksRecommendListActivity recommended = next(from);
        assertNotNull(row(recommended.findViewById(R.id.recycler_view), "热评作品"));
        assertTrue(visibleTexts(recommended).contains(recommended.getString(R.string.recommend_classify_works_title, "楷书")));
    }

    /** A second tap on a rank row's like, after the throttle, takes the like back. */
    @Test
    public void rankRowLikeTappedTwiceIsUnliked() {
        logIn("13800000001");
        String id = addWorks("2", "点赞两次", 0);
        WorksRankActivity rank = Robolectric.buildActivity(WorksRankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.recycler_view);
        row(list, "点赞两次").findViewById(R.id.like_view).performClick();
        waitFor("the like", () -> store().related("like_works", "1", id));
        idle(1100);
        row(list, "点赞两次").findViewById(R.id.like_view).performClick();
        waitFor("the unlike", () -> !store().related("like_works", "1", id));
        assertFalse(row(list, "点赞两次").findViewById(R.id.like_icon).isSelected());
    }
}
