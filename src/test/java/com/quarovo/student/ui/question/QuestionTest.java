package com.quarovo.student.ui.question;

import static com.quarovo.student.ui.news.NewsTest.comment;
import static com.quarovo.student.ui.news.NewsTest.confirm;
import static com.quarovo.student.ui.poetry.PoetryTest.click;
import static com.quarovo.student.ui.poetry.PoetryTest.find;
import static com.quarovo.student.ui.poetry.PoetryTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.auction.SubmitInfoActivity;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Questions and answers: home, list, asking, the detail, answering and the answer's actions. */
public class QuestionTest extends AppTestCase {

    /** A question of user 2 with an answer of user 1; returns the question id. */
    private static String question(String title) {
        JsonObject q = new JsonObject();
        q.addProperty("author_user_id", "2");
        q.addProperty("title", title);
        String id = store().insert("question", "question_id", q).get("question_id").getAsString();
        JsonObject a = new JsonObject();
        a.addProperty("question_id", id);
        a.addProperty("author_user_id", "1");
        a.addProperty("content", "行书流畅连贯，草书省减笔画。");
        store().insert("answer", "answer_id", a);
        return id;
    }

    /** The answer page the pager shows. */
    private static Fragment shown(AnswerDetailActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof AnswerDetailFragment && f.isMenuVisible()) return f;
        throw new AssertionError("no answer shown");
    }

    @Test
    public void homeListAndDetailOfAQuestion() {
        question("行书和草书有什么区别？");
        // Nothing in the app opens the question home (QuestionHomeActivity): it is started here.
        QuestionHomeActivity home = Robolectric.buildActivity(QuestionHomeActivity.class).setup().get();
        waitText(home, "行书流畅连贯");
        home.findViewById(R.id.question_home_more_question_container).performClick();
        QuestionListActivity list = next(home);
        click(list, "行书和草书有什么区别？");
        QuestionDetailActivity detail = next(list);
        waitText(detail, "行书流畅连贯，草书省减笔画。");
    }

    @Test
    public void askAQuestionWithItsChecks() {
        question("楷书应该从哪本字帖入门？");
        logIn("13800000002");
        QuestionHomeActivity home = Robolectric.buildActivity(QuestionHomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_apply_question);
        ApplyQuestionActivity ask = next(home);
        EditText title = ask.findViewById(R.id.apply_question_title_et);
        title.setText("楷书应该");
        // Similar questions show while typing.
        waitText(ask, "楷书应该从哪本字帖入门？");
        shadowOf(ask).clickMenuItem(R.id.menu_release);
        assertEquals("问题标题至少需要10个字", ShadowToast.getTextOfLatestToast());
        title.setText("初学毛笔字每天应该练习多久呢");
        shadowOf(ask).clickMenuItem(R.id.menu_release);
        assertEquals("问题标题需以问号结尾", ShadowToast.getTextOfLatestToast());
        title.setText("初学毛笔字每天应该练习多久呢？");
        shadowOf(ask).clickMenuItem(R.id.menu_release);
        waitFor("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("初学毛笔字每天应该练习多久呢？", store().table("question").get(0).get("title").getAsString());
        assertTrue(next(ask) instanceof SubmitInfoActivity);
    }

    @Test
    public void answerThenLikeCommentAndDeleteIt() {
        String id = question("临帖时要不要追求形似？");
        logIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageNavigator.getInstance().openQuestionDetail(main, id);
        QuestionDetailActivity detail = next(main);
        waitText(detail, "临帖时要不要追求形似？");
        detail.findViewById(R.id.float_action_button).performClick();
        WriteAnswerActivity write = next(detail);
        EditText content = write.findViewById(R.id.publish_answer_content_et);
        content.setText("要先形似");
        shadowOf(write).clickMenuItem(R.id.menu_release);
        assertEquals("回答内容至少需要10个字", ShadowToast.getTextOfLatestToast());
        content.setText("先求形似，再求神似，循序渐进。");
        shadowOf(write).clickMenuItem(R.id.menu_release);
        waitFor("published", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        String answerId = store().table("answer").get(0).get("answer_id").getAsString();
        assertEquals("2", store().table("answer").get(0).get("author_user_id").getAsString());

        AnswerDetailActivity answer = next(write);
        waitText(answer, "先求形似，再求神似，循序渐进。");
        View page = shown(answer).getView();
        page.findViewById(R.id.comment_bar_like_container).performClick();
        waitFor("the like", () -> store().related("like_answer", "2", answerId));
        page.findViewById(R.id.comment_hint_view).performClick();
        comment(shown(answer).getChildFragmentManager(), "说得好");
        waitFor("the comment count", () -> find(page, "评论 1") != null);
        assertEquals(1, store().where("comment", c -> answerId.equals(c.get("target_id").getAsString())).size());

        shadowOf(answer).clickMenuItem(R.id.menu_more);
        clickInDialog(R.id.option_delete);
        confirm(answer);
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store().find("answer", "answer_id", answerId));
    }
}
