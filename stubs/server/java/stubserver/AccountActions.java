// Part of the stand-in for the app's backend (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.imageio.ImageIO;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

/**
 * Accounts: users, sessions, SMS codes, passwords, phone, profile, uploads, regions, settings,
 * addresses, follow/fans, teachers and students, applications and the wallet. Also the helpers
 * SocialActions shares (user rows as the app reads them, replies, reading the body).
 */
final class AccountActions {
    /** Kept out of what other users see. */
    private static final String[] PRIVATE = {"password", "phone", "id_card", "real_name", "wallet", "open_id_2", "open_id_3"};
    static final int MIN_WITHDRAW = 100, MIN_TEACHER_WORKS = 3;

    static void register(StubServer s) {
        on(s, "User/login", c -> {
            JsonObject user = c.store.find("user", "phone", c.required("user_name"));
            if (user == null) throw new Fail(20114, "账号未注册");
            if (!c.required("password").equals(str(user, "password"))) throw new Fail(20102, "用户名或密码错误");
            return session(c, user);
        });
        on(s, "ThirdParty/ThirdPartyLogin", c -> {
            String key = "open_id_" + c.integer("channel", 2), openId = c.required("open_id");
            JsonObject user = c.store.find("user", key, openId);
            if (user == null) {
                user = newUser(c.store, null, c.str("nick_name", "书友" + openId.substring(Math.max(0, openId.length() - 4))));
                user.addProperty(key, openId);
                user.addProperty("portrait", c.str("portrait", ""));
                user.addProperty("gender", c.integer("gender", 1));
                user.addProperty("city", c.str("city", ""));
            }
            return session(c, user);
        });
        // The WeChat code can only be exchanged with WeChat, which this server can't reach.
        on(s, "ThirdParty/getToken", c -> {
            c.required("code");
            throw new Fail(10002, "微信授权失败");
        });
        on(s, "Public/sendSMS", c -> {
            String phone = phone(c.required("phone_num")), code = c.store.smsCode(phone);
            System.out.println("[stub-server] SMS code for " + phone + ": " + code);
            JsonObject row = obj("phone", phone, "code_session", java.util.UUID.randomUUID().toString());
            c.store.table("sms").add(row);
            return obj("session_id", str(row, "code_session"));
        });
        on(s, "User/register", c -> {
            String phone = phone(c.required("user_name")), password = c.required("password");
            if (c.store.find("user", "phone", phone) != null) throw new Fail(20104, "该手机号已注册");
            checkSms(c, phone);
            newUser(c.store, phone, "书友" + phone.substring(7)).addProperty("password", password);
            return new JsonObject();
        });
        on(s, "User/forget", c -> {
            JsonObject user = c.store.find("user", "phone", c.required("user_name"));
            if (user == null) throw new Fail(20114, "账号未注册");
            String password = c.required("password");
            checkSms(c, str(user, "phone"));
            user.addProperty("password", password);
            c.store.endSessions(str(user, "user_id"));
            return new JsonObject();
        });
        on(s, "User/update", c -> {
            JsonObject user = c.user();
            String password = c.required("new_password");
            if (!c.required("password").equals(str(user, "password"))) throw new Fail(20102, "原密码错误");
            if (password.length() != 32) throw new Fail(10002, "参数异常: new_password");
            user.addProperty("password", password);
            return new JsonObject();
        });
        on(s, "User/changePhone", c -> setPhone(c, c.user(), null));
        on(s, "ThirdParty/BindPhoneNumber", c -> setPhone(c, c.user(), c.required("password")));
        on(s, "User/logout", c -> {
            c.store.endSessions(c.required("user_id"));
            return new JsonObject();
        });
        on(s, "User/edit", c -> {
            JsonObject user = c.user();
            String nick = c.str("nick_name");
            if (nick != null) {
                JsonObject same = c.store.find("user", "nick_name", nick);
                if (same != null && same != user) throw new Fail(20119, "该昵称已存在");
                user.addProperty("nick_name", nick);
            }
            for (String k : new String[]{"portrait", "city", "introduction"}) if (c.str(k) != null) user.addProperty(k, c.str(k));
            if (c.str("cover_bg") != null) user.addProperty("cover", c.str("cover_bg"));
            if (c.str("gender") != null) user.addProperty("gender", c.integer("gender", 1));
            for (String k : new String[]{"interest", "category2"}) if (c.body.get(k) instanceof JsonArray) user.add(k, c.body.get(k));
            return new JsonObject();
        });
        on(s, "User/uploadimg", c -> {
            c.user();
            if (c.files.isEmpty()) throw new Fail(10002, "参数异常: file");
            List<String> names = new ArrayList<>(c.files.keySet());
            names.sort(Comparator.comparing(String::length).thenComparing(n -> n));
            JsonArray urls = new JsonArray();
            for (String n : names) urls.add(c.baseUrl + "files/" + c.store.putFile(c.files.get(n), imageSuffix(c.files.get(n))));
            return obj("thumb_url", urls);
        });
        on(s, "User/validIdCard", c -> {
            JsonObject user = c.user();
            String name = c.str("real_name", ""), card = c.str("id_card", "").toUpperCase();
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}") || !validIdCard(card)) throw new Fail(10002, "实名认证未通过");
            user.addProperty("real_name", name);
            user.addProperty("id_card", card);
            return new JsonObject();
        });
        on(s, "User/MyMembership", c -> {
            JsonObject u = c.user();
            return obj("membership", obj("type", membership(u), "vip_end_time", u.get("vip_end_time")));
        });
        on(s, "User/UserCount010100", c -> {
            JsonObject u = user(c.store, c.required("user_id"));
            if (u == null) throw new Fail(20101, "用户名不存在");
            u = userView(c.store, u, null);
            return obj("info", obj("teacher_num", u.get("teacher_num"), "student_num", u.get("student_num"),
                    "follow_num", u.get("follow_num"), "fans_num", u.get("fans_num")));
        });
        on(s, "User/PersonalIntroduction020508", c -> {
            String id = c.str("personal_id");
            JsonObject u = id != null && !id.isEmpty() ? c.store.find("user", "user_id", id) : c.store.find("user", "art_id", c.str("art_id", "-"));
            if (u == null) throw new Fail(20101, "用户名不存在");
            id = str(u, "user_id");
            int galleries = count(c.store, "works_gallery", "author_id", id), words = count(c.store, "word", "author_id", id),
                    posts = count(c.store, "post", "author_id", id), answers = count(c.store, "answer", "author_user_id", id),
                    news = count(c.store, "news", "author_id", id), works = count(c.store, "works", "author_id", id);
            // all: what the dynamics tab (Recommend/dynamic020500) lists
            return obj("user_info", userView(c.store, u, viewer(c)), "works_gallery_count", galleries, "font_count", words,
                    "cards_count", posts, "answer_count", answers, "information_count", news,
                    "all_count", works + words + posts + news);
        });
        on(s, "User/search", c -> {
            String key = c.required("keyword"), me = viewer(c);
            return Store.listReply("user_list", c.store.where("user", u -> str(u, "nick_name").contains(key)), c, u -> userView(c.store, u, me));
        });
        on(s, "User/compareAddressBook", c -> {
            String me = c.user().get("user_id").getAsString();
            List<String> phones = new ArrayList<>();
            for (JsonElement e : arr(c, "phone_number_list")) {
                String p = e.getAsString().replaceAll("\\D", "");
                phones.add(p.substring(Math.max(0, p.length() - 11)));
            }
            JsonArray out = new JsonArray();
            for (JsonObject u : c.store.where("user", u -> u.has("phone") && phones.contains(str(u, "phone")) && !me.equals(str(u, "user_id")))) {
                JsonObject v = userView(c.store, u, me);
                v.add("user_name", u.get("phone"));
                out.add(v);
            }
            return obj("user_list", out);
        });
        // Works collection (the works are the works area's table "works").
        on(s, "User/collectworks", c -> collect(c, true));
        on(s, "User/cancelcollect", c -> collect(c, false));
        on(s, "User/MyCollectList", c -> {
            String me = str(c.user(), "user_id");
            List<JsonObject> rows = new ArrayList<>();
            for (String id : c.store.targets("collect_works", me)) {
                JsonObject w = c.store.find("works", "zp_id", id);
                rows.add(w != null ? w : obj("zp_id", id, "type", 0));
            }
            // type 1: the works; else it was deleted and the row only offers to remove it
            return Store.listReply("collect_list", rows, c, w -> {
                if (!w.has("author_id")) return w;
                JsonObject v = SocialActions.withAuthor(c.store, w, me);
                v.addProperty("type", 1);
                return v;
            });
        });
        on(s, "User/PersonalFontLibrary", c -> {
            String id = c.required("personal_id");
            Map<Integer, JsonObject> groups = new TreeMap<>();
            for (JsonObject w : c.store.where("word", w -> id.equals(str(w, "author_id")))) {
                JsonObject g = groups.computeIfAbsent(num(w, "font_category"), k -> obj("font_category", k, "font_num", 0,
                        "cover", w.get("cover"), "create_at", w.get("create_at")));
                g.addProperty("font_num", num(g, "font_num") + 1);
            }
            int mine = count(c.store, "word", "author_id", id), sn = 1;
            for (JsonObject u : c.store.table("user")) if (count(c.store, "word", "author_id", str(u, "user_id")) > mine) sn++;
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            return obj("count", mine, "sn", sn, "list", list);
        });
        on(s, "User/customised", c -> {
            String me = str(c.user(), "user_id");
            c.store.insert("customise", "id", obj("user_id", me, "text", c.required("text")));
            return new JsonObject();
        });
        // Auction orders are the auction area's table "auction_order" (buyer user_id, seller author_id).
        on(s, "User/MyAuctionList", c -> {
            String me = str(c.user(), "user_id");
            return Store.listReply("auction_list", c.store.where("auction_order", o -> me.equals(str(o, "user_id"))), c, o -> {
                o.add("order_status", o.get("status"));
                return o;
            });
        });
        on(s, "User/MyAuctionInfo", c -> {
            String me = str(c.user(), "user_id");
            JsonObject o = c.store.find("auction_order", "order_id", c.required("order_id"));
            if (o == null || !me.equals(str(o, "user_id")) && !me.equals(str(o, "author_id"))) throw new Fail(27004, "查询不到该订单");
            o = o.deepCopy();
            o.add("order_status", o.get("status"));
            return obj("auction_info", o);
        });

