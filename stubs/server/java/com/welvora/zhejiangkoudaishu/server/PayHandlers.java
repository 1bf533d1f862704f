/*
 * Part of the stand-in backend (see StubServer): buying and money. The session user's coin balance and coin records,
 * what a video costs for a validity period, the settlement with a coupon, orders (created unpaid; coins pay them and
 * record the purchases, while WeChat Pay and Alipay orders never come back paid here), top-ups, coupons and cash red
 * packets, the Alipay account and withdrawals.
 */
package com.welvora.zhejiangkoudaishu.server;

import static com.welvora.zhejiangkoudaishu.server.StubServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.server.StubServer.Call;
import com.welvora.zhejiangkoudaishu.server.StubServer.Failure;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers the buying and money routes on the shared StubServer and answers each one from its
 * in-memory tables, whose JSON rows the handlers change in place. A purchase runs in steps.
 * Settlement prices a choice of videos. Order/sale-video or order/recharge adds an unpaid row
 * through newOrder. Order/coin-pay or order/create then acts on that row by its id. Prices,
 * discounts and balances are worked out as BigDecimal and stored as two-decimal strings through
 * money. A broken rule throws StubServer.Failure with a message for the user, and payWithCoins
 * runs all its checks before its first write.
 */
class PayHandlers {
    /** The validity periods (days) a video is sold for. */
    private static final List<String> PERIODS = Arrays.asList("1", "30", "180", "365");
    /**
     * Gives the create_time and paid_time strings; its first ten characters also supply the date
     * digits in order numbers.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * The server whose tables every handler reads and changes; rows taken from it are live and not
     * copies.
     */
    private final StubServer server;

    /**
     * Constructing this object is enough to serve its paths, because each route is bound here to a
     * lambda or method reference.
     */
    PayHandlers(StubServer server) {
        this.server = server;
        // A user without a wallet row in coins gets "0.00".
        server.route("user/get-amount", call -> ok(new JSONObject().fluentPut("amount_coin", money(coins(call.user())))));
        server.route("app/v1/course/sale-video", this::saleOptions);
        server.route("course/batch-video", this::batchVideos);
        server.route("app/v3/student/settlement", this::settlement);
        server.route("order/sale-video", this::saleVideo);
        server.route("order/create", this::createPayment);
        server.route("order/coin-pay", this::payWithCoins);
        server.route("order/recharge", this::recharge);
        server.route("order/user-coin-record", this::coinRecords);
        server.route("app/v2/student/order", this::orders);
        server.route("student/order-info", this::orderInfo);
        server.route("app/v3/user/coupon-list", this::coupons);
        server.route("activity/sq/my-ali-pay", call -> ok(aliPayAccount(call.user())));
        server.route("activity/sq/bing-ali-pay", this::bindAliPay);
        server.route("activity/sq/apply-cash", this::applyCash);
    }

    // ---- prices and the settlement ----

    /** One video's prices for a day, a month and a year. */
    private JSONObject saleOptions(Call call) {
        JSONObject video = server.get("videos", call.get("id"));
        JSONObject options = StubServer.pick(video, "id", "title", "image");
        // Only the 1, 30 and 365-day prices are sent; 180 days, which price maps to year_price as
        // well, costs the same as 365.
        options.put("price", money(price(video, "1")));
        options.put("month_price", money(price(video, "30")));
        options.put("year_price", money(price(video, "365")));
        return ok(options);
    }

    /** The course's paid videos that the user hasn't bought yet, with their prices. */
    private JSONObject batchVideos(Call call) {
        JSONObject user = call.user();
        JSONObject course = server.get("courses", call.get("id"));
        JSONArray list = new JSONArray();
        for (JSONObject video : courseVideos(course.getString("id"))) {
            // Free videos, and those CourseHandlers.unlocked reports unlocked for this user, are
            // left out.
            if (video.getDoubleValue("price") > 0 && !CourseHandlers.unlocked(server, user, video)) {
                list.add(StubServer.pick(video, "id", "title").fluentPut("price", money(price(video, "1")))
                        .fluentPut("month_price", money(price(video, "30")))
                        .fluentPut("year_price", money(price(video, "365"))));
            }
        }
        // new JSONObject(true) keeps the keys in insertion order. video_count counts all of the
        // course's videos, free ones included, not just the listed ones.
        return ok(new JSONObject(true).fluentPut("class", course.getString("course_class"))
                .fluentPut("name", course.getString("name")).fluentPut("image", course.getString("image"))
                .fluentPut("teacher_name", course.getString("teacher_name"))
                .fluentPut("video_count", String.valueOf(courseVideos(course.getString("id")).size()))
                .fluentPut("video", list));
    }

