package com.quarovo.student.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quarovo.student.R;
import com.quarovo.student.model.SimpleUserInfo;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.explore.PostTestBase;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Search of works, users, articles and posts (SearchContainerActivity: no screen opens it, PageNavigator.openSearchContainer does). */
public class SearchTest extends PostTestBase {

    private static SearchContainerActivity open() {
        MainActivity main = main();
        PageNavigator.getInstance().openSearchContainer(main);
        return next(main);
    }

    @Test
    public void searchesWorksUsersArticlesAndPosts() {
        JsonObject works = new JsonObject();
        works.addProperty("author_id", "2");
        works.addProperty("title", "篆刻闲章");
        works.addProperty("cover", "files/seed-w1_300x400.png");
        store().insert("works", "zp_id", works);
        JsonObject sold = new JsonObject();
        sold.addProperty("author_id", "2");
        sold.addProperty("title", "篆刻条幅");
        sold.addProperty("cover", "files/seed-w1_300x400.png");
        sold.addProperty("is_sell", 1);
        sold.addProperty("price", 150000);
        store().insert("works", "zp_id", sold);
        addPost("2", "篆刻练习", "", "");
        addPost("2", "楷书练习", "", "");
        SearchContainerActivity search = open();
        EditText input = search.findViewById(R.id.tool_bar_search_et);
        input.setText("篆刻");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewPager pager = search.findViewById(R.id.view_pager);
        // 1000-2000元 narrows the works to those on sale in the range; 所有作品 lists every match again
        View list = fragment(search, SearchWorksFragment.class).getView();
        waitFor("the works", () -> visibleTexts(list).containsAll(Arrays.asList("篆刻闲章", "篆刻条幅")));
        click(list, "所有作品");
        click(list, "1000-2000元");
        waitFor("the works on sale", () -> !visibleTexts(list).contains("篆刻闲章") && visibleTexts(list).contains("篆刻条幅"));
        click(list, "1000-2000元");
        click(list, "所有作品");
        waitFor("all works", () -> visibleTexts(list).containsAll(Arrays.asList("篆刻闲章", "篆刻条幅")));
        String[] found = {"篆刻闲章", "篆刻山人", "全国书法篆刻作品展在杭州开幕", "篆刻练习"};
        for (int i = 0; i < found.length; i++) {
            pager.setCurrentItem(i, false);
            String text = found[i];
            waitFor(text, () -> visibleTexts(search).contains(text));
        }
        assertFalse(visibleTexts(search).contains("楷书练习"));
    }

    /** The result list screen (PageNavigator.openSearchUsers, no caller) shows the results it is given. */
    @Test
    public void resultListShowsTheGivenUsers() {
        SimpleUserInfo user = new SimpleUserInfo();
        user.userId = "2";
        user.nickName = "篆刻山人";
        MainActivity main = main();
        PageNavigator.getInstance().openSearchUsers(main, new ArrayList<>(Collections.singletonList(user)), "篆刻");
        SearchListActivity list = next(main);
        idle(100);
        assertTrue(visibleTexts(list).contains("篆刻山人"));
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchContainerActivity search = open();
        ((EditText) search.findViewById(R.id.tool_bar_search_et)).setText("  ");
        search.findViewById(R.id.tool_bar_search_btn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(visibleTexts(search).contains("搜诗词")); // the search suggestions stay
    }
}
