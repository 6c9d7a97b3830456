// Part of the stand-in for the app's backend (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * The backend stand-in's data: named tables of JSON rows (users, posts, works, ...), sessions,
 * uploaded files and SMS codes, all in memory. Editorial content the app never creates comes from
 * the seed files (stubserver/seed*.json: {"table": [rows]}).
 */
public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A store holding the seed files' rows: seed.json (accounts, places, categories) and seed-content.json. */
    public static Store seeded() throws IOException {
        Store store = new Store();
        for (String name : new String[]{"/stubserver/seed.json", "/stubserver/seed-content.json"}) {
            try (InputStream in = Store.class.getResourceAsStream(name)) {
                if (in == null) continue;
                JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        store.table(e.getKey()).add(row.getAsJsonObject());
                    }
                }
            }
        }
        return store;
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row, giving it the next id of its table under idKey (ids start after the seed's). */
    public JsonObject insert(String table, String idKey, JsonObject row) {
        List<JsonObject> rows = table(table);
        int id = nextIds.getOrDefault(table, 0);
        for (JsonObject r : rows) {
            if (r.has(idKey)) id = Math.max(id, (int) Long.parseLong(r.get(idKey).getAsString()));
        }
        nextIds.put(table, id + 1);
        row.addProperty(idKey, String.valueOf(id + 1));
        row.addProperty("create_at", System.currentTimeMillis() / 1000);
        rows.add(0, row);
        return row;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) if (test.test(r)) out.add(r);
        return out;
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonObject r : table(table)) {
            if (r.has(key) && !r.get(key).isJsonNull() && r.get(key).getAsString().equals(value)) return r;
        }
        return null;
    }

    /** A list reply: one page of rows under key, with the cursor of the next page. */
    public static JsonObject listReply(String key, List<JsonObject> rows, StubServer.Call call) {
        JsonArray items = page(rows, call);
        JsonObject reply = new JsonObject();
        reply.add(key, items);
        reply.addProperty("cursor", Math.max(0, call.integer("offset", 0)) + items.size());
        return reply;
    }

    /** A list reply whose page of rows is turned by view into what the app reads. */
    public static JsonObject listReply(String key, List<JsonObject> rows, StubServer.Call call, UnaryOperator<JsonObject> view) {
        JsonObject reply = listReply(key, rows, call);
        JsonArray items = reply.getAsJsonArray(key);
        for (int i = 0; i < items.size(); i++) items.set(i, view.apply(items.get(i).getAsJsonObject()));
        return reply;
    }

    /** Seed rows name their images "files/seed-..."; replies carry them as full URLs on this server. */
    public static JsonElement absUrls(JsonElement e, String baseUrl) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absUrls(en.getValue(), baseUrl));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absUrls(a.get(i), baseUrl));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/")) {
            return new JsonPrimitive(baseUrl + e.getAsString());
        }
        return e;
    }

    /** One page of rows by the request's offset and limit (default 20). */
    public static JsonArray page(List<JsonObject> rows, StubServer.Call call) {
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", 20);
        if (limit <= 0) limit = 20;
        JsonArray out = new JsonArray();
        for (int i = offset; i < rows.size() && i < offset + limit; i++) out.add(rows.get(i).deepCopy());
        return out;
    }

    /** Relations (like, collect, follow ...) are rows {user_id, target_id} of the table named after them. */
    public boolean related(String relation, String userId, String targetId) {
        for (JsonObject r : table(relation)) {
            if (r.get("user_id").getAsString().equals(userId) && r.get("target_id").getAsString().equals(targetId)) return true;
        }
        return false;
    }

    /** Adds the relation when absent, removes it when present; returns whether it now holds. */
    public boolean toggle(String relation, String userId, String targetId) {
        List<JsonObject> rows = table(relation);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            if (r.get("user_id").getAsString().equals(userId) && r.get("target_id").getAsString().equals(targetId)) {
                rows.remove(i);
                return false;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("user_id", userId);
        r.addProperty("target_id", targetId);
        r.addProperty("create_at", System.currentTimeMillis() / 1000);
        rows.add(0, r);
        return true;
    }

    /** How many users hold the relation to the target. */
    public int count(String relation, String targetId) {
        int n = 0;
        for (JsonObject r : table(relation)) if (r.get("target_id").getAsString().equals(targetId)) n++;
        return n;
    }

    /** The targets a user holds the relation to, newest first. */
    public List<String> targets(String relation, String userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject r : table(relation)) if (r.get("user_id").getAsString().equals(userId)) out.add(r.get("target_id").getAsString());
        return out;
    }

    public String newSession(JsonObject user) {
        String id = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(id, user.get("user_id").getAsString());
        return id;
    }

    public void endSession(String sessionId) {
        sessions.remove(sessionId);
    }

    /** Ends every session of the user. */
    public void endSessions(String userId) {
        sessions.values().removeIf(userId::equals);
    }

    public JsonObject userBySession(String userId, String sessionId) {
        if (userId == null || sessionId == null || !userId.equals(sessions.get(sessionId))) return null;
        return find("user", "user_id", userId);
    }

    public String smsCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The code last sent to phone and not yet used (what its owner reads in the SMS). */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public String putFile(byte[] data, String suffix) {
        String name = files.size() + 1 + "-" + Long.toHexString(random.nextLong()) + suffix;
        files.put(name, data);
        return name;
    }

    private static final Pattern SEED_IMAGE = Pattern.compile("seed-[\\w-]*_(\\d+)x(\\d+)\\.png");

    /** An uploaded file; a seed image ("seed-<name>_<w>x<h>.png") is drawn plain on first use. */
    public byte[] file(String name) {
        Matcher m = SEED_IMAGE.matcher(name);
        if (!files.containsKey(name) && m.matches()) {
            BufferedImage img = new BufferedImage(Math.min(2000, Integer.parseInt(m.group(1))),
                    Math.min(2000, Integer.parseInt(m.group(2))), BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 255) / 255f, 0.25f, 0.9f)));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                return null;
            }
            files.put(name, out.toByteArray());
        }
        return files.get(name);
    }
}