    /** The videos asked for at the validity asked for, and what the chosen coupon takes off their sum. */
    private JSONObject settlement(Call call) {
        JSONObject user = call.user();
        // The period is checked before any video is read, so a bad sale_time fails at once.
        String days = period(call.get("sale_time"));
        List<JSONObject> videos = new ArrayList<>();
        JSONArray list = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        // Ids are comma-separated and trimmed, and all are priced at the same period. For example,
        // two videos with month prices 9.90 and 19.90 at 30 days give a total of 29.80.
        for (String id : call.require("video_ids", "请选择视频").split(",")) {
            JSONObject video = server.get("videos", id.trim());
            videos.add(video);
            total = total.add(price(video, days));
            list.add(new JSONObject(true).fluentPut("title", video.getString("title"))
                    .fluentPut("price", money(price(video, days))));
        }
        // With course id empty or "0" the first video stands in for the course, which is why the
        // name falls back to its title.
        JSONObject course = course(call.get("id"), videos.get(0));
        return ok(new JSONObject(true).fluentPut("class", course.getString("course_class"))
                .fluentPut("name", course.getString(course.containsKey("name") ? "name" : "title"))
                .fluentPut("teacher_name", course.getString("teacher_name"))
                .fluentPut("video_count", String.valueOf(courseVideos(videos.get(0).getString("course_id")).size()))
                .fluentPut("sale_time", days)
                .fluentPut("coupon_price", money(discount(user, call.get("coupon_id"), total)))
                .fluentPut("video", list));
    }

    /** What a video costs: its price for a day, month_price for 30 days, year_price for half a year or a year. */
    private BigDecimal price(JSONObject video, String days) {
        JSONObject prices = server.find("video_prices", "video_id", video.getString("id"));
        // "30" picks month_price and "1" picks price; any other period, including 180 and 365,
        // picks year_price.
        String field = "30".equals(days) ? "month_price" : "1".equals(days) ? "price" : "year_price";
        // The video's own price is used for one day and also whenever no video_prices row exists,
        // so without a row every period costs the one-day price.
        boolean own = prices == null || "price".equals(field);
        return new BigDecimal(own ? video.getString("price") : prices.getString(field));
    }

    /**
     * Trims the value and throws Failure for anything but 1, 30, 180 or 365.
     */
    private static String period(String days) {
        if (!PERIODS.contains(days.trim())) {
            throw new Failure("请选择有效期");
        }
        return days.trim();
    }

    /** The course named, or the single video itself when it is bought alone (course id "0"). */
    private JSONObject course(String id, JSONObject video) {
        return id.isEmpty() || "0".equals(id) ? video : server.get("courses", id);
    }

    private List<JSONObject> courseVideos(String courseId) {
        // Compares course ids as strings, so a numeric course_id matches the same digits given as
        // text.
        return server.rows("videos", v -> String.valueOf(courseId).equals(v.getString("course_id")));
    }

    // ---- coupons ----

    /** What the user's coupon takes off a sum: type 1 and 2 an amount, type 3 a discount (price = percent paid). */
    private BigDecimal discount(JSONObject user, String couponId, BigDecimal total) {
        // An empty coupon id means no discount and skips all coupon checks.
        if (couponId.isEmpty()) {
            return BigDecimal.ZERO;
        }
        // Throws if the coupon is missing or belongs to another user.
        JSONObject coupon = owned("coupons", user, couponId, "优惠券不存在");
        if (spent(coupon)) {
            throw new Failure("优惠券已失效");
        }
        // These orders are always checked with channel "1", so a coupon whose channels field holds
        // anything else fails here.
        if (!usable(coupon, total, "1")) {
            throw new Failure("未满足优惠券的使用条件");
        }
        BigDecimal price = new BigDecimal(coupon.getString("price"));
        // For type 3, price is the percent paid: price 80 on a total of 50.00 takes off 50×20/100
        // = 10.00. The other types take off the price but never more than the total, so a 20
        // coupon on 15 takes off 15. Dividing by 100 without a scale is exact, since that quotient
        // always terminates.
        BigDecimal off = "3".equals(coupon.getString("type"))
                ? total.multiply(BigDecimal.valueOf(100).subtract(price)).divide(BigDecimal.valueOf(100))
                : price.min(total);
        // Rounds half up to cents, e.g. 3.335 becomes 3.34.
        return off.setScale(2, RoundingMode.HALF_UP);
    }

