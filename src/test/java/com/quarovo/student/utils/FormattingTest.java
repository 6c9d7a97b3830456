package com.quarovo.student.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quarovo.student.App;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.model.UserInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The price and time texts the screens show, and what PrefsStore and ClassifyManager keep. */
public class FormattingTest extends AppTestCase {

    @Test
    public void pricesInFenShowAsYuanWithoutTrailingZeros() {
        assertEquals("120", PriceFormatter.formatPrice(12000));
        assertEquals("120.5", PriceFormatter.formatPrice(12050));
        assertEquals("0.01", PriceFormatter.formatPrice(1));
        assertEquals(12055, PriceFormatter.toLongPrice(120.55f));
    }

    @Test
    public void timesShowHowLongAgoThenTheDate() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", TimeUtils.formatTime(now - 10));
        assertEquals("5分钟前", TimeUtils.formatTime(now - 5 * 60));
        assertEquals("3小时前", TimeUtils.formatTime(now - 3 * 3600));
        assertEquals("2020-01-02", TimeUtils.formatTime(1577966400L));
        assertEquals("1天01:01:01", TimeUtils.formatCountdown(24 * 3600 + 3661));
    }

    @Test
    public void prefsKeepTheUserAndTheCategories() {
        PrefsStore prefs = PrefsStore.getInstance(App.getAppContext());
        assertNull(prefs.getUserInfo());
        UserInfo user = new UserInfo();
        user.userId = "7";
        user.nickName = "书友";
        prefs.saveUserInfo(user);
        assertEquals("书友", prefs.getUserInfo().nickName);

        List<ClassifyInfo> list = new ArrayList<>();
        ClassifyInfo kai = new ClassifyInfo();
        kai.id = 1;
        kai.name = "楷书";
        list.add(kai);
        ClassifyManager.saveClassifies(App.getAppContext(), list);
        assertEquals("楷书", new ClassifyManager(App.getAppContext()).getClassifyName(1));
        assertEquals(1, ClassifyManager.getCachedClassifies(App.getAppContext()).size());
    }
}
