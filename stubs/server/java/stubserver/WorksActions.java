// Part of the stand-in for the app's backend (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

import static stubserver.AccountActions.arr;
import static stubserver.AccountActions.count;
import static stubserver.AccountActions.membership;
import static stubserver.AccountActions.num;
import static stubserver.AccountActions.obj;
import static stubserver.AccountActions.on;
import static stubserver.AccountActions.str;
import static stubserver.AccountActions.user;
import static stubserver.AccountActions.viewer;

/**
 * Works (作品): detail, likes, comments, lists and ranks, galleries, uploads and works orders;
 * words (字库): home, rank, detail, evaluations, collections, publishing and edits. Also the
 * helpers the other areas share: comments of works, news and answers (table "comment"), reposts,
 * addresses and views of rows.
 */
final class WorksActions {
    static final int WORKS_PER_DAY = 3, WORKS_PER_DAY_VIP = 10, MAX_GALLERIES = 20, WORD_EDIT_DAYS = 7, ORDER_TIMEOUT = 1800;
    /** Works fields an upload or an edit may set. */
    private static final String[] WORKS_FIELDS = {"title", "cover", "pic_url", "introduction", "description", "category1",
            "author_name", "zp_year", "zp_size", "mounting", "is_sell", "price", "freight_price", "sale_scene_id", "identify",
            "color_r", "color_g", "color_b"};
    /** Word types 1 to 5 (篆 隶 楷 行 草) as the rank keys name them; 0 all. */
    private static final String[] WORD_TYPES = {"all", "zhuan", "li", "kai", "xing", "cao"};