    private static boolean usable(JSONObject coupon, BigDecimal price, String channel) {
        // The sum must reach min_price, and an empty channel accepts a coupon of any channels
        // value.
        return price.compareTo(new BigDecimal(coupon.getString("min_price"))) >= 0
                && (channel.isEmpty() || channel.equals(coupon.getString("channels")));
    }

    private static boolean spent(JSONObject coupon) {
        return coupon.getBooleanValue("used") || expired(coupon);
    }

    private static boolean expired(JSONObject row) {
        // expire is an ISO date and counts as expired only from the next day on, so a coupon is
        // still valid on its expiry date.
        return LocalDate.parse(row.getString("expire")).isBefore(LocalDate.now());
    }

    /**
     * The user's coupons and cash red packets. Type 1: the usable ones (with a price, split by whether they apply to
     * it and to the channel) and the cash red packets not expired; type 2: the spent or expired ones.
     */
    private JSONObject coupons(Call call) {
        JSONObject user = call.user();
        // Any type but "2", an empty one included, lists the current items.
        boolean current = !"2".equals(call.get("type"));
        JSONArray use = new JSONArray();
        JSONArray notUse = new JSONArray();
        JSONArray expired = new JSONArray();
        JSONArray cash = new JSONArray();
        JSONArray expiredCash = new JSONArray();
        for (JSONObject coupon : server.rows("coupons", c -> mine(c, user))) {
            JSONObject item = StubServer.pick(coupon, "title", "price", "type")
                    .fluentPut("expire_desc", "有效期至" + coupon.getString("expire"));
            // Spent coupons appear only in type-2 lists; unspent ones appear only in current
            // lists, split into use and not_use.
            if (spent(coupon)) {
                if (!current) {
                    expired.add(item);
                }
            } else if (current) {
                String price = call.get("price");
                // Without a price every unspent coupon counts as usable. A non-numeric price makes
                // new BigDecimal throw NumberFormatException.
                if (price.isEmpty() || usable(coupon, new BigDecimal(price), call.get("channels"))) {
                    // Only usable coupons carry user_coupon_id, the id a later settlement or order
                    // passes as coupon_id.
                    use.add(item.fluentPut("user_coupon_id", coupon.getString("id")));
                } else {
                    notUse.add(item);
                }
            }
        }
        for (JSONObject packet : server.rows("cash_packets", c -> mine(c, user))) {
            JSONObject item = StubServer.pick(packet, "title", "price")
                    .fluentPut("expire_desc", "有效期至" + packet.getString("expire"));
            // A withdrawn packet (status 2, set by applyCash) never counts as gone, so it stays in
            // the current list even after its date passes.
            boolean gone = expired(packet) && packet.getIntValue("status") != 2;
            if (current && !gone) {
                cash.add(item.fluentPut("id", packet.getString("id")).fluentPut("status", packet.getIntValue("status")));
            } else if (!current && gone) {
                expiredCash.add(item);
            }
        }
        // Each of the five lists is wrapped as an object with a single "list" key.
        return ok(new JSONObject(true).fluentPut("use_coupon", list(use)).fluentPut("not_use_coupon", list(notUse))
                .fluentPut("expire_coupon", list(expired)).fluentPut("use_cash", list(cash))
                .fluentPut("expire_cash", list(expiredCash)));
    }

    // ---- orders and payment ----

