package com.quarovo.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarovo.student.utils.EncryptUtils;
import com.quarovo.student.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubserver.StubServer;
import stubserver.Store;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process on a free port
 * (the api.host setting points the app at it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StubServer server;

    /** Starts the stand-in in-process unless api.host already points the app at a running one. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null && System.getProperty("api.host") == null) {
            server = new StubServer(Store.seeded());
            System.setProperty("api.host", server.start(0));
        }
    }

    /** Android creates the manifest's providers as the app starts; Robolectric only on first use, so start LeakCanary's. */
    @Before
    @SuppressWarnings("unchecked")
    public void startProviders() throws Exception {
        Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName("leakcanary.internal.MainProcessAppWatcherInstaller"),
                "com.quarovo.student.leakcanary-installer");
    }

    /**
     * Robolectric makes a new App (with new preferences and files) for each test, but the app's
     * singletons keep the first; they are dropped after each test so the next one starts afresh.
     */
    @After
    public void dropSingletons() throws Exception {
        String[] holders = {"com.quarovo.student.App", "com.quarovo.student.utils.PrefsStore",
                "com.quarovo.student.utils.ActivityStack", "com.quarovo.student.db.utils.AppDatabase",
                "com.quarovo.student.BroadcastHelper", "com.quarovo.student.network.base.RequestManager"};
        for (String name : holders) {
            Field f = Class.forName(name).getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // LeakCanary's installer provider runs for each test's App and refuses a second install
        Field installed = Class.forName("leakcanary.AppWatcher").getDeclaredField("installCause");
        installed.setAccessible(true);
        installed.set(null, null);
        // ButterKnife ignores clicks until the looper runs after one; a test that stops mid-click leaves it so
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    protected static Store store() {
        return server.store();
    }

    /** The seed's password of every account: 123456. */
    protected static final String PASSWORD = "123456";

    /** Adds an account (a student) to the stand-in's store and returns its user id. */
    protected static String addUser(String phone, String nickName) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", EncryptUtils.encrypt(PASSWORD));
        user.addProperty("nick_name", nickName);
        user.addProperty("user_type", 1);
        return store().insert("user", "user_id", user).get("user_id").getAsString();
    }

    /** Logs in with phone and password through the app's own LoginUtils, as the login screen does. */
    protected static void logIn(String phone) {
        new LoginUtils(App.getAppContext()).loginWithPassword("test", phone, EncryptUtils.encrypt(PASSWORD), null);
        waitFor("logging in " + phone, () -> App.getInstance().getServiceManager().isLoggedIn());
    }

    /** Builds and starts the activity that the given one started last (as the system would). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing was started by " + from);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest showing dialog with the view, once there is one (a dialog fragment shows after its transaction runs; a timed hint may show over it). */
    public static Dialog dialogWith(int id) {
        waitFor("the dialog", () -> showingWith(id) != null);
        return showingWith(id);
    }

    /** Clicks the view in the latest showing dialog that holds it. */
    public static void clickInDialog(int id) {
        dialogWith(id).findViewById(id).performClick();
    }

    private static Dialog showingWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** Answers the picker that `a` opened last with pictures of the given size, written to its cache; returns the picker's intent. */
    public static Intent pickImages(Activity a, int count, int width, int height) throws IOException {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = new File(a.getCacheDir(), "picked" + System.nanoTime() + ".png");
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", f);
            paths.add(f.getPath());
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        return picker;
    }

    /** Runs the main looper until the condition holds (replies from the server arrive on it), or fails after 30 s (a loaded machine is slow). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            idle(20);
        }
    }

    /** Runs the main looper for a while; the app's clock moves with the real one, so timers run too. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows the text (the list scrolls to it). */
    public static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                if (h != null && visibleTexts(h.itemView).contains(text)) {
                    found[0] = h.itemView;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The texts of the visible TextViews (buttons, edits included) under a view. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
