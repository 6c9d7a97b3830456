package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** The start's actions: splash images, categories, log in. */
final class CoreActions {

    static void register(StubServer s) {
        s.on("index/splash", c -> list("splash_list", c.store.table("splash")));
        s.on("Public/category1", c -> list("category1_list", c.store.table("category1")));
        s.on("User/login", CoreActions::login);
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

    private static JsonObject login(StubServer.Call c) throws StubServer.Fail {
        String name = c.required("user_name");
        String password = c.required("password");
        JsonObject user = c.store.find("user", "phone", name);
        if (user == null) throw new StubServer.Fail(20114, "账号未注册");
        if (!password.equals(user.get("password").getAsString())) {
            throw new StubServer.Fail(20102, "用户名或密码错误");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("session_id", c.store.newSession(user));
        reply.add("user", publicUser(user));
        return reply;
    }
}