        // Places, categories, settings: seed rows.
        on(s, "Public/provinces", c -> regions(c, "0"));
        on(s, "Public/city", c -> regions(c, c.required("rid")));
        on(s, "Public/regions", c -> regions(c, c.required("rid")));
        on(s, "Public/version", c -> {
            List<JsonObject> v = c.store.table("version");
            if (v.isEmpty()) throw new Fail(10002, "暂无版本信息");
            return v.get(0).deepCopy();
        });
        on(s, "Public/vip", c -> CoreActions.list("vip_list", c.store.table("vip")));
        on(s, "Public/express", c -> CoreActions.list("express_list", c.store.table("express")));
        on(s, "Public/report", c -> {
            c.store.insert("report", "id", obj("user_id", c.required("user_id"), "be_reported_id", c.required("be_reported_id"),
                    "type", c.integer("type", 0), "reason", c.required("reason"), "additional", c.str("additional", "")));
            return new JsonObject();
        });

        // Shipping addresses
        on(s, "User/MyAddress", c -> {
            String me = str(c.user(), "user_id");
            List<JsonObject> rows = c.store.where("shipping_address", a -> me.equals(str(a, "user_id")));
            rows.sort(Comparator.comparing(a -> -num(a, "is_default")));
            return CoreActions.list("address_list", rows);
        });
        on(s, "User/addMyAddress", c -> {
            String me = str(c.user(), "user_id");
            if (count(c.store, "shipping_address", "user_id", me) >= 10) throw new Fail(20201, "最多10个收货地址");
            JsonObject a = c.store.insert("shipping_address", "id", address(c, obj("user_id", me)));
            return obj("insert_id", str(a, "id"));
        });
        on(s, "User/saveMyAddress", c -> {
            address(c, ownAddress(c));
            return new JsonObject();
        });
        on(s, "User/delMyAddress", c -> {
            c.store.table("shipping_address").remove(ownAddress(c));
            return new JsonObject();
        });

