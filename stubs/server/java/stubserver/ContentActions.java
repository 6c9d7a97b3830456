// Part of the stand-in for the app's backend (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

import static stubserver.AccountActions.arr;
import static stubserver.AccountActions.num;
import static stubserver.AccountActions.obj;
import static stubserver.AccountActions.on;
import static stubserver.AccountActions.str;
import static stubserver.AccountActions.viewer;
import static stubserver.WorksActions.cap;
import static stubserver.WorksActions.views;

/**
 * Poetry (seed rows "poetry", "poetry_author"), news ("news": seed articles with a source, and
 * users' articles with an author; sources "news_source") with comments, and questions and answers.
 */
final class ContentActions {

    static void register(StubServer s) {
        // Poetry: the day list starts with today's poem (the one the home shows) and goes back a poem a day.
        on(s, "PoetryLibrary/dayList", c -> {
            List<JsonObject> all = c.store.table("poetry"), days = new ArrayList<>();
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            for (int i = 0; i < all.size(); i++) days.add(all.get(Math.floorMod(today - i, all.size())));
            return Store.listReply("poetry_list", days, c);
        });
        on(s, "PoetryLibrary/info", c -> {
            JsonObject p = poetry(c, "id");
            String id = str(p, "id"), title = str(p, "title"), me = viewer(c);
            List<JsonObject> works = c.store.where("works", w -> str(w, "title").contains(title) || str(w, "introduction").contains(title));
            works.sort(Comparator.comparing(w -> -c.store.count("like_works", str(w, "zp_id"))));
            JsonObject reply = obj("poetry_info", p.deepCopy(), "post_num", AccountActions.count(c.store, "post", "poetry_id", id));
            if (!works.isEmpty()) reply.add("works_info", WorksActions.worksView(c.store, works.get(0), me));
            return reply;
        });
        on(s, "PoetryLibrary/search", c -> {
            String key = c.str("keyword", ""), author = c.str("author_name", "");
            return Store.listReply("poetry_list", c.store.where("poetry", p -> (author.isEmpty() || author.equals(str(p, "author")))
                    && (str(p, "title").contains(key) || str(p, "author").contains(key) || str(p, "content").contains(key))), c);
        });
        // By id, or (id 0) by name and dynasty; an unknown author comes back without author_info.
        on(s, "PoetryLibrary/authorInfo", c -> {
            String id = c.str("id", "0"), name = c.str("name", ""), dynasty = c.str("dynasty", "");
            List<JsonObject> found = c.store.where("poetry_author", a -> "0".equals(id) ? name.equals(str(a, "name"))
                    && (dynasty.isEmpty() || dynasty.equals(str(a, "dynasty"))) : id.equals(str(a, "id")));
            if (found.isEmpty()) return new JsonObject();
            JsonObject a = found.get(0);
            return obj("author_info", a.deepCopy(), "poetry_list", views(c.store.where("poetry", p -> str(a, "id").equals(str(p, "author_id"))),
                    JsonObject::deepCopy));
        });
        // For each character: how many poems hold it (字典) and how many calligraphy words show it (字库).
        on(s, "PoetryLibrary/queryWordsCount", c -> {
            JsonObject dic = new JsonObject(), words = new JsonObject();
            for (JsonElement e : arr(c, "words")) {
                String ch = e.getAsString();
                dic.addProperty(ch, c.store.where("poetry", p -> str(p, "title").contains(ch) || str(p, "content").contains(ch)).size());
                words.addProperty(ch, AccountActions.count(c.store, "word", "font", ch));
            }
            return obj("dic_count", dic, "word_count", words);
        });
        on(s, "PoetryLibrary/errorCorrection", c -> {
            String me = viewer(c);
            JsonObject p = poetry(c, "poetry_id");
            JsonElement lines = c.body.get("paragraphs");
            if (me == null) throw new Fail(20105, "会话已过期，请重新登录");
            if (c.str("title") == null && c.str("author_name") == null && (lines == null || !lines.isJsonObject() || lines.getAsJsonObject().size() == 0)) {
                throw new Fail(10002, "未做任何修改");
            }
            c.store.insert("poetry_correction", "id", obj("user_id", me, "poetry_id", str(p, "id"), "title", c.str("title"),
                    "author_name", c.str("author_name"), "paragraphs", lines));
            return new JsonObject();
        });
        // Posts about a poem (poetry_cards_type 0: any kind); is_recommend: liked ones, most liked first.
        on(s, "PoetryLibrary/cardsListOfPoetry", c -> {
            String id = str(poetry(c, "poetry_id"), "id"), me = viewer(c);
            int type = c.integer("poetry_cards_type", 0);
            boolean recommend = c.integer("is_recommend", 0) == 1;
            List<JsonObject> rows = c.store.where("post", p -> id.equals(str(p, "poetry_id")) && (type == 0 || num(p, "poetry_cards_type") == type)
                    && (!recommend || c.store.count("like_post", str(p, "cards_id")) > 0));
            if (recommend) rows.sort(Comparator.comparing(p -> -c.store.count("like_post", str(p, "cards_id"))));
            return Store.listReply("posts", rows, c, p -> SocialActions.postView(c.store, p, me));
        });

        // News
        on(s, "Information/newsHome", c -> {
            JsonObject reply = newsPage(c, c.store.table("news"));
            reply.add("source_list", CoreActions.list("l", c.store.table("news_source")).get("l"));
            return reply;
        });
        on(s, "Information/recommendListByRandom", c -> {
            String source = c.str("source", "");
            return newsPage(c, c.store.where("news", n -> source.isEmpty() || source.equals(str(n, "source"))));
        });
        on(s, "Information/search", c -> {
            String key = c.required("keyword");
            return newsList(c, c.store.where("news", n -> str(n, "title").contains(key) || str(n, "summary").contains(key)));
        });
        on(s, "Information/userInformationList", c -> {
            String author = c.required("author_id");
            return newsList(c, c.store.where("news", n -> author.equals(str(n, "author_id"))));
        });
        on(s, "Information/info010300", c -> {
            JsonObject n = news(c.store, c.required("information_id"));
            String me = viewer(c), id = str(n, "information_id"), source = str(n, "source");
            if (c.integer("offset", 0) == 0) n.addProperty("watch_num", num(n, "watch_num") + 1);
            if (!n.has("page")) n.addProperty("page", c.store.putFile(("<html><head><meta charset=\"utf-8\"></head><body><h2>" + str(n, "title")
                    + "</h2>" + str(n, "html_content") + "</body></html>").getBytes(StandardCharsets.UTF_8), ".html"));
            JsonObject v = newsView(c.store, n, me), comments = WorksActions.comments(c, "news", id);
            v.addProperty("url", c.baseUrl + "files/" + str(n, "page"));
            v.addProperty("is_collect", me != null && c.store.related("collect_news", me, id) ? 1 : 0);
            v.addProperty("transmit_num", WorksActions.transmits(c.store, 3, id));
            v.add("discuss_list", comments.get("discuss_list"));
            List<JsonObject> related = c.store.where("news", o -> o != n && (source.isEmpty() || source.equals(str(o, "source"))));
            return obj("information_info", v, "cursor", comments.get("cursor"), "information_list", views(cap(related, 3), o -> newsView(c.store, o, me)));
        });
        on(s, "Information/collect", c -> {
            String me = str(c.user(), "user_id"), id = str(news(c.store, c.required("information_id")), "information_id");
            boolean now = c.store.toggle("collect_news", me, id);
            return obj("id", id, "collect_num", c.store.count("collect_news", id), "is_collect", now ? 1 : 0);
        });
        on(s, "Information/ReplyComment", c -> WorksActions.addComment(c, "news", news(c.store, c.required("information_id")), "information_id", 2306, 3));
        on(s, "Information/ClickALikeComment", c -> WorksActions.likeComment(c, "information_discuss_id"));
        on(s, "Information/DelReplyComment", c -> WorksActions.deleteComment(c, news(c.store, c.required("information_id")),
                "information_id", "information_discuss_id"));
        on(s, "Information/uploadImg", StoreActions::upload);
        // Publishes an article (the editor's HTML), or saves one's own when information_id is given.
        on(s, "Information/sendInformation", c -> {
            String me = str(c.user(), "user_id"), title = c.required("title").trim(), html = c.required("xml"), id = c.str("information_id", "");
            JsonObject n = id.isEmpty() ? new JsonObject() : ownNews(c, me);
            String text = html.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
            if (title.isEmpty() || text.isEmpty() && !html.contains("<img")) throw new Fail(10002, "参数异常");
            for (Object[] kv : new Object[][]{{"author_id", me}, {"title", title}, {"cover", c.str("cover", "")}, {"html_content", html},
                    {"summary", text.substring(0, Math.min(80, text.length()))}}) n.addProperty((String) kv[0], (String) kv[1]);
            n.remove("page");
            if (id.isEmpty()) c.store.insert("news", "information_id", n);
            return obj("information_id", str(n, "information_id"));
        });
        on(s, "Information/userDeleteInformation", c -> {
            JsonObject n = ownNews(c, str(c.user(), "user_id"));
            c.store.table("news").remove(n);
            c.store.table("comment").removeIf(r -> "news".equals(str(r, "kind")) && str(n, "information_id").equals(str(r, "target_id")));
            return new JsonObject();
        });

        // Questions and answers
        on(s, "Question/home", c -> {
            String me = viewer(c);
            JsonObject reply = Store.listReply("answer_and_question_list", c.store.table("answer"), c, a -> qa(c.store, a, me));
            if (c.integer("offset", 0) == 0) reply.add("latest_question_list", views(cap(c.store.table("question"), 5), q -> questionView(c.store, q, me)));
            return reply;
        });
        on(s, "Question/questionList", c -> {
            String me = viewer(c);
            return Store.listReply("question_list", c.store.table("question"), c, q -> questionView(c.store, q, me));
        });
        on(s, "Question/questionInfoAndAnswerList", c -> {
            JsonObject q = question(c.store, c.required("question_id"));
            String me = viewer(c), id = str(q, "question_id");
            List<JsonObject> answers = c.store.where("answer", a -> id.equals(str(a, "question_id")));
            JsonObject reply = Store.listReply("answer_list", answers, c, a -> answerView(c.store, a, me));
            reply.add("question_info", questionView(c.store, q, me));
            answers.sort(Comparator.comparing(a -> -c.store.count("like_answer", str(a, "answer_id"))));
            if (!answers.isEmpty() && c.store.count("like_answer", str(answers.get(0), "answer_id")) > 0) {
                reply.add("hot_answer_info", answerView(c.store, answers.get(0), me));
            }
            return reply;
        });
        on(s, "Question/applyQuestion", c -> {
            String me = str(c.user(), "user_id"), title = c.required("title").trim();
            if (title.length() < 10 || !title.endsWith("?") && !title.endsWith("？")) throw new Fail(10002, "参数异常: title");
            JsonObject q = c.store.insert("question", "question_id", obj("author_user_id", me, "title", title, "content", c.str("content", ""),
                    "pic_url", arr(c, "pic_url")));
            return obj("question_id", str(q, "question_id"));
        });
        on(s, "Answer/publishAnswer", c -> {
            JsonObject u = c.user(), q = question(c.store, c.required("question_id"));
            String me = str(u, "user_id"), content = c.required("content").trim();
            if (content.length() < 10) throw new Fail(10002, "参数异常: content");
            JsonObject a = c.store.insert("answer", "answer_id", obj("question_id", str(q, "question_id"), "author_user_id", me, "content", content,
                    "pic_url", arr(c, "pic_url")));
            SocialActions.notice(c.store, str(q, "author_user_id"), me, 5, 1016, "回答了你的问题",
                    str(u, "nick_name") + " 回答了：" + str(q, "title"), str(a, "answer_id"));
            return obj("answer_id", str(a, "answer_id"));
        });
        on(s, "Answer/answerAndQuestionList", c -> {
            String author = c.str("author_user_id", null), me = viewer(c);
            boolean recommend = c.integer("is_recommend", 0) == 1;
            List<JsonObject> rows = c.store.where("answer", a -> (author == null || author.equals(str(a, "author_user_id")))
                    && (!recommend || c.store.count("like_answer", str(a, "answer_id")) > 0));
            if (recommend) rows.sort(Comparator.comparing(a -> -c.store.count("like_answer", str(a, "answer_id"))));
            return Store.listReply("answer_and_question_list", rows, c, a -> qa(c.store, a, me));
        });
        on(s, "Answer/answerInfoAndCommentList", c -> {
            JsonObject a = answer(c.store, c.required("answer_id"));
            String me = viewer(c);
            JsonObject reply = WorksActions.comments(c, "answer", str(a, "answer_id"));
            reply.add("answer_info", answerView(c.store, a, me));
            JsonObject q = c.store.find("question", "question_id", str(a, "question_id"));
            if (q != null) reply.add("question_info", questionView(c.store, q, me));
            return reply;
        });
        // All answers of the question the given answer belongs to.
        on(s, "Answer/simpleAnswerListForQuestion", c -> {
            String question = str(answer(c.store, c.required("answer_id")), "question_id"), me = viewer(c);
            return obj("answer_list", views(c.store.where("answer", a -> question.equals(str(a, "question_id"))), a -> answerView(c.store, a, me)));
        });
        on(s, "Answer/likeAnswer", c -> {
            JsonObject u = c.user(), a = answer(c.store, c.required("answer_id"));
            String me = str(u, "user_id"), id = str(a, "answer_id");
            boolean liked = c.store.toggle("like_answer", me, id);
            if (liked) SocialActions.notice(c.store, str(a, "author_user_id"), me, 6, 2310, "赞了你的回答", str(u, "nick_name") + " 赞了你的回答",
                    id);
            return obj("is_like", liked ? 1 : 0, "like_num", c.store.count("like_answer", id));
        });
        on(s, "Answer/likeAnswerComment", c -> WorksActions.likeComment(c, "answer_discuss_id"));
        on(s, "Answer/replyComment", c -> WorksActions.addComment(c, "answer", answer(c.store, c.required("answer_id")), "answer_id", 2309, 5));
        on(s, "Answer/deleteComment", c -> WorksActions.deleteComment(c, answer(c.store, c.required("answer_id")), "answer_id", "answer_discuss_id"));
        on(s, "Answer/deleteAnswer", c -> {
            JsonObject a = answer(c.store, c.required("answer_id"));
            if (!str(c.user(), "user_id").equals(str(a, "author_user_id"))) throw new Fail(10002, "只能删除自己的回答");
            c.store.table("answer").remove(a);
            c.store.table("comment").removeIf(r -> "answer".equals(str(r, "kind")) && str(a, "answer_id").equals(str(r, "target_id")));
            return new JsonObject();
        });
    }

