/*
 * Each request passes through handle. The path loses its leading slashes, the query and JSON body
 * are merged into one params object, routeOf finds the route (dropping leading segments), userOf
 * picks or creates the user, and the route's function gives the model that envelope wraps with
 * that user's ext block. A Refused thrown by a route becomes status 1 with its message; a path
 * with no route gets an HTML page or a 404 envelope instead. handle is synchronized on the server,
 * so routes reach the user maps and User fields one request at a time. The data files are read
 * again on each call, and nothing is written back to them. Coins change only through User.credit
 * and withdraw, and the day's video count kept by watchedVideo limits the float packets and the
 * withdraw options.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiFunction;

/**
 * Stand-in for the app's own server, whose real hosts are placeholders no machine answers. It runs
 * on loopback and answers the paths the app calls, in the app's envelope {status, msg, model, ext}.
 * It keeps each user's coins, check-in days, verify code and withdraw records in memory and answers
 * from them; its config answers come from the JSON files in stubs/server
 * (ad-config, app-config, ab-test, shield-apps, home-settings, rewards). Sign-in (any auth code gives
 * a user) and the ad inventory (one plain ad) are plain stand-ins; web pages answer a plain HTML page
 * naming the page. The app reaches it with -Dqfq.server=http://127.0.0.1:PORT/.
 *
 * Start: java -cp gson.jar stubs/server/stubserver/AppServer.java [port] [data dir]
 */
public class AppServer {

    /** One account, found by the _token the app signs into each request. */
    static class User {
        final String id;
        final String token = UUID.randomUUID().toString();
        final String shareCode;
        final LocalDateTime createdAt = LocalDateTime.now();
        final LocalDate created = createdAt.toLocalDate();
        int coin;
        LocalDate lastCheckin;
        int keepDays;
        int checkinTimes;
        boolean firstAwarded;
        String verifyCode;
        boolean verified;
        String openId;
        String inviter;
        final Map<String, int[]> multipleKeys = new HashMap<>();
        final Map<LocalDate, Integer> earned = new HashMap<>();
        final Map<LocalDate, Integer> videos = new HashMap<>();
        final List<JsonObject> withdraws = new ArrayList<>();

        User(String id) {
            this.id = id;
            this.shareCode = "S" + Integer.toString(Math.abs(id.hashCode()), 36).toUpperCase();
        }

        void credit(int coins) {
            coin += coins;
            earned.merge(LocalDate.now(), coins, Integer::sum);
        }

        void watchedVideo() {
            videos.merge(LocalDate.now(), 1, Integer::sum);
        }

        int videosToday() {
            return videos.getOrDefault(LocalDate.now(), 0);
        }
    }

    /** A refusal: answered with status 1 and the message. */
    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    private final HttpServer http;
    private final Path dataDir;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final Map<String, BiFunction<User, JsonObject, Object>> routes = new LinkedHashMap<>();

    public static AppServer start(int port, Path dataDir) throws IOException {
        AppServer server = new AppServer(port, dataDir);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        AppServer server = start(port, dir);
        System.out.println("app server stand-in on http://127.0.0.1:" + server.port()
                + "/ (give the app -Dqfq.server=http://127.0.0.1:" + server.port() + "/)");
    }

    private AppServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        addRoutes();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The reports received so far (EventReport, SaveSensorsProperties), oldest first. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    public void stop() {
        http.stop(0);
    }