    /** An unpaid order for the videos ("id,days,price|..."), priced here from the videos, the periods and the coupon. */
    private JSONObject saleVideo(Call call) {
        JSONObject user = call.user();
        JSONArray goods = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        JSONObject first = null;
        // The split needs the escaped bar because split takes a regex. Only the id and days of
        // each item are read, so any price sent by the client is ignored.
        for (String good : call.require("video", "请选择视频").split("\\|")) {
            String[] parts = good.split(",");
            JSONObject video = server.get("videos", parts[0].trim());
            // An item without a days part reaches period as "" and fails with the period message.
            String days = period(parts.length > 1 ? parts[1] : "");
            // The first video supplies the order's course_id, whatever course_id the request
            // names.
            first = first == null ? video : first;
            total = total.add(price(video, days));
            goods.add(new JSONObject(true).fluentPut("video_id", video.getString("id")).fluentPut("days", days)
                    .fluentPut("amount", money(price(video, days))));
        }
        // This only prices and checks the coupon; it is marked used later, when payWithCoins runs.
        BigDecimal off = discount(user, call.get("coupon_id"), total);
        String courseId = call.get("course_id");
        // newOrder has already put the row in the orders table, so the puts below change the
        // stored row.
        JSONObject order = newOrder(user, "course", total, off);
        order.put("course_id", first.getString("course_id"));
        // is_alone_video follows the requested course_id, not the course_id stored from the first
        // video.
        order.put("is_alone_video", courseId.isEmpty() || "0".equals(courseId) ? "1" : "0");
        order.put("coupon_id", call.get("coupon_id"));
        order.put("goods", goods);
        // The id goes back as a string here, while recharge returns it as an int.
        return ok(new JSONObject().fluentPut("orders_id", order.getString("id")));
    }

    /** A top-up order of the amount asked for. */
    private JSONObject recharge(Call call) {
        JSONObject user = call.user();
        BigDecimal amount;
        try {
            // A non-numeric amount is treated as zero, so it fails the check below with the same
            // message as a zero or negative amount.
            amount = new BigDecimal(call.get("amount").trim());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            throw new Failure("请输入充值金额");
        }
        // Top-ups carry no discount and no goods, so amount_paid equals amount.
        JSONObject order = newOrder(user, "recharge", amount, BigDecimal.ZERO);
        order.put("course_id", "0");
        order.put("is_alone_video", "1");
        order.put("goods", new JSONArray());
        return ok(new JSONObject().fluentPut("orders_id", order.getIntValue("id")));
    }

    private JSONObject newOrder(JSONObject user, String kind, BigDecimal amount, BigDecimal off) {
        // The order number is "KD", the eight date digits and the id padded to six digits, so id
        // 42 ends in 000042. amount_paid is amount minus off, e.g. 29.80 − 10.00 gives 19.80.
        // paid_class stays "99" until a payment sets it.
        int id = server.nextId("orders");
        String now = LocalDateTime.now().format(TIME);
        JSONObject order = new JSONObject(true).fluentPut("id", String.valueOf(id))
                .fluentPut("no", "KD" + now.substring(0, 10).replace("-", "") + String.format("%06d", id))
                .fluentPut("user_id", user.getIntValue("id")).fluentPut("kind", kind)
                .fluentPut("amount", money(amount)).fluentPut("discount_price", money(off))
                .fluentPut("amount_paid", money(amount.subtract(off))).fluentPut("is_paid", "0")
                .fluentPut("paid_class", "99").fluentPut("paid_time", "").fluentPut("create_time", now);
        // The row is added to the shared table before it is returned, so the caller's later
        // changes are stored.
        server.table("orders").add(order);
        return order;
    }

    /**
     * The payment for WeChat Pay (payment_class "wx_app") or Alipay: what their SDKs are started with. The order stays
     * unpaid: only their servers could report it paid, and they can't be reached here.
     */
    private JSONObject createPayment(Call call) {
        // Throws if the order is missing, belongs to another user or is already paid.
        JSONObject order = unpaid(call.user(), call.get("order_id"));
        String amount = order.getString("amount_paid");
        // Any payment_class but "wx_app" is recorded and answered as Alipay.
        order.put("payment", "wx_app".equals(call.get("payment_class")) ? "wx_app" : "alipay");
        if ("wx_app".equals(call.get("payment_class"))) {
            // The timestamp is in seconds. The nonce is the hex of the order number's hash XOR the
            // timestamp's hash.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = Integer.toHexString(order.getString("no").hashCode() ^ timestamp.hashCode());
            JSONObject ch = new JSONObject(true).fluentPut("appid", "YOUR_WECHAT_APP_ID").fluentPut("partnerid", "stand-in")
                    .fluentPut("prepayid", "wx" + order.getString("no")).fluentPut("package", "Sign=WXPay")
                    .fluentPut("noncestr", nonce).fluentPut("timestamp", timestamp);
            // The sign is the upper-case hex hashCode of the ordered JSON of the fields before it;
            // it is put in last so that it covers them.
            ch.put("sign", Integer.toHexString(ch.toJSONString().hashCode()).toUpperCase());
            return ok(new JSONObject().fluentPut("ch", ch));
        }
        // The Alipay answer is a query string built from the order number, amount_paid and
        // orderName, with no encoding applied.
        return ok(new JSONObject().fluentPut("ch", "out_trade_no=" + order.getString("no") + "&total_amount=" + amount
                + "&subject=" + orderName(order)));
    }

