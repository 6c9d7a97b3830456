package com.quarovo.student.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarovo.student.R;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.explore.ExploreAllFragment;
import com.quarovo.student.ui.explore.PostTestBase;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Topics: the list, followed and joined topics, a topic's detail with its posts. */
public class TopicTest extends PostTestBase {

    private static View exploreHeader(MainActivity main) {
        tab(main, 1);
        RecyclerView list = list(fragment(main, ExploreAllFragment.class));
        waitFor("explore", () -> list.getAdapter().getItemCount() > 0);
        return row(list, 0);
    }

    @Test
    public void listOpensDetailWithItsPosts() {
        String liked = addPost("2", "受欢迎的帖", "4", "");
        addPost("1", "普通的帖", "4", "");
        addPost("1", "别的话题的帖", "3", "");
        store().toggle("like_post", "1", liked);
        logIn("13800000001");
        MainActivity main = main();
        click(exploreHeader(main), "发现话题");
        TopicListActivity topics = next(main);
        waitFor("the topics", () -> visibleTexts(topics).contains("#每日一字#"));
        click(topics.getWindow().getDecorView(), "#每日一字#");
        TopicDetailActivity detail = next(topics);
        waitFor("the topic's posts", () -> visibleTexts(detail).contains("普通的帖"));
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.contains("每天写一个字，晒出你的练习。"));
        assertFalse(texts.contains("别的话题的帖"));

        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
        List<Fragment> pages = new ArrayList<>(detail.getSupportFragmentManager().getFragments());
        pages.removeIf(f -> !(f instanceof TopicDetailPostListFragment));
        View featured = pages.get(1).getView();
        waitFor("the featured posts", () -> visibleTexts(featured).contains("受欢迎的帖"));
        assertFalse(visibleTexts(featured).contains("普通的帖"));

        click(detail.getWindow().getDecorView(), "参与话题");
        assertEquals("PublishPostActivity", started());
    }

    @Test
    public void topicListKeepsOneListWhenRecreated() {
        TopicListActivity topics = Robolectric.buildActivity(TopicListActivity.class).setup().recreate().get();
        idle(100);
        List<Fragment> lists = new ArrayList<>(topics.getSupportFragmentManager().getFragments());
        lists.removeIf(f -> !(f instanceof TopicListFragment));
        assertEquals(1, lists.size());
    }

    @Test
    public void closedTopicTakesNoPosts() {
        MainActivity main = main();
        PageNavigator.getInstance().openTopicDetail(main, "1");
        TopicDetailActivity detail = next(main);
        waitFor("the topic", () -> visibleTexts(detail).contains("新春写福，话题已结束。"));
        assertFalse(detail.findViewById(R.id.topic_detail_join_btn).isEnabled());
    }

    @Test
    public void followedAndJoinedTopics() {
        logIn("13800000001");
        store().toggle("follow_topic", "1", "3");
        String mine = addPost("1", "我的打卡", "3", "");
        addPost("2", "他的打卡", "3", "");
        MainActivity main = main();
        View header = exploreHeader(main);
        click(header, "我关注的话题");
        AttentionTopicListActivity followed = next(main);
        waitFor("the followed topics", () -> visibleTexts(followed).contains("#临帖打卡#"));
        assertFalse(visibleTexts(followed).contains("#每日一字#"));

        click(header, "我参与的话题");
        JoinTopicListActivity joined = next(main);
        RecyclerView list = joined.findViewById(R.id.recycler_view);
        waitFor("the joined topics", () -> visibleTexts(list).contains("我的打卡"));
        assertFalse(visibleTexts(list).contains("他的打卡"));
        row(list, 0).findViewById(R.id.item_join_topic_delete_btn).performClick();
        idle(100);
        clickInDialog(android.R.id.button1);
        waitFor("the deletion", () -> store().find("post", "cards_id", mine) == null);
        waitFor("the emptied list", () -> visibleTexts(list).isEmpty());

        click(header, "我参与的话题"); // none left: a button to publish into a topic
        JoinTopicListActivity none = next(main);
        waitFor("the empty view", () -> visibleTexts(none).contains("还没有参与的话题"));
        click(none.getWindow().getDecorView(), "参与话题");
        assertEquals("PublishPostActivity", started());
    }
}
