package com.quarovo.student.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.quarovo.student.AppTestCase;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.utils.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash, the agreement on the first run, then the main screen. */
public class StartTest extends AppTestCase {

    @Test
    public void firstRunAsksForTheAgreementAndAgreeingOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the agreement dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("用户协议和隐私政策"));

        dialog.findViewById(android.R.id.button1).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PrefsStore.getInstance(splash).hasPrivacyAgreed());
    }

    @Test
    public void firstRunWithoutTheServerStillAsksForTheAgreement() {
        String host = System.getProperty("api.host");
        System.setProperty("api.host", "http://127.0.0.1:1/");
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            waitFor("the agreement dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("api.host", host);
        }
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).markPrivacyAgreed();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