    /** Pays a course order with coins: the coins are taken, the coupon used and the videos bought. */
    private JSONObject payWithCoins(Call call) {
        JSONObject user = call.user();
        JSONObject order = unpaid(user, call.get("id"));
        // Top-up orders can't be paid with coins, since that would buy coins with coins.
        if ("recharge".equals(order.getString("kind"))) {
            throw new Failure("充值订单请用支付宝或微信支付");
        }
        BigDecimal due = new BigDecimal(order.getString("amount_paid"));
        BigDecimal balance = coins(user);
        // The balance is checked before anything is written, so a refused payment leaves the
        // wallet, the coupon and the order as they were.
        if (balance.compareTo(due) < 0) {
            throw new Failure("鼠币余额不足");
        }
        String couponId = order.getString("coupon_id");
        JSONObject coupon = couponId.isEmpty() ? null : owned("coupons", user, couponId, "优惠券不存在");
        // The coupon is checked again because it may have been used by another order, or expired,
        // after this order was created.
        if (coupon != null && spent(coupon)) {
            throw new Failure("优惠券已失效");
        }
        if (coupon != null) {
            coupon.put("used", true);
        }
        setCoins(user, balance.subtract(due));
        // Logs the spend as class 1 with the amount actually paid, after the discount.
        record(user, 1, "购买课程", due);
        order.put("is_paid", "1");
        // "3" marks a coin payment, replacing the "99" that newOrder stores for unpaid orders.
        order.put("paid_class", "3");
        order.put("paid_time", LocalDateTime.now().format(TIME));
        // One purchase row per good, valid until now plus days×86400 seconds; 30 days gives
        // 2,592,000 seconds.
        for (Object item : order.getJSONArray("goods")) {
            JSONObject good = (JSONObject) item;
            server.table("purchases").add(new JSONObject(true).fluentPut("user_id", user.getIntValue("id"))
                    .fluentPut("video_id", good.getString("video_id")).fluentPut("course_id", order.getString("course_id"))
                    .fluentPut("until", System.currentTimeMillis() / 1000 + good.getLongValue("days") * 86400));
        }
        return ok();
    }

    private JSONObject unpaid(JSONObject user, String id) {
        JSONObject order = owned("orders", user, id, "订单不存在");
        // Only is_paid "1" counts as paid; any other value may still be paid.
        if ("1".equals(order.getString("is_paid"))) {
            throw new Failure("订单已支付");
        }
        return order;
    }

    /** The user's orders, newest first: is_paid "1" the paid ones, "2" the unpaid ones, else all. */
    private JSONObject orders(Call call) {
        JSONObject user = call.user();
        String paid = call.get("is_paid");
        List<JSONObject> list = new ArrayList<>();
        // is_paid "1" keeps paid orders, "2" keeps orders whose is_paid is "0", and any other
        // value keeps all of them.
        for (JSONObject order : server.rows("orders", o -> mine(o, user) && ("1".equals(paid)
                ? "1".equals(o.getString("is_paid")) : !"2".equals(paid) || "0".equals(o.getString("is_paid"))))) {
            // When no course row matches, as for top-ups, the class, image and VIP flag below use
            // their fallbacks.
            JSONObject course = server.find("courses", "id", order.getString("course_id"));
            JSONObject item = StubServer.pick(order, "id", "course_id", "paid_time", "is_paid", "is_alone_video");
            item.put("crouse_name", orderName(order));
            // Single-video orders with goods show their first video's image; others show the
            // course image, or "" without a course.
            item.put("image", "1".equals(order.getString("is_alone_video")) && !goods(order).isEmpty()
                    ? goods(order).get(0).getString("image") : course == null ? "" : course.getString("image"));
            item.put("class", course == null ? "鼠币充值" : course.getString("course_class"));
            item.put("amount", order.getString("amount_paid"));
            item.put("sale_count", goods(order).size());
            item.put("video_count", courseVideos(order.getString("course_id")).size());
            item.put("show_vip_image", course == null ? 0 : course.getIntValue("show_vip_image"));
            // Inserting at index 0 reverses the table order.
            list.add(0, item);
        }
        return ok(new JSONObject().fluentPut("data", StubServer.page(list, call.number("page", 1), call.number("limit", 0))));
    }