        // Follow, fans, teachers and students
        on(s, "User/FollowUser", c -> {
            JsonObject me = c.user();
            String id = str(me, "user_id"), who = c.required("follow_user_id");
            if (who.equals(id) || user(c.store, who) == null) throw new Fail(10002, "参数异常: follow_user_id");
            boolean now = c.store.toggle("follow", id, who);
            if (now) SocialActions.notice(c.store, who, id, 1, 1701, "新增粉丝", str(me, "nick_name") + " 关注了你", id);
            return obj("follow_user_id", who, "follow_user_fans", c.store.count("follow", who), "is_follow", now ? 1 : 0);
        });
        on(s, "User/FollowList", c -> users(c, "follow_list", c.store.targets("follow", target(c))));
        on(s, "User/FansList", c -> users(c, "fans_list", followers(c.store, "follow", target(c))));
        on(s, "Teacher/UserTeacherList", c -> users(c, "teacher_list", c.store.targets("student", c.str("student_id", c.str("user_id", "-")))));
        on(s, "Teacher/studentlists", c -> users(c, "student_list", followers(c.store, "student", c.required("teacher_id"))));
        on(s, "Teacher/lists", c -> {
            int category = c.integer("category2", 0);
            String me = viewer(c);
            List<JsonObject> rows = c.store.where("user", u -> num(u, "user_type") == 2 && (category == 0 || has(u.get("category2"), category)));
            rows.sort(Comparator.comparing(u -> -c.store.count("follow", str(u, "user_id"))));
            return Store.listReply("teacher_list", rows, c, u -> {
                JsonObject v = userView(c.store, u, me);
                JsonArray works = new JsonArray();
                for (JsonObject w : c.store.where("works", w -> str(u, "user_id").equals(str(w, "author_id")))) if (works.size() < 3) works.add(w.deepCopy());
                v.add("works_list", works);
                return v;
            });
        });

