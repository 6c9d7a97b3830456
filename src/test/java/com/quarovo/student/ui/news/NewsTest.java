package com.quarovo.student.ui.news;

import static com.quarovo.student.ui.poetry.PoetryTest.click;
import static com.quarovo.student.ui.poetry.PoetryTest.find;
import static com.quarovo.student.ui.poetry.PoetryTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.base.dialog.CommonDialogFragment;
import com.quarovo.student.common.CommonWriteCommentFragment;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.profile.HomePageActivity;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.wordpress.aztec.AztecText;

/** News: home and classify lists, the detail and its actions, writing and deleting an article, a user's articles. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsTest extends AppTestCase {

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Presses the positive button of the shown CommonDialogFragment. */
    public static void confirm(FragmentActivity a) {
        waitFor("the dialog", () -> a.getSupportFragmentManager().findFragmentByTag(CommonDialogFragment.TAG) != null);
        CommonDialogFragment f = (CommonDialogFragment) a.getSupportFragmentManager().findFragmentByTag(CommonDialogFragment.TAG);
        ((AlertDialog) f.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Writes a comment in the comment box that the fragment manager shows. */
    public static void comment(FragmentManager fm, String text) {
        waitFor("the comment box", () -> fm.getFragments().stream().anyMatch(f -> f instanceof CommonWriteCommentFragment
                && ((CommonWriteCommentFragment) f).getDialog() != null));
        Dialog box = fm.getFragments().stream().filter(f -> f instanceof CommonWriteCommentFragment).findFirst().map(f -> ((CommonWriteCommentFragment) f).getDialog()).get();
        ((EditText) box.findViewById(R.id.input_comment)).setText(text);
        box.findViewById(R.id.send_btn).performClick();
    }

    @Test
    public void newsHomeClassifyAndRelatedNews() {
        MainActivity main = main();
        PageNavigator.getInstance().openNewsList(main);
        NewsListActivity list = next(main);
        waitText(list, "全国书法篆刻作品展在杭州开幕");
        for (int i = 1; i <= 20; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("title", "馆藏" + i);
            n.addProperty("source", "美术馆");
            n.addProperty("summary", "");
            store().insert("news", "information_id", n);
        }
        click(list, "美术馆");
        NewsClassifyActivity classify = next(list);
        waitText(classify, "馆藏20");
        RecyclerView pages = classify.findViewById(R.id.recycler_view);
        pages.smoothScrollToPosition(pages.getAdapter().getItemCount() - 1);
        waitFor("the next page, without repeats", () -> pages.getAdapter().getItemCount() == 22 + 1); // and the footer
        row(pages, "宋代书画特展：笔墨中的千年风雅");
        assertNull(find(classify.getWindow().getDecorView(), "如何挑选一支适合初学者的毛笔"));
        click(list, "全国书法篆刻作品展在杭州开幕");
        NewsDetailActivity detail = next(list);
        waitText(detail, "阅读");
        click(detail, "如何挑选一支适合初学者的毛笔");
        NewsDetailActivity related = next(detail);
        waitText(related, "241阅读");
    }

    @Test
    public void collectCommentLikeAndShareInTheDetail() {
        logIn("13800000002");
        MainActivity main = main();
        PageNavigator.getInstance().openNewsDetail(main, "4");
        NewsDetailActivity detail = next(main);
        waitText(detail, "阅读");
        detail.findViewById(R.id.header_news_detail_collect_container).performClick();
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store().related("collect_news", "2", "4"));

        detail.findViewById(R.id.comment_hint_view).performClick();
        comment(detail.getSupportFragmentManager(), "展览很精彩");
        waitText(detail, "评论 1");
        ((RecyclerView) detail.findViewById(R.id.recycler_view)).scrollToPosition(1);
        waitText(detail, "展览很精彩");
        String commentId = store().table("comment").get(0).get("discuss_id").getAsString();
        detail.findViewById(R.id.like_view).performClick();
        waitFor("the like", () -> store().count("like_comment", commentId) == 1);

        detail.findViewById(R.id.header_news_detail_wechat_container).performClick();
        waitFor("no WeChat", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDeletedArticleShowsAsDeleted() {
        MainActivity main = main();
        PageNavigator.getInstance().openNewsDetail(main, "999");
        NewsDetailActivity detail = next(main);
        waitText(detail, "该资讯已被删除");
        assertEquals("该文章已被删除！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writePublishListAndDeleteAnArticle() throws Exception {
        logIn("13800000001");
        MainActivity main = main();
        PageNavigator.getInstance().openNewsList(main);
        NewsListActivity list = next(main);
        shadowOf(list).clickMenuItem(R.id.menu_write_article);
        NewsEditorActivity editor = next(list);
        shadowOf(editor).clickMenuItem(R.id.menu_release);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.news_editor_title_et)).setText("临帖心得");
        shadowOf(editor).clickMenuItem(R.id.menu_release);
        assertEquals("请输入正文内容", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.aztec)).setText("每天临一页\n《兰亭序》。");
        shadowOf(editor).clickMenuItem(R.id.menu_release);
        assertEquals("请至少插入一张图片", ShadowToast.getTextOfLatestToast());

        // An image from the album goes into the text and up to the server.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(editor, "图片");
        pickImages(editor, 1, 40, 30);
        waitFor("the upload", () -> ((AztecText) editor.findViewById(R.id.aztec)).toHtml().contains("src=\"http"));
        shadowOf(editor).clickMenuItem(R.id.menu_release);
        confirm(editor);
        waitFor("published", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("临帖心得", store().table("news").get(0).get("title").getAsString());
        assertEquals("1", store().table("news").get(0).get("author_id").getAsString());
        // Two lines make two paragraphs, the first one opened too.
        assertTrue(store().table("news").get(0).get("html_content").getAsString().startsWith("<p>"));

        NewsDetailActivity detail = next(editor);
        waitText(detail, "临帖心得");
        // The author's page lists the article under 文章.
        detail.findViewById(R.id.portrait).performClick();
        HomePageActivity home = next(detail);
        click(home, "文章");
        waitText(home, "临帖心得");
        waitText(home, "每天临一页《兰亭序》。");

        shadowOf(detail).clickMenuItem(R.id.menu_more);
        clickInDialog(R.id.option_delete);
        confirm(detail);
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(store().table("news").stream().anyMatch(n -> "临帖心得".equals(n.get("title").getAsString())));
    }
}