    private JSONObject orderInfo(Call call) {
        JSONObject order = owned("orders", call.user(), call.get("id"), "订单不存在");
        JSONObject course = server.find("courses", "id", order.getString("course_id"));
        JSONObject info = StubServer.pick(order, "no", "course_id", "discount_price", "is_paid", "paid_class", "paid_time",
                "create_time");
        info.put("course_name", orderName(order));
        info.put("teacher_name", course == null ? "" : course.getString("teacher_name"));
        info.put("class", course == null ? "鼠币充值" : course.getString("course_class"));
        // Here the amounts go out as numbers, while the order list sends amount_paid as a string.
        info.put("amount", order.getDoubleValue("amount"));
        info.put("amount_paid", order.getDoubleValue("amount_paid"));
        JSONArray goods = new JSONArray();
        for (Object good : order.getJSONArray("goods")) {
            JSONObject bought = (JSONObject) good;
            // Each good's title comes from the current video row, not from the order.
            String title = server.get("videos", bought.getString("video_id")).getString("title");
            goods.add(new JSONObject(true).fluentPut("video_name", title).fluentPut("days_text", bought.getString("days") + "天")
                    .fluentPut("amount", bought.getString("amount")));
        }
        // A top-up has no goods, so a single line with its amount and a "长期" duration stands for
        // it.
        if ("recharge".equals(order.getString("kind"))) {
            goods.add(new JSONObject(true).fluentPut("video_name", orderName(order)).fluentPut("days_text", "长期")
                    .fluentPut("amount", order.getString("amount")));
        }
        return ok(info.fluentPut("goods", goods));
    }

    private String orderName(JSONObject order) {
        if ("recharge".equals(order.getString("kind"))) {
            // A top-up of "50.00" is named 充值50.00鼠币.
            return "充值" + order.getString("amount") + "鼠币";
        }
        JSONObject course = server.find("courses", "id", order.getString("course_id"));
        // Single-video orders, and orders whose course row is missing, take their first video's
        // title.
        return "1".equals(order.getString("is_alone_video")) || course == null
                ? goods(order).get(0).getString("title") : course.getString("name");
    }

    /**
     * Looks up the video row of each good, in the order's goods order.
     */
    private List<JSONObject> goods(JSONObject order) {
        List<JSONObject> videos = new ArrayList<>();
        for (Object good : order.getJSONArray("goods")) {
            videos.add(server.get("videos", ((JSONObject) good).getString("video_id")));
        }
        return videos;
    }

    // ---- coins ----

    private BigDecimal coins(JSONObject user) {
        JSONObject wallet = server.find("coins", "user_id", user.getIntValue("id"));
        // No wallet row means a balance of zero.
        return wallet == null ? BigDecimal.ZERO : new BigDecimal(wallet.getString("amount_coin"));
    }

    private void setCoins(JSONObject user, BigDecimal amount) {
        JSONObject wallet = server.find("coins", "user_id", user.getIntValue("id"));
        // The first balance write creates the user's wallet row.
        if (wallet == null) {
            wallet = new JSONObject().fluentPut("user_id", user.getIntValue("id"));
            server.table("coins").add(wallet);
        }
        // Stored as a two-decimal string, the same form coins parses back.
        wallet.put("amount_coin", money(amount));
    }

