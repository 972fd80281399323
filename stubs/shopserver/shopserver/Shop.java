// Stand-in for the shop server's business side (stores, goods, orders, coupons, points, commission, chat history):
// the endpoints of the app's api/PlatformService, written from their callers,
// working on in-memory data seeded from seed.json. Payments are only recorded as pending; no order is marked paid.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Shop {

    /** Path root of images and files. It holds "app.mallhost", so the app's ImageUtils leaves these URLs as they are. */
    static final String FILES = "/app.mallhost";
    private static final long DAY = 86400000L;
    private static final String GENERAL = "MBCM0003";

    /** One request: query/form fields, JSON body, uploaded file, token; the handler may set message and extend. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        JSONObject body = new JSONObject();
        byte[] file;
        String token;
        String message = "操作成功";
        String extend;
        JSONObject user;

        String s(String k) {
            String v = params.get(k);
            return v != null ? v : body.getString(k);
        }

        int i(String k) {
            String v = s(k);
            try {
                return v == null || v.trim().isEmpty() ? 0 : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(GENERAL, "参数有误: " + k);
            }
        }
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private final String host;
    private final SecureRandom rnd = new SecureRandom();
    private final JSONObject app, popup, recommend;
    private final JSONArray stores, categories, goods, pointsGoods, seckills, assembles, dists, coupons, banners,
            users, orders, distRecords, messages;
    private final JSONArray payments = new JSONArray();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Object[]> files = new HashMap<>();
    private int nextId = 100000;
    private long lastChat;

    Shop(String base, String seedText) {
        host = base + FILES;
        JSONObject seed = JSON.parseObject(seedText.replace("{host}", host));
        days(seed, System.currentTimeMillis());
        app = seed.getJSONObject("app");
        popup = seed.getJSONObject("popup");
        recommend = seed.getJSONObject("recommend");
        stores = seed.getJSONArray("stores");
        categories = seed.getJSONArray("categories");
        goods = seed.getJSONArray("goods");
        pointsGoods = seed.getJSONArray("pointsGoods");
        seckills = seed.getJSONArray("seckills");
        assembles = seed.getJSONArray("assembles");
        dists = seed.getJSONArray("dists");
        coupons = seed.getJSONArray("coupons");
        banners = seed.getJSONArray("banners");
        users = seed.getJSONArray("users");
        orders = seed.getJSONArray("orders");
        distRecords = seed.getJSONArray("distRecords");
        messages = seed.getJSONArray("messages");
        for (Object o : orders) {
            JSONObject order = (JSONObject) o;
            fill(order, order.getIntValue("deposit") == 1);
        }
        for (Object o : distRecords) {
            fillRecord((JSONObject) o);
        }
        files.put("/files/" + apkName(), new Object[]{"application/vnd.android.package-archive", apk()});
    }

    /** Turns every "xxxInDays": d into "xxx": now + d days (ms). */
    private static void days(Object node, long now) {
        if (node instanceof JSONArray) {
            for (Object o : (JSONArray) node) {
                days(o, now);
            }
        } else if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            for (String k : new ArrayList<>(o.keySet())) {
                if (k.endsWith("InDays")) {
                    o.put(k.substring(0, k.length() - 6), now + Math.round(o.getDoubleValue(k) * DAY));
                    o.remove(k);
                } else {
                    days(o.get(k), now);
                }
            }
        }
    }

    // ---------------------------------------------------------------- routing

    Object call(String path, Req r) {
        if (r.token != null && tokens.containsKey(r.token)) {
            r.user = byId(users, tokens.get(r.token));
        }
        if (path.startsWith("/v1/sys/programs/type/") && path.endsWith("/max")) {
            return o("appType", path.split("/")[5], "versionCode", app.get("versionCode"),
                    "versionName", app.get("versionName"), "url", apkUrl());
        }
        switch (path) {
            case "/v1/parents/auth/refreshtoken": return refreshToken(r);
            case "/api/app/code/getVCode": return sendCode(r);
            case "/api/app/login": return login(r);
            case "/api/app/user/sigin": return signIn(r);
            case "/api/app/user/getInfo": return userDto(me(r));
            case "/api/app/user/update": return updateUser(r);
            case "/api/app/user/uploadHeadPic": return uploadAvatar(r);
            case "/api/app/user/getBindInfo": return bindInfo(r);
            case "/api/app/wxpay/alipayBind": return bind(r, true, r.s("code"));
            case "/api/app/alipay/alipayBind": return bind(r, false, r.s("auth_code"));
            case "/api/app/user/unBindWechat": return unbind(r, true);
            case "/api/app/user/unBindAlipay": return unbind(r, false);
            case "/api/app/user/defaultShare": return defaultShare(r);
            case "/api/app/wxpay/getEncodeSign": me(r);
                return o("id", 1, "wxAppid", app.get("wxAppid"), "wxAppSecret", app.get("wxAppSecret"));
            case "/api/app/alipay/getEncodeSign": return alipayAuthInfo(r);
            case "/api/app/sys/getInfo": return appInfo(r);
            case "/api/app/message/getCount": return unreadCount(r);
            case "/api/app/message/getLogs": return chatLogs(r);
            case "/api/app/company/list": return companyList(r);
            case "/api/app/classify/list": return categories;
            case "/api/app/home/index": return home(r);
            case "/api/app/home/newlist": return page(r, goodsList(r, g -> g.getIntValue("isNew") == 1), g -> shopBean(g, false));
            case "/api/app/goods/list": return page(r, goodsList(r, g -> true), g -> shopBean(g, false));
            case "/api/app/goods/getGoodsInfo": return goodsInfo(r, false);
            case "/api/app/points/list": return page(r, pointsList(r), g -> shopBean(g, true));
            case "/api/app/points/getGoodsInfo": return goodsInfo(r, true);
            case "/api/app/seckill/list": return seckillList(r);
            case "/api/app/seckill/getInfo": return seckillInfo(r);
            case "/api/app/assemble/list": return assembleList(r);
            case "/api/app/assemble/detail": return assembleInfo(r);
            case "/api/app/assemble/joinList": return joinList(r);
            case "/api/app/dist/list": return distList(r);
            case "/api/app/dist/distAmtInfos": return distAmtInfos(r);
            case "/api/app/dist/distAccount": return distAccount(r);
            case "/api/app/dist/records": return distRecordList(r);
            case "/api/app/coupon/list": return couponList(r);
            case "/api/app/coupon/receivelist": return myCoupons(r);
            case "/api/app/coupon/receive": return receiveCoupon(r);
            case "/api/app/address/getDefaultInfo": return getAddress(r);
            case "/api/app/address/add": return saveAddress(r, true);
            case "/api/app/address/update": return saveAddress(r, false);
            case "/api/app/order/create": return createOrder(r);
            case "/api/app/order/getDetail": return newOrderDetail(r);
            case "/api/app/order/detail": return orderDetail(r);
            case "/api/app/order/list": return orderList(r);
            case "/api/app/order/exchange": return exchange(r);
            case "/api/app/order/confimRece": return move(r, "5", "3", "4");
            case "/api/app/order/applyRefund": return applyRefund(r);
            case "/api/app/order/applyRefundOnlyMoney": return move(r, "9", "4");
            case "/api/app/order/revokeRefund": return revokeRefund(r);
            case "/api/app/order/rtnGoods": return returnGoods(r);
            case "/api/app/order/rtnGoodsInfos": return returnAddress(r);
            case "/api/app/order/refundTip": return app.getString("refundTip");
            case "/api/app/order/confimArrivalInfos": return arrivalInfo(r);
            case "/api/app/order/confimArrival": return confirmArrival(r);
            case "/api/app/wxpay/unifiedOrder": return pay(r, true, false);
            case "/api/app/alipay/unifiedOrder": return pay(r, false, false);
            case "/api/app/wxpay/tailMoney": return pay(r, true, true);
            case "/api/app/alipay/tailMoney": return pay(r, false, true);
            default: throw new Fail("404", "接口不存在: " + path);
        }
    }

    // ---------------------------------------------------------------- files (images, avatars, APK)

    /** {content type, bytes} of a path under FILES, or null. */
    Object[] file(String path) {
        // Any /img/….png path gets a generated 64×64 checkerboard in two colours taken from the
        // path's hash, so every such URL answers with an image, unlike a server that serves only
        // the image files it stores.
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            return new Object[]{"image/png", png(path)};
        }
        return files.get(path);
    }

    private static byte[] png(String name) {
        int h = name.hashCode();
        int a = 0x808080 | (h & 0x7f7f7f), b = a & 0xdfdfdf;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, ((x / 16 + y / 16) & 1) == 0 ? a : b);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private String apkName() {
        return "ruilanshop-" + app.getIntValue("versionCode") + ".apk";
    }

    private String apkUrl() {
        return host + "/files/" + apkName();
    }

    /** A small zip standing for the update package. */
    private byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(("ruilanshop " + app.getString("versionName") + " (" + app.getIntValue("versionCode") + ")\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static Fail fail(String message) {
        return new Fail(GENERAL, message);
    }

    private static JSONObject find(JSONArray a, String key, Object value) {
        if (a == null || value == null) {
            return null;
        }
        for (Object o : a) {
            JSONObject j = (JSONObject) o;
            if (String.valueOf(value).equals(j.getString(key))) {
                return j;
            }
        }
        return null;
    }

    private static JSONObject byId(JSONArray a, Object id) {
        return find(a, "id", id);
    }

    private static List<JSONObject> list(JSONArray a, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : a) {
            if (keep.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean contains(String text, String part) {
        return empty(part) || (text != null && text.contains(part.trim()));
    }

    private static String time(long ms) {
        return ms <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static LocalDate date(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String mask(String mobile) {
        return mobile != null && mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private int newId() {
        return nextId++;
    }

    private JSONObject me(Req r) {
        if (r.user == null) {
            throw new Fail("MBCM0008", "请先登录");
        }
        return r.user;
    }

    private JSONObject myOrder(Req r, String orderId) {
        JSONObject order = byId(orders, orderId);
        if (order == null || order.getIntValue("userId") != me(r).getIntValue("id")) {
            throw fail("订单不存在");
        }
        return order;
    }

    /** Paging by zbPage; pageDto's field names are not known, so the usual ones are all read. */
    private <T> JSONObject page(Req r, List<T> all, java.util.function.Function<T, Object> row) {
        JSONObject z = r.body.getJSONObject("zbPage");
        int p = Math.max(1, first(z, 1, "current", "pageNum", "page", "pageIndex", "pageNo"));
        int size = Math.max(1, first(z, 10, "size", "pageSize", "limit", "rows"));
        JSONArray records = new JSONArray();
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) {
            records.add(row.apply(all.get(i)));
        }
        return o("records", records, "total", all.size(), "size", size, "current", p,
                "pages", (all.size() + size - 1) / size);
    }

    private static int first(JSONObject z, int dflt, String... keys) {
        if (z != null) {
            for (String k : keys) {
                if (z.get(k) != null) {
                    return z.getIntValue(k);
                }
            }
        }
        return dflt;
    }

    private static boolean sameStore(JSONObject item, String companyId) {
        return empty(companyId) || item.getIntValue("companyId") == 0 || companyId.equals(item.getString("companyId"));
    }

    /** timeType: "1" 7 days, "2" 1 month, "3" 3 months, "4" 6 months, "yyyy" that year. */
    private static boolean inTime(long t, String type) {
        long now = System.currentTimeMillis();
        if (empty(type)) {
            return true;
        }
        switch (type) {
            case "1": return t >= now - 7 * DAY;
            case "2": return t >= now - 30 * DAY;
            case "3": return t >= now - 91 * DAY;
            case "4": return t >= now - 182 * DAY;
            default: return !type.matches("\\d{4}") || date(t).getYear() == Integer.parseInt(type);
        }
    }

    private static JSONObject minSpec(JSONObject g, String by) {
        JSONObject min = null;
        for (Object o : g.getJSONArray("specs")) {
            JSONObject s = (JSONObject) o;
            if (min == null || s.getIntValue(by) < min.getIntValue(by)) {
                min = s;
            }
        }
        return min == null ? new JSONObject() : min;
    }

    private static int stock(JSONArray specs) {
        int n = 0;
        for (Object o : specs) {
            n += ((JSONObject) o).getIntValue("stock");
        }
        return n;
    }

    private String categoryName(JSONObject g) {
        JSONObject c = byId(categories, g.get("cid"));
        return c == null ? "" : c.getString("name");
    }

    private JSONObject store(String companyId) {
        JSONObject s = byId(stores, companyId);
        return s != null ? s : stores.getJSONObject(0);
    }

    // ---------------------------------------------------------------- login, user

    private Object refreshToken(Req r) {
        String t = r.s("refreshToken");
        if (empty(t) || !tokens.containsKey(t)) {
            throw new Fail("MBCM0008", "登录已失效，请重新登录");
        }
        return o("accessToken", t);
    }

    private Object sendCode(Req r) {
        String mobile = r.s("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号码");
        }
        String code = String.format("%06d", rnd.nextInt(1000000));
        // The code goes only into ShopServer.CODES and standard output and no SMS is sent, so
        // logging in here needs the code read from this process's output.
        ShopServer.CODES.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        r.message = "验证码已发送";
        return null;
    }

    private Object login(Req r) {
        String mobile = r.s("username"), code = r.s("code");
        String sent = mobile == null ? null : ShopServer.CODES.get(mobile);
        if (sent == null) {
            throw fail("请先获取验证码");
        }
        if (!sent.equals(code == null ? "" : code.trim())) {
            throw fail("验证码错误");
        }
        ShopServer.CODES.remove(mobile);
        JSONObject u = find(users, "mobile", mobile);
        if (u == null) {   // a phone seen for the first time becomes a new customer
            u = o("id", newId(), "mobile", mobile, "nickname", "用户" + mobile.substring(7), "name", "", "sex", 0,
                    "birthday", "", "phone", "", "headPic", "", "points", 0, "signPoints", 0, "level", 1, "dayNumber", 0,
                    "lastSign", 0L, "coupons", new JSONArray(), "address", null,
                    "bind", o("bindWechat", 0, "wechatNickname", "", "bindAlipay", 0, "alipayNickname", "", "isDefault", 0));
            users.add(u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getIntValue("id"));
        r.extend = u.getString("id");
        r.message = "登录成功";
        return token;
    }

    private JSONObject rewardCoupon() {
        return find(coupons, "profileReward", true);
    }

    private JSONObject userDto(JSONObject u) {
        LocalDate last = date(u.getLongValue("lastSign")), today = LocalDate.now();
        boolean signed = last.equals(today), alive = signed || last.equals(today.minusDays(1));
        JSONObject reward = rewardCoupon();
        boolean perfect = !empty(u.getString("name")) && !empty(u.getString("nickname")) && !empty(u.getString("phone"))
                && !empty(u.getString("birthday")) && u.getIntValue("sex") > 0;
        boolean claimed = reward != null && find(u.getJSONArray("coupons"), "couponId", reward.get("id")) != null;
        return o("id", u.get("id"), "mobile", u.get("mobile"), "nickname", u.get("nickname"), "name", u.get("name"),
                "sex", u.get("sex"), "birthday", u.get("birthday"), "phone", u.get("phone"), "headPic", u.get("headPic"),
                "level", u.get("level"), "dayNumber", alive ? u.getIntValue("dayNumber") : 0, "isSign", signed ? 1 : 0,
                "getPoints", u.get("signPoints"), "points", u.get("points"),
                "isPerfect", !perfect ? 0 : claimed || reward == null ? 2 : 1,
                "coupon", reward == null ? null : o("id", reward.get("id"), "couponPrice", reward.get("couponPrice")));
    }

    /** Check-in: one a day; the streak goes on from yesterday, else starts again; 10 points a streak day, at most 70. */
    private Object signIn(Req r) {
        JSONObject u = me(r);
        LocalDate last = date(u.getLongValue("lastSign")), today = LocalDate.now();
        if (last.equals(today)) {
            throw fail("今日已签到");
        }
        int streak = last.equals(today.minusDays(1)) ? u.getIntValue("dayNumber") + 1 : 1;
        int earned = 10 * Math.min(streak, 7);
        u.put("dayNumber", streak);
        u.put("lastSign", System.currentTimeMillis());
        u.put("points", u.getIntValue("points") + earned);
        u.put("signPoints", u.getIntValue("signPoints") + earned);
        u.put("level", Math.max(u.getIntValue("level"), 1 + u.getIntValue("signPoints") / 100));
        r.message = "签到成功，获得" + earned + "积分";
        return o("getPoints", u.get("signPoints"), "level", u.get("level"), "dayNumber", streak, "points", u.get("points"));
    }

    private Object updateUser(Req r) {
        JSONObject u = me(r), b = r.body;
        if (b.get("sex") != null && (b.getIntValue("sex") < 0 || b.getIntValue("sex") > 2)) {
            throw fail("性别有误");
        }
        String birthday = b.getString("birthday");
        if (!empty(birthday)) {
            try {
                if (LocalDate.parse(birthday).isAfter(LocalDate.now())) {
                    throw fail("生日不能晚于今天");
                }
            } catch (java.time.format.DateTimeParseException e) {
                throw fail("生日格式有误");
            }
        }
        for (String k : Arrays.asList("nickname", "name", "phone", "sex", "birthday")) {
            if (b.get(k) != null) {
                u.put(k, b.get(k));
            }
        }
        return "修改成功";
    }

    private Object uploadAvatar(Req r) {
        JSONObject u = me(r);
        if (r.file == null || r.file.length == 0) {
            throw fail("上传失败");
        }
        String path = "/upload/" + u.get("id") + "-" + newId() + ".png";
        files.put(path, new Object[]{"image/png", r.file});
        u.put("headPic", host + path);
        return host + path;
    }

    // ---------------------------------------------------------------- payout accounts

    private Object bindInfo(Req r) {
        JSONObject u = me(r), b = u.getJSONObject("bind");
        JSONObject s = store(r.s("companyId"));
        return o("id", u.get("id"), "companyId", s.get("id"), "payType", s.get("payType"),
                "bindWechat", b.get("bindWechat"), "wechatNickname", b.get("wechatNickname"),
                "bindAlipay", b.get("bindAlipay"), "alipayNickname", b.get("alipayNickname"), "isDefault", b.get("isDefault"));
    }

    private Object bind(Req r, boolean wechat, String code) {
        JSONObject u = me(r), b = u.getJSONObject("bind");
        if (empty(code)) {
            throw fail("授权失败");
        }
        // Any non-empty code binds the account, unlike a real WeChat or Alipay binding, where the
        // code is exchanged with that service for the account's identity; the nickname is made up
        // from the mobile's last four digits.
        b.put(wechat ? "bindWechat" : "bindAlipay", 1);
        b.put(wechat ? "wechatNickname" : "alipayNickname", (wechat ? "微信用户" : "支付宝用户") + u.getString("mobile").substring(7));
        if (b.getIntValue("isDefault") == 0) {
            b.put("isDefault", wechat ? 1 : 2);
        }
        return "绑定成功";
    }

    private Object unbind(Req r, boolean wechat) {
        JSONObject b = me(r).getJSONObject("bind");
        if (b.getIntValue(wechat ? "bindWechat" : "bindAlipay") == 0) {
            throw fail("尚未绑定");
        }
        b.put(wechat ? "bindWechat" : "bindAlipay", 0);
        b.put(wechat ? "wechatNickname" : "alipayNickname", "");
        if (b.getIntValue("isDefault") == (wechat ? 1 : 2)) {
            int other = b.getIntValue(wechat ? "bindAlipay" : "bindWechat");
            b.put("isDefault", other == 0 ? 0 : wechat ? 2 : 1);
        }
        return "解绑成功";
    }

    private Object defaultShare(Req r) {
        JSONObject b = me(r).getJSONObject("bind");
        boolean wechat = "0".equals(r.s("type"));
        if (!wechat && !"1".equals(r.s("type"))) {
            throw fail("类型有误");
        }
        if (b.getIntValue(wechat ? "bindWechat" : "bindAlipay") == 0) {
            throw fail("请先绑定该账号");
        }
        b.put("isDefault", wechat ? 1 : 2);
        return "设置成功";
    }

    private Object alipayAuthInfo(Req r) {
        me(r);
        // As in pay, sign is a padded SHA-256 digest, not an RSA2 signature made with the
        // merchant's private key, so Alipay could not verify this auth string.
        return "apiname=com.alipay.account.auth&app_id=" + app.get("alipayAppId") + "&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=" + app.get("alipayPid")
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + UUID.randomUUID().toString().replace("-", "")
                + "&sign=" + enc(sign("auth" + System.nanoTime()));
    }

    // ---------------------------------------------------------------- app version, chat

    private Object appInfo(Req r) {
        if (app.getIntValue("versionCode") > r.i("version")) {
            return apkUrl();
        }
        if (app.getIntValue("versionCode") == r.i("version")) {   // the released version: no update
            return "";
        }
        throw new Fail("MBCM0049", "当前已是最新版本");
    }

    private Object unreadCount(Req r) {
        if (r.user == null) {
            return "0";
        }
        int id = r.user.getIntValue("id");
        return String.valueOf(list(messages, m -> m.getIntValue("userId") == id && m.getIntValue("fromOrTo") == 1
                && !m.getBooleanValue("read")).size());
    }

    private Object chatLogs(Req r) {
        JSONObject u = me(r);
        String cid = r.s("companyId");
        List<JSONObject> all = list(messages, m -> m.getIntValue("userId") == u.getIntValue("id") && sameStore(m, cid));
        all.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("createTime")).reversed());
        JSONObject page = page(r, all, m -> {
            m.put("read", true);
            return o("content", m.get("content"), "fromOrTo", m.get("fromOrTo"), "type", m.get("type"),
                    "title", m.get("title"), "titleUrl", m.get("titleUrl"),
                    "customerrHeadPic", store(m.getString("companyId")).get("imgUrl"), "userHeadPic", u.get("headPic"),
                    "createTime", m.getString("createTime"));
        });
        return page;
    }

    /** Keeps one chat message (ChatServer) and gives it as the app's chat socket reads it. */
    JSONObject chat(int userId, int companyId, int fromOrTo, String content, boolean read) {
        long now = Math.max(System.currentTimeMillis(), lastChat + 1);
        lastChat = now;
        messages.add(o("userId", userId, "companyId", companyId, "fromOrTo", fromOrTo, "type", 0, "content", content,
                "read", read, "createTime", now));
        JSONObject u = byId(users, userId);
        return o("type", 0, "message", content, "source", String.valueOf(fromOrTo), "avatarUrl",
                fromOrTo == 0 ? (u == null ? "" : u.get("headPic")) : store(String.valueOf(companyId)).get("imgUrl"),
                "date", String.valueOf(now));
    }

    // ---------------------------------------------------------------- stores, home, catalogue

    private Object companyList(Req r) {
        List<JSONObject> all = list(stores, s -> contains(s.getString("name"), r.s("name")));
        double[] at = lngLat(r.s("locations"));
        if (at != null) {
            all.sort(Comparator.comparingDouble(s -> {
                double[] p = lngLat(s.getString("location"));
                return p == null ? Double.MAX_VALUE : distance(at, p);
            }));
        }
        return page(r, all, s -> o("id", s.get("id"), "name", s.get("name"), "mobile", s.get("mobile"),
                "imgUrl", s.get("imgUrl"), "address", s.get("address"), "physicianCnt", s.get("physicianCnt"),
                "location", s.get("location")));
    }

    private static double[] lngLat(String s) {
        try {
            String[] p = s.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double distance(double[] a, double[] b) {
        double la1 = Math.toRadians(a[1]), la2 = Math.toRadians(b[1]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private Object home(Req r) {
        String cid = r.s("companyId");
        JSONArray as = new JSONArray(), sk = new JSONArray();
        for (JSONObject a : list(assembles, a -> sameStore(a, cid) && a.getLongValue("endTime") > System.currentTimeMillis())) {
            JSONObject g = byId(goods, a.get("goodsId")), p = a.getJSONArray("props").getJSONObject(0);
            as.add(o("id", a.get("id"), "goodsId", a.get("goodsId"), "cover", g.get("cover"), "title", g.get("title"),
                    "hasjoin", joined(r.user, a) ? 1 : 0, "needPeop", a.get("needPeop"),
                    "serverPeop", a.getJSONArray("participants").size(), "price", p.get("price"),
                    "oriPrice", find(g.getJSONArray("specs"), "id", p.get("propertyId")).get("price")));
        }
        for (JSONObject s : list(seckills, s -> sameStore(s, cid) && seckillStatus(s) == 2)) {
            JSONObject g = byId(goods, s.get("goodsId"));
            JSONArray props = new JSONArray();
            for (Object p : s.getJSONArray("props")) {
                props.add(o("price", ((JSONObject) p).get("price"), "originalPrice",
                        find(g.getJSONArray("specs"), "id", ((JSONObject) p).get("propertyId")).get("price")));
            }
            sk.add(o("id", s.get("id"), "goodsId", s.get("goodsId"), "cover", g.get("cover"), "title", g.get("title"),
                    "endTime", s.get("endTime"), "salesVolume", s.get("salesVolume"), "joinNumber", joinNumber(s),
                    "propertyVOS", props));
        }
        return o("banner", popup, "banners", banners, "assembles", as, "seckills", sk, "recommend", recommend);
    }

    /** On-sale goods of the store, filtered by cid ("0" = all) and title, sorted by orderStr. */
    private List<JSONObject> goodsList(Req r, Predicate<JSONObject> keep) {
        return sorted(r, list(goods, g -> g.getIntValue("status") == 1 && keep.test(g) && filter(r, g)), "price");
    }

    private List<JSONObject> pointsList(Req r) {
        return sorted(r, list(pointsGoods, g -> g.getIntValue("status") == 1 && filter(r, g)), "points");
    }

    private boolean filter(Req r, JSONObject g) {
        String cid = r.s("cid");
        return sameStore(g, r.s("companyId")) && contains(g.getString("title"), r.s("title"))
                && (empty(cid) || "0".equals(cid) || cid.equals(g.getString("cid")));
    }

    /** orderStr: "1" sales asc, "2" sales desc, "3" price asc, "4" price desc, else as stored. */
    private List<JSONObject> sorted(Req r, List<JSONObject> all, String priceKey) {
        String by = r.s("orderStr");
        Comparator<JSONObject> sales = Comparator.comparingInt(g -> g.getIntValue("salesVolume") + g.getIntValue("virtualSalesVolume"));
        Comparator<JSONObject> price = Comparator.comparingInt(g -> minSpec(g, priceKey).getIntValue(priceKey));
        if ("1".equals(by)) all.sort(sales);
        if ("2".equals(by)) all.sort(sales.reversed());
        if ("3".equals(by)) all.sort(price);
        if ("4".equals(by)) all.sort(price.reversed());
        return all;
    }

    private Object shopBean(JSONObject g, boolean points) {
        JSONObject min = minSpec(g, points ? "points" : "price");
        int ori = min.getIntValue("originalPrice");
        return o("id", g.get("id"), "cover", g.get("cover"), "title", g.get("title"), "salesVolume", g.get("salesVolume"),
                "virtualSalesVolume", g.getIntValue("virtualSalesVolume"), "minPrice", points ? 0 : min.getIntValue("price"),
                "originalPrice", ori > 0 ? String.valueOf(ori) : "", "points", points ? min.getIntValue("points") : 0,
                "stock", stock(g.getJSONArray("specs")), "cname", categoryName(g));
    }

    /** ShopInfoDto of goods (modes 0/4) or points goods (mode 1). */
    private Object goodsInfo(Req r, boolean points) {
        JSONObject g = byId(points ? pointsGoods : goods, r.s("id"));
        if (g == null) {
            throw fail("商品不存在");
        }
        if (g.getIntValue("status") != 1) {
            throw fail("商品已下架");
        }
        JSONObject min = minSpec(g, points ? "points" : "price");
        JSONArray att = new JSONArray();
        att.add(o("attachmentUrl", g.get("cover"), "attachmentType", 0, "isCover", 1));
        att.add(o("attachmentUrl", g.get("cover"), "attachmentType", 0, "isCover", 0));
        for (Object url : g.getJSONArray("images") == null ? new JSONArray() : g.getJSONArray("images")) {
            att.add(o("attachmentUrl", url, "attachmentType", 0, "isCover", 0));
        }
        if (g.get("video") != null) {
            att.add(o("attachmentUrl", g.get("video"), "attachmentType", 1, "isCover", 0));
        }
        JSONArray props = new JSONArray();
        for (Object o : g.getJSONArray("specs")) {
            JSONObject s = (JSONObject) o;
            props.add(o("id", s.get("id"), "name", s.get("name"), "price", s.getIntValue("price"),
                    "originalPrice", s.getIntValue("originalPrice"), "points", s.getIntValue("points"),
                    "stock", s.get("stock"), "imgUrl", s.getString("imgUrl")));
        }
        return o("id", g.get("id"), "title", g.get("title"), "cover", g.get("cover"), "attachments", att,
                "minPrice", points ? 0 : min.getIntValue("price"), "originalPrice", min.getIntValue("originalPrice"),
                "points", points ? min.getIntValue("points") : 0, "stock", stock(g.getJSONArray("specs")),
                "salesVolume", g.get("salesVolume"), "virtualSalesVolume", g.getIntValue("virtualSalesVolume"),
                "purchaseLimit", g.getIntValue("purchaseLimit"), "buyNumber", bought(r.user, points ? 5 : 1, g.getIntValue("id")),
                "deposit", g.getIntValue("deposit"), "deliveryType", g.get("deliveryType"), "contents", g.get("contents"),
                "goodsPropertys", props);
    }

    // ---------------------------------------------------------------- seckill, group buy, distribution

    /** 0 delisted, 1 not started, 3 ended, 2 live. */
    private static int seckillStatus(JSONObject s) {
        long now = System.currentTimeMillis();
        return s.getIntValue("status") == 0 ? 0 : now < s.getLongValue("startTime") ? 1 : now > s.getLongValue("endTime") ? 3 : 2;
    }

    /** Paid seckill-price orders of this seckill. */
    private int joinNumber(JSONObject s) {
        int n = 0;
        for (JSONObject o : list(orders, o -> o.getIntValue("orderType") == 2 && o.getIntValue("businessId") == s.getIntValue("id")
                && o.getIntValue("isOriPrice") == 0 && !"0".equals(o.getString("status")) && !"10".equals(o.getString("status")))) {
            n += o.getIntValue("goodsCnt");
        }
        return n;
    }

    private JSONArray seckillProps(JSONObject s, JSONObject g) {
        JSONArray props = new JSONArray();
        for (Object o : s.getJSONArray("props")) {
            JSONObject p = (JSONObject) o, spec = find(g.getJSONArray("specs"), "id", p.get("propertyId"));
            props.add(o("propertyId", p.get("propertyId"), "name", spec.get("name"), "price", p.get("price"),
                    "originalPrice", spec.get("price"), "stock", p.get("stock")));
        }
        return props;
    }

    private Object seckillList(Req r) {
        List<JSONObject> all = list(seckills, s -> sameStore(s, r.s("companyId")) && (seckillStatus(s) == 1 || seckillStatus(s) == 2));
        all.sort(Comparator.comparingLong(s -> s.getLongValue("endTime")));
        return page(r, all, s -> {
            JSONObject g = byId(goods, s.get("goodsId"));
            return o("id", s.get("id"), "goodsId", s.get("goodsId"), "goodId", s.getString("goodsId"), "title", g.get("title"),
                    "cover", g.get("cover"), "purchaseLimit", s.get("purchaseLimit"), "stockSy", stock(s.getJSONArray("props")),
                    "salesVolume", s.get("salesVolume"), "joinNumber", joinNumber(s), "endTime", s.get("endTime"),
                    "propertyVOS", seckillProps(s, g));
        });
    }

    private Object seckillInfo(Req r) {
        JSONObject s = byId(seckills, r.s("seckillId"));
        if (s == null) {
            s = find(seckills, "goodsId", r.s("goodsId"));
        }
        if (s == null) {
            throw fail("秒杀活动不存在");
        }
        JSONObject g = byId(goods, s.get("goodsId"));
        return o("id", s.get("id"), "goodsId", s.get("goodsId"), "title", g.get("title"), "cover", g.get("cover"),
                "endTime", s.get("endTime"), "salesVolume", s.get("salesVolume"), "joinNumber", joinNumber(s),
                "status", seckillStatus(s), "purchaseLimit", s.get("purchaseLimit"), "buyNumber", bought(r.user, 2, s.getIntValue("id")),
                "deliveryType", g.get("deliveryType"), "contents", g.get("contents"), "propertyVOS", seckillProps(s, g));
    }

    /** The user has a paid group-price order in this group buy. */
    private boolean joined(JSONObject u, JSONObject a) {
        return u != null && !list(orders, o -> o.getIntValue("userId") == u.getIntValue("id") && o.getIntValue("orderType") == 3
                && o.getIntValue("businessId") == a.getIntValue("id") && o.getIntValue("isOriPrice") == 0
                && !"0".equals(o.getString("status")) && !"10".equals(o.getString("status"))).isEmpty();
    }

    private JSONArray assembleProps(JSONObject a, JSONObject g, String oriKey) {
        JSONArray props = new JSONArray();
        for (Object o : a.getJSONArray("props")) {
            JSONObject p = (JSONObject) o, spec = find(g.getJSONArray("specs"), "id", p.get("propertyId"));
            props.add(o("propertyId", p.get("propertyId"), "name", spec.get("name"), "price", p.get("price"),
                    oriKey, spec.get("price"), "stock", spec.get("stock")));
        }
        return props;
    }

    private Object assembleList(Req r) {
        List<JSONObject> all = list(assembles, a -> sameStore(a, r.s("companyId")) && a.getLongValue("endTime") > System.currentTimeMillis());
        return page(r, all, a -> {
            JSONObject g = byId(goods, a.get("goodsId"));
            return o("id", a.get("id"), "goodsId", a.get("goodsId"), "title", g.get("title"), "cover", g.get("cover"),
                    "needPeop", a.get("needPeop"), "serverPeop", a.getJSONArray("participants").size(),
                    "endTime", a.getString("endTime"), "props", assembleProps(a, g, "oriPrice"));
        });
    }

    private Object assembleInfo(Req r) {
        JSONObject a = byId(assembles, r.s("assembeId"));
        if (a == null) {
            throw fail("拼团活动不存在");
        }
        JSONObject g = byId(goods, a.get("goodsId"));
        JSONArray props = assembleProps(a, g, "oriPrice");
        int people = a.getJSONArray("participants").size(), need = a.getIntValue("needPeop");
        return o("id", a.get("id"), "goodsId", a.get("goodsId"), "title", g.get("title"), "cover", g.get("cover"),
                "price", props.getJSONObject(0).get("price"), "oriPrice", props.getJSONObject(0).get("oriPrice"),
                "hasJoin", joined(r.user, a) ? 1 : 0, "hasLinejoin", 0, "limitCnt", a.get("limitCnt"),
                "buyCnt", bought(r.user, 3, a.getIntValue("id")), "endTime", a.getString("endTime"),
                "attendPeop", people % need, "needPeop", need, "serverPeop", people, "content", g.get("contents"),
                "deliveryType", g.get("deliveryType"), "properties", props);
    }

    private Object joinList(Req r) {
        JSONObject a = byId(assembles, r.s("assembleId"));
        if (a == null) {
            throw fail("拼团活动不存在");
        }
        List<JSONObject> all = list(a.getJSONArray("participants"), p -> true);
        all.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("joinTime")).reversed());
        return page(r, all, p -> o("headPic", p.get("headPic"), "nickname", p.get("nickname"), "mobile", mask(p.getString("mobile")),
                "joinTime", time(p.getLongValue("joinTime")), "invite", p.getBooleanValue("invite")));
    }

    private static int commission(int price, JSONObject dist) {
        return dist == null ? 0 : price * dist.getIntValue("rate") / 100;
    }

    private Object distList(Req r) {
        List<JSONObject> gs = goodsList(r, g -> find(dists, "goodsId", g.get("id")) != null);
        return page(r, gs, g -> {
            JSONObject d = find(dists, "goodsId", g.get("id"));
            JSONArray props = new JSONArray();
            for (Object o : g.getJSONArray("specs")) {
                JSONObject s = (JSONObject) o;
                props.add(o("name", s.get("name"), "oriPrice", s.get("originalPrice"), "price", s.get("price")));
            }
            return o("id", d.get("id"), "goodId", g.getString("id"), "title", g.get("title"), "cover", g.get("cover"), "props", props);
        });
    }

    private Object distAmtInfos(Req r) {
        JSONObject d = byId(dists, r.s("distId"));
        if (d == null) {
            throw fail("分销商品不存在");
        }
        List<Object> specs = byId(goods, d.get("goodsId")).getJSONArray("specs");
        return page(r, specs, o -> {
            JSONObject s = (JSONObject) o;
            return o("name", s.get("name"), "oriPrice", s.get("price"), "price", commission(s.getIntValue("price"), d));
        });
    }

    private void fillRecord(JSONObject rec) {
        JSONObject g = byId(goods, rec.get("goodsId")), s = find(g.getJSONArray("specs"), "id", rec.get("goodsPropertyId"));
        int amount = s.getIntValue("price") * rec.getIntValue("goodsCnt");
        rec.put("goodsCover", g.get("cover"));
        rec.put("goodsName", g.get("title"));
        rec.put("goodsSpecs", s.get("name"));
        rec.put("orderAmount", amount);
        rec.put("distAmt", commission(amount, find(dists, "goodsId", g.get("id"))));
    }

    /** totalRebate: settled (status 5); totalUnrebate: frozen (-1/0/2/3/7). */
    private Object distAccount(Req r) {
        int id = me(r).getIntValue("id"), done = 0, frozen = 0;
        for (JSONObject d : list(distRecords, d -> d.getIntValue("userId") == id)) {
            int st = d.getIntValue("status");
            if (st == 5) {
                done += d.getIntValue("distAmt");
            } else if (Arrays.asList(-1, 0, 2, 3, 7).contains(st)) {
                frozen += d.getIntValue("distAmt");
            }
        }
        return o("totalRebate", done, "totalUnrebate", frozen);
    }

    private Object distRecordList(Req r) {
        int id = me(r).getIntValue("id");
        List<JSONObject> all = list(distRecords, d -> d.getIntValue("userId") == id && inTime(d.getLongValue("createTime"), r.s("timeType"))
                && (contains(d.getString("goodsName"), r.s("title")) || contains(d.getString("customerName"), r.s("title"))));
        all.sort(Comparator.comparingLong((JSONObject d) -> d.getLongValue("createTime")).reversed());
        return page(r, all, d -> o("goodsCover", d.get("goodsCover"), "customerName", d.get("customerName"),
                "goodsName", d.get("goodsName"), "goodsSpecs", d.get("goodsSpecs"), "goodsCnt", d.get("goodsCnt"),
                "orderAmount", d.get("orderAmount"), "distAmt", d.get("distAmt"), "status", d.get("status"),
                "createTime", d.getString("createTime")));
    }

    // ---------------------------------------------------------------- coupons, address

    private static boolean expired(JSONObject c) {
        return c.getLongValue("endTime") > 0 && c.getLongValue("endTime") < System.currentTimeMillis();
    }

    private Object couponList(Req r) {
        List<JSONObject> all = list(coupons, c -> !c.getBooleanValue("profileReward") && !expired(c)
                && sameStore(c, r.s("companyId")) && contains(c.getString("title"), r.s("title")));
        return page(r, all, c -> {
            int mine = r.user == null ? 0 : list(r.user.getJSONArray("coupons"), k -> k.getIntValue("couponId") == c.getIntValue("id")).size();
            return coupon(c, o("isUserReceived", r.user == null ? "0" : mine > 0 ? "2" : "1", "userReceivedNumber", mine));
        });
    }

    private JSONObject coupon(JSONObject c, JSONObject extra) {
        JSONObject g = c.getIntValue("couponType") == 1 ? byId(goods, c.get("goodsId")) : null;
        JSONObject row = o("id", c.get("id"), "title", c.get("title"), "couponPrice", c.get("couponPrice"), "minPrice", c.get("minPrice"),
                "endTime", c.getLongValue("endTime"), "stock", c.get("stock"), "receivedNumber", c.get("receivedNumber"),
                "goodsName", g == null ? null : g.get("title"), "couponType", c.get("couponType"), "goodsId", c.get("goodsId"));
        row.putAll(extra);
        return row;
    }

    private Object myCoupons(Req r) {
        JSONObject u = me(r);
        List<JSONObject> all = list(u.getJSONArray("coupons"), k -> contains(byId(coupons, k.get("couponId")).getString("title"), r.s("title")));
        all.sort(Comparator.comparingInt(k -> couponState(k) == 1 ? 0 : 1));
        return page(r, all, k -> coupon(byId(coupons, k.get("couponId")), o("status", couponState(k))));
    }

    /** 0 expired, 1 usable, 2 used. */
    private int couponState(JSONObject held) {
        return held.getIntValue("status") == 2 ? 2 : expired(byId(coupons, held.get("couponId"))) ? 0 : 1;
    }

    private Object receiveCoupon(Req r) {
        JSONObject u = me(r), c = byId(coupons, r.s("id"));
        if (c == null) {
            throw fail("优惠券不存在");
        }
        if (expired(c)) {
            throw fail("优惠券已过期");
        }
        if (c.getIntValue("receivedNumber") >= c.getIntValue("stock")) {
            throw fail("优惠券已领完");
        }
        if (find(u.getJSONArray("coupons"), "couponId", c.get("id")) != null) {
            throw fail("您已领取过该优惠券");
        }
        if (c.getBooleanValue("profileReward") && userDto(u).getIntValue("isPerfect") == 0) {
            throw fail("请先完善个人资料");
        }
        c.put("receivedNumber", c.getIntValue("receivedNumber") + 1);
        u.getJSONArray("coupons").add(o("couponId", c.get("id"), "status", 1, "receiveTime", System.currentTimeMillis()));
        r.message = "领取成功";
        return "领取成功";
    }

    /** Coupons of the user that this order can take. */
    private JSONArray usableCoupons(JSONObject u, JSONObject order) {
        JSONArray out = new JSONArray();
        for (JSONObject k : list(u.getJSONArray("coupons"), k -> couponState(k) == 1)) {
            JSONObject c = byId(coupons, k.get("couponId"));
            if (sameStore(c, order.getString("companyId")) && c.getIntValue("minPrice") <= order.getIntValue("orderAmount")
                    && (c.getIntValue("couponType") != 1 || c.getIntValue("goodsId") == order.getIntValue("goodsId"))) {
                JSONObject row = coupon(c, o("couponId", c.get("id"), "status", 1, "endTime", c.getString("endTime")));
                out.add(row);
            }
        }
        return out;
    }

    private Object getAddress(Req r) {
        JSONObject a = me(r).getJSONObject("address");
        if (a == null) {
            throw new Fail("MBCM0012", "暂无收货地址");
        }
        return a;
    }

    private Object saveAddress(Req r, boolean add) {
        JSONObject u = me(r), a = u.getJSONObject("address");
        String name = r.s("name"), mobile = r.s("mobile"), address = r.s("address");
        if (empty(name) || empty(mobile) || empty(address)) {
            throw fail("请填写完整的收货信息");
        }
        if (!add && (a == null || !a.getString("id").equals(r.s("id")))) {
            throw fail("地址不存在");
        }
        if (add) {
            a = o("id", newId());
            u.put("address", a);
        }
        a.put("name", name.trim());
        a.put("mobile", mobile.trim());
        a.put("address", address.trim());
        a.put("isDefault", "1");
        return a.getString("id");
    }

    // ---------------------------------------------------------------- orders

    /** Goods, spec, prices and amounts of an order line, by orderType; returns {stock holder, purchase limit}. */
    private Object[] fill(JSONObject order, boolean deposit) {
        int type = order.getIntValue("orderType"), cnt = order.getIntValue("goodsCnt"), pid = order.getIntValue("goodsPropertyId");
        boolean ori = order.getIntValue("isOriPrice") == 1;
        Object bid = order.get("businessId"), gid = order.get("goodsId");
        JSONObject g, act = null, prop = null, dist = null;
        int limit;
        if (type == 5) {
            g = byId(pointsGoods, gid != null && order.getIntValue("goodsId") != 0 ? gid : bid);
        } else if (type == 2 || type == 3) {
            act = byId(type == 2 ? seckills : assembles, bid);
            if (act == null) {
                throw fail(type == 2 ? "秒杀活动不存在" : "拼团活动不存在");
            }
            prop = find(act.getJSONArray("props"), "propertyId", pid);
            g = byId(goods, act.get("goodsId"));
        } else {
            dist = type == 4 ? byId(dists, bid) : null;
            if (type == 4 && dist == null) {
                dist = find(dists, "goodsId", gid);
            }
            g = byId(goods, dist != null ? dist.get("goodsId") : gid != null && order.getIntValue("goodsId") != 0 ? gid : bid);
        }
        JSONObject spec = g == null ? null : find(g.getJSONArray("specs"), "id", pid);
        if (spec == null || (act != null && prop == null)) {
            throw fail("商品规格不存在");
        }
        int price = spec.getIntValue("price"), points = spec.getIntValue("points");
        JSONObject stock = spec;
        if (type == 5) {
            limit = g.getIntValue("purchaseLimit");
        } else if (act != null) {
            price = ori ? price : prop.getIntValue("price");
            stock = type == 2 && !ori ? prop : spec;
            limit = ori ? 0 : act.getIntValue(type == 2 ? "purchaseLimit" : "limitCnt");
        } else {
            limit = g.getIntValue("purchaseLimit");
        }
        order.put("goodsId", g.get("id"));
        order.put("businessId", act != null ? act.get("id") : dist != null ? dist.get("id") : g.get("id"));
        order.put("companyId", g.get("companyId"));
        order.put("goodsName", g.get("title"));
        order.put("goodsCover", empty(spec.getString("imgUrl")) ? g.get("cover") : spec.get("imgUrl"));
        order.put("goodsSpecs", spec.get("name"));
        order.put("goodsPrice", type == 5 ? 0 : act != null ? prop.getIntValue("price") : price);
        order.put("goodsOriPrice", type == 5 ? spec.getIntValue("originalPrice") : act != null ? spec.getIntValue("price") : spec.getIntValue("originalPrice"));
        order.put("goodsPoints", type == 5 ? points : 0);
        order.put("orderAmount", type == 5 ? 0 : cnt * price);
        order.put("orderPoints", type == 5 ? cnt * points : 0);
        order.put("orderDeposit", deposit && act == null && type != 5 ? cnt * g.getIntValue("deposit") : 0);
        order.put("deliveryType", g.getIntValue("deliveryType"));
        if (type == 2 && !ori && seckillStatus(act) != 2 && order.get("status") == null) {
            throw fail(seckillStatus(act) == 1 ? "秒杀尚未开始" : "秒杀已结束");
        }
        if (type == 3 && !ori && act.getLongValue("endTime") < System.currentTimeMillis() && order.get("status") == null) {
            throw fail("拼团已结束");
        }
        if (g.getIntValue("status") != 1 && order.get("status") == null) {
            throw fail("商品已下架");
        }
        order.put("commission", dist == null ? 0 : commission(cnt * price, dist));
        return new Object[]{stock, limit};
    }

    /** Items the user holds in orders not refunded: of goods id (type 1 incl. distribution, 5) or of a seckill/group id at its price (2, 3). */
    private int bought(JSONObject u, int type, int id) {
        if (u == null) {
            return 0;
        }
        boolean activity = type == 2 || type == 3;
        int n = 0;
        for (JSONObject o : list(orders, o -> o.getIntValue("userId") == u.getIntValue("id") && !"10".equals(o.getString("status"))
                && (activity ? o.getIntValue("orderType") == type && o.getIntValue("businessId") == id && o.getIntValue("isOriPrice") == 0
                : o.getIntValue("goodsId") == id && (o.getIntValue("orderType") == type || type == 1 && o.getIntValue("orderType") == 4)))) {
            n += o.getIntValue("goodsCnt");
        }
        return n;
    }

    /** POST /api/app/order/create, body creadOrderDto: amounts are computed here; stock is held at once. */
    private Object createOrder(Req r) {
        JSONObject u = me(r), b = r.body;
        int type = b.getIntValue("orderType"), cnt = b.getIntValue("goodsCnt");
        if (type < 1 || type > 5) {
            throw fail("订单类型有误");
        }
        if (cnt < 1) {
            throw fail("购买数量有误");
        }
        JSONObject order = o("orderType", type, "businessId", b.get("businessId"), "goodsId", b.get("goodsId"),
                "goodsPropertyId", b.get("goodsPropertyId"), "goodsCnt", cnt, "isOriPrice", b.getIntValue("isOriPrice"));
        Object[] line = fill(order, b.getIntValue("orderDeposit") > 0);
        JSONObject stock = (JSONObject) line[0];
        int limit = (Integer) line[1];
        if (stock.getIntValue("stock") < cnt) {
            throw fail("库存不足");
        }
        int held = bought(u, type == 4 ? 1 : type, order.getIntValue(type == 2 || type == 3 ? "businessId" : "goodsId"));
        if (limit > 0 && held + cnt > limit) {
            throw fail("超出限购数量，限购" + limit + "件，已购" + held + "件");
        }
        stock.put("stock", stock.getIntValue("stock") - cnt);
        int id = newId();
        long now = System.currentTimeMillis();
        order.put("id", id);
        order.put("userId", u.get("id"));
        order.put("status", "0");
        order.put("createTime", now);
        order.put("referenceId", b.getString("referenceId"));
        if (type == 3) {
            order.put("assembleStatus", 0);
        }
        orders.add(order);
        String ref = b.getString("referenceId");
        if (order.getIntValue("commission") > 0 && !empty(ref) && !ref.equals(u.getString("id")) && byId(users, ref) != null) {
            distRecords.add(o("id", newId(), "userId", Integer.valueOf(ref), "orderId", id, "customerName", u.get("nickname"),
                    "goodsCover", order.get("goodsCover"), "goodsName", order.get("goodsName"), "goodsSpecs", order.get("goodsSpecs"),
                    "goodsCnt", cnt, "orderAmount", order.get("orderAmount"), "distAmt", order.get("commission"),
                    "status", -1, "createTime", now));
        }
        r.message = "下单成功";
        return String.valueOf(id);
    }

    /** The order's consignee, else the user's default address (delivery orders). */
    private String[] consignee(JSONObject order, JSONObject u) {
        if (!empty(order.getString("consigneeAddress"))) {
            return new String[]{order.getString("consigneeName"), order.getString("consigneePhone"), order.getString("consigneeAddress")};
        }
        JSONObject a = order.getIntValue("deliveryType") == 0 ? null : u.getJSONObject("address");
        return a == null ? new String[]{"", "", ""} : new String[]{a.getString("name"), a.getString("mobile"), a.getString("address")};
    }

    private JSONObject orderCommon(JSONObject order, JSONObject u) {
        String[] c = consignee(order, u);
        return o("id", order.get("id"), "consigneeName", c[0], "consigneePhone", c[1], "consigneeAddress", c[2],
                "deliveryType", order.get("deliveryType"), "goodsCover", order.get("goodsCover"), "goodsName", order.get("goodsName"),
                "goodsSpecs", order.get("goodsSpecs"), "goodsCnt", order.get("goodsCnt"), "goodsPoints", order.get("goodsPoints"),
                "customerPoints", u.get("points"), "goodsPrice", order.get("goodsPrice"), "goodsOriPrice", order.get("goodsOriPrice"),
                "orderAmount", order.get("orderAmount"), "orderDeposit", order.get("orderDeposit"), "orderPoints", order.get("orderPoints"));
    }

    /** GET order/getDetail: the new order on the pay screen (CreadOrderInfoDto). */
    private Object newOrderDetail(Req r) {
        JSONObject u = me(r), order = myOrder(r, r.s("orderId"));
        JSONObject d = orderCommon(order, u);
        d.put("payType", store(order.getString("companyId")).get("payType"));
        d.put("couponReceiveList", order.getIntValue("orderType") == 5 ? new JSONArray() : usableCoupons(u, order));
        return d;
    }

    /** GET order/detail: a deposit-paid order for the balance (OrderInfoDto). */
    private Object orderDetail(Req r) {
        JSONObject u = me(r), order = myOrder(r, r.s("orderId"));
        JSONObject d = orderCommon(order, u);
        d.put("payType", order.getIntValue("payType") == 0 ? 1 : order.getIntValue("payType"));
        d.put("couponAmount", order.getIntValue("couponAmount"));
        d.put("couponId", order.getIntValue("couponId"));
        return d;
    }

    /** status tab: "1" 订金, "2" 待核销, "3" 待发货, "4" 已核销/完成, "5" 退款. */
    private static final Map<String, List<String>> TABS = new HashMap<>();

    static {
        TABS.put("1", Arrays.asList("1"));
        TABS.put("2", Arrays.asList("2"));
        TABS.put("3", Arrays.asList("3", "4"));
        TABS.put("4", Arrays.asList("5", "11"));
        TABS.put("5", Arrays.asList("6", "7", "8", "9", "10"));
    }

    private Object orderList(Req r) {
        int id = me(r).getIntValue("id");
        String tab = r.s("status");
        List<JSONObject> all = list(orders, o -> o.getIntValue("userId") == id
                && (empty(tab) || "0".equals(tab) || TABS.getOrDefault(tab, Arrays.asList(tab)).contains(o.getString("status")))
                && contains(o.getString("goodsName"), r.s("title")) && inTime(o.getLongValue("createTime"), r.s("timeType")));
        all.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        return page(r, all, o -> {
            JSONObject s = store(o.getString("companyId"));
            return o("id", o.get("id"), "companyId", o.get("companyId"), "goodsId", o.get("goodsId"), "businessId", o.get("businessId"),
                    "orderType", o.getString("orderType"), "status", o.getString("status"), "assembleStatus", o.getIntValue("assembleStatus"),
                    "goodsCover", o.get("goodsCover"), "goodsName", o.get("goodsName"), "goodsSpecs", o.get("goodsSpecs"),
                    "goodsCnt", o.get("goodsCnt"), "expressCompany", o.get("expressCompany"), "expressNo", o.get("expressNo"),
                    "storeName", s.get("name"), "orderAmount", o.getIntValue("orderType") == 5 ? o.get("orderPoints") : o.get("orderAmount"),
                    "payimeTime", time(o.getLongValue("payTime")), "location", s.get("location"), "address", s.get("address"));
        });
    }

    /** Moves a status; settles the order's commission when it is completed. */
    private Object move(Req r, String to, String... from) {
        JSONObject order = myOrder(r, r.s("orderId"));
        if (!Arrays.asList(from).contains(order.getString("status"))) {
            throw fail("当前订单状态不可操作");
        }
        return setStatus(order, to);
    }

    private String setStatus(JSONObject order, String to) {
        if (Arrays.asList("6", "7", "9").contains(to) && !Arrays.asList("6", "7", "9").contains(order.getString("status"))) {
            order.put("prevStatus", order.getString("status"));
        }
        order.put("status", to);
        if ("5".equals(to) || "11".equals(to)) {
            for (JSONObject d : list(distRecords, d -> d.getIntValue("orderId") == order.getIntValue("id"))) {
                d.put("status", 5);
            }
        }
        return to;
    }

    private Object applyRefund(Req r) {
        JSONObject order = myOrder(r, r.s("orderId"));
        String st = order.getString("status");
        if (!Arrays.asList("1", "2", "3", "4").contains(st)) {
            throw fail("当前订单状态不可申请退款");
        }
        return setStatus(order, "4".equals(st) ? "7" : "6");
    }

    private Object revokeRefund(Req r) {
        JSONObject order = myOrder(r, r.s("orderId"));
        if (!Arrays.asList("6", "7", "9").contains(order.getString("status"))) {
            throw fail("当前订单没有进行中的退款");
        }
        String back = order.getString("prevStatus");
        return setStatus(order, empty(back) ? (order.getIntValue("deliveryType") == 0 ? "2" : "3") : back);
    }

    private Object returnGoods(Req r) {
        JSONObject order = myOrder(r, r.s("orderId"));
        if (empty(r.s("rtnExpressCompany")) || empty(r.s("rtnExpressNo"))) {
            throw fail("请填写退货快递信息");
        }
        if (!"7".equals(order.getString("status"))) {
            throw fail("当前订单状态不可退货");
        }
        order.put("rtnExpressCompany", r.s("rtnExpressCompany").trim());
        order.put("rtnExpressNo", r.s("rtnExpressNo").trim());
        return setStatus(order, "6");
    }

    private Object returnAddress(Req r) {
        JSONObject s = byId(stores, r.s("companyId"));
        if (s == null) {
            throw fail("门店不存在");
        }
        return o("rtnPeop", s.get("rtnPeop"), "rtnPhone", s.get("rtnPhone"), "rtnAddress", s.get("rtnAddress"));
    }

    /** The scanned order of the "A+" code (any signed-in user scans; the order must be of that store). */
    private JSONObject scanned(Req r) {
        me(r);
        JSONObject order = byId(orders, r.s("orderId"));
        if (order == null) {
            throw fail("订单不存在");
        }
        if (!empty(r.s("companyId")) && !r.s("companyId").equals(order.getString("companyId"))) {
            throw fail("该订单不属于本门店");
        }
        return order;
    }

    private Object arrivalInfo(Req r) {
        JSONObject order = scanned(r);
        return o("goodsCover", order.get("goodsCover"), "createTime", time(order.getLongValue("createTime")),
                "goodsName", order.get("goodsName"), "goodsSpecs", order.get("goodsSpecs") + " X" + order.get("goodsCnt"),
                "orderAmount", order.get("orderAmount"));
    }

    private Object confirmArrival(Req r) {
        JSONObject order = scanned(r);
        if (!"2".equals(order.getString("status"))) {
            throw fail("该订单不是待核销状态");
        }
        r.message = "确认到店成功";
        return setStatus(order, "11");
    }

    /** Points redemption: deducts the points; the order goes to 待核销 (pickup) or 待发货. */
    private Object exchange(Req r) {
        JSONObject u = me(r), order = myOrder(r, r.s("orderId"));
        if (order.getIntValue("orderType") != 5) {
            throw fail("该订单不是积分订单");
        }
        if (!"0".equals(order.getString("status"))) {
            throw fail("该订单已兑换");
        }
        String[] c = empty(r.s("consigneeAddress")) ? consignee(order, u)
                : new String[]{r.s("consigneeName"), r.s("consigneePhone"), r.s("consigneeAddress")};
        if (order.getIntValue("deliveryType") != 0 && empty(c[2])) {
            throw fail("请添加收货地址");
        }
        if (u.getIntValue("points") < order.getIntValue("orderPoints")) {
            throw fail("积分不足");
        }
        u.put("points", u.getIntValue("points") - order.getIntValue("orderPoints"));
        order.put("consigneeName", c[0]);
        order.put("consigneePhone", c[1]);
        order.put("consigneeAddress", c[2]);
        order.put("payTime", System.currentTimeMillis());
        JSONObject g = byId(pointsGoods, order.get("goodsId"));
        g.put("salesVolume", g.getIntValue("salesVolume") + order.getIntValue("goodsCnt"));
        r.message = "兑换成功";
        return setStatus(order, order.getIntValue("deliveryType") == 0 ? "2" : "3");
    }

    // ---------------------------------------------------------------- payment (recorded as pending only)

    /** Unified order / tail money: checks the order, amount and coupon, records a pending payment, returns the SDK parameters. */
    private Object pay(Req r, boolean wechat, boolean tail) {
        JSONObject u = me(r), b = r.body, order = myOrder(r, b.getString("orderId"));
        String st = order.getString("status");
        if (tail ? !"1".equals(st) && !"0".equals(st) : !"0".equals(st)) {
            throw new Fail("MBCM0029", "订单已支付");
        }
        if (tail && "0".equals(st)) {
            throw fail("请先支付定金");
        }
        if (order.getIntValue("orderType") == 5) {
            throw fail("积分订单请使用积分兑换");
        }
        boolean deposit = !tail && b.getIntValue("payType") == 1;
        if (deposit && order.getIntValue("orderDeposit") <= 0) {
            throw fail("该订单不支持预订");
        }
        int due = tail ? order.getIntValue("orderAmount") - order.getIntValue("orderDeposit")
                : deposit ? order.getIntValue("orderDeposit") : order.getIntValue("orderAmount");
        int couponId = b.getIntValue("couponId"), off = 0;
        if (couponId > 0) {
            JSONObject held = null;
            for (JSONObject k : list(u.getJSONArray("coupons"), k -> k.getIntValue("couponId") == couponId)) {
                held = k;
            }
            boolean usable = held != null && (tail ? couponId == order.getIntValue("couponId")
                    : usableCoupons(u, order).stream().anyMatch(c -> ((JSONObject) c).getIntValue("couponId") == couponId));
            if (!usable) {
                throw fail("优惠券不可用");
            }
            off = byId(coupons, couponId).getIntValue("couponPrice");
        }
        int amount = Math.max(0, due - off);
        if (b.getIntValue("amount") != amount) {
            throw fail("支付金额有误，应付" + amount + "分");
        }
        String[] c = tail || empty(b.getString("consigneeAddress")) ? consignee(order, u)
                : new String[]{b.getString("consigneeName"), b.getString("consigneePhone"), b.getString("consigneeAddress")};
        if (order.getIntValue("deliveryType") != 0 && empty(c[2])) {
            throw fail("请添加收货地址");
        }
        String tradeNo = "RL" + System.currentTimeMillis() + order.get("id");
        payments.add(o("outTradeNo", tradeNo, "orderId", order.get("id"), "userId", u.get("id"), "channel", wechat ? "wxpay" : "alipay",
                "payType", tail ? 2 : deposit ? 1 : 0, "amount", amount, "couponId", couponId, "couponAmount", off,
                "consigneeName", c[0], "consigneePhone", c[1], "consigneeAddress", c[2], "status", "pending",
                "createTime", System.currentTimeMillis()));
        if (wechat) {
            String nonce = UUID.randomUUID().toString().replace("-", ""), ts = String.valueOf(System.currentTimeMillis() / 1000);
            // WeChat Pay issues the prepay id from its unified-order API, but here it is built
            // locally from the trade number, and paySign is cut from a SHA-256 digest rather than
            // computed with the merchant key, so the WeChat SDK would accept neither.
            String prepay = "wx" + tradeNo;
            return o("appId", app.get("wxAppid"), "partnerId", app.get("wxPartnerId"), "packageStr", prepay, "nonceStr", nonce,
                    "timestamp", ts, "signType", "Sign=WXPay", "paySign", sign(prepay + nonce + ts).substring(0, 32).toUpperCase());
        }
        String biz = JSON.toJSONString(o("out_trade_no", tradeNo, "total_amount", String.format(java.util.Locale.ROOT, "%.2f", amount / 100.0),
                "subject", order.get("goodsName"), "product_code", "QUICK_MSECURITY_PAY"));
        String ts = time(System.currentTimeMillis());
        // sign_type says RSA2, but sign is a padded SHA-256 digest, not an RSA signature made with
        // the merchant's private key, so Alipay could not verify this order string.
        return "app_id=" + app.get("alipayAppId") + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + enc(ts) + "&version=1.0&sign=" + enc(sign(biz + ts));
    }

    /** A digest standing in for the payment provider's signature. */
    private static String sign(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d).replaceAll("[^A-Za-z0-9]", "") + "0000000000000000000000000000000000";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
