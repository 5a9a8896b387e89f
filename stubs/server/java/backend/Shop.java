/*
 * Part of the backend replacement (tests only): the shop's state, seeded from data.json, and the
 * answer of every api/... path the app posts, computed from that state and the request. It also
 * holds the accounts of the WeChat sign-in stand-in (sns/...).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class Shop {

    /** A refused request: the envelope's code and msg. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One line of an order: goods, SKU and quantity. */
    private static class Line {
        JsonObject goods;
        JsonObject sku;
        int num;
    }

    private final String base;
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, JsonObject> materials = new LinkedHashMap<>();
    private final Map<String, String> stypes = new LinkedHashMap<>();
    private final List<JsonObject> platforms = new ArrayList<>();
    private final List<JsonObject> coupons = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    // "user|type|obj_id", in the order they were made
    private final Set<String> collections = new LinkedHashSet<>();
    // "user|goods_id"
    private final Set<String> shopGoods = new LinkedHashSet<>();
    // user -> goods_sku_id -> quantity
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int orderSeq = 1000;

    Shop(String base) {
        this.base = base;
        seed = new JsonParser().parse(new InputStreamReader(
                Shop.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) users.put(s(e, "user_id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("goods")) goods.put(s(e, "goods_id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("materials")) materials.put(s(e, "sources_id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("stypes")) stypes.put(s(e, "stype_id"), s(e, "stype_name"));
        for (JsonElement e : seed.getAsJsonArray("platforms")) platforms.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("coupons")) coupons.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("orders")) orders.put(s(e, "order_id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("collections")) {
            collections.add(s(e, "user_id") + "|" + s(e, "type") + "|" + s(e, "obj_id"));
        }
        for (JsonElement e : seed.getAsJsonArray("shop_goods")) shopGoods.add(s(e, "user_id") + "|" + s(e, "goods_id"));
        for (JsonElement e : seed.getAsJsonArray("carts")) {
            cart(s(e, "user_id")).put(s(e, "goods_sku_id"), e.getAsJsonObject().get("num").getAsInt());
        }
    }

    // ---- the api/... paths ----

    /** Answers one api path with the whole envelope {code, msg, err_option, data}. */
    synchronized JsonObject api(String path, Map<String, String> p, String token) {
        JsonObject u = users.get(tokens.get(token));
        String msg = "ok";
        JsonElement data;
        try {
            switch (path.toLowerCase()) {
                case "api/user/sendsms": data = sendSms(p.get("mobile")); msg = "验证码已发送"; break;
                case "api/user/mobilelogin": data = mobileLogin(p); break;
                case "api/user/platformlogin": data = platformLogin(p, u); break;
                case "api/user/detail": data = userDetail(need(u)); break;
                case "api/page/user": data = userPage(u); break;
                case "api/page/openads": data = openAds(); break;
                case "api/category/index": data = categories(); break;
                case "api/page/index": data = homeIndex(); break;
                case "api/goods/lists": data = goodsLists(p); break;
                case "api/page/search": data = search(p, u); break;
                case "api/goods/detail": data = goodsDetail(goodsOf(p.get("goods_id")), u); break;
                case "api/comment/lists": data = comments(p); break;
                case "api/goods/recommends": data = recommends(p); break;
                case "api/sources/apiliststype": data = obj("list", stypeList()); break;
                case "api/sources/apilists": data = materialLists(p, u); break;
                case "api/msgs/index": data = messages(u); break;
                case "api/cart/add": data = cartAdd(p, need(u)); msg = "加入购物车成功"; break;
                case "api/cart/getcartcount": data = obj("cart_total_num", cartTotal(need(u))); break;
                case "api/collection/add": msg = collect(p, need(u), true); data = JsonNull.INSTANCE; break;
                case "api/collection/cancel": msg = collect(p, need(u), false); data = JsonNull.INSTANCE; break;
                case "api/collection/lists": data = collectionLists(p, need(u)); break;
                case "api/shop_goods/add": {
                    String key = uid(need(u)) + "|" + s(goodsOf(p.get("goods_id")), "goods_id");
                    boolean in = !shopGoods.remove(key);
                    if (in) shopGoods.add(key);
                    msg = in ? "已加入我的小店" : "已移出我的小店";
                    data = obj("is_in_shop", in ? 1 : 0);
                    break;
                }
                case "api/order/confirm": data = confirm(p, need(u)); break;
                case "api/order/getorderprice": data = orderPrice(p, need(u)); break;
                case "api/order/createorder": data = createOrder(p, need(u)); msg = "下单成功"; break;
                case "api/user.order/paypage": data = payPage(p, need(u)); break;
                case "api/order/payorder": data = payOrder(p, need(u)); msg = data.isJsonNull() ? "支付成功" : "ok"; break;
                default: throw new Fail(0, "no such api: " + path);
            }
        } catch (Fail f) {
            return obj("code", f.code, "msg", f.getMessage(), "err_option", 0, "data", JsonNull.INSTANCE);
        }
        return obj("code", 1, "msg", msg, "err_option", 0, "data", data);
    }

    private JsonElement sendSms(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(0, "手机号格式不正确");
        smsCodes.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
        return JsonNull.INSTANCE;
    }

    synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private JsonElement mobileLogin(Map<String, String> p) {
        String mobile = p.get("mobile");
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(p.get("yzm"))) throw new Fail(0, "验证码错误");
        smsCodes.remove(mobile);
        JsonObject platform = null;
        if (p.get("platform_id") != null) {
            for (JsonObject pf : platforms) if (s(pf, "platform_id").equals(p.get("platform_id"))) platform = pf;
            if (platform == null) throw new Fail(0, "授权信息已失效");
        }
        JsonObject u = null;
        for (JsonObject x : users.values()) if (s(x, "mobile").equals(mobile)) u = x;
        if (platform != null && !s(platform, "user_id").isEmpty() && (u == null || !s(platform, "user_id").equals(uid(u)))) {
            throw new Fail(0, "该微信已绑定其他手机号");
        }
        if (u == null) u = newUser(mobile, platform);
        if (platform != null) platform.addProperty("user_id", uid(u));
        return auth(u, platform);
    }

    private JsonObject newUser(String mobile, JsonObject platform) {
        String id = String.valueOf(users.size() + 1);
        JsonObject u = obj("user_id", id, "mobile", mobile,
                "nickName", platform != null ? s(platform, "nickname") : "用户" + mobile.substring(7),
                "avatar", "avatar_new", "avatar_url", platform != null ? s(platform, "headimgurl") : "",
                "user_type", 1, "level", 0, "referee_id", "0", "invite_code", String.format("NC%04d", Integer.parseInt(id)),
                "pay_pwd", "", "account_money", "0.00", "integral", "0", "total_money", "0.00", "sales_money", "0.00",
                "work_money", "0.00", "addresses", new JsonArray());
        users.put(id, u);
        return u;
    }

    /** AuthBean / LoginBean: a new token for the user, or an empty token for an unbound platform account. */
    private JsonObject auth(JsonObject u, JsonObject platform) {
        String token = "";
        if (u != null) {
            token = hex(16);
            tokens.put(token, uid(u));
        }
        return obj("token", token, "platform_id", platform == null ? "" : s(platform, "platform_id"),
                "referee_id", u == null ? 0 : Integer.parseInt(s(u, "referee_id")), "user_id", u == null ? "" : uid(u),
                "url", s(seed.getAsJsonObject("pages"), "invite"));
    }

    private JsonElement platformLogin(Map<String, String> p, JsonObject u) {
        String openid = p.get("openid");
        String unionid = p.get("unionid") == null ? "" : p.get("unionid");
        if (openid == null || openid.isEmpty()) throw new Fail(0, "授权失败");
        JsonObject platform = null;
        for (JsonObject pf : platforms) {
            if (s(pf, "openid").equals(openid) || (!unionid.isEmpty() && s(pf, "unionid").equals(unionid))) platform = pf;
        }
        if (platform == null) {
            platform = obj("platform_id", String.valueOf(platforms.size() + 1), "openid", openid, "unionid", unionid, "user_id", "");
            platforms.add(platform);
        }
        platform.addProperty("nickname", p.get("nickname"));
        platform.addProperty("headimgurl", p.get("headimgurl"));
        if (u != null) {
            // a signed-in user binds this WeChat account to the account
            if (!s(platform, "user_id").isEmpty() && !s(platform, "user_id").equals(uid(u))) {
                throw new Fail(0, "该微信已绑定其他账号");
            }
            platform.addProperty("user_id", uid(u));
            return obj("token", tokenOf(u), "platform_id", s(platform, "platform_id"),
                    "referee_id", Integer.parseInt(s(u, "referee_id")), "user_id", uid(u),
                    "url", s(seed.getAsJsonObject("pages"), "invite"));
        }
        return auth(users.get(s(platform, "user_id")), platform);
    }

    private String tokenOf(JsonObject u) {
        for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(uid(u))) return e.getKey();
        return "";
    }

    private JsonElement userDetail(JsonObject u) {
        int[] counts = new int[4];
        String[] states = {"unpaid", "paid", "shipped", "received"};
        for (JsonObject o : orders.values()) {
            if (!s(o, "user_id").equals(uid(u)) || ("unpaid".equals(s(o, "status")) && payLeft(o) <= 0)) continue;
            for (int i = 0; i < states.length; i++) if (states[i].equals(s(o, "status"))) counts[i]++;
        }
        return obj("user_id", uid(u), "mobile", s(u, "mobile"), "nickName", s(u, "nickName"), "avatarUrl", avatar(u),
                "user_type", u.get("user_type").getAsInt(), "level", u.get("level").getAsInt(),
                "referee_id", s(u, "referee_id"), "invite_code", s(u, "invite_code"),
                "account_money", s(u, "account_money"), "integral", s(u, "integral"), "total_money", s(u, "total_money"),
                "sales_money", s(u, "sales_money"), "work_money", s(u, "work_money"),
                "msgs_num", String.valueOf(messages(u).getAsJsonArray("list").size()),
                "pay_pwd", s(u, "pay_pwd").isEmpty() ? "" : "1",
                "order_payment_count", counts[0], "order_delivery_count", counts[1],
                "order_received_count", counts[2], "order_comment_count", counts[3]);
    }

    private JsonElement userPage(JsonObject u) {
        JsonObject share = seed.getAsJsonObject("share");
        JsonObject page = new JsonObject();
        for (String k : new String[]{"reg", "vip"}) {
            JsonObject b = share.getAsJsonObject(k);
            page.add(k + "_share", obj("title", s(b, "title"), "intro", s(b, "intro"), "photo", img(s(b, "photo")),
                    "url", s(b, "url") + (u == null ? "" : "?invite_code=" + s(u, "invite_code"))));
        }
        return page;
    }

    // ---- catalogue ----

    private JsonElement openAds() {
        JsonObject ads = seed.getAsJsonObject("ads");
        JsonObject data = new JsonObject();
        for (String k : new String[]{"pic", "video"}) {
            JsonObject a = ads.getAsJsonObject("splash_" + k);
            if (a == null) continue;
            String clip = s(a, "clip");
            // the app caches the media under image_id, so the id changes with the media
            data.add(k + "Adv", obj("ad_id", s(a, "ad_id"), "ad_name", s(a, "ad_name"), "create_time", s(a, "create_time"),
                    "image_url", img(s(a, "image")), "video_url", clip(clip), "url", s(a, "url"), "goods_id", s(a, "goods_id"),
                    "image_id", "ad" + s(a, "ad_id") + "_" + (clip.isEmpty() ? s(a, "image") + ".png" : clip + ".mp4")));
        }
        return data;
    }

    private JsonElement categories() {
        JsonArray list = new JsonArray();
        list.add(obj("category_id", "0", "name", s(seed.getAsJsonObject("shop"), "home_tab")));
        for (JsonElement c : seed.getAsJsonArray("categories")) list.add(obj("category_id", s(c, "category_id"), "name", s(c, "name")));
        return obj("list", list);
    }

    private JsonElement homeIndex() {
        JsonObject ads = seed.getAsJsonObject("ads");
        JsonObject pages = seed.getAsJsonObject("pages");
        BigDecimal earned = BigDecimal.ZERO;
        for (JsonObject u : users.values()) earned = earned.add(new BigDecimal(s(u, "total_money")));
        JsonArray hot = new JsonArray();
        JsonArray fresh = new JsonArray();
        for (JsonObject g : goods.values()) {
            if (g.get("hot").getAsBoolean()) hot.add(goodsItem(g));
            fresh.add(goodsItem(g));
        }
        JsonArray newest = new JsonArray();
        for (int i = fresh.size() - 1; i >= 0; i--) newest.add(fresh.get(i));
        JsonArray cates = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            JsonArray list = new JsonArray();
            for (JsonObject g : goods.values()) if (s(g, "category_id").equals(s(c, "category_id"))) list.add(goodsItem(g));
            cates.add(obj("category_arr", obj("category_name", s(c, "name"), "category_id", s(c, "category_id"),
                    "category_photo", img(s(c, "photo")), "category_icon", img(s(c, "icon")),
                    "category_activity_subject", s(c, "subject"), "template_id", c.getAsJsonObject().get("template_id").getAsInt()),
                    "goods_list", list));
        }
        // the flash sale runs until midnight; start_time is the server's now
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        end.add(Calendar.DAY_OF_MONTH, 1);
        return obj("h5url", pages.get("h5"), "users_count", String.valueOf(users.size()),
                "users_money", earned.setScale(0, RoundingMode.DOWN).toPlainString(),
                "top_ads", adList(ads, "top"), "limit_time_ads", adList(ads, "limit_time"), "nrzft_ads", adList(ads, "nrzft"),
                "small_curriculum", adList(ads, "course"),
                "limit_time_val", obj("start_time", System.currentTimeMillis(), "end_time", end.getTimeInMillis()),
                "activity_ad", pages.get("activity"), "hot_goods", hot, "home_new_goods", newest, "cate_goods", cates);
    }

    private JsonArray adList(JsonObject ads, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement a : ads.getAsJsonArray(key)) {
            JsonObject g = goods.get(s(a, "goods_id"));
            list.add(obj("ad_name", s(a, "ad_name"), "image_url", img(s(a, "image")), "url", s(a, "url"),
                    "goods_info", g == null ? JsonNull.INSTANCE : goodsItem(g)));
        }
        return list;
    }

    private JsonElement goodsLists(Map<String, String> p) {
        String cate = p.get("category_id");
        String k = p.get("search") == null ? "" : p.get("search");
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (s(g, "category_id").equals(cate) && s(g, "goods_name").contains(k)) list.add(goodsItem(g));
        }
        return obj("list", page(list, p, 10));
    }

    private JsonElement search(Map<String, String> p, JsonObject u) {
        String k = p.get("k") == null ? "" : p.get("k");
        List<JsonElement> list = new ArrayList<>();
        if ("2".equals(p.get("type"))) {
            for (JsonObject m : materials.values()) {
                if (s(m, "content").contains(k) || stypes.get(s(m, "stype_id")).contains(k)) list.add(material(m, u));
            }
            return obj("list2", page(list, p, pageSize()));
        }
        for (JsonObject g : goods.values()) {
            if (s(g, "goods_name").contains(k) || s(g, "intro").contains(k)) list.add(goodsItem(g));
        }
        return obj("list1", page(list, p, pageSize()));
    }

    private JsonElement goodsDetail(JsonObject g, JsonObject u) {
        String photo = arr(g, "photos").get(0).getAsString();
        JsonArray images = new JsonArray();
        for (JsonElement e : arr(g, "photos")) images.add(obj("file_path", img(e.getAsString())));
        JsonObject min = minSku(g);
        JsonObject detail = obj("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"),
                "goods_min_price", money(s(min, "price")), "goods_tax_price", s(min, "tax"), "goods_profit_price", s(g, "profit"),
                "intro", s(g, "intro"), "goods_tips", s(g, "tips"), "goods_vip_tips", s(g, "vip_tips"),
                "video_url", clip(s(g, "video")), "image_url", img(photo), "goods_photo", img(photo), "image", images,
                "content", s(g, "content"), "spec_intro", s(g, "spec_intro"), "after_service", s(g, "after_service"));
        JsonArray specList = new JsonArray();
        for (JsonElement e : arr(g, "skus")) {
            JsonObject sku = e.getAsJsonObject();
            StringBuilder id = new StringBuilder();
            for (JsonElement item : arr(sku, "items")) id.append(id.length() == 0 ? "" : "_").append(item.getAsString());
            specList.add(obj("goods_sku_id", s(sku, "goods_sku_id"), "spec_sku_id", id.toString(),
                    "form", obj("stock_num", sku.get("stock").getAsInt(), "goods_price", money(s(sku, "price")),
                            "tax_price", s(sku, "tax"), "image_path", img(sku.has("image") ? s(sku, "image") : photo))));
        }
        JsonArray comments = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("comments")) {
            if (s(c, "goods_id").equals(s(g, "goods_id"))) comments.add(comment(c.getAsJsonObject()));
        }
        JsonArray hot = new JsonArray();
        for (JsonObject h : goods.values()) if (h.get("hot").getAsBoolean() && h != g) hot.add(goodsItem(h));
        String uid = u == null ? "" : uid(u);
        return obj("detail", detail, "specData", obj("spec_attr", arr(g, "specs"), "spec_list", specList),
                "is_collection", collections.contains(uid + "|1|" + s(g, "goods_id")) ? 1 : 0,
                "is_in_shop", shopGoods.contains(uid + "|" + s(g, "goods_id")) ? 1 : 0,
                "cart_total_num", u == null ? 0 : cartTotal(u), "comment_count", comments.size(), "comment_data", comments,
                "hot_goods", hot, "share", obj("title", s(g, "goods_name"), "intro", s(g, "intro"), "photo", img(photo),
                        "url", s(seed.getAsJsonObject("share").getAsJsonObject("goods"), "url") + "?goods_id=" + s(g, "goods_id")
                                + (u == null ? "" : "&invite_code=" + s(u, "invite_code"))));
    }

    private JsonObject comment(JsonObject c) {
        JsonObject u = users.get(s(c, "user_id"));
        JsonObject g = goods.get(s(c, "goods_id"));
        JsonArray images = new JsonArray();
        for (JsonElement e : arr(c, "images")) images.add(obj("file_path", img(e.getAsString())));
        return obj("comment_id", s(c, "comment_id"), "score", c.get("score").getAsInt(), "content", s(c, "content"),
                "is_picture", images.size() > 0 ? "1" : "0", "user_id", s(c, "user_id"), "create_time", s(c, "create_time"),
                "user", obj("avatarUrl", avatar(u), "nickName", s(u, "nickName")),
                "order_goods", obj("goods_attr", skuAttr(g, skuOf(g, s(c, "goods_sku_id"))), "total_num", s(c, "total_num")),
                "image", images);
    }

    private JsonElement comments(Map<String, String> p) {
        String id = s(goodsOf(p.get("goods_id")), "goods_id");
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("comments")) if (s(c, "goods_id").equals(id)) list.add(comment(c.getAsJsonObject()));
        return obj("total", obj("all", String.valueOf(list.size())), "list", page(list, p, 10));
    }

    private JsonElement recommends(Map<String, String> p) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject g : goods.values()) if (g.get("recommend").getAsBoolean()) list.add(goodsItem(g));
        return obj("list", page(list, p, 10));
    }

    private JsonArray stypeList() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : stypes.entrySet()) list.add(obj("stype_id", e.getKey(), "stype_name", e.getValue()));
        return list;
    }

    private JsonElement materialLists(Map<String, String> p, JsonObject u) {
        List<String> tags = new ArrayList<>();
        if (p.get("stype_id") != null && !p.get("stype_id").isEmpty()) {
            for (String t : p.get("stype_id").split(",")) tags.add(t.trim());
        }
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject m : materials.values()) if (tags.isEmpty() || tags.contains(s(m, "stype_id"))) list.add(material(m, u));
        JsonObject page = page(list, p, pageSize());
        return obj("list", obj("list", page.get("data"), "totalPage", page.get("last_page")));
    }

    private JsonObject material(JsonObject m, JsonObject u) {
        String id = s(m, "sources_id");
        int likes = 0;
        for (String c : collections) if (c.endsWith("|2|" + id)) likes++;
        JsonArray images = new JsonArray();
        for (JsonElement e : arr(m, "images")) images.add(img(e.getAsString()));
        return obj("sources_id", id, "content", s(m, "content"), "create_time", s(m, "create_time"),
                "like_num", likes, "share_num", m.get("share_num").getAsInt(), "images_path", images,
                "stype", obj("stype_id", s(m, "stype_id"), "stype_name", stypes.get(s(m, "stype_id"))),
                "is_collection", u != null && collections.contains(uid(u) + "|2|" + id) ? 1 : 0);
    }

    /** Messages for everyone and for the user, newest first as the data lists them. */
    private JsonObject messages(JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            if (!s(e, "user_id").isEmpty() && (u == null || !s(e, "user_id").equals(uid(u)))) continue;
            list.add(obj("title", s(e, "title"), "note", s(e, "note"), "icon", img(s(e, "icon")),
                    "create_time", s(e, "create_time"), "url", s(e, "url")));
        }
        return obj("list", list);
    }

    // ---- cart, favourites ----

    private Map<String, Integer> cart(String uid) {
        if (!carts.containsKey(uid)) carts.put(uid, new LinkedHashMap<String, Integer>());
        return carts.get(uid);
    }

    private int cartTotal(JsonObject u) {
        int n = 0;
        for (int num : cart(uid(u)).values()) n += num;
        return n;
    }

    private JsonElement cartAdd(Map<String, String> p, JsonObject u) {
        Line line = line(p.get("goods_id"), p.get("goods_sku_id"), p.get("goods_num"));
        Map<String, Integer> cart = cart(uid(u));
        String sku = s(line.sku, "goods_sku_id");
        int num = line.num + (cart.containsKey(sku) ? cart.get(sku) : 0);
        if (num > line.sku.get("stock").getAsInt()) throw new Fail(0, "库存不足");
        cart.put(sku, num);
        return obj("cart_total_num", String.valueOf(cartTotal(u)));
    }

    private String collect(Map<String, String> p, JsonObject u, boolean add) {
        String type = p.get("type");
        String id = p.get("obj_id");
        if (!("1".equals(type) && goods.containsKey(id)) && !("2".equals(type) && materials.containsKey(id))) {
            throw new Fail(0, "收藏对象不存在");
        }
        String key = uid(u) + "|" + type + "|" + id;
        if (add) collections.add(key);
        else collections.remove(key);
        return add ? "收藏成功" : "已取消收藏";
    }

    private JsonElement collectionLists(Map<String, String> p, JsonObject u) {
        boolean materialType = "2".equals(p.get("type"));
        List<String> keys = new ArrayList<>(collections);
        List<JsonElement> list = new ArrayList<>();
        for (int i = keys.size() - 1; i >= 0; i--) {
            String[] k = keys.get(i).split("\\|");
            if (!k[0].equals(uid(u))) continue;
            if (materialType && "2".equals(k[1])) list.add(material(materials.get(k[2]), u));
            if (!materialType && "1".equals(k[1])) list.add(goodsItem(goods.get(k[2])));
        }
        return obj(materialType ? "list2" : "list1", page(list, p, materialType ? pageSize() : 20));
    }

    // ---- orders ----

    private Line line(String goodsId, String skuId, String num) {
        Line line = new Line();
        line.goods = goodsOf(goodsId);
        JsonArray skus = arr(line.goods, "skus");
        line.sku = skuId == null && skus.size() == 1 ? skus.get(0).getAsJsonObject() : skuOf(line.goods, skuId);
        if (line.sku == null) throw new Fail(0, "请选择商品规格");
        try {
            line.num = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            line.num = 0;
        }
        if (line.num < 1) throw new Fail(0, "购买数量不正确");
        return line;
    }

    private List<Line> lines(Map<String, String> p) {
        List<Line> lines = new ArrayList<>();
        try {
            for (JsonElement e : new JsonParser().parse(p.get("goods_info")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                lines.add(line(s(o, "goods_id"), o.has("goods_sku_id") ? s(o, "goods_sku_id") : null, s(o, "goods_num")));
            }
        } catch (RuntimeException e) {
            if (e instanceof Fail) throw e;
            throw new Fail(0, "商品信息有误");
        }
        if (lines.isEmpty()) throw new Fail(0, "商品信息有误");
        for (Line l : lines) {
            if (l.num > l.sku.get("stock").getAsInt()) throw new Fail(0, s(l.goods, "goods_name") + " 库存不足");
        }
        return lines;
    }

    private BigDecimal goodsTotal(List<Line> lines) {
        BigDecimal total = BigDecimal.ZERO;
        for (Line l : lines) total = total.add(new BigDecimal(s(l.sku, "price")).multiply(BigDecimal.valueOf(l.num)));
        return total;
    }

    /** The user's address of address_id, or the default one when none is given; null when the user has none. */
    private JsonObject address(JsonObject u, String addressId) {
        JsonObject found = null;
        for (JsonElement a : arr(u, "addresses")) {
            if (addressId != null ? s(a, "address_id").equals(addressId)
                    : found == null || a.getAsJsonObject().has("default")) found = a.getAsJsonObject();
        }
        if (addressId != null && found == null) throw new Fail(0, "收货地址不存在");
        return found;
    }

    private boolean usable(JsonObject c, JsonObject u, BigDecimal total) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return s(c, "user_id").equals(uid(u)) && !c.has("used") && s(c, "end_date").compareTo(today) >= 0
                && new BigDecimal(s(c, "min_price")).compareTo(total) <= 0;
    }

    /** Prices of an order: goods total, express by the address's province, coupon and member discount. */
    private JsonObject price(JsonObject u, List<Line> lines, JsonObject address, JsonObject coupon) {
        BigDecimal total = goodsTotal(lines);
        JsonObject express = seed.getAsJsonObject("shop").getAsJsonObject("express");
        BigDecimal ship = BigDecimal.ZERO;
        if (address != null) {
            ship = new BigDecimal(s(express, express.has(s(address, "province")) ? s(address, "province") : "default"));
        }
        BigDecimal off = BigDecimal.ZERO;
        if (coupon != null) {
            off = coupon.get("coupon_type_value").getAsInt() == 10 ? new BigDecimal(s(coupon, "reduce_price")).min(total)
                    : total.multiply(BigDecimal.TEN.subtract(new BigDecimal(s(coupon, "discount")))).divide(BigDecimal.TEN);
        }
        JsonArray percents = seed.getAsJsonObject("shop").getAsJsonArray("vip_off_percent");
        int percent = percents.get(Math.min(u.get("level").getAsInt(), percents.size() - 1)).getAsInt();
        BigDecimal vip = total.multiply(BigDecimal.valueOf(percent)).divide(BigDecimal.valueOf(100));
        BigDecimal pay = total.add(ship).subtract(off).subtract(vip).max(BigDecimal.ZERO);
        return obj("order_total_price", money(total), "express_price", money(ship), "coupon_price", money(off),
                "vip_price", money(vip), "order_pay_price", money(pay));
    }

    private JsonObject coupon(JsonObject u, String couponId, BigDecimal total) {
        if (couponId == null) return null;
        for (JsonObject c : coupons) {
            if (s(c, "user_coupon_id").equals(couponId) && usable(c, u, total)) return c;
        }
        throw new Fail(0, "优惠券不可用");
    }

    private JsonElement confirm(Map<String, String> p, JsonObject u) {
        List<Line> lines = lines(p);
        BigDecimal total = goodsTotal(lines);
        JsonObject address = address(u, null);
        JsonArray goodsList = new JsonArray();
        int count = 0;
        for (Line l : lines) {
            count += l.num;
            goodsList.add(obj("goods_id", s(l.goods, "goods_id"), "goods_name", s(l.goods, "goods_name"),
                    "goods_photo", img(l.sku.has("image") ? s(l.sku, "image") : arr(l.goods, "photos").get(0).getAsString()),
                    "goods_sku", obj("goods_sku_id", s(l.sku, "goods_sku_id"), "goods_attr", skuAttr(l.goods, l.sku),
                            "goods_price", money(s(l.sku, "price"))),
                    "total_num", String.valueOf(l.num),
                    "total_price", money(new BigDecimal(s(l.sku, "price")).multiply(BigDecimal.valueOf(l.num)))));
        }
        JsonArray couponList = new JsonArray();
        for (JsonObject c : coupons) {
            if (!usable(c, u, total)) continue;
            couponList.add(obj("user_coupon_id", s(c, "user_coupon_id"), "name", s(c, "name"), "file_path", img(s(c, "image")),
                    "end_time_value", s(c, "end_date"), "coupon_type_value", c.get("coupon_type_value").getAsInt(),
                    "reduce_price", money(s(c, "reduce_price")), "discount", s(c, "discount"), "min_price", money(s(c, "min_price"))));
        }
        JsonObject price = price(u, lines, address, null);
        return obj("address", address == null ? JsonNull.INSTANCE : addressItem(u, address), "exist_address", address != null,
                "address_url", s(seed.getAsJsonObject("pages"), "address"), "coupon_list", couponList,
                "delivery_name", s(seed.getAsJsonObject("shop"), "delivery_name"), "express_price", price.get("express_price"),
                "goods_list", goodsList, "order_total_num", String.valueOf(count),
                "order_total_price", price.get("order_total_price"), "order_pay_price", price.get("order_pay_price"));
    }

    private JsonObject addressItem(JsonObject u, JsonObject a) {
        return obj("address_id", s(a, "address_id"), "user_id", uid(u), "name", s(a, "name"), "phone", s(a, "phone"),
                "detail", s(a, "detail"), "region", obj("province", s(a, "province"), "city", s(a, "city"), "region", s(a, "region")));
    }

    private JsonElement orderPrice(Map<String, String> p, JsonObject u) {
        List<Line> lines = lines(p);
        return price(u, lines, address(u, p.get("address_id")), coupon(u, p.get("coupon_id"), goodsTotal(lines)));
    }

    private JsonElement createOrder(Map<String, String> p, JsonObject u) {
        List<Line> lines = lines(p);
        JsonObject address = address(u, p.get("address_id"));
        if (address == null) throw new Fail(0, "请选择收货地址");
        JsonObject coupon = coupon(u, p.get("coupon_id"), goodsTotal(lines));
        JsonObject price = price(u, lines, address, coupon);
        String id = String.valueOf(++orderSeq);
        JsonArray goodsList = new JsonArray();
        for (Line l : lines) {
            l.sku.addProperty("stock", l.sku.get("stock").getAsInt() - l.num);
            goodsList.add(obj("goods_sku_id", s(l.sku, "goods_sku_id"), "num", l.num));
            if ("cart".equals(p.get("type"))) cart(uid(u)).remove(s(l.sku, "goods_sku_id"));
        }
        if (coupon != null) coupon.addProperty("used", true);
        long now = System.currentTimeMillis();
        orders.put(id, obj("order_id", id, "order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id,
                "user_id", uid(u), "status", "unpaid", "pay_price", price.get("order_pay_price"), "address_id", s(address, "address_id"),
                "remark", p.get("remark") == null ? "" : p.get("remark"), "goods", goodsList,
                "deadline", now + seed.getAsJsonObject("shop").get("pay_minutes").getAsLong() * 60000));
        return obj("order_id", id);
    }

    private long payLeft(JsonObject o) {
        return o.has("deadline") ? o.get("deadline").getAsLong() - System.currentTimeMillis() : 0;
    }

    private JsonObject unpaidOrder(Map<String, String> p, JsonObject u) {
        JsonObject o = orders.get(p.get("order_id"));
        if (o == null || !s(o, "user_id").equals(uid(u))) throw new Fail(0, "订单不存在");
        if (!"unpaid".equals(s(o, "status"))) throw new Fail(0, "订单已支付");
        if (payLeft(o) <= 0) throw new Fail(0, "订单已超时");
        return o;
    }

    private JsonElement payPage(Map<String, String> p, JsonObject u) {
        JsonObject o = unpaidOrder(p, u);
        return obj("order", obj("order_id", s(o, "order_id"), "order_no", s(o, "order_no"), "pay_price", s(o, "pay_price"),
                "account_money", s(u, "account_money"), "pay_time", payLeft(o)));
    }

    private JsonElement payOrder(Map<String, String> p, JsonObject u) {
        JsonObject o = unpaidOrder(p, u);
        String type = p.get("paytype");
        if ("2".equals(type)) {
            // app-pay parameters of a prepay order; the payment itself never happens here
            JsonObject wx = seed.getAsJsonObject("wx");
            Map<String, String> sign = new TreeMap<>();
            sign.put("appid", s(wx, "appid"));
            sign.put("partnerid", s(wx, "partner_id"));
            sign.put("prepayid", "wx" + hex(14));
            sign.put("noncestr", hex(16));
            sign.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            sign.put("package", "Sign=WXPay");
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : sign.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            text.append("key=").append(s(wx, "pay_key"));
            return obj("openID", sign.get("appid"), "partnerId", sign.get("partnerid"), "prepay_id", sign.get("prepayid"),
                    "nonceStr", sign.get("noncestr"), "timeStamp", sign.get("timestamp"), "package", sign.get("package"),
                    "paySign", md5(text.toString()), "order_no", s(o, "order_no"));
        }
        if (!"1".equals(type) && !"3".equals(type)) throw new Fail(0, "不支持的支付方式");
        if (s(u, "pay_pwd").isEmpty()) throw new Fail(0, "请先设置支付密码");
        if (!s(u, "pay_pwd").equals(p.get("pay_pwd"))) throw new Fail(-12, "支付密码错误");
        String purse = "1".equals(type) ? "account_money" : "integral";
        BigDecimal left = new BigDecimal(s(u, purse)).subtract(new BigDecimal(s(o, "pay_price")));
        if (left.signum() < 0) throw new Fail(0, "1".equals(type) ? "余额不足" : "牛盾不足");
        u.addProperty(purse, money(left));
        o.addProperty("status", "paid");
        o.addProperty("paytype", type);
        return JsonNull.INSTANCE;
    }

    // ---- WeChat sign-in stand-in (sns/...) ----

    synchronized String wxCode(String openid) {
        for (JsonElement a : seed.getAsJsonArray("wechat")) {
            if (s(a, "openid").equals(openid)) {
                String code = hex(16);
                wxCodes.put(code, openid);
                return code;
            }
        }
        throw new IllegalArgumentException("no WeChat account " + openid);
    }

    synchronized JsonObject wx(String path, Map<String, String> p) {
        JsonObject wx = seed.getAsJsonObject("wx");
        // The request's grant_type is never read here, so a code exchange succeeds whatever
        // grant_type is sent. WeChat's access_token call requires grant_type=authorization_code.
        if ("sns/oauth2/access_token".equals(path)) {
            if (!s(wx, "appid").equals(p.get("appid")) || !s(wx, "secret").equals(p.get("secret"))) {
                return obj("errcode", 40013, "errmsg", "invalid appid");
            }
            String openid = wxCodes.remove(p.get("code"));
            if (openid == null) return obj("errcode", 40029, "errmsg", "invalid code");
            String token = hex(16);
            // An access token stored here never lapses, even though the answer gives expires_in as
            // 7200. WeChat stops accepting an access token once that many seconds have passed.
            wxTokens.put(token, openid);
            // The refresh_token is random and is not recorded anywhere. No path here accepts it,
            // so a call to sns/oauth2/refresh_token gets the invalid url answer below. In WeChat,
            // a refresh token can be used to renew the access token.
            return obj("access_token", token, "expires_in", 7200, "refresh_token", hex(16), "openid", openid,
                    "scope", "snsapi_userinfo", "unionid", s(wechat(openid), "unionid"));
        }
        if ("sns/userinfo".equals(path)) {
            String openid = wxTokens.get(p.get("access_token"));
            if (openid == null || !openid.equals(p.get("openid"))) return obj("errcode", 40001, "errmsg", "invalid credential");
            JsonObject a = wechat(openid);
            // This user-info answer carries only these fields. WeChat's answer also includes
            // fields such as province, city, country and privilege.
            return obj("openid", openid, "nickname", s(a, "nickname"), "headimgurl", img(s(a, "avatar")),
                    "unionid", s(a, "unionid"), "sex", a.get("sex").getAsInt());
        }
        return obj("errcode", 40066, "errmsg", "invalid url");
    }

    private JsonObject wechat(String openid) {
        for (JsonElement a : seed.getAsJsonArray("wechat")) if (s(a, "openid").equals(openid)) return a.getAsJsonObject();
        return null;
    }

    // ---- media named by the data ----

    /** {width, height, rgb} of a seeded image, or null. */
    synchronized int[] image(String name) {
        JsonElement spec = seed.getAsJsonObject("images").get(name);
        if (spec == null) return null;
        String[] parts = spec.getAsString().split("[ x]");
        return new int[]{Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[0], 16)};
    }

    synchronized boolean clipExists(String name) {
        for (JsonElement e : seed.getAsJsonArray("clips")) if (e.getAsString().equals(name)) return true;
        return false;
    }

    // ---- helpers ----

    private JsonObject need(JsonObject u) {
        if (u == null) throw new Fail(-1, "请先登录");
        return u;
    }

    private JsonObject goodsOf(String id) {
        JsonObject g = goods.get(id);
        if (g == null) throw new Fail(0, "商品不存在");
        return g;
    }

    private JsonObject skuOf(JsonObject g, String skuId) {
        for (JsonElement e : arr(g, "skus")) if (s(e, "goods_sku_id").equals(skuId)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject minSku(JsonObject g) {
        JsonObject min = null;
        for (JsonElement e : arr(g, "skus")) {
            if (min == null || new BigDecimal(s(e, "price")).compareTo(new BigDecimal(s(min, "price"))) < 0) min = e.getAsJsonObject();
        }
        return min;
    }

    /** The SKU's spec values joined by spaces, as the app shows a choice. */
    private String skuAttr(JsonObject g, JsonObject sku) {
        StringBuilder attr = new StringBuilder();
        if (sku == null) return "";
        for (JsonElement item : arr(sku, "items")) {
            for (JsonElement group : arr(g, "specs")) {
                for (JsonElement v : arr(group.getAsJsonObject(), "spec_items")) {
                    if (s(v, "item_id").equals(item.getAsString())) attr.append(attr.length() == 0 ? "" : " ").append(s(v, "spec_value"));
                }
            }
        }
        return attr.toString();
    }

    private JsonObject goodsItem(JsonObject g) {
        return obj("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"),
                "goods_photo", img(arr(g, "photos").get(0).getAsString()),
                "intro", s(g, "intro"), "goods_min_price", money(s(minSku(g), "price")), "goods_profit_price", s(g, "profit"));
    }

    private String avatar(JsonObject u) {
        return !s(u, "avatar_url").isEmpty() ? s(u, "avatar_url") : img(s(u, "avatar"));
    }

    /** One page of list: {data, current_page, last_page, per_page, total}; page and pagesize from the request. */
    private static JsonObject page(List<JsonElement> list, Map<String, String> p, int size) {
        int page = Math.max(1, num(p.get("page"), 1));
        size = Math.max(1, num(p.get("pagesize"), size));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) data.add(list.get(i));
        return obj("data", data, "current_page", page, "last_page", Math.max(1, (list.size() + size - 1) / size),
                "per_page", size, "total", list.size());
    }

    private int pageSize() {
        return seed.getAsJsonObject("shop").get("page_size").getAsInt();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private String img(String name) {
        return name.isEmpty() ? "" : base + "img/" + name + ".png";
    }

    private String clip(String name) {
        return name.isEmpty() ? "" : base + "clip/" + name + ".mp4";
    }

    private static String uid(JsonObject u) {
        return s(u, "user_id");
    }

    private static String money(String s) {
        return money(new BigDecimal(s));
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02X", x));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String s(JsonElement o, String key) {
        if (o == null) return "";
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A JSON object of key, value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], (String) v);
        }
        return o;
    }
}