    /** A coin record: class 0 income, 1 spend. */
    private void record(JSONObject user, int type, String name, BigDecimal amount) {
        // class is stored as an int; coinRecords compares its string form with the requested type.
        server.table("coin_records").add(new JSONObject(true).fluentPut("id", server.nextId("coin_records"))
                .fluentPut("user_id", user.getIntValue("id")).fluentPut("class", type).fluentPut("class_name", name)
                .fluentPut("amount_coin", money(amount)).fluentPut("create_time", LocalDateTime.now().format(TIME)));
    }

    /** The user's coin records, newest first, of one class when "type" names it. */
    private JSONObject coinRecords(Call call) {
        JSONObject user = call.user();
        String type = call.get("type");
        List<JSONObject> list = new ArrayList<>();
        // An empty type keeps all records; "0" or "1" keeps one class.
        for (JSONObject row : server.rows("coin_records", r -> mine(r, user)
                && (type.isEmpty() || type.equals(r.getString("class"))))) {
            // Inserting at index 0 puts the last-added record first.
            list.add(0, StubServer.pick(row, "class", "class_name", "amount_coin", "create_time"));
        }
        return ok(new JSONObject().fluentPut("data", StubServer.page(list, call.number("page", 1), call.number("limit", 0))));
    }

    // ---- Alipay account and withdrawals ----

    private JSONObject aliPayAccount(JSONObject user) {
        JSONObject account = server.find("alipay_accounts", "user_id", user.getIntValue("id"));
        // An unbound user gives null, which get-amount's sibling route my-ali-pay sends as its
        // data.
        return account == null ? null : StubServer.pick(account, "name", "username");
    }

    private JSONObject bindAliPay(Call call) {
        JSONObject user = call.user();
        String name = call.require("name", "请输入真实姓名");
        String username = call.require("username", "请输入支付宝账号");
        // Binding again overwrites the same row, so each user keeps at most one account here.
        JSONObject account = server.find("alipay_accounts", "user_id", user.getIntValue("id"));
        if (account == null) {
            account = new JSONObject().fluentPut("user_id", user.getIntValue("id"));
            server.table("alipay_accounts").add(account);
        }
        account.put("name", name);
        account.put("username", username);
        // Answers with the account as stored, through the same lookup my-ali-pay uses.
        return ok(aliPayAccount(user));
    }

    /** Withdraws a cash red packet to the bound Alipay account. */
    private JSONObject applyCash(Call call) {
        JSONObject user = call.user();
        JSONObject account = aliPayAccount(user);
        if (account == null) {
            throw new Failure("请先绑定支付宝账号");
        }
        JSONObject packet = owned("cash_packets", user, call.get("id"), "红包不存在");
        // Status 1 and 2 both count as already withdrawn; this handler only ever sets 2.
        if (packet.getIntValue("status") == 1 || packet.getIntValue("status") == 2) {
            throw new Failure("该红包已提现");
        }
        if (expired(packet)) {
            throw new Failure("红包已过期");
        }
        // Status 2 also keeps the packet in the current cash list of coupons after it expires.
        packet.put("status", 2);
        server.table("withdrawals").add(new JSONObject(true).fluentPut("user_id", user.getIntValue("id"))
                .fluentPut("packet_id", packet.getString("id")).fluentPut("name", account.getString("name"))
                .fluentPut("username", account.getString("username")).fluentPut("amount", packet.getString("price"))
                .fluentPut("create_time", LocalDateTime.now().format(TIME)));
        return ok(account);
    }

    // ---- helpers ----

    private static boolean mine(JSONObject row, JSONObject user) {
        // fastjson's getIntValue reads a missing user_id as 0.
        return row.getIntValue("user_id") == user.getIntValue("id");
    }

    /** The user's row of a table, or the failure. */
    private JSONObject owned(String table, JSONObject user, String id, String msg) {
        JSONObject row = server.find(table, "id", id);
        // A row of another user fails with the same message as a missing one.
        if (row == null || !mine(row, user)) {
            throw new Failure(msg);
        }
        return row;
    }

    private static String money(BigDecimal amount) {
        // Rounds half up to two places, and toPlainString avoids exponent notation. So 12.345
        // gives "12.35", and 1E+1 gives "10.00".
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JSONObject list(JSONArray rows) {
        // Gives each coupon and packet list the shape of an object with a single "list" array.
        return new JSONObject().fluentPut("list", rows);
    }
}
