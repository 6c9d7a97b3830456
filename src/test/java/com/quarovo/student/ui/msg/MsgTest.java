package com.quarovo.student.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.R;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.utils.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The notifications page (消息 → 通知) and its lists. */
public class MsgTest extends AppTestCase {

    private static JsonObject msg(String to, int category, int detailType, String title) {
        JsonObject m = new JsonObject();
        m.addProperty("to_user_id", to);
        m.addProperty("user_id", "2");
        m.addProperty("category1", category);
        m.addProperty("detail_type", detailType);
        m.addProperty("title", title);
        m.addProperty("content", title + "的内容");
        m.addProperty("is_read", 0);
        return store().insert("msg", "msg_id", m);
    }

    private MsgScrollActivity openMsg() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageNavigator.getInstance().openMsgScroll(main);
        return next(main);
    }

    @Test
    public void unreadCountsShowOnTheNotificationsPage() {
        msg("1", 1, 1000, "系统通知一");
        msg("1", 1, 1000, "系统通知二");
        msg("1", 5, 2303, "评论了你的动态");
        logIn("13800000001");
        MsgScrollActivity page = openMsg();
        TextView sys = page.findViewById(R.id.system_tag_view);
        waitFor("the counts", () -> "2".equals(sys.getText().toString()));
        assertEquals("1", ((TextView) page.findViewById(R.id.comment_tag_view)).getText().toString());
        assertTrue(visibleTexts(page).toString(), visibleTexts(page).contains("通知"));
    }
}
