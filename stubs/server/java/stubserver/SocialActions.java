// Part of the stand-in for the app's backend (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

import static stubserver.AccountActions.arr;
import static stubserver.AccountActions.count;
import static stubserver.AccountActions.has;
import static stubserver.AccountActions.num;
import static stubserver.AccountActions.obj;
import static stubserver.AccountActions.on;
import static stubserver.AccountActions.str;
import static stubserver.AccountActions.user;
import static stubserver.AccountActions.userView;
import static stubserver.AccountActions.viewer;

/**
 * Social: home feed, posts ("cards") with comments, likes and reposts, topics, search, ranks,
 * recommendations, dynamics, notifications with unread counts and the IM token and user info.
 * Works, news, words, questions, answers and auctions are the other areas' tables ("works",
 * "news", "word", "question", "answer", "auction", "poetry"), read here where a feed shows them.
 */
final class SocialActions {
    /** Repost target types (model/TransmitInfo): table and id key of each. */
    private static final String[][] TARGETS = {{}, {"works", "zp_id"}, {"post", "cards_id"}, {"news", "information_id"},
            {"question", "question_id"}, {"answer", "answer_id"}};

    static void register(StubServer s) {
        on(s, "Index/index020800", SocialActions::home);

        // Posts
        on(s, "Cards/CardsHome020600", c -> {
            String me = viewer(c);
            List<JsonObject> topics = openTopics(c.store);
            topics.sort(Comparator.comparing(t -> -count(c.store, "post", "topic_id", str(t, "topic_id"))));
            JsonObject reply = posts(c, c.store.table("post"));
            reply.add("hot_topic", views(topics.subList(0, Math.min(4, topics.size())), t -> topicView(c.store, t, me)));
            if (!c.store.table("topic").isEmpty()) reply.add("new_topic", topicView(c.store, c.store.table("topic").get(0), me));
            if (c.integer("offset", 0) == 0) reply.add("recommend_people", views(candidates(c.store, me, u -> true), u -> userView(c.store, u, me)));
            return reply;
        });
        on(s, "Cards/CardsList020600", c -> {
            String type = c.str("type", "all"), me = "all".equals(type) ? viewer(c) : AccountActions.str(c.user(), "user_id");
            return posts(c, c.store.where("post", p -> "all".equals(type) || "my".equals(type) && me.equals(str(p, "author_id"))
                    || "follow".equals(type) && c.store.related("follow", me, str(p, "author_id"))));
        });
        on(s, "User/PersonalCards010100", c -> {
            String id = c.required("personal_id");
            return posts(c, c.store.where("post", p -> id.equals(str(p, "author_id"))));
        });
        on(s, "Cards/search", c -> {
            String key = c.required("keyword");
            boolean video = c.integer("is_video", 0) == 1;
            return posts(c, c.store.where("post", p -> (!video || !str(p, "vod_id").isEmpty())
                    && (str(p, "content").contains(key) || topicTitle(c.store, p).contains(key))));
        });
        on(s, "Cards/simpleRecommendCardsListByRandom", c -> {
            boolean video = c.integer("is_video", 0) == 1;
            List<JsonObject> rows = c.store.where("post", p -> !video || !str(p, "vod_id").isEmpty());
            Collections.shuffle(rows);
            String me = viewer(c);
            return obj("posts", views(rows.subList(0, Math.min(c.integer("limit", 20), rows.size())), p -> postView(c.store, p, me)));
        });
        on(s, "Cards/shortVideoCardsInfo", c -> {
            JsonObject v = postView(c.store, post(c), viewer(c));
            v.add("play_info", StoreActions.playInfo(c, str(v, "vod_id")));
            return obj("cards_info", v);
        });
        on(s, "Cards/shortVideoCardsInfoAndRecommendList", c -> {
            String me = viewer(c);
            JsonArray out = new JsonArray();
            if (c.str("cards_id", null) != null) out.add(postView(c.store, post(c), me));
            JsonArray except = arr(c, "except_cards_id");
            for (JsonObject p : c.store.where("post", p -> !str(p, "vod_id").isEmpty() && !has(except, str(p, "cards_id")))) {
                if (out.size() < c.integer("limit", 10) + (c.str("cards_id", null) != null ? 1 : 0)) out.add(postView(c.store, p, me));
            }
            return obj("posts", out);
        });
        on(s, "Cards/CardsInfo", c -> {
            String me = viewer(c);
            JsonObject p = post(c), v = postView(c.store, p, me);
            JsonObject comments = comments(c, str(p, "cards_id"), me);
            v.add("discuss_list", comments.get("discuss_list"));
            List<JsonObject> others = c.store.where("post", o -> o != p);
            others.sort(Comparator.comparing(o -> (str(o, "topic_id").equals(str(p, "topic_id")) ? -1000 : 0) - c.store.count("like_post", str(o, "cards_id"))));
            return obj("cards_info", v, "cursor", comments.get("cursor"),
                    "recommend_list", views(others.subList(0, Math.min(3, others.size())), o -> postView(c.store, o, me)));
        });
        on(s, "Cards/discussList", c -> comments(c, post(c).get("cards_id").getAsString(), viewer(c)));
        on(s, "Cards/SendAPost", c -> {
            JsonObject me = c.user();
            JsonArray pics = arr(c, "pic_url");
            String content = c.str("content", ""), vod = c.str("vod_id", ""), topic = c.str("topic_id", "");
            if (content.trim().isEmpty() && pics.size() == 0 && vod.isEmpty()) throw new Fail(10002, "参数异常: content");
            if (!topic.isEmpty() && !topic.equals("0")) {
                JsonObject t = c.store.find("topic", "topic_id", topic);
                if (t == null) throw new Fail(24021, "该话题已不存在");
                if (num(t, "is_close") == 1) throw new Fail(24022, "该话题已关闭");
            }
            JsonObject p = c.store.insert("post", "cards_id", obj("author_id", str(me, "user_id"), "content", content, "pic_list", pics,
                    "vod_id", vod, "video_duration", c.num("vod_duration", 0), "topic_id", topic,
                    "poetry_id", c.str("poetry_id", ""), "poetry_cards_type", c.integer("poetry_cards_type", 0)));
            return obj("cards_id", str(p, "cards_id"));
        });
        on(s, "Cards/transmit", c -> obj("cards_id", str(transmit(c, c.user(), c.integer("transmit_target_type", 0),
                c.required("transmit_target_id"), c.str("content", "")), "cards_id")));
        on(s, "Cards/LikeCards", c -> {
            JsonObject me = c.user(), p = post(c);
            String id = str(p, "cards_id");
            boolean liked = c.store.toggle("like_post", str(me, "user_id"), id);
            if (liked) notice(c.store, str(p, "author_id"), str(me, "user_id"), 6, 2304, "赞了你的动态", str(me, "nick_name") + " 赞了你的动态", id);
            return obj("is_like", liked ? 1 : 0, "like_num", c.store.count("like_post", id));
        });
        on(s, "Cards/ReplyComment", c -> {
            JsonObject me = c.user(), p = post(c);
            String uid = str(me, "user_id"), id = str(p, "cards_id"), content = c.required("content"), to = c.str("discuss_user_id", "");
            String parent = c.str("par_id", "0");
            if (!"0".equals(parent) && c.store.find("post_comment", "discuss_id", parent) == null) throw new Fail(10002, "参数异常: par_id");
            JsonObject r = c.store.insert("post_comment", "discuss_id", obj("cards_id", id, "user_id", uid, "par_id", parent,
                    "discuss_user_id", to, "content", content));
            notice(c.store, str(p, "author_id"), uid, 5, 2303, "评论了你的动态", content, id);
            if (!to.equals(str(p, "author_id"))) notice(c.store, to, uid, 5, 2303, "回复了你的评论", content, id);
            if (c.integer("is_transmit", 0) == 1) transmit(c, me, 2, id, content);
            return obj("comment_info", commentView(c.store, r, uid));
        });
        on(s, "Cards/ClickALikeComment", c -> {
            JsonObject me = c.user(), r = c.store.find("post_comment", "discuss_id", c.required("cards_discuss_id"));
            if (r == null) throw new Fail(10002, "参数异常: cards_discuss_id");
            String id = str(r, "discuss_id");
            boolean liked = c.store.toggle("like_post_comment", str(me, "user_id"), id);
            if (liked) notice(c.store, str(r, "user_id"), str(me, "user_id"), 6, 2303, "赞了你的评论", str(r, "content"), str(r, "cards_id"));
            return obj("is_like", liked ? 1 : 0, "like_num", c.store.count("like_post_comment", id));
        });
        on(s, "Cards/DelAPost", c -> {
            JsonObject p = post(c);
            if (!str(c.user(), "user_id").equals(str(p, "author_id"))) throw new Fail(10002, "只能删除自己的动态");
            c.store.table("post").remove(p);
            c.store.table("post_comment").removeIf(r -> str(p, "cards_id").equals(str(r, "cards_id")));
            return new JsonObject();
        });
        on(s, "Cards/DelReplyComment", c -> {
            String me = str(c.user(), "user_id");
            JsonObject r = c.store.find("post_comment", "discuss_id", c.required("cards_discuss_id"));
            if (r == null || !me.equals(str(r, "user_id")) && !me.equals(str(c.store.find("post", "cards_id", str(r, "cards_id")), "author_id"))) {
                throw new Fail(10002, "参数异常: cards_discuss_id");
            }
            String id = str(r, "discuss_id");
            c.store.table("post_comment").removeIf(o -> o == r || id.equals(str(o, "par_id")));
            return new JsonObject();
        });

        // Topics
        on(s, "Topic/lists", c -> {
            String me = viewer(c);
            List<JsonObject> rows = c.integer("exclude_close", 0) == 1 ? openTopics(c.store) : new ArrayList<>(c.store.table("topic"));
            if (c.integer("type", 0) == 0) rows.sort(Comparator.comparing(t -> -count(c.store, "post", "topic_id", str(t, "topic_id"))));
            return Store.listReply("topic_list", rows, c, t -> topicView(c.store, t, me));
        });
        on(s, "Topic/followTopicList", c -> {
            String me = str(c.user(), "user_id");
            JsonObject reply = Store.listReply("topic_list", followedTopics(c.store, me), c, t -> topicView(c.store, t, me));
            reply.addProperty("post_num", followedPosts(c.store, me));
            return reply;
        });
        on(s, "Topic/countTopicPostNum", c -> obj("post_num", followedPosts(c.store, str(c.user(), "user_id"))));
        on(s, "Topic/ParticipationTopic", c -> {
            String me = str(c.user(), "user_id");
            Set<String> seen = new LinkedHashSet<>();
            return posts(c, c.store.where("post", p -> me.equals(str(p, "author_id")) && !str(p, "topic_id").isEmpty()
                    && c.store.find("topic", "topic_id", str(p, "topic_id")) != null && seen.add(str(p, "topic_id"))));
        });
        on(s, "Topic/FollowTopic", c -> {
            String me = str(c.user(), "user_id"), id = str(topic(c), "topic_id");
            boolean now = c.store.toggle("follow_topic", me, id);
            return obj("topic_id", id, "follow_num", c.store.count("follow_topic", id), "is_follow", now ? 1 : 0);
        });
        on(s, "Topic/info", c -> {
            JsonObject t = topic(c);
            String me = viewer(c), id = str(t, "topic_id");
            if (c.integer("offset", 0) == 0) t.addProperty("watch_num", num(t, "watch_num") + 1);
            boolean recommend = c.integer("is_recommend", 0) == 1;
            List<JsonObject> rows = c.store.where("post", p -> id.equals(str(p, "topic_id"))
                    && (!recommend || c.store.count("like_post", str(p, "cards_id")) > 0));
            if (recommend || c.integer("type", 0) == 1) rows.sort(Comparator.comparing(p -> -c.store.count("like_post", str(p, "cards_id"))));
            JsonObject reply = Store.listReply("posts_list", rows, c, p -> postView(c.store, p, me));
            reply.add("topic_info", topicView(c.store, t, me));
            return reply;
        });

        // Recommendations and dynamics
        on(s, "Recommend/Interest", c -> {
            JsonObject u = c.user();
            String me = str(u, "user_id");
            List<JsonObject> rows = candidates(c.store, me, o -> shares(u.get("interest"), o.get("category2")));
            if (rows.isEmpty()) rows = candidates(c.store, me, o -> num(o, "user_type") == 2);
            return Store.listReply("follow_list", rows, c, o -> userView(c.store, o, me));
        });
        on(s, "Recommend/recommendByAttentionAndInterest", c -> {
            JsonObject u = c.user();
            String me = str(u, "user_id");
            List<String> followed = c.store.targets("follow", me);
            List<JsonObject> rows = candidates(c.store, me, o -> shares(u.get("interest"), o.get("category2"))
                    || followed.stream().anyMatch(f -> c.store.related("follow", f, str(o, "user_id"))));
            if (rows.isEmpty()) rows = candidates(c.store, me, o -> true);
            return Store.listReply("follow_list", rows, c, o -> userView(c.store, o, me));
        });
        on(s, "Recommend/FollowUser010106", c -> {
            JsonObject u = c.user();
            String me = str(u, "user_id");
            for (JsonElement e : arr(c, "recommend_id_array")) {
                String id = e.getAsString();
                if (!id.equals(me) && user(c.store, id) != null && !c.store.related("follow", me, id)) {
                    c.store.toggle("follow", me, id);
                    notice(c.store, id, me, 1, 1701, "新增粉丝", str(u, "nick_name") + " 关注了你", me);
                }
            }
            return new JsonObject();
        });
        on(s, "Recommend/dynamic020500", c -> {
            String target = c.str("target_user_id", null), me = target == null ? str(c.user(), "user_id") : viewer(c);
            Predicate<String> by = target != null ? target::equals : a -> c.store.related("follow", me, a);
            List<JsonObject> rows = new ArrayList<>();
            String[][] kinds = {{"post", "cards_info"}, {"works", "works_info"}, {"news", "information_info"}, {"word", "font_info"},
                    {"answer", "question_answer_info"}};
            for (String[] k : kinds) {
                for (JsonObject r : c.store.where(k[0], r -> by.test(WorksActions.author(r)))) rows.add(obj(k[1], r, "create_at", r.get("create_at")));
            }
            rows.sort(Comparator.comparing(r -> -num(r, "create_at")));
            return Store.listReply("dynamic_list", rows, c, r -> {
                r.remove("create_at");
                String k = r.keySet().iterator().next();
                JsonObject row = r.getAsJsonObject(k);
                r.add(k, "cards_info".equals(k) ? postView(c.store, row, me)
                        : "question_answer_info".equals(k) ? ContentActions.qa(c.store, row, me) : withAuthor(c.store, row, me));
                return r;
            });
        });

        // Search and ranks
        on(s, "Search/Search", c -> {
            String key = c.required("keyword"), me = viewer(c);
            int type = c.integer("type", 0), limit = c.integer("limit", 20);
            JsonObject reply = new JsonObject();
            if (type == 0 || (type & 1) != 0) {
                reply.add("user_list", views(cap(c.store.where("user", u -> str(u, "nick_name").contains(key)), limit), u -> userView(c.store, u, me)));
            }
            String[][] kinds = {{"2", "works", "works_list"}, {"4", "news", "information_list"}, {"8", "question", "question_list"}};
            for (String[] k : kinds) {
                if (type == 0 || (type & Integer.parseInt(k[0])) != 0) {
                    reply.add(k[2], views(cap(c.store.where(k[1], r -> str(r, "title").contains(key)), limit), r -> withAuthor(c.store, r, me)));
                }
            }
            return reply;
        });
        on(s, "Ranking/ranking020100", c -> {
            String me = viewer(c);
            if (c.str("query_type", "").contains("works")) {
                List<JsonObject> works = new ArrayList<>(c.store.table("works"));
                works.sort(Comparator.comparing(w -> -num(w, "watch_num")));
                return obj("works_list", views(cap(works, 50), w -> withAuthor(c.store, w, me)));
            }
            List<JsonObject> users = c.store.where("user", u -> num(u, "user_type") == 2);
            users.sort(Comparator.comparing(u -> -c.store.count("follow", str(u, "user_id"))));
            return obj("user_list", views(cap(users, 50), u -> userView(c.store, u, me)));
        });

        // Notifications: category1 1 system, 2 applies, 3 teachers, 4 auctions, 5 comments, 6 likes
        on(s, "User/Msg010100", c -> {
            String me = str(c.user(), "user_id");
            int category = c.integer("category1", 1);
            return Store.listReply("msg_list", c.store.where("msg", m -> me.equals(str(m, "to_user_id")) && num(m, "category1") == category), c, m -> {
                m.addProperty("user_type", num(user(c.store, str(m, "user_id")), "user_type"));
                return m;
            });
        });
        on(s, "User/MsgRead", c -> {
            ownMsg(c).addProperty("is_read", 1);
            return new JsonObject();
        });
        on(s, "User/MsgDelete", c -> {
            c.store.table("msg").remove(ownMsg(c));
            return new JsonObject();
        });
        on(s, "User/MsgReadAll010100", c -> {
            for (JsonObject m : msgs(c)) m.addProperty("is_read", 1);
            return new JsonObject();
        });
        on(s, "User/ClearedOutMsg010104", c -> {
            c.store.table("msg").removeAll(msgs(c));
            return new JsonObject();
        });
        on(s, "User/MsgUnReadCount010100", c -> {
            String me = str(c.user(), "user_id");
            int[] n = new int[7];
            for (JsonObject m : c.store.where("msg", m -> me.equals(str(m, "to_user_id")) && num(m, "is_read") == 0)) n[num(m, "category1") % 7]++;
            return obj("msg_system_unread_num", n[1], "msg_request_unread_num", n[2], "msg_teacher_unread_num", n[3],
                    "msg_auction_unread_num", n[4], "msg_comment_unread_num", n[5], "msg_like_unread_num", n[6]);
        });

        // IM: the token names the user before ':'; a group (id: its teacher) lists his students, then him.
        on(s, "RongCloud/getToken", c -> obj("rongcloud_token", str(c.user(), "user_id") + ":" + UUID.randomUUID()));
        on(s, "RongCloud/userInfo", c -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : arr(c, "user_id_array")) ids.add(e.getAsString());
            if (c.integer("type", 1) == 2 && !ids.isEmpty()) {
                String teacher = ids.get(0);
                ids = AccountActions.followers(c.store, "student", teacher);
                ids.add(teacher);
            }
            JsonArray out = new JsonArray();
            for (String id : ids) {
                JsonObject u = user(c.store, id);
                if (u != null) out.add(obj("user_id", id, "nick_name", u.get("nick_name"), "portrait", str(u, "portrait"),
                        "user_type", u.get("user_type"), "category2", u.has("category2") ? u.get("category2").deepCopy() : new JsonArray()));
            }
            return obj("user_list", out);
        });
    }

    /**
     * The home feed: page 0 opens with a topic, recommended users, courses, auctions, the most read news,
     * the newest words and the most commented work; each page then
     * holds the next works (from works_cursor) and the page's posts, news and words, newest first.
     */
    private static JsonObject home(Call c) {
        Store st = c.store;
        String me = viewer(c);
        int page = c.integer("page", 0), cursor = c.integer("works_cursor", 0);
        List<JsonObject> works = st.table("works"), items = new ArrayList<>();
        List<JsonObject> pageWorks = works.subList(Math.min(cursor, works.size()), Math.min(cursor + 6, works.size()));
        for (JsonObject w : pageWorks) items.add(obj("works_info", withAuthor(st, w, me), "create_at", w.get("create_at")));
        String[][] kinds = {{"post", "cards_info", "4"}, {"news", "information_info", "2"}, {"word", "font_info", "2"}};
        for (String[] k : kinds) {
            List<JsonObject> rows = st.table(k[0]);
            int n = Integer.parseInt(k[2]);
            for (JsonObject r : rows.subList(Math.min(page * n, rows.size()), Math.min(page * n + n, rows.size()))) {
                items.add(obj(k[1], "post".equals(k[0]) ? postView(st, r, me) : withAuthor(st, r, me), "create_at", r.get("create_at")));
            }
        }
        items.sort(Comparator.comparing(r -> -num(r, "create_at")));
        for (JsonObject r : items) r.remove("create_at");
        if (page == 0) {
            List<JsonObject> topics = openTopics(st);
            topics.sort(Comparator.comparing(t -> -count(st, "post", "topic_id", str(t, "topic_id"))));
            if (!topics.isEmpty()) items.add(Math.min(2, items.size()), obj("topic_info", topicView(st, topics.get(0), me)));
            JsonArray people = views(cap(candidates(st, me, u -> num(u, "user_type") == 2), 10), u -> userView(st, u, me));
            if (people.size() > 0) items.add(Math.min(5, items.size()), obj("recommend_people", people));
            JsonArray videos = views(cap(st.table("video"), 4), v -> obj("video_series_id", v.get("video_series_id"), "title", v.get("title"),
                    "cover", v.get("cover"), "price", v.get("price"), "class_count", v.getAsJsonArray("chapter_list").size()));
            if (videos.size() > 0) items.add(Math.min(7, items.size()), obj("video_list", videos));
            JsonArray auctions = views(cap(st.where("auction", a -> num(a, "result") == 1 && num(a, "lot_state") <= 1), 6), JsonObject::deepCopy);
            if (auctions.size() > 0) items.add(Math.min(8, items.size()), obj("pmzuopin_list", auctions));
            List<JsonObject> news = new ArrayList<>(st.table("news"));
            news.sort(Comparator.comparing(n -> -num(n, "watch_num")));
            if (!news.isEmpty()) items.add(Math.min(4, items.size()), obj("information_list", views(cap(news, 3), n -> ContentActions.newsView(st, n, me))));
            JsonArray words = views(cap(st.table("word"), 6), w -> WorksActions.wordView(st, w, me));
            if (words.size() > 0) items.add(Math.min(10, items.size()), obj("font_list", words));
            List<JsonObject> commented = st.where("works", w -> WorksActions.commentCount(st, "works", str(w, "zp_id")) > 0);
            commented.sort(Comparator.comparing(w -> -WorksActions.commentCount(st, "works", str(w, "zp_id"))));
            if (!commented.isEmpty()) {
                JsonObject hot = WorksActions.worksView(st, commented.get(0), me);
                hot.add("discuss_list", WorksActions.topComments(st, "works", str(hot, "zp_id"), me));
                items.add(Math.min(1, items.size()), obj("hot_comment_works_info", hot));
            }
            for (JsonObject b : st.where("banner", b -> "home".equals(str(b, "place")))) items.add(obj("banner", b.deepCopy()));
        }
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        JsonObject reply = obj("recommend_list", list, "works_cursor", cursor + pageWorks.size(), "need_random_works", 0,
                "latest_works_id", works.isEmpty() ? "" : str(works.get(0), "zp_id"));
        List<JsonObject> poetry = st.table("poetry");
        if (!poetry.isEmpty()) reply.add("poetry_info", poetry.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % poetry.size()).deepCopy());
        return reply;
    }

    // ---- helpers ----

    /** Adds a notification for a user (not for the one who caused it). */
    static void notice(Store st, String to, String from, int category, int detailType, String title, String content, String extra) {
        if (to == null || to.isEmpty() || to.equals(from)) return;
        st.insert("msg", "msg_id", obj("to_user_id", to, "user_id", from, "category1", category, "detail_type", detailType,
                "title", title, "content", content, "extra", extra, "is_read", 0));
    }

    /** A row of another table with its author's current name, portrait and type, and the viewer's follow flag. */
    static JsonObject withAuthor(Store st, JsonObject row, String viewer) {
        JsonObject v = row.deepCopy();
        String author = row.has("author_id") ? str(row, "author_id") : str(row, "author_user_id");
        JsonObject u = user(st, author);
        if (u != null) {
            for (String k : new String[]{"nick_name", "portrait", "user_type"}) v.add(k, u.get(k));
            if (!v.has("city")) v.add("city", u.get("city"));
            v.addProperty("is_follow", viewer != null && st.related("follow", viewer, author) ? 1 : 0);
        }
        return v;
    }

    static JsonObject postView(Store st, JsonObject p, String viewer) {
        JsonObject v = withAuthor(st, p, viewer);
        String id = str(p, "cards_id");
        v.addProperty("topic_title", topicTitle(st, p));
        v.addProperty("like_num", st.count("like_post", id));
        v.addProperty("comment_num", count(st, "post_comment", "cards_id", id));
        v.addProperty("transmit_num", st.where("post", o -> o.has("transmit_info") && num(o.getAsJsonObject("transmit_info"), "target_type") == 2
                && id.equals(str(o.getAsJsonObject("transmit_info"), "target_id"))).size());
        v.addProperty("is_like", viewer != null && st.related("like_post", viewer, id) ? 1 : 0);
        return v;
    }

    private static JsonObject commentView(Store st, JsonObject r, String viewer) {
        JsonObject v = r.deepCopy(), u = user(st, str(r, "user_id")), to = user(st, str(r, "discuss_user_id"));
        String id = str(r, "discuss_id");
        for (String k : new String[]{"nick_name", "portrait", "user_type"}) v.add(k, u == null ? null : u.get(k));
        if (to != null) {
            v.add("discuss_nick_name", to.get("nick_name"));
            v.add("discuss_user_type", to.get("user_type"));
        }
        v.addProperty("like_num", st.count("like_post_comment", id));
        v.addProperty("is_like", viewer != null && st.related("like_post_comment", viewer, id) ? 1 : 0);
        if ("0".equals(str(r, "par_id"))) {
            List<JsonObject> replies = st.where("post_comment", o -> id.equals(str(o, "par_id")));
            Collections.reverse(replies);
            v.add("discuss", views(replies, o -> commentView(st, o, viewer)));
        }
        return v;
    }

    private static JsonObject topicView(Store st, JsonObject t, String viewer) {
        JsonObject v = t.deepCopy();
        String id = str(t, "topic_id");
        List<JsonObject> posts = st.where("post", p -> id.equals(str(p, "topic_id")));
        v.addProperty("post_num", posts.size());
        v.addProperty("is_follow", viewer != null && st.related("follow_topic", viewer, id) ? 1 : 0);
        v.add("posts_list", views(cap(posts, 3), p -> postView(st, p, viewer)));
        return v;
    }

    private static String topicTitle(Store st, JsonObject p) {
        return str(st.find("topic", "topic_id", str(p, "topic_id")), "title");
    }

    private static JsonArray views(List<JsonObject> rows, java.util.function.UnaryOperator<JsonObject> view) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) out.add(view.apply(r));
        return out;
    }

    private static List<JsonObject> cap(List<JsonObject> rows, int n) {
        return rows.subList(0, Math.min(Math.max(0, n), rows.size()));
    }

    private static JsonObject posts(Call c, List<JsonObject> rows) {
        String me = viewer(c);
        return Store.listReply("posts", rows, c, p -> postView(c.store, p, me));
    }

    private static JsonObject post(Call c) throws Fail {
        JsonObject p = c.store.find("post", "cards_id", c.required("cards_id"));
        if (p == null) throw new Fail(23007, "该动态已被删除！");
        return p;
    }

    /** One page of a post's comments (newest first), each with its replies. */
    private static JsonObject comments(Call c, String postId, String viewer) {
        return Store.listReply("discuss_list", c.store.where("post_comment", r -> postId.equals(str(r, "cards_id"))
                && "0".equals(str(r, "par_id"))), c, r -> commentView(c.store, r, viewer));
    }

    /** Reposts a work, post, news, question or answer as a new post of the user. */
    private static JsonObject transmit(Call c, JsonObject me, int type, String id, String content) throws Fail {
        if (type < 1 || type >= TARGETS.length) throw new Fail(10002, "参数异常: transmit_target_type");
        JsonObject t = c.store.find(TARGETS[type][0], TARGETS[type][1], id);
        if (t == null) throw new Fail(type == 2 ? 23007 : 10002, "转发的内容已被删除");
        JsonArray pics = t.has("pic_list") ? t.getAsJsonArray("pic_list") : t.has("pic_url") && t.get("pic_url").isJsonArray() ? t.getAsJsonArray("pic_url") : new JsonArray();
        JsonObject author = user(c.store, str(t, t.has("author_id") ? "author_id" : "author_user_id"));
        JsonObject info = obj("target_id", id, "target_type", type, "target_cover", t.has("cover") ? str(t, "cover") : pics.size() > 0 ? pics.get(0).getAsString() : "",
                "target_content", t.has("title") ? str(t, "title") : str(t, "content"), "target_nick_name", author == null ? str(t, "nick_name") : str(author, "nick_name"),
                "target_sub_content", (str(t, "zp_size") + " " + str(t, "zp_year")).trim(), "target_price", num(t, "price"),
                "target_topic_id", str(t, "topic_id"), "target_topic_title", topicTitle(c.store, t), "target_vod_id", str(t, "vod_id"));
        return c.store.insert("post", "cards_id", obj("author_id", str(me, "user_id"), "content", content, "pic_list", new JsonArray(),
                "vod_id", "", "topic_id", "", "transmit_info", info));
    }

    private static List<JsonObject> openTopics(Store st) {
        return st.where("topic", t -> num(t, "is_close") != 1);
    }

    private static JsonObject topic(Call c) throws Fail {
        JsonObject t = c.store.find("topic", "topic_id", c.required("topic_id"));
        if (t == null) throw new Fail(24021, "该话题已不存在");
        return t;
    }

    private static List<JsonObject> followedTopics(Store st, String me) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : st.targets("follow_topic", me)) if (st.find("topic", "topic_id", id) != null) out.add(st.find("topic", "topic_id", id));
        return out;
    }

    private static int followedPosts(Store st, String me) {
        List<String> ids = st.targets("follow_topic", me);
        return st.where("post", p -> ids.contains(str(p, "topic_id"))).size();
    }

    /** Users the viewer might follow: not himself, not yet followed, most fans first. */
    private static List<JsonObject> candidates(Store st, String me, Predicate<JsonObject> test) {
        List<JsonObject> rows = st.where("user", u -> !str(u, "user_id").equals(me) && (me == null || !st.related("follow", me, str(u, "user_id"))) && test.test(u));
        rows.sort(Comparator.comparing(u -> -st.count("follow", str(u, "user_id"))));
        return rows;
    }

    private static boolean shares(JsonElement a, JsonElement b) {
        if (a == null || !a.isJsonArray()) return false;
        for (JsonElement e : a.getAsJsonArray()) if (has(b, e.getAsString())) return true;
        return false;
    }

    private static JsonObject ownMsg(Call c) throws Fail {
        String me = str(c.user(), "user_id");
        JsonObject m = c.store.find("msg", "msg_id", c.required("id"));
        if (m == null || !me.equals(str(m, "to_user_id"))) throw new Fail(10002, "参数异常: id");
        return m;
    }

    private static List<JsonObject> msgs(Call c) throws Fail {
        String me = str(c.user(), "user_id");
        int category = c.integer("category1", 0);
        return c.store.where("msg", m -> me.equals(str(m, "to_user_id")) && num(m, "category1") == category);
    }
}
