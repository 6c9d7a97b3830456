package com.quarovo.student.ui.explore;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.ui.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the post, topic, home and search tests: posts in the stand-in's store, the main tabs, list rows. */
public abstract class PostTestBase extends AppTestCase {
    /** The stand-in lives as long as the test class: each test starts without the posts and relations of the others. */
    @Before
    public void clearPosts() {
        for (String t : new String[]{"post", "post_comment", "like_post", "like_post_comment", "follow", "follow_topic", "report"}) {
            store().table(t).clear();
        }
    }

    /** Adds a post (a video post when vod is not empty) to the stand-in's store; returns its id. */
    protected static String addPost(String author, String content, String topic, String vod) {
        JsonObject p = new JsonObject();
        p.addProperty("author_id", author);
        p.addProperty("content", content);
        p.add("pic_list", new JsonArray());
        p.addProperty("vod_id", vod);
        p.addProperty("topic_id", topic);
        return store().insert("post", "cards_id", p).get("cards_id").getAsString();
    }

    protected static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a tab of the main screen: 0 home, 1 explore, 2 video, 3 mine (the publish button sits between 1 and 2). */
    protected static void tab(MainActivity main, int i) {
        ((ViewGroup) main.findViewById(R.id.main_tab_container)).getChildAt(i < 2 ? i : i + 1).performClick();
        idle(100);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> c) {
        return find(activity.getSupportFragmentManager(), c);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) return (T) f;
            T in = f.getHost() != null ? find(f.getChildFragmentManager(), c) : null;
            if (in != null) return in;
        }
        return null;
    }

    protected static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    /** The row of a list at a position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible view under root showing exactly this text, or null. */
    protected static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the view showing this text (or its nearest clickable parent). */
    protected static void click(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + visibleTexts(root));
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle(100);
    }

    /** The class name of the activity started next, or null. */
    protected static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
