package com.quarovo.student.ui.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.ui.works.WorksTestCase;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Words from the home entry: word home, detail with versions and other words, rating and collect, fonts, latest, my words, search, introduce. */
public class WordTest extends WorksTestCase {

    private static WordHomeActivity home() {
        FragmentActivity from = host();
        PageNavigator.getInstance().openWordHome(from);
        return next(from);
    }

    @Test
    public void detailShowsVersionsAndOtherWordsAndTakesRatingAndCollect() {
        logIn("13800000001");
        String author = addUser("13900000011", "永字作者");
        String other = addWord(author, "永", 3, 1);
        String id = addWord(author, "永", 4, 2);
        WordHomeActivity home = home();
        row(home.findViewById(R.id.recycler_view), 0).performClick();
        WordDetailActivity detail = next(home);
        waitFor("the detail", () -> visibleTexts(detail).contains("永 · 行书"));

        detail.findViewById(R.id.version_tv).performClick();
        idle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(sheet.getWindow().getDecorView()).containsAll(Arrays.asList("共2版", "第2版", "第1版")));
        sheet.dismiss();
        ((ViewGroup) detail.findViewById(R.id.other_word_ll)).getChildAt(0).performClick();
        assertEquals(other, shadowOf(detail).getNextStartedActivity().getStringExtra("word_id"));

        detail.findViewById(R.id.good_v).performClick();
        waitFor("the rating", () -> store().related("word_good", "1", id));
        detail.findViewById(R.id.soso_v).performClick();
        waitFor("the new rating", () -> store().related("word_soso", "1", id));
        assertFalse(store().related("word_good", "1", id));
        detail.findViewById(R.id.collect_container).performClick();
        waitFor("the collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store().related("collect_word", "1", id));
    }

    @Test
    public void homeOpensFontsLatestWordsAndMyWords() {
        String author = addUser("13900000012", "隶书作者");
        String li = addWord(author, "和", 2, 1);
        logIn("13800000001");
        String mine = addWord("1", "平", 1, 1);
        store().toggle("collect_word", "1", li);
        WordHomeActivity home = home();

        clickText(home.getWindow().getDecorView(), "隶书 ");
        WordClassifyActivity classify = next(home);
        row(classify.findViewById(R.id.recycler_view), "隶书作者").performClick();
        assertEquals(li, shadowOf(classify).getNextStartedActivity().getStringExtra("word_id"));

        home.findViewById(R.id.word_home_latest_btn).performClick();
        LatestWordActivity latest = next(home);
        RecyclerView cards = latest.findViewById(R.id.word_rv);
        waitFor("the cards", () -> cards.findViewHolderForAdapterPosition(0) != null);
        latest.findViewById(R.id.good_v).performClick();
        waitFor("the rating", () -> !store().targets("word_good", "1").isEmpty());

        home.findViewById(R.id.word_home_my_word_btn).performClick();
        MyWordActivity my = next(home);
        ViewGroup pages = my.findViewById(R.id.view_pager);
        waitFor("the pages", () -> pages.getChildCount() == 6);
        row(pages.getChildAt(0).findViewById(R.id.recycler_view), 0).performClick();
        assertEquals(mine, shadowOf(my).getNextStartedActivity().getStringExtra("word_id"));
        row(pages.getChildAt(5).findViewById(R.id.recycler_view), "隶书作者").performClick();
        assertEquals(li, shadowOf(my).getNextStartedActivity().getStringExtra("word_id"));
    }

    @Test
    public void searchAndIntroduceShowTheWordsOfACharacter() {
        logIn("13800000001");
        String author = addUser("13900000013", "书家甲");
        addWord(author, "福", 3, 1);
        WordHomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.menu_search);
        WordSearchActivity search = next(home);
        EditText input = search.findViewById(R.id.search_et);
        input.setText("福");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(100);
        row(search.findViewById(R.id.recycler_view), "书家甲");

        FragmentActivity from = host();
        PageNavigator.getInstance().openWordIntroduce(from, "福", 0);
        WordIntroduceActivity introduce = next(from);
        row(introduce.findViewById(R.id.recycler_view), "书家甲");
        assertTrue(visibleTexts(introduce).contains("福"));
    }

    /** Screens nothing in the app opens: the word rank, my collected and my classified words. */
    @Test
    public void screensNothingOpensStillWork() {
        logIn("13800000001");
        String author = addUser("13900000014", "榜首书家");
        String id = addWord(author, "德", 5, 1);
        addWord(author, "善", 5, 1);
        addWord("1", "行", 4, 1);
        store().toggle("collect_word", "1", id);
        Activity rank = Robolectric.buildActivity(WordRankActivity.class).setup().get();
        waitFor("the rank", () -> visibleTexts(rank).contains("榜首书家"));
        Activity collected = Robolectric.buildActivity(MyCollectWordActivity.class).setup().get();
        row(collected.findViewById(R.id.recycler_view), "榜首书家");
        Activity classified = Robolectric.buildActivity(MyClassifyWordActivity.class,
                new android.content.Intent().putExtra("word_type", 4).putExtra("word_count", 1)).setup().get();
        row(classified.findViewById(R.id.recycler_view), 0).performClick();
        assertEquals(WordDetailActivity.class.getName(), shadowOf(classified).getNextStartedActivity().getComponent().getClassName());
    }
}
