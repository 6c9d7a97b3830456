package com.quarovo.student.ui.works;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarovo.student.AppTestCase;

import org.robolectric.Robolectric;

/** Works and words tests: rows the app itself would have uploaded, rows of lists. */
public abstract class WorksTestCase extends AppTestCase {

    /** Clicks the view and lets ButterKnife take the next click. */
    public static void tap(View v) {
        v.performClick();
        idle(0);
    }

    /** Adds a work of the author to the store (price in fen, 0 not for sale) and returns its id. */
    public static String addWorks(String authorId, String title, long price) {
        JsonObject w = new JsonObject();
        w.addProperty("author_id", authorId);
        w.addProperty("title", title);
        w.addProperty("cover", "files/seed-works_600x800.png");
        w.addProperty("introduction", title + "，临帖习作");
        w.addProperty("category1", 1);
        w.addProperty("zp_size", "50x100");
        w.addProperty("is_sell", price > 0 ? 1 : 0);
        w.addProperty("price", price);
        w.addProperty("freight_price", price > 0 ? 1000 : 0);
        w.addProperty("sale_scene_id", "1");
        w.addProperty("trade_state", 0);
        w.addProperty("gather_id", "0");
        return store().insert("works", "zp_id", w).get("zp_id").getAsString();
    }

    /** Gives user 1 a default shipping address, as buying needs. */
    public static void addAddress() {
        JsonObject a = new JsonObject();
        a.addProperty("user_id", "1");
        a.addProperty("name", "王墨");
        a.addProperty("phone", "13800000001");
        a.addProperty("address", "浙江省杭州市西湖区文三路1号");
        a.addProperty("is_default", 1);
        store().insert("shipping_address", "id", a);
    }

    /** Adds a word (a character of a font type with its versions' pictures) to the store and returns its id. */
    public static String addWord(String authorId, String font, int type, int versions) {
        JsonObject w = new JsonObject();
        w.addProperty("author_id", authorId);
        w.addProperty("font", font);
        w.addProperty("font_category", type);
        JsonArray pics = new JsonArray();
        for (int i = 0; i < versions; i++) pics.add("files/seed-word" + i + "_300x300.png");
        w.add("pic_list", pics);
        w.add("cover", pics.get(versions - 1));
        w.addProperty("state", 1);
        return store().insert("word", "font_id", w).get("font_id").getAsString();
    }

    /** An empty screen to start others from, as the app's screens do. */
    public static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Waits for a text starting with the prefix, then clicks it (or the view holding it that takes clicks). */
    public static void clickText(View root, String prefix) {
        waitFor(prefix, () -> find(root, prefix) != null);
        View v = find(root, prefix);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String prefix) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of a list's row once the list shows it. */
    public static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