    static void register(StubServer s) {
        // Works
        on(s, "Zuopin/info020302", c -> {
            JsonObject w = works(c.store, c.required("zp_id"));
            String me = viewer(c), author = str(w, "author_id");
            w.addProperty("watch_num", num(w, "watch_num") + 1);
            JsonObject v = worksView(c.store, w, me);
            v.add("discuss_list", topComments(c.store, "works", str(w, "zp_id"), me));
            return obj("works_info", v,
                    "recommend_works_list", worksViews(c.store, c.store.where("works", o -> o != w && !author.equals(str(o, "author_id"))
                            && num(o, "category1") == num(w, "category1")), me),
                    "author_other_works_list", worksViews(c.store, c.store.where("works", o -> o != w && author.equals(str(o, "author_id"))), me));
        });
        on(s, "Zuopin/LikeZuopin010104", c -> {
            JsonObject me = c.user(), w = works(c.store, c.required("zp_id"));
            String id = str(w, "zp_id"), uid = str(me, "user_id");
            boolean liked = c.store.toggle("like_works", uid, id);
            if (liked) SocialActions.notice(c.store, str(w, "author_id"), uid, 6, 2305, "赞了你的作品", str(me, "nick_name") + " 赞了你的作品", id);
            return obj("is_like", liked ? 1 : 0, "like_num", c.store.count("like_works", id));
        });
        on(s, "Zuopin/ReplyComment", c -> addComment(c, "works", works(c.store, c.required("zp_id")), "zp_id", 2302, 1));
        on(s, "Zuopin/discussList", c -> comments(c, "works", str(works(c.store, c.required("zp_id")), "zp_id")));
        on(s, "Zuopin/ClickALikeComment", c -> likeComment(c, "zuopin_discuss_id"));
        on(s, "Zuopin/DelReplyComment", c -> deleteComment(c, works(c.store, c.required("zp_id")), "zp_id", "zuopin_discuss_id"));
        on(s, "Zuopin/lists010300", c -> worksList(c, filtered(c, c.str("author_id", null), "")));
        on(s, "Zuopin/recommendSimpleZuopin", c -> worksList(c, filtered(c, c.str("author_id", null), "recommend")));
        on(s, "Zuopin/recommendZuopin020100", c -> worksList(c, filtered(c, c.str("author_id", null), "recommend")));
        on(s, "Zuopin/search", c -> worksList(c, filtered(c, null, "")));
        on(s, "Zuopin/simpleListByUserId", c -> worksList(c, filtered(c, c.required("author_id"), "")));
        on(s, "Zuopin/lists", c -> {
            String gallery = c.str("gather_id", "");
            List<JsonObject> rows = filtered(c, c.required("teacher_id"), "");
            if (!gallery.isEmpty()) rows.removeIf(w -> !gallery.equals(gallery(w)));
            JsonObject reply = worksList(c, rows), g = c.store.find("works_gallery", "gather_id", gallery);
            if (g != null) reply.add("gather_info", galleryView(c.store, g));
            return reply;
        });
        on(s, "Zuopin/zuopinListForHotComment", c -> {
            String me = viewer(c);
            List<JsonObject> rows = c.store.where("works", w -> commentCount(c.store, "works", str(w, "zp_id")) > 0);
            rows.sort(Comparator.comparing(w -> -commentCount(c.store, "works", str(w, "zp_id"))));
            return Store.listReply("hot_comment_works_list", rows, c, w -> {
                JsonObject v = worksView(c.store, w, me);
                v.add("discuss_list", topComments(c.store, "works", str(w, "zp_id"), me));
                return v;
            });
        });

        // Galleries: a work's gather_id names one of its author's galleries, "0" (or none) unarranged
        on(s, "Zuopin/userGatherList", c -> {
            String author = c.required("author_id");
            JsonObject reply = galleries(c.store, author);
            List<JsonObject> sell = c.store.where("works", w -> author.equals(str(w, "author_id")) && num(w, "is_sell") == 1);
            reply.add("sell", obj("num", sell.size(), "cover", sell.isEmpty() ? "" : str(sell.get(0), "cover")));
            return reply;
        });
        on(s, "Zuopin/myGatherList", c -> galleries(c.store, str(c.user(), "user_id")));
        on(s, "Zuopin/createGather", c -> {
            String me = str(c.user(), "user_id"), title = galleryTitle(c, me, null);
            if (count(c.store, "works_gallery", "author_id", me) >= MAX_GALLERIES) throw new Fail(20510, "作品集的数量已达上限");
            return obj("gather_id", str(c.store.insert("works_gallery", "gather_id", obj("author_id", me, "title", title)), "gather_id"));
        });
        on(s, "Zuopin/editGather", c -> {
            String me = str(c.user(), "user_id");
            JsonObject g = c.store.find("works_gallery", "gather_id", c.required("gather_id"));
            if (g == null || !me.equals(str(g, "author_id"))) throw new Fail(10002, "参数异常: gather_id");
            if ("0".equals(c.str("type"))) {
                c.store.table("works_gallery").remove(g);
                for (JsonObject w : c.store.where("works", w -> str(g, "gather_id").equals(gallery(w)))) w.addProperty("gather_id", "0");
            } else {
                g.addProperty("title", galleryTitle(c, me, g));
            }
            return obj("gather_id", str(g, "gather_id"));
        });

        // Uploads
        on(s, "Zuopin/checkUploadWorksLimitPreDay", c -> {
            JsonObject u = c.user();
            return obj("user_count_limit", WORKS_PER_DAY, "vip_user_count_limit", WORKS_PER_DAY_VIP,
                    "can_upload", worksToday(c.store, u) < uploadLimit(u) ? 1 : 0);
        });
        on(s, "Zuopin/add", c -> {
            JsonObject u = c.user();
            if (worksToday(c.store, u) >= uploadLimit(u)) throw new Fail(10002, "今日上传作品数已达上限");
            JsonObject w = worksFields(c, obj("author_id", str(u, "user_id"), "watch_num", 0, "trade_state", 0, "gather_id", "0"));
            return obj("zp_id", str(c.store.insert("works", "zp_id", w), "zp_id"));
        });
        on(s, "Zuopin/updataZuopin", c -> {
            JsonObject w = ownWorks(c, str(c.user(), "user_id"));
            worksFields(c, w);
            return obj("zp_id", str(w, "zp_id"));
        });
        // The author comes as teacher_id here.
        on(s, "Zuopin/delZuopin", c -> {
            JsonObject u = c.store.userBySession(c.str("teacher_id"), c.str("session_id"));
            if (u == null) throw new Fail(20105, "会话已过期，请重新登录");
            JsonObject w = ownWorks(c, str(u, "user_id"));
            c.store.table("works").remove(w);
            c.store.table("comment").removeIf(r -> "works".equals(str(r, "kind")) && str(w, "zp_id").equals(str(r, "target_id")));
            return new JsonObject();
        });
        on(s, "Zuopin/saleSceneList", c -> CoreActions.list("sale_scene_list", c.store.table("sale_scene")));

        // Works orders: status 0 unpaid, 1 paid, 2 shipped, 3 done, 4 cancelled; unpaid ones lapse after ORDER_TIMEOUT.
        // price is the total with freight (as the app reads it); a done order pays the work's price into the seller's wallet.
        on(s, "Zuopin/preCreateOrder", c -> {
            String me = str(c.user(), "user_id");
            JsonObject w = forSale(c.store, c.required("zp_id"), me), a = defaultAddress(c.store, me);
            JsonObject reply = obj("zp_info", worksView(c.store, w, me), "price", num(w, "price"), "freight_price", num(w, "freight_price"),
                    "sum_price", num(w, "price") + num(w, "freight_price"));
            if (a != null) reply.add("address", a.deepCopy());
            return reply;
        });
        on(s, "Zuopin/createOrder", c -> {
            String me = str(c.user(), "user_id");
            JsonObject w = forSale(c.store, c.required("zp_id"), me), a = address(c);
            if (!c.store.where("works_order", o -> me.equals(str(o, "buyer_id")) && num(o, "status") == 0).isEmpty()) {
                throw new Fail(27007, "您有待付款的作品订单，请先进行处理！");
            }
            w.addProperty("trade_state", 1);
            JsonObject o = c.store.insert("works_order", "order_id", obj("zp_id", str(w, "zp_id"), "buyer_id", me,
                    "author_id", str(w, "author_id"), "author_name", str(user(c.store, str(w, "author_id")), "nick_name"), "title", str(w, "title"),
                    "cover", str(w, "cover"), "price", num(w, "price") + num(w, "freight_price"), "freight_price", num(w, "freight_price"), "status", 0, "address", a));
            o.add("create_time", o.get("create_at"));
            return obj("order_id", str(o, "order_id"), "timeout_express", ORDER_TIMEOUT);
        });
        on(s, "Zuopin/payZuopinOrder", c -> {
            JsonObject o = worksOrder(c, "buyer_id", 0);
            return StoreActions.payReply(c, "works", str(o, "order_id"), num(o, "price"));
        });
        on(s, "Zuopin/orderList", c -> {
            String me = str(c.user(), "user_id"), side = c.integer("is_seller", 0) == 1 ? "author_id" : "buyer_id";
            int type = c.integer("type", -1);
            expireOrders(c.store);
            JsonObject reply = Store.listReply("order_list", c.store.where("works_order", o -> me.equals(str(o, side))
                    && (type < 0 || num(o, "status") == type)), c);
            reply.addProperty("server_time", now());
            return reply;
        });
        on(s, "Zuopin/orderInfo", c -> obj("order_info", worksOrder(c, null, -1).deepCopy(), "server_time", now()));
        on(s, "Zuopin/cancelOrder", c -> {
            JsonObject o = worksOrder(c, "buyer_id", 0);
            o.addProperty("status", 4);
            JsonObject w = c.store.find("works", "zp_id", str(o, "zp_id"));
            if (w != null) w.addProperty("trade_state", 0);
            return new JsonObject();
        });
        on(s, "Zuopin/updateExpress", c -> {
            JsonObject o = worksOrder(c, "author_id", 1);
            o.addProperty("express_name", c.required("express_name"));
            o.addProperty("courier_number", c.required("courier_number"));
            o.addProperty("status", 2);
            o.addProperty("ship_time", now());
            SocialActions.notice(c.store, str(o, "buyer_id"), str(o, "author_id"), 1, 2601, "作品已发货", str(o, "title"), str(o, "order_id"));
            return new JsonObject();
        });
        on(s, "Zuopin/completeOrder", c -> {
            JsonObject o = worksOrder(c, "buyer_id", 2);
            o.addProperty("status", 3);
            o.addProperty("done_time", now());
            AccountActions.income(c.store, str(o, "author_id"), 1, str(o, "order_id"), num(o, "price") - num(o, "freight_price"));
            SocialActions.notice(c.store, str(o, "author_id"), str(o, "buyer_id"), 1, 2604, "买家已确认收货", str(o, "title"), str(o, "order_id"));
            return new JsonObject();
        });

        // Words: font is the character, font_category its type (1 篆 2 隶 3 楷 4 行 5 草), pic_list its versions
        on(s, "FontLibrary/home", c -> {
            String me = viewer(c);
            List<JsonObject> words = c.store.table("word"), rank = ranking(c.store, 0);
            JsonObject reply = obj("count", words.size(), "my_sn", rankOf(rank, me, "sn"), "user_list", views(cap(rank, 10), r -> r),
                    "latest_font_id", words.isEmpty() ? "" : str(words.get(0), "font_id"),
                    "latest_font_list", views(cap(words, 20), w -> wordView(c.store, w, me)));
            for (int t = 1; t < WORD_TYPES.length; t++) reply.addProperty(WORD_TYPES[t] + "_num", typeCount(words, t));
            return reply;
        });
        on(s, "FontLibrary/billboard", c -> {
            JsonObject u = c.userOrNull();
            String me = u == null ? null : str(u, "user_id");
            JsonObject reply = obj("my_name", u == null ? "" : authorName(u));
            for (int t = 0; t < WORD_TYPES.length; t++) {
                List<JsonObject> rank = ranking(c.store, t);
                reply.addProperty(WORD_TYPES[t] + "_sn", rankOf(rank, me, "sn"));
                reply.addProperty(WORD_TYPES[t] + "_num", rankOf(rank, me, "font_count"));
                reply.add(WORD_TYPES[t] + "_list", views(cap(rank, 50), r -> r));
            }
            return reply;
        });
        on(s, "FontLibrary/info030500", c -> {
            JsonObject w = word(c.store, c.required("font_id"));
            String me = viewer(c), font = str(w, "font");
            w.addProperty("watch_num", num(w, "watch_num") + 1);
            List<JsonObject> same = c.store.where("word", o -> font.equals(str(o, "font")));
            same.remove(w);
            return obj("font_info", wordView(c.store, w, me), "server_time", now(), "font_count", count(c.store, "word", "author_id", str(w, "author_id")),
                    "same_font_count", same.size(), "min_update_time", WORD_EDIT_DAYS,
                    "relative_font_list", views(cap(same, 10), o -> wordView(c.store, o, me)));
        });
        on(s, "FontLibrary/collect", c -> {
            String me = str(c.user(), "user_id"), id = str(word(c.store, c.required("font_id")), "font_id");
            boolean now = c.store.toggle("collect_word", me, id);
            return obj("id", id, "collect_num", c.store.count("collect_word", id), "is_collect", now ? 1 : 0);
        });
        // Each evaluation replaces the user's earlier one: 1 good, 2 so-so.
        on(s, "FontLibrary/evaluate", c -> {
            String me = str(c.user(), "user_id");
            for (JsonElement e : arr(c, "evaluate")) {
                JsonObject ev = e.getAsJsonObject();
                String id = str(word(c.store, str(ev, "font_id")), "font_id");
                int type = num(ev, "comment_type");
                for (int t = 1; t <= 2; t++) {
                    String relation = t == 1 ? "word_good" : "word_soso";
                    if (c.store.related(relation, me, id) != (t == type)) c.store.toggle(relation, me, id);
                }
            }
            return new JsonObject();
        });
        on(s, "FontLibrary/open", c -> {
            JsonObject u = c.user();
            String name = c.required("name");
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) throw new Fail(10002, "参数异常: name");
            // The app sends no city when the user already has one.
            String city = c.str("city", str(u, "city"));
            if (city.isEmpty()) throw new Fail(10002, "参数异常: city");
            u.addProperty("name", name);
            u.addProperty("author_city", city);
            if (c.integer("need_sync_name", 0) == 1) u.addProperty("nick_name", name);
            return new JsonObject();
        });
        on(s, "FontLibrary/fontLibraryApply", c -> {
            JsonObject u = c.user();
            String me = str(u, "user_id"), font = c.required("font"), cover = c.required("cover");
            int type = c.integer("font_category", 0);
            if (str(u, "name").isEmpty()) throw new Fail(10002, "请先设置字库作者名");
            if (!font.matches("[\\u4e00-\\u9fa5]") || type < 1 || type >= WORD_TYPES.length) throw new Fail(10002, "参数异常: font");
            if (ownWord(c.store, me, font, type) != null) throw new Fail(10002, "该字已上传，请在字的详情中修改");
            JsonArray pics = new JsonArray();
            pics.add(cover);
            // Nobody reviews words here: they are published at once (state 1).
            JsonObject w = c.store.insert("word", "font_id", obj("author_id", me, "font", font, "font_category", type, "cover", cover,
                    "pic_list", pics, "state", 1, "watch_num", 0));
            return obj("font_id", str(w, "font_id"));
        });
        // A new version of one's word, once WORD_EDIT_DAYS have passed since the last; otherwise the days to wait.
        on(s, "FontLibrary/fontLibraryUpdate", c -> {
            JsonObject w = ownWord(c.store, str(c.user(), "user_id"), c.required("font"), c.integer("font_category", 0));
            if (w == null) throw new Fail(26003, "书法汉字已被删除");
            long wait = WORD_EDIT_DAYS * 86400L - (now() - num(w, "create_at"));
            if (wait > 0) return obj("min_update_time", (wait + 86399) / 86400);
            String cover = c.required("cover");
            w.addProperty("cover", cover);
            w.getAsJsonArray("pic_list").add(cover);
            w.addProperty("create_at", now());
            return obj("min_update_time", 0);
        });
        on(s, "FontLibrary/lists", c -> {
            String author = c.str("personal_id", null);
            return wordList(c, c.store.where("word", w -> author == null || author.equals(str(w, "author_id"))), null);
        });
        on(s, "FontLibrary/myFont010602", c -> {
            JsonObject u = c.user();
            String me = str(u, "user_id");
            List<JsonObject> mine = c.store.where("word", w -> me.equals(str(w, "author_id")));
            JsonObject reply = wordList(c, mine, null);
            for (int t = 1; t < WORD_TYPES.length; t++) reply.addProperty(WORD_TYPES[t] + "_num", typeCount(mine, t));
            reply.addProperty("is_open", str(u, "name").isEmpty() ? 0 : 1);
            return reply;
        });
        on(s, "FontLibrary/search", c -> {
            String font = c.required("font");
            return wordList(c, c.store.where("word", w -> font.equals(str(w, "font"))), null);
        });
        on(s, "FontLibrary/myCollectFont", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : c.store.targets("collect_word", str(c.user(), "user_id"))) {
                if (c.store.find("word", "font_id", id) != null) rows.add(c.store.find("word", "font_id", id));
            }
            return wordList(c, rows, null);
        });
        // The newest words of others after the last one the user has seen, that he hasn't rated yet.
        on(s, "FontLibrary/index", c -> {
            String me = str(c.user(), "user_id");
            int seen = c.integer("font_id", 0);
            return wordList(c, c.store.where("word", w -> num(w, "font_id") > seen && !me.equals(str(w, "author_id"))
                    && !c.store.related("word_good", me, str(w, "font_id")) && !c.store.related("word_soso", me, str(w, "font_id"))), "create_at desc");
        });
    }

    // ---- works ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonObject works(Store st, String id) throws Fail {
        JsonObject w = st.find("works", "zp_id", id);
        if (w == null) throw new Fail(20501, "该作品已被删除！");
        return w;
    }

    /** A work as the app reads it: author, counts, the viewer's flags (is_follow -1 not logged in, 2 own), gallery and sale scene. */
    static JsonObject worksView(Store st, JsonObject w, String viewer) {
        JsonObject v = SocialActions.withAuthor(st, w, viewer);
        String id = str(w, "zp_id"), author = str(w, "author_id");
        v.addProperty("like_num", st.count("like_works", id));
        v.addProperty("collect_num", st.count("collect_works", id));
        v.addProperty("comment_num", commentCount(st, "works", id));
        v.addProperty("transmit_num", transmits(st, 1, id));
        v.addProperty("is_like", viewer != null && st.related("like_works", viewer, id) ? 1 : 0);
        v.addProperty("is_collect", viewer != null && st.related("collect_works", viewer, id) ? 1 : 0);
        v.addProperty("works_num", count(st, "works", "author_id", author));
        v.addProperty("fans_num", st.count("follow", author));
        if (viewer == null || viewer.equals(author)) v.addProperty("is_follow", viewer == null ? -1 : 2);
        JsonObject g = st.find("works_gallery", "gather_id", gallery(w)), scene = st.find("sale_scene", "id", str(w, "sale_scene_id"));
        if (g != null) v.add("gather_info", obj("gather_id", g.get("gather_id"), "title", g.get("title")));
        if (scene != null) v.add("sale_scene", scene.deepCopy());
        return v;
    }

    static JsonArray worksViews(Store st, List<JsonObject> rows, String viewer) {
        return views(cap(rows, 6), w -> worksView(st, w, viewer));
    }

    private static JsonObject worksList(Call c, List<JsonObject> rows) {
        String me = viewer(c);
        return Store.listReply("works_list", rows, c, w -> worksView(c.store, w, me));
    }

    /**
     * Works matching the list params (author, category1, user_type, time D/W/M, is_sell with its price
     * range, keyword) in the asked order ("" newest, "like_num desc", "price asc|desc", "rand", "recommend";
     * none: defaultOrder).
     */
    private static List<JsonObject> filtered(Call c, String author, String defaultOrder) {
        String category = c.str("category1", ""), type = c.str("user_type", ""), key = c.str("keyword", ""), time = c.str("time", "");
        long min = c.num("min_price", Long.MIN_VALUE), max = c.num("max_price", Long.MAX_VALUE);
        long since = "D".equals(time) ? 1 : "W".equals(time) ? 7 : "M".equals(time) ? 30 : 0;
        boolean sell = c.integer("is_sell", 0) == 1;
        List<JsonObject> rows = c.store.where("works", w -> (author == null || author.equals(str(w, "author_id")))
                && (category.isEmpty() || category.equals(str(w, "category1"))) && (!sell || num(w, "is_sell") == 1)
                && (type.isEmpty() || type.equals(str(user(c.store, str(w, "author_id")), "user_type")))
                && (!sell || num(w, "price") >= min && num(w, "price") <= max) && (since == 0 || num(w, "create_at") >= now() - since * 86400)
                && (key.isEmpty() || str(w, "title").contains(key) || str(w, "introduction").contains(key)));
        String order = c.str("order") == null ? defaultOrder : c.str("order");
        ToLongFunction<JsonObject> likes = w -> c.store.count("like_works", str(w, "zp_id"));
        rows.sort(Comparator.comparingLong(w -> -(long) num(w, "create_at")));
        if ("rand".equals(order)) Collections.shuffle(rows);
        else if (order.startsWith("like_num")) rows.sort(Comparator.comparingLong(w -> -likes.applyAsLong(w)));
        else if (order.startsWith("price")) rows.sort(Comparator.comparingLong(w -> (order.endsWith("desc") ? -1L : 1L) * num(w, "price")));
        else if ("recommend".equals(order)) rows.sort(Comparator.comparingLong(w -> -likes.applyAsLong(w)
                - c.store.count("collect_works", str(w, "zp_id")) - commentCount(c.store, "works", str(w, "zp_id"))));
        return rows;
    }

    private static String gallery(JsonObject w) {
        String g = str(w, "gather_id");
        return g.isEmpty() ? "0" : g;
    }

    private static JsonObject galleryView(Store st, JsonObject g) {
        JsonObject v = SocialActions.withAuthor(st, g, null);
        List<JsonObject> works = st.where("works", w -> str(g, "gather_id").equals(gallery(w)) && str(g, "author_id").equals(str(w, "author_id")));
        v.addProperty("works_num", works.size());
        v.addProperty("cover", works.isEmpty() ? "" : str(works.get(0), "cover"));
        return v;
    }

    /** An author's galleries, with his unarranged works as a gallery of id "0". */
    private static JsonObject galleries(Store st, String author) {
        return obj("unarrange", galleryView(st, obj("gather_id", "0", "author_id", author)),
                "gather_list", views(st.where("works_gallery", g -> author.equals(str(g, "author_id"))), g -> galleryView(st, g)));
    }

    private static String galleryTitle(Call c, String me, JsonObject self) throws Fail {
        String title = c.required("title").trim();
        JsonObject same = c.store.where("works_gallery", g -> me.equals(str(g, "author_id")) && title.equals(str(g, "title")))
                .stream().findFirst().orElse(null);
        if (same != null && same != self) throw new Fail(20511, "已存在相同名称的作品集");
        return title;
    }

    private static int uploadLimit(JsonObject u) {
        return membership(u) > 1 ? WORKS_PER_DAY_VIP : WORKS_PER_DAY;
    }

    private static int worksToday(Store st, JsonObject u) {
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        return st.where("works", w -> str(u, "user_id").equals(str(w, "author_id")) && num(w, "create_at") >= start).size();
    }

    /** Sets the uploaded fields of a work and checks them. */
    private static JsonObject worksFields(Call c, JsonObject w) throws Fail {
        for (String k : WORKS_FIELDS) if (c.body.has(k) && !c.body.get(k).isJsonNull()) w.add(k, c.body.get(k));
        String author = str(w, "author_id"), g = c.str("gather_id", "0");
        JsonObject own = c.store.find("works_gallery", "gather_id", g);
        w.addProperty("gather_id", own != null && author.equals(str(own, "author_id")) ? g : "0");
        if (str(w, "title").trim().isEmpty() || str(w, "cover").isEmpty() || num(w, "category1") <= 0) throw new Fail(10002, "参数异常");
        if (num(w, "is_sell") == 1 && (num(w, "price") <= 0 || num(w, "freight_price") < 0)) throw new Fail(10002, "参数异常: price");
        return w;
    }

    /** The user's own work, which may change only while no order holds it. */
    private static JsonObject ownWorks(Call c, String me) throws Fail {
        JsonObject w = works(c.store, c.required("zp_id"));
        if (!me.equals(str(w, "author_id"))) throw new Fail(10002, "只能修改自己的作品");
        expireOrders(c.store);
        if (num(w, "trade_state") != 0) throw new Fail(20502, "已预订或已售出的作品不能编辑和删除");
        return w;
    }

    /** A work another user can buy now: on sale (27001), not reserved (27002) or sold (27003). */
    private static JsonObject forSale(Store st, String id, String buyer) throws Fail {
        expireOrders(st);
        JsonObject w = works(st, id);
        if (num(w, "is_sell") != 1 || buyer.equals(str(w, "author_id"))) throw new Fail(27001, "作品不在出售状态");
        if (num(w, "trade_state") == 1) throw new Fail(27002, "作品已被他人预订");
        if (num(w, "trade_state") == 2) throw new Fail(27003, "作品已售出");
        return w;
    }

    /** The order of the request, seen by its buyer or seller (side null: either), in the given status (-1 any). */
    private static JsonObject worksOrder(Call c, String side, int status) throws Fail {
        String me = str(c.user(), "user_id");
        expireOrders(c.store);
        JsonObject o = c.store.find("works_order", "order_id", c.required("order_id"));
        if (o == null || (side == null ? !me.equals(str(o, "buyer_id")) && !me.equals(str(o, "author_id")) : !me.equals(str(o, side)))) {
            throw new Fail(27004, "查询不到该订单");
        }
        if (status >= 0 && num(o, "status") != status) throw new Fail(27005, "订单状态异常，请刷新后重试");
        return o;
    }

    /** Unpaid orders past their time are cancelled and free their work again. */
    static void expireOrders(Store st) {
        for (JsonObject o : st.where("works_order", o -> num(o, "status") == 0 && now() - num(o, "create_at") > ORDER_TIMEOUT)) {
            o.addProperty("status", 4);
            JsonObject w = st.find("works", "zp_id", str(o, "zp_id"));
            if (w != null) w.addProperty("trade_state", 0);
        }
    }

    /** The shipping address sent with an order (an object with name and phone). */
    static JsonObject address(Call c) throws Fail {
        JsonElement a = c.body.get("address");
        if (a == null || !a.isJsonObject() || str(a.getAsJsonObject(), "name").isEmpty() || str(a.getAsJsonObject(), "phone").isEmpty()) {
            throw new Fail(10002, "请选择收货地址");
        }
        JsonObject v = a.getAsJsonObject().deepCopy();
        if (str(v, "address").isEmpty()) v.addProperty("address", str(v, "provinces") + str(v, "city") + str(v, "regions") + str(v, "detailed"));
        return v;
    }

    /** The user's default shipping address, else his first, else null. */
    static JsonObject defaultAddress(Store st, String me) {
        List<JsonObject> rows = st.where("shipping_address", a -> me.equals(str(a, "user_id")));
        rows.sort(Comparator.comparing(a -> -num(a, "is_default")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---- comments of works ("works"), news ("news") and answers ("answer") ----

    static int commentCount(Store st, String kind, String target) {
        return st.where("comment", r -> kind.equals(str(r, "kind")) && target.equals(str(r, "target_id"))).size();
    }

    /** Writes a comment (or a reply: par_id, discuss_user_id) on target; tells its author; reposts it when is_transmit. */
    static JsonObject addComment(Call c, String kind, JsonObject target, String idKey, int detailType, int transmitType) throws Fail {
        JsonObject me = c.user();
        String uid = str(me, "user_id"), id = str(target, idKey), to = c.str("discuss_user_id", ""), parent = c.str("par_id", "0");
        String content = c.required("content"), author = author(target);
        if (!"0".equals(parent) && c.store.find("comment", "discuss_id", parent) == null) throw new Fail(10002, "参数异常: par_id");
        JsonObject r = c.store.insert("comment", "discuss_id", obj("kind", kind, "target_id", id, "user_id", uid, "par_id", parent,
                "discuss_user_id", to, "content", content));
        SocialActions.notice(c.store, author, uid, 5, detailType, "评论了你", content, id);
        if (!to.isEmpty() && !to.equals(author)) SocialActions.notice(c.store, to, uid, 5, detailType, "回复了你的评论", content, id);
        if (c.integer("is_transmit", 0) == 1) repost(c.store, uid, transmitType, target, idKey, content);
        return obj("comment_info", commentView(c.store, r, uid));
    }

    /** One page of a target's comments, newest first, each with its replies. */
    static JsonObject comments(Call c, String kind, String target) {
        String me = viewer(c);
        return Store.listReply("discuss_list", c.store.where("comment", r -> kind.equals(str(r, "kind")) && target.equals(str(r, "target_id"))
                && "0".equals(str(r, "par_id"))), c, r -> commentView(c.store, r, me));
    }

    /** The three most liked comments of a target. */
    static JsonArray topComments(Store st, String kind, String target, String viewer) {
        List<JsonObject> rows = st.where("comment", r -> kind.equals(str(r, "kind")) && target.equals(str(r, "target_id")) && "0".equals(str(r, "par_id")));
        rows.sort(Comparator.comparing(r -> -st.count("like_comment", str(r, "discuss_id"))));
        return views(cap(rows, 3), r -> commentView(st, r, viewer));
    }

    static JsonObject likeComment(Call c, String idKey) throws Fail {
        String me = str(c.user(), "user_id");
        JsonObject r = c.store.find("comment", "discuss_id", c.required(idKey));
        if (r == null) throw new Fail(10002, "参数异常: " + idKey);
        boolean liked = c.store.toggle("like_comment", me, str(r, "discuss_id"));
        return obj("is_like", liked ? 1 : 0, "like_num", c.store.count("like_comment", str(r, "discuss_id")));
    }

    /** Deletes a comment of target (by its writer or the target's author) with its replies. */
    static JsonObject deleteComment(Call c, JsonObject target, String targetKey, String idKey) throws Fail {
        String me = str(c.user(), "user_id");
        JsonObject r = c.store.find("comment", "discuss_id", c.required(idKey));
        if (r == null || !str(target, targetKey).equals(str(r, "target_id")) || !me.equals(str(r, "user_id")) && !me.equals(author(target))) {
            throw new Fail(10002, "参数异常: " + idKey);
        }
        c.store.table("comment").removeIf(o -> o == r || str(r, "discuss_id").equals(str(o, "par_id")));
        return new JsonObject();
    }

    private static JsonObject commentView(Store st, JsonObject r, String viewer) {
        JsonObject v = r.deepCopy(), u = user(st, str(r, "user_id")), to = user(st, str(r, "discuss_user_id"));
        String id = str(r, "discuss_id");
        for (String k : new String[]{"nick_name", "portrait", "user_type"}) v.add(k, u == null ? null : u.get(k));
        if (to != null) v.add("discuss_nick_name", to.get("nick_name"));
        if (to != null) v.add("discuss_user_type", to.get("user_type"));
        v.addProperty("like_num", st.count("like_comment", id));
        v.addProperty("is_like", viewer != null && st.related("like_comment", viewer, id) ? 1 : 0);
        if ("0".equals(str(r, "par_id"))) {
            List<JsonObject> replies = st.where("comment", o -> id.equals(str(o, "par_id")));
            Collections.reverse(replies);
            v.add("discuss", views(replies, o -> commentView(st, o, viewer)));
        }
        return v;
    }

    // ---- shared ----

    static String author(JsonObject row) {
        return str(row, row.has("author_id") ? "author_id" : "author_user_id");
    }

    /** Reposts a work (1), news (3) or answer (5) as a post of the user (model/TransmitInfo). */
    static void repost(Store st, String me, int type, JsonObject t, String idKey, String content) {
        JsonArray pics = t.has("pic_url") && t.get("pic_url").isJsonArray() ? t.getAsJsonArray("pic_url") : new JsonArray();
        String cover = t.has("cover") ? str(t, "cover") : pics.size() > 0 ? pics.get(0).getAsString() : "";
        JsonObject info = obj("target_id", str(t, idKey), "target_type", type, "target_cover", cover,
                "target_content", t.has("title") ? str(t, "title") : str(t, "content"), "target_nick_name", str(user(st, author(t)), "nick_name"),
                "target_sub_content", (str(t, "zp_size") + " " + str(t, "zp_year")).trim(), "target_price", num(t, "price"));
        st.insert("post", "cards_id", obj("author_id", me, "content", content, "pic_list", new JsonArray(), "vod_id", "", "topic_id", "",
                "transmit_info", info));
    }

    /** How many posts repost the target. */
    static int transmits(Store st, int type, String id) {
        return st.where("post", p -> p.has("transmit_info") && num(p.getAsJsonObject("transmit_info"), "target_type") == type
                && id.equals(str(p.getAsJsonObject("transmit_info"), "target_id"))).size();
    }

    static JsonArray views(List<JsonObject> rows, java.util.function.UnaryOperator<JsonObject> view) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) out.add(view.apply(r));
        return out;
    }

    static List<JsonObject> cap(List<JsonObject> rows, int n) {
        return rows.subList(0, Math.min(n, rows.size()));
    }

    // ---- words ----

    private static JsonObject word(Store st, String id) throws Fail {
        JsonObject w = st.find("word", "font_id", id);
        if (w == null) throw new Fail(26003, "书法汉字已被删除");
        return w;
    }

    private static JsonObject ownWord(Store st, String me, String font, int type) {
        return st.where("word", w -> me.equals(str(w, "author_id")) && font.equals(str(w, "font")) && num(w, "font_category") == type)
                .stream().findFirst().orElse(null);
    }

    /** A word with its author, ratings, and the viewer's rating (comment_type 1 good, 2 so-so) and collect flag. */
    static JsonObject wordView(Store st, JsonObject w, String viewer) {
        JsonObject v = SocialActions.withAuthor(st, w, viewer);
        String id = str(w, "font_id");
        v.addProperty("good_num", st.count("word_good", id));
        v.addProperty("soso_num", st.count("word_soso", id));
        v.addProperty("comment_type", viewer == null ? 0 : st.related("word_good", viewer, id) ? 1 : st.related("word_soso", viewer, id) ? 2 : 0);
        v.addProperty("is_collect", viewer != null && st.related("collect_word", viewer, id) ? 1 : 0);
        return v;
    }

    /** One page of words of the asked type (font_category, 0 all) in the asked order ("create_at desc" or "good_num-soso_num desc"). */
    private static JsonObject wordList(Call c, List<JsonObject> rows, String order) {
        int type = c.integer("font_category", 0);
        String me = viewer(c);
        rows.removeIf(w -> type != 0 && num(w, "font_category") != type);
        rows.sort(Comparator.comparingLong(w -> -(long) num(w, "create_at")));
        if (c.str("order", order == null ? "" : order).startsWith("good_num")) {
            rows.sort(Comparator.comparing(w -> c.store.count("word_soso", str(w, "font_id")) - c.store.count("word_good", str(w, "font_id"))));
        }
        return Store.listReply("font_list", rows, c, w -> wordView(c.store, w, me));
    }

    private static int typeCount(List<JsonObject> words, int type) {
        return (int) words.stream().filter(w -> num(w, "font_category") == type).count();
    }

    /** The name words show: the author name of the word settings, else the nick name. */
    private static String authorName(JsonObject u) {
        return str(u, "name").isEmpty() ? str(u, "nick_name") : str(u, "name");
    }

    /** Users ranked by their number of words of a type (0 all), most first (model/WordRankUserInfo). */
    private static List<JsonObject> ranking(Store st, int type) {
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject w : st.table("word")) if (type == 0 || num(w, "font_category") == type) counts.merge(str(w, "author_id"), 1, Integer::sum);
        List<JsonObject> rank = new ArrayList<>();
        counts.forEach((id, n) -> {
            JsonObject u = user(st, id);
            if (u != null) rank.add(obj("user_id", id, "user_type", u.get("user_type"), "author_name", authorName(u), "portrait", u.get("portrait"),
                    "font_count", n));
        });
        rank.sort(Comparator.comparing(r -> -num(r, "font_count")));
        for (int i = 0; i < rank.size(); i++) rank.get(i).addProperty("sn", i + 1);
        return rank;
    }

    private static int rankOf(List<JsonObject> rank, String me, String key) {
        for (JsonObject r : rank) if (str(r, "user_id").equals(me)) return num(r, key);
        return 0;
    }
}