    private static JsonObject poetry(Call c, String key) throws Fail {
        JsonObject p = c.store.find("poetry", "id", c.required(key));
        if (p == null) throw new Fail(10002, "参数异常: " + key);
        return p;
    }

    private static JsonObject news(Store st, String id) throws Fail {
        JsonObject n = st.find("news", "information_id", id);
        if (n == null) throw new Fail(28002, "该文章已被删除！");
        return n;
    }

    private static JsonObject ownNews(Call c, String me) throws Fail {
        JsonObject n = news(c.store, c.required("information_id"));
        if (!me.equals(str(n, "author_id"))) throw new Fail(10002, "只能修改自己的文章");
        return n;
    }

    /** An article as lists read it: its author (users' articles), counts; the page file stays private. */
    static JsonObject newsView(Store st, JsonObject n, String viewer) {
        JsonObject v = SocialActions.withAuthor(st, n, viewer);
        v.remove("page");
        v.addProperty("comment_num", WorksActions.commentCount(st, "news", str(n, "information_id")));
        return v;
    }

    private static JsonObject newsList(Call c, List<JsonObject> rows) {
        String me = viewer(c);
        return Store.listReply("information_list", rows, c, n -> newsView(c.store, n, me));
    }

    /** A page of news by page number and limit. */
    private static JsonObject newsPage(Call c, List<JsonObject> rows) {
        int limit = Math.max(1, c.integer("limit", 20));
        c.body.addProperty("offset", c.integer("page", 0) * limit);
        return newsList(c, rows);
    }

