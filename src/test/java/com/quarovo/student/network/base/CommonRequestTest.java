package com.quarovo.student.network.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.quarovo.student.App;
import com.quarovo.student.AppTestCase;
import com.quarovo.student.network.gsonbean.params.CategoryParams;
import com.quarovo.student.network.gsonbean.result.CategoryResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/** CommonRequest's paths: plain, online with a cache, offline from the cache, and its client codes 997-999. */
public class CommonRequestTest extends AppTestCase {

    /** Collects what a request reports: a result or an error code. */
    private static class Outcome implements ResponseListener<CategoryResult> {
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override
        public void onSuccess(CategoryResult result) {
            value.set(result);
        }

        @Override
        public void onError(int code) {
            value.set(code);
        }

        Object await() {
            waitFor("the request's outcome", () -> value.get() != null);
            return value.get();
        }
    }

    private static Outcome request(CategoryParams params) {
        Outcome outcome = new Outcome();
        new CommonRequest<CategoryResult>(App.getAppContext()).requestWithCache(params, CategoryResult.class, outcome);
        return outcome;
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void onlineReplyIsCachedAndReplayedOffline() {
        CategoryParams params = new CategoryParams("test");
        params.mCachePath = App.getAppContext().getCacheDir() + "/category";
        CategoryResult online = (CategoryResult) request(params).await();
        assertEquals(6, online.categoryList.size());
        idle(500); // the cache file is written on its own thread

        goOffline();
        CategoryParams again = new CategoryParams("test");
        again.mCachePath = params.mCachePath;
        CategoryResult cached = (CategoryResult) request(again).await();
        assertEquals(online.categoryList.get(0).name, cached.categoryList.get(0).name);
    }

    @Test
    public void overlappingCachedRequestsEachCacheTheirOwnReply() throws Exception {
        HttpServer two = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        two.setExecutor(Executors.newCachedThreadPool());
        two.createContext("/", ex -> {
            String which = ex.getRequestURI().getPath().startsWith("/first/") ? "first" : "second";
            if (which.equals("first")) {
                try {
                    Thread.sleep(500); // the first reply comes after the second one
                } catch (InterruptedException ignored) {
                }
            }
            byte[] body = ("{\"status\":1,\"msg\":\"" + which + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        two.start();
        String host = System.getProperty("api.host");
        String base = "http://127.0.0.1:" + two.getAddress().getPort() + "/";
        String cacheDir = App.getAppContext().getCacheDir() + "/";
        try {
            System.setProperty("api.host", base + "first/");
            CategoryParams first = new CategoryParams("test");
            first.mCachePath = cacheDir + "first";
            System.setProperty("api.host", base + "second/");
            CategoryParams second = new CategoryParams("test");
            second.mCachePath = cacheDir + "second";
            CommonRequest<CategoryResult> one = new CommonRequest<>(App.getAppContext());
            Outcome firstOutcome = new Outcome();
            Outcome secondOutcome = new Outcome();
            one.requestWithCache(first, CategoryResult.class, firstOutcome);
            one.requestWithCache(second, CategoryResult.class, secondOutcome);
            secondOutcome.await();
            assertEquals("first", ((CategoryResult) firstOutcome.await()).message);
            idle(500); // the cache files are written on their own threads
        } finally {
            System.setProperty("api.host", host);
            two.stop(0);
        }

        goOffline();
        CategoryParams again = new CategoryParams("test");
        again.mCachePath = cacheDir + "first";
        assertEquals("first", ((CategoryResult) request(again).await()).message);
    }

    @Test
    public void offlineWithoutCacheReports998() {
        goOffline();
        CategoryParams params = new CategoryParams("test");
        params.mCachePath = App.getAppContext().getCacheDir() + "/nothing-here";
        assertEquals(998, request(params).await());
    }

    @Test
    public void unreachableServerReports999() {
        String host = System.getProperty("api.host");
        System.setProperty("api.host", "http://127.0.0.1:1/");
        try {
            assertEquals(999, request(new CategoryParams("test")).await());
        } finally {
            System.setProperty("api.host", host);
        }
    }

    @Test
    public void emptyReplyShowsTheUnknownError997() throws Exception {
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        empty.start();
        String host = System.getProperty("api.host");
        System.setProperty("api.host", "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        try {
            Outcome outcome = request(new CategoryParams("test"));
            waitFor("the 997 toast", () -> "未知错误".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(outcome.value.get());
        } finally {
            System.setProperty("api.host", host);
            empty.stop(0);
        }
    }

    @Test
    public void errorCodesShowTheirTextAndUnknownOnesTheGenericOne() {
        ErrorMessages.showError(App.getAppContext(), 20105);
        assertEquals("会话已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        ErrorMessages.showError(App.getAppContext(), 500);
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
    }
}