    private void addRoutes() {
        // ad SDK config and reports
        routes.put("postInfo", (u, p) -> data("ad-config.json"));
        routes.put("postInit", (u, p) -> null);
        routes.put("CheckIsMatch", (u, p) -> obj("match", true));
        routes.put("SaveSensorsProperties", this::record);
        routes.put("EventReport", this::record);
        routes.put("Ads/List", (u, p) -> adList(p));
        routes.put("binduser", (u, p) -> bindUser(u));
        routes.put("appupdate", (u, p) -> appUpdate(p));
        // app config
        routes.put("Home/AbTest", (u, p) -> abTest(u, p));
        routes.put("Home/GetAppJsonConfig", (u, p) -> withExpiry(data("app-config.json")));
        routes.put("Home/GetAppInfo", (u, p) -> withExpiry(data("shield-apps.json")));
        routes.put("Home/GetCheckinSetting", (u, p) -> checkinSetting(u));
        routes.put("GetThreeDayNoInstallList", (u, p) -> data("rewards.json").get("noInstall"));
        routes.put("Home/UmengDeviceToken", (u, p) -> "ok");
        // rewards
        routes.put("Home/DoFirst", (u, p) -> firstAward(u));
        routes.put("api/hong-bao-withdraw/first-award", (u, p) -> firstAward(u));
        routes.put("Home/Checkin", this::checkin);
        routes.put("api/hong-bao-withdraw/sign-award", this::checkin);
        routes.put("Charge/MultipleDo", this::multiple);
        routes.put("api/hong-bao-withdraw/award-float-hong-bao", (u, p) -> award(u, p, "award-float-hong-bao"));
        routes.put("api/hong-bao-withdraw/my-wallet-award", (u, p) -> award(u, p, "my-wallet-award"));
        routes.put("api/power-saving/award", (u, p) -> award(u, p, "power-saving/award"));
        // the float and wallet red packets are offered while the day's reward videos are not used up
        routes.put("api/hong-bao-withdraw/is-show-float-hong-bao",
                (u, p) -> obj("isShowFloatHongBao", videosLeft(u) > 0, "isShowMyWallet", videosLeft(u) > 0));
        // wallet and withdraw
        routes.put("blank", (u, p) -> null);
        routes.put("withdrawlist", (u, p) -> withdrawList(u));
        routes.put("api/hong-bao-withdraw/withdraw-list", (u, p) -> withdrawList(u));
        routes.put("api/hong-bao-withdraw/withdraw-detail", (u, p) -> obj("list", gson.toJsonTree(u.withdraws)));
        routes.put("api/hong-bao-withdraw/verification-code", (u, p) -> obj("isNeedVerificationCode", !u.verified));
        routes.put("Vipc/GetVerifyCode", (u, p) -> verifyImage(u));
        routes.put("Vipc/Verify", this::verify);
        routes.put("Withdraw/Withdraw", this::withdraw);
        // sign-in and sharing
        routes.put("WeiXin/GetUserInfo", (u, p) -> wechatProfile(p));
        routes.put("share/bindwechat", this::bindWechat);
        routes.put("v1/getuser", (u, p) -> userInfo(u));
        routes.put("v1/bindsharecode", this::bindShareCode);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject params = readParams(exchange);
        String route = routeOf(path);
        if (route == null) {
            if (path.startsWith("page/") || path.startsWith("game/") || path.endsWith("speedtest")
                    || path.endsWith("reload")) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path
                        + "</title></head><body><h1>" + path + "</h1></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html);
            } else {
                send(exchange, 404, "application/json", envelope(404, "no such path: " + path, null, null));
            }
            return;
        }
        User user = userOf(params);
        String reply;
        try {
            reply = envelope(0, "", routes.get(route).apply(user, params), user);
        } catch (Refused e) {
            reply = envelope(1, e.getMessage(), null, user);
        }
        send(exchange, 200, "application/json; charset=utf-8", reply);
    }

    /** The route of a path, tried whole and then without its leading segments (e.g. "v2/"). */
    private String routeOf(String path) {
        String p = path;
        while (true) {
            if (routes.containsKey(p)) {
                return p;
            }
            int slash = p.indexOf('/');
            if (slash < 0) {
                return null;
            }
            p = p.substring(slash + 1);
        }
    }

    private JsonObject readParams(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                JsonParser.parseString(body).getAsJsonObject().entrySet()
                        .forEach(e -> params.add(e.getKey(), e.getValue()));
            }
        }
        return params;
    }

    /** The user of a request: by its token, else by its device id; each new device gets a user. */
    private User userOf(JsonObject params) {
        User user = usersByToken.get(str(params, "_token"));
        if (user != null) {
            return user;
        }
        String device = str(params, "_imei2");
        String key = device.isEmpty() ? "guest" : "device:" + device;
        return usersByKey.computeIfAbsent(key, k -> {
            User created = new User(k);
            usersByToken.put(created.token, created);
            return created;
        });
    }

    private String envelope(int status, String msg, Object model, User user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        reply.add("model", model instanceof JsonElement ? (JsonElement) model : gson.toJsonTree(model));
        if (user != null) {
            JsonObject ext = new JsonObject();
            ext.addProperty("uid", user.id);
            ext.addProperty("coin", user.coin);
            ext.addProperty("cash", user.coin / 10000.0);
            ext.addProperty("ltype", 0);
            ext.addProperty("sc", user.shareCode);
            ext.addProperty("systime", String.valueOf(System.currentTimeMillis()));
            ext.addProperty("ts", String.valueOf(System.currentTimeMillis()));
            ext.addProperty("token", user.token);
            ext.addProperty("today", user.earned.getOrDefault(LocalDate.now(), 0));
            reply.add("ext", ext);
        }
        return reply.toString();
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A data file, without its "_about" note. */
    private JsonObject data(String name) {
        try {
            JsonObject obj = JsonParser.parseString(Files.readString(dataDir.resolve(name))).getAsJsonObject();
            obj.remove("_about");
            return obj;
        } catch (IOException e) {
            throw new Refused("server data missing: " + name);
        }
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            obj.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        return obj;
    }

    private static String str(JsonObject params, String key) {
        JsonElement value = params.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject withExpiry(JsonObject config) {
        config.addProperty("expiredAt", System.currentTimeMillis() + 24 * 3600 * 1000L);
        return config;
    }

    private synchronized Object record(User user, JsonObject params) {
        events.add(params);
        return null;
    }

    private Object adList(JsonObject params) {
        JsonObject ad = obj("id", "official-1", "codeId", str(params, "codeId"), "title", "Phone cleaner",
                "desc", "A plain stand-in ad", "imgUrl", "", "clickUrl", "", "html", "<html><body>Ad</body></html>");
        JsonArray list = new JsonArray();
        list.add(ad);
        return obj("adsList", list);
    }

    private Object bindUser(User user) {
        JsonObject model = obj("id", user.id, "isNewMember", user.created.equals(LocalDate.now()),
                "time", user.createdAt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return model;
    }

    private Object appUpdate(JsonObject params) {
        JsonObject update = data("rewards.json").getAsJsonObject("update");
        return compareVersions(update.get("version").getAsString(), str(params, "_av")) > 0 ? update : new JsonObject();
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object abTest(User user, JsonObject params) {
        String testId = str(params, "testid");
        JsonArray groups = data("ab-test.json").getAsJsonArray(testId);
        if (groups == null || groups.size() == 0) {
            throw new Refused("unknown test " + testId);
        }
        String group = groups.get(Math.floorMod((user.id + testId).hashCode(), groups.size())).getAsString();
        return obj("testid", testId, "parameters", group, "expiredAt", System.currentTimeMillis() + 24 * 3600 * 1000L);
    }

    private Object checkinSetting(User user) {
        JsonObject settings = data("home-settings.json");
        boolean today = LocalDate.now().equals(user.lastCheckin);
        // ischeckin: a check-in can be made now; the countdown (seconds) runs to the next day's check-in
        settings.addProperty("ischeckin", !today);
        settings.addProperty("checkinCountdown", today
                ? (int) java.time.Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds() : 0);
        settings.addProperty("checkinTimes", user.checkinTimes);
        settings.addProperty("checkinKeepDays", currentStreak(user));
        settings.addProperty("checkinRemain", today ? 0 : 1);
        settings.addProperty("firstStatus", user.firstAwarded ? 0 : 1);
        return settings;
    }

    private static int currentStreak(User user) {
        LocalDate last = user.lastCheckin;
        return last != null && !last.isBefore(LocalDate.now().minusDays(1)) ? user.keepDays : 0;
    }

    private Object firstAward(User user) {
        if (user.firstAwarded) {
            throw new Refused("新人奖励已领取");
        }
        int coin = data("home-settings.json").get("firstReward").getAsInt();
        user.firstAwarded = true;
        user.credit(coin);
        return obj("coin", coin);
    }

    /** The daily check-in: coins by the day of the streak, once a day; issues a key to double them. */
    private Object checkin(User user, JsonObject params) {
        LocalDate today = LocalDate.now();
        if (today.equals(user.lastCheckin)) {
            throw new Refused("今天已经签到过了");
        }
        JsonObject settings = data("home-settings.json");
        JsonArray coins = settings.getAsJsonArray("checkinCoinList");
        // a round of one day per amount (the dialog's 7 tiles): the day after its last starts the next
        user.keepDays = currentStreak(user) % coins.size() + 1;
        user.lastCheckin = today;
        user.checkinTimes++;
        int coin = coins.get((user.keepDays - 1) % coins.size()).getAsInt();
        user.credit(coin);
        if ("1".equals(str(params, "checkinType"))) {
            user.watchedVideo();
        }
        if (!settings.has("checkinMultiple")) {
            return obj("coin", coin); // no doubling offered
        }
        int multiple = settings.get("checkinMultiple").getAsInt();
        String key = UUID.randomUUID().toString();
        user.multipleKeys.put(key, new int[]{coin, multiple});
        return obj("coin", coin, "mutiple", obj("mutiple", multiple, "key", key));
    }

    /** Multiplies a check-in reward after the video: the key works once. */
    private Object multiple(User user, JsonObject params) {
        int[] reward = user.multipleKeys.remove(str(params, "code"));
        if (reward == null) {
            throw new Refused("奖励已领取或无效");
        }
        int extra = reward[0] * (reward[1] - 1);
        user.credit(extra);
        user.watchedVideo();
        return obj("coin", extra);
    }

    private Object award(User user, JsonObject params, String name) {
        int coin = data("rewards.json").getAsJsonObject("awards").get(name).getAsInt();
        user.credit(coin);
        if (!str(params, "adcode").isEmpty()) {
            user.watchedVideo();
        }
        return obj("coin", coin);
    }

    private Object withdrawList(User user) {
        JsonArray options = data("rewards.json").getAsJsonArray("withdrawOptions");
        JsonArray list = new JsonArray();
        for (JsonElement element : options != null ? options : new JsonArray()) {
            int coin = element.getAsJsonObject().get("coin").getAsInt();
            int missing = element.getAsJsonObject().get("videos").getAsInt() - user.videosToday();
            boolean enough = user.coin >= coin;
            list.add(obj("coin", coin, "isMeetViewCount", missing <= 0, "message", !enough ? "金币不足"
                    : missing > 0 ? "今天再看" + missing + "个视频即可提现" : "", "status", enough ? 0 : 1));
        }
        // data that offers no withdraw options: the answer holds no list
        return obj("list", options != null ? list : null, "todayVideoTime", videosLeft(user), "wechat", user.openId != null ? 1 : 0);
    }

    /** The reward videos the user may still watch today. */
    private int videosLeft(User user) {
        return Math.max(0, data("rewards.json").get("videosPerDay").getAsInt() - user.videosToday());
    }

    /** A new four-digit code drawn as SVG text; it stays valid until one Verify call. */
    private Object verifyImage(User user) {
        user.verifyCode = String.format("%04d", random.nextInt(10000));
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"120\" height=\"40\">"
                + "<rect width=\"120\" height=\"40\" fill=\"#f2f2f2\"/>"
                + "<text x=\"60\" y=\"28\" font-size=\"24\" text-anchor=\"middle\" fill=\"#333333\">"
                + user.verifyCode + "</text></svg>";
        return obj("base64", "data:image/svg+xml;base64,"
                + Base64.getEncoder().encodeToString(svg.getBytes(StandardCharsets.UTF_8)));
    }

    private Object verify(User user, JsonObject params) {
        boolean ok = user.verifyCode != null && user.verifyCode.equals(str(params, "code"));
        user.verifyCode = null;
        if (ok) {
            user.verified = true;
        }
        return obj("ok", ok);
    }

    private Object withdraw(User user, JsonObject params) {
        int coin = num(str(params, "coin"));
        if (coin <= 0) {
            throw new Refused("提现金额无效");
        }
        if (!user.verified) {
            throw new Refused("请先完成验证");
        }
        if (coin > user.coin) {
            throw new Refused("金币余额不足");
        }
        user.coin -= coin;
        // the records screen shows each value as it comes: all three are text
        user.withdraws.add(obj("text", String.format("提现%.2f元", coin / 10000.0), "time",
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), "status", "审核中"));
        return obj("coin", coin);
    }

    private Object wechatProfile(JsonObject params) {
        String code = str(params, "code");
        if (code.isEmpty()) {
            throw new Refused("缺少code");
        }
        String openId = "wx_" + Integer.toString(Math.abs(code.hashCode()), 36);
        return obj("openid", openId, "unionid", openId, "nickname", "微信用户", "sex", 0, "province", "",
                "city", "", "country", "", "language", "zh_CN", "headimgurl", "");
    }

    private Object bindWechat(User user, JsonObject params) {
        String openId = str(params, "openId");
        if (openId.isEmpty()) {
            throw new Refused("缺少openId");
        }
        if (openId.equals(user.openId)) {
            throw new Refused("该微信号已绑定，无需重复绑定");
        }
        for (User other : usersByKey.values()) {
            if (other != user && openId.equals(other.openId)) {
                throw new Refused("该微信号已绑定其他账号");
            }
        }
        user.openId = openId;
        return null;
    }

    private Object userInfo(User user) {
        return obj("wechat", user.openId != null ? 1 : 0, "icon", "", "shareCode", user.shareCode,
                "nickname", user.openId != null ? "微信用户" : "游客", "isNewMember", user.created.equals(LocalDate.now()));
    }

    private Object bindShareCode(User user, JsonObject params) {
        String code = str(params, "shareCode");
        if (user.inviter != null) {
            throw new Refused("已绑定邀请码");
        }
        for (User other : usersByKey.values()) {
            if (other != user && other.shareCode.equalsIgnoreCase(code)) {
                user.inviter = other.id;
                return null;
            }
        }
        throw new Refused("邀请码无效");
    }
}