    private static JsonObject question(Store st, String id) throws Fail {
        JsonObject q = st.find("question", "question_id", id);
        if (q == null) throw new Fail(29001, "该提问已删除！");
        return q;
    }

    private static JsonObject answer(Store st, String id) throws Fail {
        JsonObject a = st.find("answer", "answer_id", id);
        if (a == null) throw new Fail(29002, "该回答已删除！");
        return a;
    }

    private static JsonObject questionView(Store st, JsonObject q, String viewer) {
        JsonObject v = SocialActions.withAuthor(st, q, viewer);
        v.addProperty("answer_num", AccountActions.count(st, "answer", "question_id", str(q, "question_id")));
        return v;
    }

    private static JsonObject answerView(Store st, JsonObject a, String viewer) {
        JsonObject v = SocialActions.withAuthor(st, a, viewer);
        String id = str(a, "answer_id");
        v.addProperty("like_num", st.count("like_answer", id));
        v.addProperty("comment_num", WorksActions.commentCount(st, "answer", id));
        v.addProperty("transmit_num", WorksActions.transmits(st, 5, id));
        v.addProperty("is_like", viewer != null && st.related("like_answer", viewer, id) ? 1 : 0);
        return v;
    }

    /** An answer with its question (model/QuestionAndAnswerInfo). */
    static JsonObject qa(Store st, JsonObject a, String viewer) {
        JsonObject q = st.find("question", "question_id", str(a, "question_id"));
        return obj("question_info", q == null ? null : questionView(st, q, viewer), "answer_info", answerView(st, a, viewer));
    }
}
