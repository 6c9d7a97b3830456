package com.quarovo.student.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Mine, profile and wallet tests: the Mine tab, screens opened by a click, rows of lists. */
public abstract class MineTestCase extends AppTestCase {

    protected static ActivityController<MainActivity> main;

    /** MainActivity showing its Mine tab. */
    public static MainActivity mine() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.main_tab_container)).getChildAt(4).performClick();
        idle(100);
        return main.get();
    }

    /** Clicks a view (ButterKnife lets one click through per frame) and builds the screen it opened. */
    public static <T extends Activity> T open(Activity from, int id) {
        idle(20);
        from.findViewById(id).performClick();
        return next(from);
    }

    public static boolean shows(Activity a, String text) {
        return visibleTexts(a).contains(text);
    }

    public static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the text to show, then clicks it (or the row holding it). */
    public static void clickText(Activity a, String text) {
        waitFor(text, () -> find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Hands the result of the activity that `from` started last back to it. */
    public static void returnResult(Activity from, Activity started) {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }
}
