package com.quarovo.student.ui.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarovo.student.R;
import com.quarovo.student.ui.store.PayActivity;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Works detail from the works rank (home entry): like, collect, comments, share, report, delete, buy. */
public class WorksDetailTest extends WorksTestCase {

    /** The rank's day list (the home entry opens it), then the work's row. */
    private WorksDetailActivity openFromRank(String title) {
        WorksRankActivity rank = Robolectric.buildActivity(WorksRankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.recycler_view);
        row(list, title).performClick();
        WorksDetailActivity detail = next(rank);
        waitFor("the detail", () -> visibleTexts(detail).contains(title));
        return detail;
    }

    @Test
    public void likeAndCollect() {
        logIn("13800000001");
        String id = addWorks("2", "兰亭临本", 0);
        WorksDetailActivity detail = openFromRank("兰亭临本");

        detail.findViewById(R.id.comment_bar_like_container).performClick();
        waitFor("the like", () -> store().related("like_works", "1", id));
        detail.findViewById(R.id.comment_bar_collect_container).performClick();
        waitFor("the collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store().related("collect_works", "1", id));
        assertTrue(visibleTexts(detail).contains(detail.getString(R.string.like) + " 1"));
    }

    @Test
    public void commentListWritesLikesAndDeletes() {
        logIn("13800000001");
        String id = addWorks("2", "千字文", 0);
        WorksDetailActivity detail = openFromRank("千字文");
        detail.findViewById(R.id.comment_bar_comment_container).performClick();
        CommonCommentListActivity comments = next(detail);

        waitFor("the comment box", () -> ShadowDialog.getLatestDialog() != null);
        Dialog box = ShadowDialog.getLatestDialog();
        idle(400);
        ((EditText) box.findViewById(R.id.input_comment)).setText("笔力遒劲");
        box.findViewById(R.id.send_btn).performClick();
        waitFor("the comment", () -> visibleTexts(comments).contains("笔力遒劲"));
        JsonObject c = store().find("comment", "target_id", id);
        assertEquals("1", c.get("user_id").getAsString());

        RecyclerView list = comments.findViewById(R.id.recycler_view);
        row(list, 0).findViewById(R.id.like_view).performClick();
        waitFor("the like", () -> visibleTexts(comments).contains("1"));
        assertTrue(store().related("like_comment", "1", c.get("discuss_id").getAsString()));

        row(list, 0).performClick();
        ShadowAlertDialog menu = shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        menu.clickOnItem(0);
        waitFor("the delete", () -> visibleTexts(comments).contains(comments.getString(R.string.comment_list_title_format, 0)));
        assertNull(store().find("comment", "target_id", id));
    }

    /** The comment sheet (the short video screens show it) on a post: list, like, write, delete. */
    @Test
    public void commentSheetOfAPostListsLikesWritesAndDeletes() {
        logIn("13800000001");
        JsonObject p = new JsonObject();
        p.addProperty("author_id", "2");
        p.addProperty("content", "短视频");
        String post = store().insert("post", "cards_id", p).get("cards_id").getAsString();
        JsonObject first = new JsonObject();
        first.addProperty("cards_id", post);
        first.addProperty("user_id", "2");
        first.addProperty("par_id", "0");
        first.addProperty("content", "第一条");
        String firstId = store().insert("post_comment", "discuss_id", first).get("discuss_id").getAsString();
        CommonCommentListSheetFragment.Companion.newInstance(post, 1, 2).show(host().getSupportFragmentManager(), "sheet");
        idle(100);
        android.view.View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        row(list, "第一条").findViewById(R.id.like_view).performClick();
        waitFor("the like", () -> store().related("like_post_comment", "1", firstId));

        sheet.findViewById(R.id.common_comment_hint_tv).performClick();
        idle(400);
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.input_comment)).setText("很好看");
        box.findViewById(R.id.send_btn).performClick();
        row(list, "很好看").performClick();
        ShadowAlertDialog menu = shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        menu.clickOnItem(0);
        waitFor("the delete", () -> store().find("post_comment", "content", "很好看") == null);
        assertEquals(firstId, store().find("post_comment", "cards_id", post).get("discuss_id").getAsString());
    }

    @Test
    public void shareAndReportOthersWorkAndDeleteOwn() {
        logIn("13800000001");
        addWorks("2", "他人作品", 0);
        WorksDetailActivity detail = openFromRank("他人作品");
        detail.findViewById(R.id.comment_bar_share_container).performClick();
        clickInDialog(R.id.share_wechat);
        waitFor("the WeChat stand-in's answer", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.comment_bar_share_container).performClick();
        clickInDialog(R.id.option_report);
        assertEquals("com.quarovo.student.ui.settings.ReportActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        String own = addWorks("1", "自己作品", 0);
        WorksDetailActivity mine = openFromRank("自己作品");
        mine.findViewById(R.id.comment_bar_share_container).performClick();
        clickInDialog(R.id.option_delete);
        waitFor("the delete", () -> store().find("works", "zp_id", own) == null);
        waitFor("closing", mine::isFinishing);
    }

    @Test
    public void buyingMakesAnUnpaidOrderAndASecondIsRefused() {
        logIn("13800000001");
        String id = addWorks("2", "出售作品", 20000);
        String other = addWorks("2", "另一作品", 30000);
        addAddress();

        WorksDetailActivity detail = openFromRank("出售作品");
        detail.findViewById(R.id.header_works_detail_buy_btn).performClick();
        WorksPreOrderActivity pre = next(detail);
        waitFor("the pre-order", () -> visibleTexts(pre).contains("出售作品"));
        pre.findViewById(R.id.works_pre_order_buy_btn).performClick();
        waitFor("the pay screen", () -> shadowOf(pre).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(pre).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = store().find("works_order", "zp_id", id);
        assertEquals(0, order.get("status").getAsInt());

        PageNavigator.getInstance().openWorksPreOrder(detail, other);
        WorksPreOrderActivity second = next(detail);
        waitFor("the pre-order", () -> visibleTexts(second).contains("另一作品"));
        second.findViewById(R.id.works_pre_order_buy_btn).performClick();
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(store().find("works_order", "zp_id", other));
    }

    @Test
    public void preOrderWithoutAddressAsksForOne() {
        logIn("13800000001");
        String id = addWorks("2", "待售作品", 5000);
        WorksDetailActivity detail = openFromRank("待售作品");
        detail.findViewById(R.id.header_works_detail_buy_btn).performClick();
        WorksPreOrderActivity pre = next(detail);
        waitFor("the pre-order", () -> visibleTexts(pre).contains("待售作品"));
        pre.findViewById(R.id.works_pre_order_buy_btn).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(store().find("works_order", "zp_id", id));
    }

    @Test
    public void deletedWorkShowsTheServersError() {
        WorksRankActivity rank = Robolectric.buildActivity(WorksRankActivity.class).setup().get();
        PageNavigator.getInstance().openWorksDetail(rank, "999");
        next(rank);
        waitFor("the error", () -> "该作品已被删除！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
