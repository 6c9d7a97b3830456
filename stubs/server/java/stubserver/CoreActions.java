// Part of the stand-in for the app's backend (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** The start's actions: splash images and categories (seed rows); logging in is in AccountActions. */
final class CoreActions {

    static void register(StubServer s) {
        // Splash images in their time window (end_time 0: no end).
        AccountActions.on(s, "index/splash", c -> {
            long now = System.currentTimeMillis() / 1000;
            return list("splash_list", c.store.where("splash", r -> AccountActions.num(r, "start_time") <= now
                    && (AccountActions.num(r, "end_time") == 0 || now <= AccountActions.num(r, "end_time"))));
        });
        AccountActions.on(s, "Public/category1", c -> list("category1_list", c.store.table("category1")));
    }

    static JsonObject list(String key, List<JsonObject> rows) {
        JsonArray items = new JsonArray();
        for (JsonObject r : rows) items.add(r.deepCopy());
        JsonObject reply = new JsonObject();
        reply.add(key, items);
        return reply;
    }

    /** A user as the app reads it: the stored row less its password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("password");
        return u;
    }
}
