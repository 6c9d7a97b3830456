package com.quarovo.student.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarovo.student.R;
import com.quarovo.student.model.temp.HomeRecommendInfo;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.explore.PostTestBase;
import com.quarovo.student.ui.explore.ShortVideoListFragment;
import com.quarovo.student.ui.works.WorksTestCase;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/** The home tab's feed and its cards, the video tab's random short videos and the common rank list. */
public class HomeTest extends PostTestBase {

    private static List<String> posts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object item : ((NewHomeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof HomeRecommendInfo && ((HomeRecommendInfo) item).postInfo != null) out.add(((HomeRecommendInfo) item).postInfo.description);
        }
        return out;
    }

    /** The row of the first feed item that the test holds for. */
    private static View card(RecyclerView list, Predicate<HomeRecommendInfo> test) {
        List<?> items = ((NewHomeAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof HomeRecommendInfo && test.test((HomeRecommendInfo) items.get(i))) return row(list, i);
        }
        throw new AssertionError("no such card");
    }

    private static RecyclerView feed(MainActivity main) {
        RecyclerView list = list(fragment(main, NewHomeFragment.class));
        waitFor("the feed", () -> !posts(list).isEmpty());
        return list;
    }

    @Test
    public void feedRefreshesAndLoadsMore() {
        for (int i = 1; i <= 6; i++) addPost("2", "帖子" + i, "", "");
        MainActivity main = main();
        RecyclerView list = feed(main);
        assertEquals(Arrays.asList("帖子6", "帖子5", "帖子4", "帖子3"), posts(list));
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("作品排行", "帖子6")));

        addPost("1", "新帖", "", "");
        tab(main, 0); // tapping the shown tab refreshes it
        waitFor("the refreshed feed", () -> posts(list).contains("新帖"));
        assertEquals(4, posts(list).size());

        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the next page", () -> posts(list).size() == 7);
        assertEquals("帖子1", posts(list).get(6));
        for (int i = 0; i < 5 && !visibleTexts(list).contains("没有更多了"); i++) { // an empty page ends the feed
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            idle(1000);
        }
        assertTrue(visibleTexts(list).contains("没有更多了"));
    }

    @Test
    public void cardsOpenTheirScreens() {
        addPost("2", "话题帖", "4", "");
        JsonObject comment = new JsonObject();
        comment.addProperty("kind", "works");
        comment.addProperty("target_id", WorksTestCase.addWorks("2", "热评作品", 0));
        comment.addProperty("user_id", "1");
        comment.addProperty("par_id", "0");
        comment.addProperty("content", "好字");
        store().insert("comment", "discuss_id", comment);
        WorksTestCase.addWord("2", "永", 3, 1);
        logIn("13800000001");
        RecyclerView list = feed(main());
        View header = row(list, 0);
        String[][] entries = {{"作品排行", "WorksRankActivity"}, {"字典", "WebViewActivity"}, {"单字", "WordHomeActivity"},
                {"装裱", "MountHomeActivity"}, {"书论", "NewsDetailActivity"}};
        for (String[] e : entries) {
            click(header, e[0]);
            assertEquals(e[1], started());
        }
        header.findViewById(R.id.poetry_container).performClick();
        assertEquals("PoetryDayListActivity", started());

        // each tap on a post card's like flips its heart and moves its count
        View post = card(list, i -> i.postInfo != null);
        TextView likes = post.findViewById(R.id.like_count);
        post.findViewById(R.id.like_view).performClick();
        waitFor("the like shown", () -> "1".equals(likes.getText().toString()) && post.findViewById(R.id.like_icon).isSelected());
        idle(1100); // one tap a second counts
        post.findViewById(R.id.like_view).performClick();
        waitFor("the unlike shown", () -> "0".equals(likes.getText().toString()) && !post.findViewById(R.id.like_icon).isSelected());

        View topic = card(list, i -> i.topicInfo != null);
        click(topic, "参与话题");
        assertEquals("TopicDetailActivity", started());
        click(topic, "更多话题");
        assertEquals("TopicListActivity", started());
        click(topic, "#每日一字# 话题帖");
        assertEquals("PostDetailActivity", started());

        click(card(list, i -> i.newsInfo != null), "全国书法篆刻作品展在杭州开幕");
        assertEquals("NewsDetailActivity", started());
        View news = card(list, i -> i.informationList != null);
        click(news, "如何挑选一支适合初学者的毛笔");
        assertEquals("NewsDetailActivity", started());
        click(news, "更多资讯");
        assertEquals("NewsListActivity", started());
        View words = row(list, "更多单字");
        click(words, "篆刻山人");
        assertEquals("WordDetailActivity", started());
        click(words, "更多单字");
        assertEquals("WordHomeActivity", started());
        View hot = card(list, i -> i.hotCommentWorksInfo != null);
        assertTrue(visibleTexts(hot).contains("好字"));
        hot.performClick();
        assertEquals("WorksDetailActivity", started());
        click(card(list, i -> i.videoList != null), "楷书入门三十讲");
        assertEquals("VideoDetailActivity", started());
        card(list, i -> i.auctionList != null).performClick();
        assertEquals("AuctionDetailActivity", started());

        click(card(list, i -> i.recommendUserList != null), "+ 关注");
        waitFor("the follow", () -> store().related("follow", "1", "2"));
    }

    @Test
    public void videoTabShowsRandomVideoPosts() {
        addPost("2", "一段视频", "", "vod1");
        addPost("2", "图文帖", "", "");
        MainActivity main = main();
        tab(main, 2);
        RecyclerView list = list(fragment(main, ShortVideoListFragment.class));
        waitFor("the videos", () -> list.getAdapter().getItemCount() > 0);
        assertTrue(visibleTexts(list).contains("一段视频"));
        assertFalse(visibleTexts(list).contains("图文帖"));
        click(list, "一段视频");
        assertEquals("ShortVideoFullPlayListActivity", started());
    }

    @Test
    public void rankListShowsTeachersByFans() {
        store().toggle("follow", "1", "2");
        MainActivity main = main();
        PageNavigator.getInstance().openCommonRankList(main, "名师榜", "teacher");
        CommonRankListActivity rank = next(main);
        waitFor("the rank", () -> visibleTexts(rank).contains("王墨"));
        List<String> texts = visibleTexts(rank);
        assertTrue(texts.contains("名师榜"));
        assertTrue(texts.indexOf("李石") < texts.indexOf("王墨")); // real names, most fans first
    }
}
