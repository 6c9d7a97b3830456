package com.quarovo.student.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProbeTest extends AppTestCase {
    @Test
    public void probe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_container);
        ((android.view.ViewGroup) main.findViewById(R.id.main_tab_container)).getChildAt(4).performClick();
        idle(300);
        System.out.println("LOGGED OUT: " + visibleTexts(main));
        logIn("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(R.id.main_tab_container)).getChildAt(4).performClick();
        idle(1000);
        System.out.println("LOGGED IN: " + visibleTexts(main));
        int[] ids = {R.id.mine_header_container, R.id.mine_member_state, R.id.mine_wallet, R.id.mine_student_panel,
                R.id.teacher_or_student_number_view, R.id.mine_my_qr_code, R.id.mine_favor, R.id.mine_deal_manager,
                R.id.follow_number_view, R.id.fans_number_view, R.id.mine_setting};
        for (int id : ids) {
            try {
                View v = main.findViewById(id);
                v.performClick();
                Activity a = next(main);
                idle(1500);
                System.out.println("SCREEN " + a.getClass().getSimpleName() + ": " + visibleTexts(a));
            } catch (Throwable t) {
                System.out.println("FAIL " + main.getResources().getResourceEntryName(id) + ": " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
