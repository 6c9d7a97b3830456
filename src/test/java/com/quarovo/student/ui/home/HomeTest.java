package com.quarovo.student.ui.home;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTestCase {

    static JsonObject addPost(String author, String content, String topic) {
        JsonObject p = new JsonObject();
        p.addProperty("author_id", author);
        p.addProperty("content", content);
        p.add("pic_list", new JsonArray());
        p.addProperty("vod_id", "");
        p.addProperty("topic_id", topic);
        return store().insert("post", "cards_id", p);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) return (T) f;
            T in = f.isAdded() ? find(f.getChildFragmentManager(), c) : null;
            if (in != null) return in;
        }
        return null;
    }

    @Test
    public void explore() {
        addPost("2", "春眠不觉晓练习", "4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewHomeFragment home = find(main.getSupportFragmentManager(), NewHomeFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        waitFor("home", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        idle(500);
        System.out.println("HOME: " + visibleTexts(home.getView()));
        main.findViewById(R.id.main_tab_container);
        ((android.view.ViewGroup) main.findViewById(R.id.main_tab_container)).getChildAt(1).performClick();
        idle(2000);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f + " " + (f.getView() == null ? null : visibleTexts(f.getView())));
    }
}