        // Applications: teacher, apprentice, auction
        on(s, "zuopin/checkApplyTeacher", c -> obj("min_num", MIN_TEACHER_WORKS, "zp_num", count(c.store, "works", "author_id", str(c.user(), "user_id"))));
        on(s, "Apply/sendApplyTeacher", c -> {
            JsonObject u = c.user();
            String me = str(u, "user_id");
            if (num(u, "user_type") == 2) throw new Fail(10002, "您已经是老师了");
            for (JsonObject a : c.store.where("teacher_apply", a -> me.equals(str(a, "user_id")))) {
                if (num(a, "state") == 0) throw new Fail(20814, "您已提交过申请了，请耐心等待");
            }
            if (!validIdCard(c.required("id_card").toUpperCase()) || arr(c, "category2").size() == 0) throw new Fail(10002, "参数异常");
            c.store.insert("teacher_apply", "id", obj("user_id", me, "real_name", c.required("real_name"), "id_card", c.str("id_card"),
                    "gender", c.integer("gender", 1), "city", c.required("city"), "introduction", c.required("introduction"),
                    "category2", arr(c, "category2"), "state", 0));
            return new JsonObject();
        });
        on(s, "Apply/sendApprenticeApply", c -> {
            JsonObject u = c.user();
            String me = str(u, "user_id"), teacher = c.required("teacher_id");
            JsonObject t = user(c.store, teacher);
            if (t == null || num(t, "user_type") != 2 || teacher.equals(me)) throw new Fail(10002, "参数异常: teacher_id");
            if (c.store.related("student", me, teacher)) throw new Fail(20810, "已经是你的老师了");
            if (apply(c.store, teacher, me, true) != null) throw new Fail(20809, "等待老师处理");
            if (membership(u) < 2) throw new Fail(20812, "只有会员才能拜师！");
            c.store.insert("follow_apply", "id", obj("teacher_id", teacher, "user_id", me, "text", c.str("text", ""), "result", 0));
            SocialActions.notice(c.store, teacher, me, 2, 1701, "拜师申请", str(u, "nick_name") + " 申请拜您为师", me);
            return new JsonObject();
        });
        on(s, "Apply/ApprenticeApplyLists", c -> {
            String me = str(c.user(), "user_id");
            return Store.listReply("apply_list", c.store.where("follow_apply", a -> me.equals(str(a, "teacher_id"))), c, a -> {
                JsonObject u = user(c.store, str(a, "user_id"));
                for (String k : new String[]{"portrait", "nick_name", "user_type"}) a.add(k, u.get(k));
                return a;
            });
        });
        on(s, "Apply/respondApprenticeApply", c -> {
            JsonObject t = c.user();
            String me = str(t, "user_id"), student = c.required("student_id");
            JsonObject a = apply(c.store, me, student, true);
            if (a == null) throw new Fail(10002, "参数异常: student_id");
            int result = c.integer("result", 0);
            a.addProperty("result", result);
            if (result == 1) {
                c.store.toggle("student", student, me);
                SocialActions.notice(c.store, student, me, 3, 1702, "拜师成功", str(t, "nick_name") + " 已收您为徒", me);
            }
            return new JsonObject();
        });
        on(s, "Apply/DelStuApply", c -> {
            String me = str(c.user(), "user_id"), student = c.required("student_id");
            c.store.table("follow_apply").removeIf(a -> me.equals(str(a, "teacher_id")) && student.equals(str(a, "user_id")));
            return new JsonObject();
        });
        // Auction applications go into the auction area's table "auction" (keys as model/AuctionInfo),
        // waiting for review: result 0, lot_state 0.
        on(s, "Apply/sendApplyPmzuopin", c -> {
            JsonObject u = c.user();
            JsonObject a = obj("author_id", str(u, "user_id"), "author_name", str(u, "nick_name"), "result", 0, "lot_state", 0, "order_status", 0);
            for (String k : new String[]{"title", "cover", "pic_url", "description", "introduction", "pmzp_size", "creative_time",
                    "creative_experience", "identify_url", "category1", "mounting", "start_price", "add_price", "valuing"}) {
                if (c.body.has(k)) a.add(k, c.body.get(k));
            }
            c.required("title");
            c.required("cover");
            a.add("max_price", a.get("start_price"));
            c.store.insert("auction", "pmzp_id", a);
            return new JsonObject();
        });
        on(s, "Apply/sendAgain", c -> {
            JsonObject a = ownAuction(c);
            if (num(a, "lot_state") != 4) throw new Fail(10002, "拍品状态不能重新申请");
            a.addProperty("start_price", c.num("start_price", num(a, "start_price")));
            a.add("max_price", a.get("start_price"));
            a.addProperty("result", 0);
            a.addProperty("lot_state", 0);
            return new JsonObject();
        });
        on(s, "Apply/revokeApplyPmzuopin", c -> {
            JsonObject a = ownAuction(c);
            if (num(a, "result") != 0) throw new Fail(10002, "拍品已审核，不能撤回");
            c.store.table("auction").remove(a);
            return new JsonObject();
        });

