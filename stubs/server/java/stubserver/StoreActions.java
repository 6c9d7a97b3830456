// Part of the stand-in for the app's backend (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

import static stubserver.AccountActions.arr;
import static stubserver.AccountActions.has;
import static stubserver.AccountActions.membership;
import static stubserver.AccountActions.num;
import static stubserver.AccountActions.obj;
import static stubserver.AccountActions.on;
import static stubserver.AccountActions.str;
import static stubserver.AccountActions.user;
import static stubserver.AccountActions.viewer;
import static stubserver.WorksActions.cap;
import static stubserver.WorksActions.now;
import static stubserver.WorksActions.views;

/**
 * The store: goods (seed "goods" in blocks "goods_block", sold by "seller"), cart, goods orders,
 * express traces and payments; auctions (seed "auction_session", lots "auction", bids
 * "auction_offer", orders "auction_order"); mounting shops ("mounting"); course videos ("video")
 * and short-video play info. Billing answers unpaid: "pay" actions give what a pay flow starts
 * with and nothing ever marks an order paid.
 */
final class StoreActions {
    static final long MAX_OFFER = 10_000_000L * 100;
    static final int CART_MAX = 99;

    static void register(StubServer s) {
        relativeTimes(s.store());

        // Goods: a block lists its sub-blocks (leaguer_type 0) and goods (leaguer_type 1)
        on(s, "Goods/index030400", c -> {
            List<JsonObject> sale = c.store.where("works", w -> num(w, "is_sell") == 1 && num(w, "trade_state") == 0), live = liveAuctions(c.store);
            String me = viewer(c);
            return obj("banner_list", banners(c.store, "store"), "works_list", WorksActions.worksViews(c.store, sale, me),
                    "auction_list", views(cap(live, 6), a -> auctionView(c.store, a)), "auction_count", live.size(),
                    "block_list", Store.listReply("l", c.store.where("goods_block", b -> "0".equals(str(b, "parent_id"))), c, b -> {
                        List<JsonObject> items = items(c.store, b);
                        b.addProperty("count", items.size());
                        b.add("item_list", views(cap(items, 6), i -> i));
                        return b;
                    }).get("l"));
        });
        on(s, "Goods/leaguerList", c -> {
            JsonObject b = c.store.find("goods_block", "block_id", c.required("block_id"));
            if (b == null) throw new Fail(10002, "参数异常: block_id");
            List<JsonObject> items = items(c.store, b);
            return group(c, str(b, "title"), items);
        });
        on(s, "Goods/sellerGoodsList", c -> {
            JsonObject seller = seller(c.store, c.required("seller_id"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : c.store.where("goods", g -> str(seller, "seller_id").equals(str(g, "seller_id")))) items.add(goodsItem(c.store, g));
            return group(c, str(seller, "seller_name"), items);
        });
        on(s, "Goods/goodsInfo", c -> {
            JsonObject g = goods(c.store, c.required("goods_id"));
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject o : c.store.where("goods", o -> o != g && str(g, "block_id").equals(str(o, "block_id")))) others.add(goodsItem(c.store, o));
            return obj("goods_info", g.deepCopy(), "seller", seller(c.store, str(g, "seller_id")).deepCopy(),
                    "common_problem", CoreActions.list("l", c.store.table("goods_faq")).get("l"), "recommend", views(cap(others, 6), o -> o));
        });

        // Cart: rows {user_id, goods_id, format, number, goods_cart_status 1 selected}
        on(s, "Goods/goodsCartAdd", c -> {
            String me = str(c.user(), "user_id"), id = c.required("goods_id"), format = c.str("format", "");
            JsonObject row = c.store.where("cart", r -> me.equals(str(r, "user_id")) && id.equals(str(r, "goods_id")) && format.equals(str(r, "format")))
                    .stream().findFirst().orElse(null);
            int n = c.integer("number", 1) + (row == null ? 0 : num(row, "number"));
            checkStock(goods(c.store, id), format, n);
            if (row == null && AccountActions.count(c.store, "cart", "user_id", me) >= CART_MAX) throw new Fail(24006, "您的购物车已满");
            if (row == null) row = c.store.insert("cart", "cart_id", obj("user_id", me, "goods_id", id, "format", format, "goods_cart_status", 1));
            row.addProperty("number", n);
            return obj("cart_id", str(row, "cart_id"));
        });
        on(s, "Goods/goodsCartList", c -> obj("cart_list", views(bySeller(c.store, carts(c, null)), p -> p)));
        on(s, "Goods/goodsCartChoose", c -> {
            for (JsonObject r : carts(c, arr(c, "cart_id_arr"))) r.addProperty("goods_cart_status", c.integer("status", 0) == 1 ? 1 : 0);
            return new JsonObject();
        });
        on(s, "Goods/goodsCartDel", c -> {
            c.store.table("cart").removeAll(carts(c, arr(c, "cart_id_arr")));
            return new JsonObject();
        });
        on(s, "Goods/goodsCartSave", c -> {
            JsonArray id = new JsonArray();
            id.add(c.required("cart_id"));
            List<JsonObject> rows = carts(c, id);
            if (rows.isEmpty()) throw new Fail(10002, "参数异常: cart_id");
            JsonObject r = rows.get(0);
            String format = c.str("format", str(r, "format"));
            int n = c.integer("number", 0);
            if (n < 1) throw new Fail(10002, "参数异常: number");
            checkStock(goods(c.store, str(r, "goods_id")), format, n);
            r.addProperty("format", format);
            r.addProperty("number", n);
            return new JsonObject();
        });

        // Goods orders: the goods asked for (goods_id, format, number) or the selected cart rows, one package per seller.
        on(s, "Goods/preCreateOrder", c -> {
            String me = str(c.user(), "user_id");
            List<JsonObject> sellers = bySeller(c.store, lines(c, me));
            long[] sums = sums(sellers);
            JsonObject reply = obj("price", sums[0], "freight_price", sums[1], "sum_price", sums[0] + sums[1], "seller_list", views(sellers, p -> p));
            JsonObject a = WorksActions.defaultAddress(c.store, me);
            if (a != null) reply.add("address", a.deepCopy());
            return reply;
        });
        on(s, "Goods/createOrder", c -> {
            String me = str(c.user(), "user_id");
            List<JsonObject> lines = lines(c, me), sellers = bySeller(c.store, lines);
            JsonObject address = WorksActions.address(c);
            long[] sums = sums(sellers);
            for (JsonObject l : lines) spec(goods(c.store, str(l, "goods_id")), str(l, "format")).addProperty("stock", stock(c.store, l) - num(l, "number"));
            c.store.table("cart").removeIf(r -> lines.contains(r));
            JsonObject o = c.store.insert("goods_order", "order_id", obj("user_id", me, "status", 0, "pay_channel", 0, "goods_price", sums[0],
                    "freight_price", sums[1], "total_price", sums[0] + sums[1], "address", address));
            JsonArray pkgs = new JsonArray();
            for (JsonObject p : sellers) {
                JsonObject seller = c.store.find("seller", "seller_id", str(p, "seller_id"));
                pkgs.add(obj("id", str(o, "order_id") + "-" + (pkgs.size() + 1), "seller_id", p.get("seller_id"), "seller_name", p.get("seller_name"),
                        "user_id", p.get("user_id"), "phone", str(seller, "phone"), "status", 0, "express_name", "", "express_sn", "",
                        "goods_list", p.get("goods_list")));
            }
            o.add("seller_list", pkgs);
            return obj("order_id", str(o, "order_id"), "timeout_express", WorksActions.ORDER_TIMEOUT);
        });
        on(s, "Goods/payGoods", c -> {
            JsonObject o = goodsOrder(c, 0);
            o.addProperty("pay_channel", c.integer("type", 0));
            return payReply(c, "goods", str(o, "order_id"), num(o, "total_price"));
        });
        on(s, "Goods/myGoodsOrder", c -> {
            String me = str(c.user(), "user_id");
            int status = c.integer("status", -1);
            expireGoodsOrders(c.store);
            JsonObject reply = Store.listReply("order_list", c.store.where("goods_order", o -> me.equals(str(o, "user_id"))
                    && (status < 0 || num(o, "status") == status)), c, StoreActions::goodsOrderView);
            reply.addProperty("server_time", now());
            reply.addProperty("timeout_express", WorksActions.ORDER_TIMEOUT);
            return reply;
        });
        on(s, "Goods/goodsOrderInfo", c -> obj("order", goodsOrder(c, -1).deepCopy(), "server_time", now(), "timeout_express", WorksActions.ORDER_TIMEOUT));
        // Confirms one shipped package (id); the order is done when all its packages are.
        on(s, "Goods/completeGoodsOrder", c -> {
            String me = str(c.user(), "user_id"), id = c.required("id");
            for (JsonObject o : c.store.where("goods_order", o -> me.equals(str(o, "user_id")))) {
                for (JsonElement e : o.getAsJsonArray("seller_list")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!id.equals(str(p, "id"))) continue;
                    if (num(p, "status") != 2) throw new Fail(27005, "订单状态异常，请刷新后重试");
                    p.addProperty("status", 3);
                    p.addProperty("done_time", now());
                    boolean all = true;
                    for (JsonElement q : o.getAsJsonArray("seller_list")) all &= num(q.getAsJsonObject(), "status") == 3;
                    if (all) o.addProperty("status", 3);
                    return new JsonObject();
                }
            }
            throw new Fail(27004, "查询不到该订单");
        });
        // All the user's bought orders, goods and works, newest first.
        on(s, "Order/orderList", c -> {
            String me = str(c.user(), "user_id");
            int status = c.integer("status", -1);
            expireGoodsOrders(c.store);
            WorksActions.expireOrders(c.store);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : c.store.where("goods_order", o -> me.equals(str(o, "user_id")))) {
                rows.add(obj("goods_order", goodsOrderView(o), "t", o.get("create_at"), "s", o.get("status")));
            }
            for (JsonObject o : c.store.where("works_order", o -> me.equals(str(o, "buyer_id")))) {
                rows.add(obj("works_order", o.deepCopy(), "t", o.get("create_at"), "s", o.get("status")));
            }
            rows.removeIf(r -> status >= 0 && num(r, "s") != status);
            rows.sort(Comparator.comparing(r -> -num(r, "t")));
            JsonObject reply = Store.listReply("order_list", rows, c, r -> {
                r.remove("t");
                r.remove("s");
                return r;
            });
            reply.addProperty("server_time", now());
            reply.addProperty("timeout_express", WorksActions.ORDER_TIMEOUT);
            return reply;
        });
        // The trace of a shipment this store knows (works, auction or goods package): taken over when shipped, signed when confirmed.
        on(s, "KDApi/JSCXApi", c -> {
            String sn = c.required("courier_number");
            JsonObject shipped = null;
            for (String t : new String[]{"works_order", "auction_order"}) if (shipped == null) shipped = c.store.find(t, "courier_number", sn);
            for (JsonObject o : c.store.table("goods_order")) {
                for (JsonElement e : o.getAsJsonArray("seller_list")) if (sn.equals(str(e.getAsJsonObject(), "express_sn"))) shipped = e.getAsJsonObject();
            }
            JsonArray traces = new JsonArray();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (shipped != null) {
                traces.add(obj("AcceptTime", f.format(new Date(num(shipped, "ship_time") * 1000L)), "AcceptStation", c.str("express_name", "") + " 已揽件"));
            }
            if (shipped != null && num(shipped, "done_time") > 0) {
                traces.add(obj("AcceptTime", f.format(new Date(num(shipped, "done_time") * 1000L)), "AcceptStation", "已签收"));
            }
            return obj("State", traces.size() == 0 ? 0 : traces.size() == 1 ? 2 : 3, "Traces", traces);
        });

        // Payments of membership and auction orders
        on(s, "Pay/BecomeAMember", c -> {
            String me = str(c.user(), "user_id");
            JsonObject vip = c.store.find("vip", "vip_id", c.required("vip_id"));
            if (vip == null) throw new Fail(10002, "参数异常: vip_id");
            JsonObject o = c.store.insert("vip_order", "order_id", obj("user_id", me, "vip_id", str(vip, "vip_id"), "price", num(vip, "price"), "status", 0));
            return payReply(c, "vip", str(o, "order_id"), num(vip, "price"));
        });
        // Auction orders: 0 unpaid, 1 paid, 2 closed, 3 shipped, 4 done.
        on(s, "Pay/SubmitReceiptAddress", c -> {
            JsonObject o = auctionOrder(c, "user_id", 0), a = c.store.find("shipping_address", "id", c.required("address_id"));
            if (a == null || !str(o, "user_id").equals(str(a, "user_id"))) throw new Fail(10002, "参数异常: address_id");
            o.add("address", a.deepCopy());
            return new JsonObject();
        });
        on(s, "Pay/payAuction", c -> {
            JsonObject o = auctionOrder(c, "user_id", 0);
            if (!o.has("address")) throw new Fail(10002, "请先填写收货地址");
            return payReply(c, "auction", str(o, "order_id"), num(o, "price"));
        });
        on(s, "Pay/updateExpress", c -> {
            JsonObject o = auctionOrder(c, "author_id", 1);
            o.addProperty("express_name", c.required("express_name"));
            o.addProperty("courier_number", c.required("courier_number"));
            o.addProperty("status", 3);
            o.addProperty("ship_time", now());
            return new JsonObject();
        });
        // The buyer confirms receipt (the app's ConfirmReceiptParams): the price goes into the seller's wallet.
        on(s, "Pay/completeOrder", c -> {
            JsonObject o = auctionOrder(c, "user_id", 3);
            o.addProperty("status", 4);
            o.addProperty("done_time", now());
            AccountActions.income(c.store, str(o, "author_id"), 2, str(o, "order_id"), num(o, "price"));
            return new JsonObject();
        });

        // Auctions: public lots are approved ones (result 1); lot_state 0 not started, 1 live, 2 sold, 4 unsold, 5 withdrawn
        on(s, "Auction/lists", c -> {
            settle(c.store);
            String session = c.str("special", "");
            List<JsonObject> sessions = c.store.where("auction_session", a -> num(a, "end_time") > now());
            sessions.sort(Comparator.comparing(a -> num(a, "start_time")));
            List<JsonObject> lots = liveAuctions(c.store);
            lots.removeIf(a -> !session.isEmpty() && !session.equals(str(a, "special_id")));
            JsonObject reply = Store.listReply("auction_list", lots, c, a -> auctionView(c.store, a));
            reply.add("special_list", views(sessions, JsonObject::deepCopy));
            reply.add("banner_list", banners(c.store, "auction"));
            reply.addProperty("server_time", now());
            return reply;
        });
        on(s, "Auction/special", c -> {
            settle(c.store);
            JsonObject session = c.store.find("auction_session", "special_id", c.required("special_id"));
            if (session == null) throw new Fail(10002, "参数异常: special_id");
            session.addProperty("watch_num", num(session, "watch_num") + 1);
            return obj("special_info", session.deepCopy(), "server_time", now(), "auction_list", views(c.store.where("auction",
                    a -> num(a, "result") == 1 && str(session, "special_id").equals(str(a, "special_id"))), a -> auctionView(c.store, a)));
        });
        on(s, "Auction/info", c -> {
            settle(c.store);
            JsonObject a = c.store.find("auction", "pmzp_id", c.required("pmzp_id"));
            String me = viewer(c);
            if (a == null || num(a, "result") != 1 && !str(a, "author_id").equals(me)) throw new Fail(20706, "拍品已下架！");
            a.addProperty("watched_count", num(a, "watched_count") + 1);
            JsonObject v = auctionView(c.store, a), author = user(c.store, str(a, "author_id"));
            v.addProperty("author_portrait", str(author, "portrait"));
            v.addProperty("author_introduction", str(author, "introduction"));
            v.add("offer_history_list", views(offers(c.store, str(a, "pmzp_id")), o -> obj("offer_price", num(o, "price"),
                    "user_name", str(user(c.store, str(o, "user_id")), "nick_name"), "offer_time", num(o, "create_at"))));
            return obj("auction_info", v, "server_time", now());
        });
        // A bid: members only, while live, at least the start price (no bid yet) or the top bid plus the step, in whole yuan.
        on(s, "Auction/offer", c -> {
            JsonObject u = c.user();
            settle(c.store);
            JsonObject a = c.store.find("auction", "pmzp_id", c.required("pmzp_id"));
            if (a == null || num(a, "result") != 1) throw new Fail(20706, "拍品已下架！");
            String me = str(u, "user_id"), id = str(a, "pmzp_id");
            if (membership(u) < 2) throw new Fail(20708, "只有会员才能出价！");
            if (num(a, "lot_state") == 0) throw new Fail(20704, "拍卖未开始！");
            if (num(a, "lot_state") != 1) throw new Fail(20705, "拍卖已结束！");
            if (me.equals(str(a, "author_id"))) throw new Fail(10002, "不能对自己的拍品出价");
            long price = c.num("price", 0);
            List<JsonObject> offers = offers(c.store, id);
            long min = offers.isEmpty() ? Math.max(1, num(a, "start_price") / 100) * 100L
                    : (num(offers.get(0), "price") + (long) num(a, "add_price")) / 100 * 100;
            if (price > MAX_OFFER) throw new Fail(20709, "您当前的出价金额超过了最大出价金额，请重新出价！");
            if (price < min) throw new Fail(20701, "拍品出价有更新，请您重新出价！");
            if (!offers.isEmpty()) SocialActions.notice(c.store, str(offers.get(0), "user_id"), me, 4, 1101, "您的出价已被超过", str(a, "title"), id);
            c.store.insert("auction_offer", "offer_id", obj("pmzp_id", id, "user_id", me, "price", price));
            return new JsonObject();
        });
        // My applications by tab: 0 not started (in review, waiting, rejected), 1 live, 2 ended.
        on(s, "Auction/TeacherAuctionLists", c -> {
            String me = str(c.user(), "user_id");
            int type = c.integer("type", 0);
            settle(c.store);
            return Store.listReply("auction_list", c.store.where("auction", a -> me.equals(str(a, "author_id"))
                    && Math.min(2, num(a, "lot_state")) == type), c, a -> auctionView(c.store, a));
        });
        on(s, "Auction/delPMZP", c -> {
            String me = str(c.user(), "user_id");
            JsonObject a = c.store.find("auction", "pmzp_id", c.required("pmzp_id"));
            if (a == null || !me.equals(str(a, "author_id"))) throw new Fail(20706, "拍品已下架！");
            if (num(a, "result") != 2 && num(a, "lot_state") < 4) throw new Fail(10002, "拍品当前状态不能删除");
            c.store.table("auction").remove(a);
            return new JsonObject();
        });

        // Mounting shops: approved ones (state 1) are listed; a user's application waits for review (state 0).
        // Places match by their short names too ("北京" for "北京市"), as the city picker gives them.
        on(s, "Mounting/lists", c -> {
            String province = c.str("provinces", ""), city = c.str("city", ""), region = c.str("regions", "");
            return obj("list", Store.page(c.store.where("mounting", m -> num(m, "state") == 1 && str(m, "province").startsWith(province)
                    && str(m, "city").startsWith(city) && str(m, "region").startsWith(region)), c));
        });
        // A shop by id, or without id the user's own (none when he hasn't applied).
        on(s, "Mounting/info", c -> {
            String id = c.str("id", "");
            JsonObject m = id.isEmpty() ? c.store.find("mounting", "user_id", str(c.user(), "user_id")) : c.store.find("mounting", "id", id);
            if (m != null && !id.isEmpty() && num(m, "state") != 1 && !str(m, "user_id").equals(viewer(c))) m = null;
            if (m == null && !id.isEmpty()) throw new Fail(10002, "参数异常: id");
            return m == null ? new JsonObject() : obj("info", m.deepCopy());
        });
        on(s, "Mounting/apply", c -> {
            String me = str(c.user(), "user_id");
            if (arr(c, "store_pic_list").size() == 0 || arr(c, "license_pic_list").size() == 0) throw new Fail(10002, "参数异常: pic");
            JsonObject m = obj("user_id", me, "name", c.required("name"), "phone", c.required("phone"), "province", c.required("provinces"),
                    "city", c.required("city"), "region", c.str("regions", ""), "detail_address", c.required("detailed"), "open_day", c.required("open_day"),
                    "start_time", c.required("start_time"), "end_time", c.required("end_time"), "license_code", c.str("license_code", ""),
                    "longitude", Double.parseDouble(c.str("longitude", "0")), "latitude", Double.parseDouble(c.str("latitude", "0")), "store_pic_list", arr(c, "store_pic_list"),
                    "license_pic_list", arr(c, "license_pic_list"), "state", 0, "reason", "");
            c.store.table("mounting").removeIf(o -> me.equals(str(o, "user_id")));
            c.store.insert("mounting", "id", m);
            return new JsonObject();
        });
        on(s, "Mounting/uploadimg", StoreActions::upload);

        // Course videos: chapters play when on trial, the video is free, or its order is paid (never, here).
        on(s, "Video/lists", c -> Store.listReply("video_series_list", c.store.table("video"), c, StoreActions::videoItem));
        on(s, "Video/info", c -> {
            JsonObject v = video(c.store, c.required("video_series_id")).deepCopy();
            for (JsonElement ch : v.getAsJsonArray("chapter_list")) ch.getAsJsonObject().remove("video_url");
            return obj("video_series_info", v);
        });
        on(s, "Video/getVideoUrl", c -> {
            String id = c.required("chapter_id"), me = viewer(c);
            for (JsonObject v : c.store.table("video")) {
                for (JsonElement e : v.getAsJsonArray("chapter_list")) {
                    JsonObject ch = e.getAsJsonObject();
                    if (!id.equals(str(ch, "id"))) continue;
                    if (num(ch, "is_trial") != 1 && !bought(c.store, me, v)) throw new Fail(25001, "购买后才能观看哦");
                    return obj("video_url", str(ch, "video_url"));
                }
            }
            throw new Fail(10002, "参数异常: chapter_id");
        });
        on(s, "Video/getEvaluateList", c -> {
            String id = str(video(c.store, c.required("video_series_id")), "video_series_id"), me = viewer(c);
            List<JsonObject> rows = c.store.where("video_comment", r -> id.equals(str(r, "video_series_id")));
            JsonObject reply = Store.listReply("evaluate_list", rows, c, r -> videoComment(c.store, r));
            reply.addProperty("evaluate_count", rows.size());
            rows.stream().filter(r -> str(r, "user_id").equals(me)).findFirst().ifPresent(r -> reply.add("my_evaluate", videoComment(c.store, r)));
            return reply;
        });
        // One comment per user, with 1 to 5 stars, once the video is his.
        on(s, "Video/userEvaluate", c -> {
            String me = str(c.user(), "user_id");
            JsonObject v = video(c.store, c.required("video_series_id"));
            int star = c.integer("score", 0);
            if (star < 1 || star > 5) throw new Fail(10002, "参数异常: score");
            if (!bought(c.store, me, v)) throw new Fail(25002, "购买后才能评价哦");
            c.store.table("video_comment").removeIf(r -> me.equals(str(r, "user_id")) && str(v, "video_series_id").equals(str(r, "video_series_id")));
            c.store.insert("video_comment", "id", obj("user_id", me, "video_series_id", str(v, "video_series_id"), "star", star, "content",
                    c.str("content", "")));
            return new JsonObject();
        });
        on(s, "Video/userCollect", c -> {
            String me = str(c.user(), "user_id"), id = str(video(c.store, c.required("video_series_id")), "video_series_id");
            boolean now = c.store.toggle("collect_video", me, id);
            return obj("id", id, "collect_num", c.store.count("collect_video", id), "is_collect", now ? 1 : 0);
        });
        on(s, "Video/userCollectLists", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : c.store.targets("collect_video", str(c.user(), "user_id"))) {
                if (c.store.find("video", "video_series_id", id) != null) rows.add(c.store.find("video", "video_series_id", id));
            }
            return Store.listReply("video_series_list", rows, c, StoreActions::videoItem);
        });
        on(s, "Video/userPurchase", c -> {
            String me = str(c.user(), "user_id");
            JsonObject v = video(c.store, c.required("video_series_id"));
            if (bought(c.store, me, v)) throw new Fail(20903, "您已经购买过该优惠");
            JsonObject o = c.store.insert("video_order", "order_id", obj("user_id", me, "video_series_id", str(v, "video_series_id"), "title", str(v, "title"),
                    "cover", str(v, "cover"), "price", num(v, "price"), "pay_method", c.integer("type", 0), "status", 0));
            return payReply(c, "video", str(o, "order_id"), num(v, "price"));
        });
        on(s, "Video/orderList", c -> {
            String me = str(c.user(), "user_id");
            return Store.listReply("order_list", c.store.where("video_order", o -> me.equals(str(o, "user_id")) && num(o, "status") == 1), c);
        });

        // Short videos: credentials for the upload client, and the play address of an uploaded video (a file of this server).
        on(s, "AliyunVod/getSTStoken", c -> {
            c.user();
            JsonObject key = obj("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""), "AccessKeySecret", UUID.randomUUID().toString(),
                    "SecurityToken", UUID.randomUUID().toString(), "Expiration", Instant.now().plusSeconds(3600).toString());
            c.store.table("sts").add(key);
            return key.deepCopy();
        });
        // The video cloud the upload client sends to (stubs/aliyun's VODSVideoUploadClientImpl): keys must be ones issued above.
        on(s, "vod/upload", c -> {
            if (c.store.find("sts", "AccessKeyId", c.required("access_key_id")) == null) throw new Fail(10002, "InvalidAccessKeyId");
            byte[] video = c.files.get("video"), image = c.files.get("image");
            if (video == null) throw new Fail(10002, "参数异常: video");
            return obj("video_id", c.store.putFile(video, ".mp4"),
                    "image_url", image == null ? "" : c.baseUrl + "files/" + c.store.putFile(image, AccountActions.imageSuffix(image)));
        });
        on(s, "AliyunVod/getPlayInfo", c -> {
            JsonArray play = playInfo(c, c.required("vod_id"));
            if (play == null) throw new Fail(10002, "参数异常: vod_id");
            return obj("play_info", play);
        });
    }

    /** The play addresses of an uploaded video (a file of this server), or null when there is none. */
    static JsonArray playInfo(Call c, String vodId) {
        String vod = vodId.replaceAll(".*/", "");
        byte[] data = vod.isEmpty() ? null : c.store.file(vod);
        if (data == null) return null;
        JsonArray play = new JsonArray();
        play.add(obj("PlayURL", c.baseUrl + "files/" + vod, "Size", String.valueOf(data.length), "Format", "mp4", "Definition", "SD"));
        return play;
    }

    // ---- payments and uploads ----

    /** What the app starts a WeChat (type 0) or Alipay (type 1) payment with; the billing stand-ins refuse it. */
    static JsonObject payReply(Call c, String kind, String orderId, long amount) {
        String nonce = UUID.randomUUID().toString().replace("-", ""), prepay = "wx" + kind + orderId + nonce.substring(0, 12);
        c.store.insert("pay", "pay_id", obj("kind", kind, "order_id", orderId, "amount", amount, "channel", c.integer("type", 0), "prepay_id",
                prepay, "paid", 0));
        return obj("order_info", obj("appid", "wx-stub", "partnerid", "stub-partner", "prepayid", prepay, "noncestr", nonce,
                "timestamp", String.valueOf(now()), "package", "Sign=WXPay", "sign", Integer.toHexString((prepay + nonce + amount).hashCode()),
                "order_info_encode", "out_trade_no=" + kind + "-" + orderId + "&total_amount=" + amount / 100.0 + "&prepay_id=" + prepay));
    }

    /** Stores the uploaded files (named "_<w>x<h>.<ext>") and answers their URLs, in part order. */
    static JsonObject upload(Call c) throws Fail {
        c.user();
        if (c.files.isEmpty()) throw new Fail(10002, "参数异常: file");
        List<String> names = new ArrayList<>(c.files.keySet());
        names.sort(Comparator.comparing(String::length).thenComparing(n -> n));
        JsonArray urls = new JsonArray();
        for (String n : names) urls.add(c.baseUrl + "files/" + c.store.putFile(c.files.get(n), AccountActions.imageSuffix(c.files.get(n))));
        return obj("thumb_url", urls);
    }

    /** Seed times given as seconds from the server's start ("*_in" keys) become absolute. */
    private static void relativeTimes(Store st) {
        String[][] keys = {{"auction_session", "start_time", "end_time"}, {"auction", "start_auction_time", "end_auction_time"}};
        for (String[] k : keys) {
            for (JsonObject r : st.table(k[0])) {
                if (r.has("start_in")) r.addProperty(k[1], now() + num(r, "start_in"));
                if (r.has("end_in")) r.addProperty(k[2], now() + num(r, "end_in"));
                r.remove("start_in");
                r.remove("end_in");
            }
        }
    }

    private static JsonArray banners(Store st, String place) {
        return views(st.where("banner", b -> place.equals(str(b, "place"))), JsonObject::deepCopy);
    }

    // ---- goods ----

    private static JsonObject goods(Store st, String id) throws Fail {
        JsonObject g = st.find("goods", "goods_id", id);
        if (g == null) throw new Fail(24002, "您查看的商品已不存在");
        return g;
    }

    private static JsonObject seller(Store st, String id) throws Fail {
        JsonObject s = st.find("seller", "seller_id", id);
        if (s == null) throw new Fail(10002, "参数异常: seller_id");
        return s;
    }

    /** A goods as a store item (model/CommonStoreItemInfo). */
    private static JsonObject goodsItem(Store st, JsonObject g) {
        JsonObject b = st.find("goods_block", "block_id", str(g, "block_id"));
        return obj("leaguer_id", g.get("goods_id"), "leaguer_type", 1, "seller_name", str(st.find("seller", "seller_id", str(g, "seller_id")), "seller_name"),
                "cover", g.get("cover"), "title", g.get("title"), "sub_title", g.get("sub_title"), "desc", g.get("sub_title"),
                "minimum_price", g.get("current_price"), "initial_price", g.get("initial_price"), "current_price", g.get("current_price"),
                "block_id", g.get("block_id"), "detail_type", num(b, "detail_type"));
    }

    /** A block's items: its sub-blocks, then its goods. */
    private static List<JsonObject> items(Store st, JsonObject b) {
        List<JsonObject> items = new ArrayList<>();
        String id = str(b, "block_id");
        for (JsonObject sub : st.where("goods_block", o -> id.equals(str(o, "parent_id")))) {
            List<JsonObject> goods = st.where("goods", g -> str(sub, "block_id").equals(str(g, "block_id")));
            items.add(obj("leaguer_id", sub.get("block_id"), "leaguer_type", 0, "title", sub.get("title"), "cover", str(goods.isEmpty() ? null : goods.get(0), "cover"),
                    "minimum_price", goods.stream().mapToLong(g -> num(g, "current_price")).min().orElse(0), "block_id", id,
                    "detail_type", num(sub, "detail_type")));
        }
        for (JsonObject g : st.where("goods", g -> id.equals(str(g, "block_id")))) items.add(goodsItem(st, g));
        return items;
    }

    private static JsonObject group(Call c, String title, List<JsonObject> items) {
        JsonObject reply = obj("title", title, "leaguer_num", items.size());
        reply.add("leaguer_list", Store.page(items, c));
        return reply;
    }

    /** The spec of a goods by name ("" the only or first one). */
    private static JsonObject spec(JsonObject g, String format) throws Fail {
        JsonArray specs = g.getAsJsonArray("format_stock");
        for (JsonElement e : specs) if (format.isEmpty() || format.equals(str(e.getAsJsonObject(), "name"))) return e.getAsJsonObject();
        throw new Fail(10002, "参数异常: format");
    }

    private static void checkStock(JsonObject g, String format, int n) throws Fail {
        if (n < 1) throw new Fail(10002, "参数异常: number");
        if (num(g, "status") != 1 || num(spec(g, format), "stock") < n) throw new Fail(24004, "部分商品库存不足");
    }

    private static int stock(Store st, JsonObject line) throws Fail {
        return num(spec(goods(st, str(line, "goods_id")), str(line, "format")), "stock");
    }

    /** The user's cart rows, all or those of the given ids. */
    private static List<JsonObject> carts(Call c, JsonArray ids) throws Fail {
        String me = str(c.user(), "user_id");
        return c.store.where("cart", r -> me.equals(str(r, "user_id")) && (ids == null || has(ids, str(r, "cart_id"))));
    }

    /** The goods asked for by goods_id/format/number, else the selected cart rows; checks stock. */
    private static List<JsonObject> lines(Call c, String me) throws Fail {
        List<JsonObject> lines = new ArrayList<>();
        expireGoodsOrders(c.store);
        if (!c.str("goods_id", "").isEmpty()) lines.add(obj("goods_id", c.str("goods_id"), "format", c.str("format", ""), "number",
                c.integer("number", 1), "goods_cart_status", 1));
        else lines.addAll(c.store.where("cart", r -> me.equals(str(r, "user_id")) && num(r, "goods_cart_status") == 1));
        if (lines.isEmpty()) throw new Fail(10002, "请先选择商品");
        for (JsonObject l : lines) checkStock(goods(c.store, str(l, "goods_id")), str(l, "format"), num(l, "number"));
        return lines;
    }

    /**
     * Lines grouped by seller (model/CartSellerGoodsInfo): goods_list, freight (the free-shipping
     * threshold) and freight_price, due when the selected goods cost less than the threshold.
     */
    private static List<JsonObject> bySeller(Store st, List<JsonObject> lines) throws Fail {
        Map<String, JsonObject> sellers = new LinkedHashMap<>();
        for (JsonObject l : lines) {
            JsonObject g = goods(st, str(l, "goods_id")), s = seller(st, str(g, "seller_id"));
            JsonObject p = sellers.computeIfAbsent(str(s, "seller_id"), k -> obj("seller_id", k, "seller_name", s.get("seller_name"), "user_id",
                    s.get("user_id"),
                    "portrait", s.get("seller_portrait"), "freight", s.get("express_free_price"), "goods_list", new JsonArray(), "sum", 0));
            JsonObject item = g.deepCopy();
            for (String k : new String[]{"cart_id", "format", "number", "goods_cart_status"}) item.add(k, l.get(k));
            p.getAsJsonArray("goods_list").add(item);
            if (num(l, "goods_cart_status") == 1) p.addProperty("sum", num(p, "sum") + (long) num(g, "current_price") * num(l, "number"));
        }
        for (JsonObject p : sellers.values()) {
            long threshold = num(p, "freight"), sum = num(p, "sum");
            p.addProperty("freight_price", sum == 0 || threshold <= 0 || sum >= threshold ? 0 : num(seller(st, str(p, "seller_id")), "freight_price"));
        }
        return new ArrayList<>(sellers.values());
    }

    /** Goods price and freight of grouped lines. */
    private static long[] sums(List<JsonObject> sellers) {
        long[] sums = new long[2];
        for (JsonObject p : sellers) {
            sums[0] += num(p, "sum");
            sums[1] += num(p, "freight_price");
            p.remove("sum");
        }
        return sums;
    }

    /** The user's goods order of the request, in the given status (-1 any). */
    private static JsonObject goodsOrder(Call c, int status) throws Fail {
        String me = str(c.user(), "user_id");
        expireGoodsOrders(c.store);
        JsonObject o = c.store.find("goods_order", "order_id", c.required("order_id"));
        if (o == null || !me.equals(str(o, "user_id"))) throw new Fail(27004, "查询不到该订单");
        if (status >= 0 && num(o, "status") != status) throw new Fail(27005, "订单状态异常，请刷新后重试");
        return o;
    }

    /** Unpaid goods orders past their time are cancelled and give their stock back. */
    private static void expireGoodsOrders(Store st) {
        for (JsonObject o : st.where("goods_order", o -> num(o, "status") == 0 && now() - num(o, "create_at") > WorksActions.ORDER_TIMEOUT)) {
            o.addProperty("status", 4);
            for (JsonElement e : o.getAsJsonArray("seller_list")) {
                e.getAsJsonObject().addProperty("status", 4);
                for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods_list")) {
                    try {
                        JsonObject spec = spec(goods(st, str(g.getAsJsonObject(), "goods_id")), str(g.getAsJsonObject(), "format"));
                        spec.addProperty("stock", num(spec, "stock") + num(g.getAsJsonObject(), "number"));
                    } catch (Fail gone) {
                        // the goods is no longer sold
                    }
                }
            }
        }
    }

    /** A goods order as lists show it (model/GoodsOrderInfo): one line per package. */
    private static JsonObject goodsOrderView(JsonObject o) {
        JsonArray pkgs = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("seller_list")) {
            JsonObject p = e.getAsJsonObject(), first = p.getAsJsonArray("goods_list").get(0).getAsJsonObject();
            int n = 0;
            for (JsonElement g : p.getAsJsonArray("goods_list")) n += num(g.getAsJsonObject(), "number");
            pkgs.add(obj("id", p.get("id"), "title", first.get("title"), "cover", first.get("cover"), "goods_num", n, "status", p.get("status"),
                    "express_name", p.get("express_name"), "express_sn", p.get("express_sn")));
        }
        return obj("order_id", o.get("order_id"), "price", o.get("total_price"), "create_at", o.get("create_at"), "status", o.get("status"),
                "seller_list", pkgs);
    }

    // ---- auctions ----

    /** Bids on a lot, highest first. */
    private static List<JsonObject> offers(Store st, String id) {
        List<JsonObject> rows = st.where("auction_offer", o -> id.equals(str(o, "pmzp_id")));
        rows.sort(Comparator.comparing(o -> -num(o, "price")));
        return rows;
    }

    /** Public lots not yet ended, live ones first. */
    private static List<JsonObject> liveAuctions(Store st) {
        settle(st);
        List<JsonObject> rows = st.where("auction", a -> num(a, "result") == 1 && num(a, "lot_state") <= 1);
        rows.sort(Comparator.comparing(a -> -num(a, "lot_state")));
        return rows;
    }

    /** Moves public lots on by the clock; a lot ending with bids is sold to the top bid, which opens its order. */
    static void settle(Store st) {
        for (JsonObject a : st.where("auction", a -> num(a, "result") == 1 && num(a, "lot_state") < 2 && num(a, "start_auction_time") <= now())) {
            String id = str(a, "pmzp_id");
            List<JsonObject> offers = offers(st, id);
            if (now() < num(a, "end_auction_time")) {
                a.addProperty("lot_state", 1);
            } else if (offers.isEmpty()) {
                a.addProperty("lot_state", 4);
            } else {
                JsonObject top = offers.get(0);
                JsonObject o = st.insert("auction_order", "order_id", obj("pmzp_id", id, "user_id", top.get("user_id"), "author_id", a.get("author_id"),
                        "title", a.get("title"), "cover", a.get("cover"), "author_name", a.get("author_name"), "introduction", a.get("introduction"),
                        "price", top.get("price"), "final_price", top.get("price"), "status", 0, "settlement_time", a.get("end_auction_time")));
                a.addProperty("lot_state", 2);
                a.addProperty("order_id", str(o, "order_id"));
                SocialActions.notice(st, str(top, "user_id"), str(a, "author_id"), 4, 1201, "拍卖成交", "您已拍得 " + str(a, "title"),
                        str(o, "order_id"));
                SocialActions.notice(st, str(a, "author_id"), str(top, "user_id"), 4, 1202, "拍品已成交", str(a, "title"), str(o, "order_id"));
            }
        }
    }

    /**
     * A lot as the app reads it (model/AuctionInfo, AuctionDetailInfo): current price and bid count
     * from the bids, result 3 once an approved lot is on auction, its order's status.
     */
    private static JsonObject auctionView(Store st, JsonObject a) {
        JsonObject v = a.deepCopy();
        List<JsonObject> offers = offers(st, str(a, "pmzp_id"));
        JsonObject order = st.find("auction_order", "order_id", str(a, "order_id"));
        v.addProperty("offer_count", offers.size());
        v.addProperty("max_price", offers.isEmpty() ? num(a, "start_price") : num(offers.get(0), "price"));
        if (num(a, "result") == 1 && num(a, "lot_state") >= 1) v.addProperty("result", 3);
        if (order != null) v.add("order_status", order.get("status"));
        if (order != null) v.add("settlement_time", order.get("settlement_time"));
        return v;
    }

    /** The auction order of the request, as its buyer (user_id) or seller (author_id), in the given status. */
    private static JsonObject auctionOrder(Call c, String side, int status) throws Fail {
        String me = str(c.user(), "user_id");
        JsonObject o = c.store.find("auction_order", "order_id", c.required("order_id"));
        if (o == null || !me.equals(str(o, side))) throw new Fail(27004, "查询不到该订单");
        if (num(o, "status") != status) throw new Fail(27005, "订单状态异常，请刷新后重试");
        return o;
    }

    // ---- videos ----

    private static JsonObject video(Store st, String id) throws Fail {
        JsonObject v = st.find("video", "video_series_id", id);
        if (v == null) throw new Fail(10002, "参数异常: video_series_id");
        return v;
    }

    private static JsonObject videoItem(JsonObject v) {
        return obj("video_series_id", v.get("video_series_id"), "title", v.get("title"), "cover", v.get("cover"), "price", v.get("price"),
                "class_count", v.getAsJsonArray("chapter_list").size());
    }

    /** Free, or a paid order of the user. */
    private static boolean bought(Store st, String me, JsonObject v) {
        return num(v, "price") == 0 || me != null && !st.where("video_order", o -> me.equals(str(o, "user_id"))
                && str(v, "video_series_id").equals(str(o, "video_series_id")) && num(o, "status") == 1).isEmpty();
    }

    private static JsonObject videoComment(Store st, JsonObject r) {
        JsonObject v = r.deepCopy(), u = user(st, str(r, "user_id"));
        for (String k : new String[]{"nick_name", "portrait", "user_type"}) v.add(k, u == null ? null : u.get(k));
        return v;
    }
}
