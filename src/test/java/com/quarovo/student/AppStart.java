package com.quarovo.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.quarovo.student.ui.login.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the app from SplashActivity under Robolectric and prints what each screen
 * shows (README: "Start the app"). With -Dapi.host it talks to a running backend stand-in.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        waitFor("the agreement dialog or the next screen", () -> (ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()) || shadowOf(splash).peekNextStartedActivity() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + visibleTexts(dialog.getWindow().getDecorView()));
            System.out.println("-- tap 同意");
            dialog.findViewById(android.R.id.button1).performClick();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(classOf(next), next).setup().get();
        for (int i = 0; i < 100; i++) idle(30); // the first screen's data
        show(main);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + visibleTexts(activity));
    }
}