        // Wallet (amounts in fen). Income comes from sales; withdrawing pays the WeChat account
        // (open id) the user authorised, under the real name of that account.
        on(s, "UserWallet/index", c -> {
            JsonObject u = c.user();
            long sum = 0;
            for (JsonObject d : details(c.store, str(u, "user_id"))) if (num(d, "type") == 1) sum += num(d, "price");
            return obj("min_price", MIN_WITHDRAW, "user_wallet", num(u, "wallet"), "sum_price", sum);
        });
        on(s, "UserWallet/userWalletDetails", c -> Store.listReply("user_wallet_details", details(c.store, str(c.user(), "user_id")), c));
        on(s, "UserWallet/details", c -> {
            String me = str(c.user(), "user_id");
            JsonObject d = c.store.find("wallet_detail", "id", c.required("id"));
            if (d == null || !me.equals(str(d, "user_id"))) throw new Fail(10002, "参数异常: id");
            return obj("details", d.deepCopy());
        });
        on(s, "UserWallet/getName", c -> obj("name", str(wechatOwner(c, c.user()), "real_name")));
        on(s, "UserWallet/applyExtraction", c -> {
            JsonObject u = c.user();
            long price = c.num("price", 0), wallet = num(u, "wallet");
            if (!c.required("password").equals(str(u, "password"))) throw new Fail(27009, "密码错误");
            if (price <= 0 || price < MIN_WITHDRAW) throw new Fail(10002, "参数异常: price");
            if (price > wallet) throw new Fail(27008, "提现金额超出了钱包余额");
            if (!c.required("name").equals(str(wechatOwner(c, u), "real_name"))) throw new Fail(10002, "姓名与微信实名不符");
            u.addProperty("wallet", wallet - price);
            c.store.insert("wallet_detail", "id", obj("user_id", str(u, "user_id"), "type", 2, "sub_type", 0, "state", 0,
                    "name", "提现到微信", "price", price, "fee", 0, "wallet", wallet - price));
            return new JsonObject();
        });
    }

    // ---- shared helpers ----

    /** Registers a handler whose reply carries seed image paths as full URLs. */
    static void on(StubServer s, String action, StubServer.Handler h) {
        s.on(action, c -> Store.absUrls(h.handle(c), c.baseUrl).getAsJsonObject());
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    static String str(JsonObject r, String k) {
        JsonElement e = r == null ? null : r.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject r, String k) {
        try {
            return (int) Double.parseDouble(str(r, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(Call c, String k) {
        JsonElement e = c.body.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean has(JsonElement list, Object value) {
        if (list == null || !list.isJsonArray()) return false;
        for (JsonElement e : list.getAsJsonArray()) if (e.getAsString().equals(String.valueOf(value))) return true;
        return false;
    }

    static int count(Store st, String table, String key, String value) {
        return st.where(table, r -> value.equals(str(r, key))).size();
    }

    static JsonObject user(Store st, String id) {
        return st.find("user", "user_id", id);
    }

    /** Who asks: the session's user, else the user_id of requests that carry no session. */
    static String viewer(Call c) {
        JsonObject u = c.userOrNull();
        if (u == null && c.str("session_id") == null) u = user(c.store, c.str("user_id", "-"));
        return u == null ? null : str(u, "user_id");
    }

    /** Membership type: 1 none, above 1 a member until vip_end_time. */
    static int membership(JsonObject u) {
        return num(u, "vip_end_time") > System.currentTimeMillis() / 1000 ? Math.max(1, num(u, "membership_type")) : 1;
    }

    /** A user as the app reads it, with counts and the viewer's flags; private keys only for the user himself. */
    static JsonObject userView(Store st, JsonObject u, String viewer) {
        JsonObject v = u.deepCopy();
        String id = str(u, "user_id");
        if (!id.equals(viewer)) {
            for (String k : PRIVATE) v.remove(k);
            if (num(u, "user_type") == 2 && u.has("real_name")) v.add("real_name", u.get("real_name"));
        }
        v.remove("password");
        v.addProperty("follow_num", st.targets("follow", id).size());
        v.addProperty("fans_num", st.count("follow", id));
        v.addProperty("teacher_num", st.targets("student", id).size());
        v.addProperty("student_num", st.count("student", id));
        v.addProperty("works_num", count(st, "works", "author_id", id));
        v.addProperty("post_num", count(st, "post", "author_id", id));
        v.addProperty("membership_type", membership(u));
        v.add("content", u.get("introduction"));
        v.addProperty("is_follow", viewer != null && st.related("follow", viewer, id) ? 1 : 0);
        v.addProperty("is_my_teacher", viewer != null && st.related("student", viewer, id) ? 1 : 0);
        return v;
    }

    static List<String> followers(Store st, String relation, String target) {
        List<String> out = new ArrayList<>();
        for (JsonObject r : st.table(relation)) if (target.equals(str(r, "target_id"))) out.add(str(r, "user_id"));
        return out;
    }

    private static JsonObject users(Call c, String key, List<String> ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) if (user(c.store, id) != null) rows.add(user(c.store, id));
        String me = viewer(c);
        return Store.listReply(key, rows, c, u -> userView(c.store, u, me));
    }

    private static String target(Call c) {
        return c.str("personal_id", c.str("user_id", "-"));
    }

    private static JsonObject newUser(Store st, String phone, String nick) {
        JsonObject u = obj("nick_name", nick, "portrait", "", "user_type", 1, "gender", 1, "city", "", "introduction", "",
                "membership_type", 1, "wallet", 0);
        if (phone != null) u.addProperty("phone", phone);
        st.insert("user", "user_id", u);
        u.addProperty("art_id", String.valueOf(100000 + num(u, "user_id")));
        return u;
    }

    private static JsonObject session(Call c, JsonObject user) {
        return obj("session_id", c.store.newSession(user), "user", userView(c.store, user, str(user, "user_id")));
    }

    private static String phone(String p) throws Fail {
        if (!p.matches("1\\d{10}")) throw new Fail(160042, "手机号格式有误");
        return p;
    }

    /** The SMS code sent to phone under code_session; each code serves once. */
    private static void checkSms(Call c, String phone) throws Fail {
        JsonObject row = c.store.find("sms", "code_session", c.str("code_session", "-"));
        if (row == null || !phone.equals(str(row, "phone")) || !c.str("code", "-").equals(c.store.smsCodes.get(phone))) {
            throw new Fail(20106, "验证码错误");
        }
        c.store.smsCodes.remove(phone);
    }

    private static JsonObject setPhone(Call c, JsonObject user, String password) throws Fail {
        String phone = phone(c.required("phone"));
        JsonObject other = c.store.find("user", "phone", phone);
        if (other != null && other != user) throw new Fail(20104, "该手机号已注册");
        checkSms(c, phone);
        user.addProperty("phone", phone);
        if (password != null) user.addProperty("password", password);
        return new JsonObject();
    }

    /** "_<w>x<h>.<ext>" for an uploaded file (0x0 when it is not an image). */
    static String imageSuffix(byte[] data) {
        String ext = data.length > 3 && (data[0] & 255) == 0x89 ? "png" : data.length > 3 && data[0] == 'G' ? "gif"
                : data.length > 3 && (data[0] & 255) == 0xFF ? "jpg" : "dat";
        int w = 0, h = 0;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img != null) {
                w = img.getWidth();
                h = img.getHeight();
            }
        } catch (IOException | RuntimeException ignored) {
            // not an image
        }
        return "_" + w + "x" + h + "." + ext;
    }

    /** GB 11643 id-card number with its check digit. */
    private static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weight[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static JsonObject collect(Call c, boolean on) throws Fail {
        String me = str(c.user(), "user_id"), id = c.required("zp_id");
        if (on && c.store.find("works", "zp_id", id) == null) throw new Fail(20501, "该作品已被删除！");
        if (c.store.related("collect_works", me, id) != on) c.store.toggle("collect_works", me, id);
        return obj("zp_id", id);
    }

    private static JsonObject regions(Call c, String parent) {
        return CoreActions.list("collect_list", c.store.where("region", r -> parent.equals(str(r, "pid"))));
    }

    private static JsonObject address(Call c, JsonObject a) throws Fail {
        for (String k : new String[]{"name", "phone", "provinces", "city", "regions", "detailed"}) a.addProperty(k, c.required(k));
        a.addProperty("code", c.str("code", ""));
        a.addProperty("address", str(a, "provinces") + str(a, "city") + str(a, "regions") + str(a, "detailed"));
        String me = str(a, "user_id");
        boolean first = count(c.store, "shipping_address", "user_id", me) == (a.has("id") ? 1 : 0);
        if (c.integer("is_default", 0) == 1 || first) {
            for (JsonObject o : c.store.where("shipping_address", o -> me.equals(str(o, "user_id")))) o.addProperty("is_default", 0);
        }
        a.addProperty("is_default", c.integer("is_default", 0) == 1 || first ? 1 : 0);
        return a;
    }

    private static JsonObject ownAddress(Call c) throws Fail {
        String me = str(c.user(), "user_id");
        JsonObject a = c.store.find("shipping_address", "id", c.required("id"));
        if (a == null || !me.equals(str(a, "user_id"))) throw new Fail(10002, "参数异常: id");
        return a;
    }

    /** The apprentice application of student to teacher (only an open one when pending). */
    private static JsonObject apply(Store st, String teacher, String student, boolean pending) {
        for (JsonObject a : st.table("follow_apply")) {
            if (teacher.equals(str(a, "teacher_id")) && student.equals(str(a, "user_id")) && (!pending || num(a, "result") == 0)) return a;
        }
        return null;
    }

    private static JsonObject ownAuction(Call c) throws Fail {
        String me = str(c.user(), "user_id");
        JsonObject a = c.store.find("auction", "pmzp_id", c.required("pmzp_id"));
        if (a == null || !me.equals(str(a, "author_id"))) throw new Fail(20706, "拍品已下架！");
        return a;
    }

    /** Pays a sale into the seller's wallet with its record (sub_type 1 works order, 2 auction order). */
    static void income(Store st, String seller, int subType, String orderId, long price) {
        JsonObject u = user(st, seller);
        long wallet = num(u, "wallet") + price;
        u.addProperty("wallet", wallet);
        st.insert("wallet_detail", "id", obj("user_id", seller, "type", 1, "sub_type", subType, "order_id", orderId, "price", price,
                "fee", 0, "wallet", wallet));
    }

    private static List<JsonObject> details(Store st, String me) {
        return st.where("wallet_detail", d -> me.equals(str(d, "user_id")));
    }

    /** The user whose WeChat account is open_id: the asking user, with a real name, or a refusal. */
    private static JsonObject wechatOwner(Call c, JsonObject u) throws Fail {
        if (!c.required("open_id").equals(str(u, "open_id_2")) || str(u, "real_name").isEmpty()) {
            throw new Fail(10002, "未获取到微信实名信息");
        }
        return u;
    }
}
