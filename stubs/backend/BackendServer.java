/*
 * STAND-IN, not the product's code. One small in-memory HTTP server (JDK com.sun.net.httpserver)
 * that replaces, on this machine, the app's backend (https://backend.example/api/api/<name>/android),
 * the outside market hosts (fear-and-greed /fng/, Binance /api/v3/ticker/24hr, CoinGecko
 * /api/v3/global, cryptometer /trend-indicator-v3/), the SMS sender and the bank gateway. The
 * networking client stand-in sends every request to System property backend.url, keeping path and
 * query. Every answer is computed from the store (filled from a seed file) and the request.
 *
 * Run:   java stubs/backend/BackendServer.java [port] [seed]      (prints its URL; port 0 = free)
 * Tests: BackendServer.start(port, seed) -> url(), stop(), smsCode(mobile), lastCharge(),
 *        pay(charge), returnLink(charge), set(kind, key, value), user(mobile).
 *
 * Seed (UTF-8): one record a line, "kind key=value|key=value|...", '#' starts a comment line, "\n"
 * in a value is a line break, "{base}" in a value becomes http://<the request's Host>. Kinds: setting
 * (name, value), text (server messages by key), package, course, file (course_id), post, signal
 * (type), target (signal_id), consent, discount (code, price: <=100 percent, else amount), update,
 * market, user (mobile_number, token, wallet, courses=1,2, ...), notification (mobile_number empty =
 * everyone). See seed.txt.
 *
 * Stub-only call (what the SMS sender would deliver), answering plain text:
 *   GET  /_stub/sms?mobile=M               the last code sent to M
 *
 * Bank gateway: GET /api/api/chargeWallet/<Base64 of the amount text>/<mobile>/<token> records a
 * pending charge and redirects to /gateway/<ID>, whose page holds the app's return link
 *   dorratro://payment?status=unpaid|paid&charge=<ID>&amount=<amount>
 * The status stays "unpaid" (nothing credited) unless a test's own in-process pay(charge) marked it paid.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    static final int PAGE_SIZE = 5;
    static final long DAY = 86_400_000L;

    final HttpServer http;
    final Map<String, List<Map<String, String>>> db = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int lastId = 1000;

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                args.length > 1 ? args[1] : "stubs/backend/seed.txt");
        System.out.println("backend stand-in listening on " + server.url());
    }

    public static BackendServer start(int port, String seedPath) throws IOException {
        return new BackendServer(port, seedPath);
    }

    BackendServer(int port, String seedPath) throws IOException {
        for (String line : Files.readAllLines(Paths.get(seedPath), UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] kindAndFields = line.split("\\s+", 2);
            Map<String, String> record = new LinkedHashMap<>();
            for (String field : kindAndFields.length > 1 ? kindAndFields[1].split("\\|") : new String[0]) {
                int eq = field.indexOf('=');
                record.put(field.substring(0, eq).trim(), field.substring(eq + 1).trim().replace("\\n", "\n"));
            }
            all(kindAndFields[0]).add(record);
        }
        for (Map<String, String> user : all("user")) newUser(user);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String smsCode(String mobile) {
        return sms.get(mobile(mobile));
    }

    public synchronized String lastCharge() {
        List<Map<String, String>> charges = all("charge");
        return charges.isEmpty() ? null : charges.get(charges.size() - 1).get("id");
    }

    /** The bank confirms the charge: credits the wallet once and returns the new return link. */
    public synchronized String pay(String chargeId) {
        Map<String, String> charge = find("charge", "id", chargeId);
        if (charge == null) return null;
        if (!"1".equals(charge.put("paid", "1"))) {
            credit(find("user", "mobile_number", charge.get("mobile_number")), num(charge, "amount"),
                    t("charge_wallet"));
        }
        return returnLink(chargeId);
    }

    public synchronized String returnLink(String chargeId) {
        Map<String, String> charge = find("charge", "id", chargeId);
        return "dorratro://payment?status=" + (charge != null && "1".equals(charge.get("paid")) ? "paid" : "unpaid")
                + "&charge=" + chargeId + "&amount=" + (charge == null ? 0 : num(charge, "amount"));
    }

    /** Sets a key on the first record of a kind (e.g. "market", "update"), creating it if needed. */
    public synchronized void set(String kind, String key, String value) {
        if (all(kind).isEmpty()) all(kind).add(new LinkedHashMap<>());
        all(kind).get(0).put(key, value);
    }

    public synchronized Map<String, String> user(String mobile) {
        Map<String, String> user = find("user", "mobile_number", mobile(mobile));
        return user == null ? null : new LinkedHashMap<>(user);
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> in = form(ex.getRequestURI().getRawQuery());
        in.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        try {
            synchronized (this) {
                route(ex, path, in, base);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json", json(reply(true, e.toString()), base));
        }
    }

    void route(HttpExchange ex, String path, Map<String, String> in, String base) throws IOException {
        String[] parts = path.split("/");
        if (path.startsWith("/api/api/chargeWallet/") && parts.length == 7) {
            chargeWallet(ex, parts[4], parts[5], parts[6]);
        } else if (path.startsWith("/api/api/")) {
            send(ex, 200, "application/json", json(api(parts[3], in), base));
        } else if (path.startsWith("/gateway/")) {
            String link = returnLink(parts[2]);
            send(ex, 200, "text/html; charset=utf-8", ("<html><body><p>" + t("gateway_page") + "</p><p>"
                    + (link.contains("status=paid") ? t("paid") : t("unpaid")) + "</p><a href=\"" + link + "\">"
                    + t("return_to_app") + "</a></body></html>").getBytes(UTF_8));
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", placeholder(parts[2]));
        } else if (path.startsWith("/avatar/") && avatars.containsKey(parts[2])) {
            send(ex, 200, "image/jpeg", avatars.get(parts[2]));
        } else if (path.equals("/support")) {
            send(ex, 200, "text/html; charset=utf-8", ("<html><body>" + t("support_page") + "</body></html>").getBytes(UTF_8));
        } else if (path.startsWith("/_stub/")) {
            String text = stub(parts[2], in);
            send(ex, text == null ? 404 : 200, "text/plain; charset=utf-8", String.valueOf(text).getBytes(UTF_8));
        } else {
            Map<String, Object> market = market(path, in);
            send(ex, market == null ? 404 : market.containsKey("code") ? 400 : 200, "application/json",
                    json(market == null ? reply(true, "not found: " + path) : market, base));
        }
    }

    String stub(String name, Map<String, String> in) {
        return name.equals("sms") ? smsCode(in.getOrDefault("mobile", "")) : null;
    }

    // ---- backend operations (gaps/B-api-protocol.md section 2) ----

    Object api(String op, Map<String, String> in) {
        switch (op) {
            case "checkNumber": {
                String mobile = mobile(in.get("mobile_number"));
                if (!mobile.matches("\\+?\\d{10,13}")) return reply(true, t("bad_number"), "type", "bad_number");
                Map<String, String> user = find("user", "mobile_number", mobile);
                if (user == null) all("user").add(user = newUser(map("mobile_number", mobile)));
                boolean known = "1".equals(user.get("registered"));
                return reply(known, "", "type", known ? "login_step_one_ok" : "register_ok", "data", map("id", user.get("id")));
            }
            case "sendCode": {
                Map<String, String> user = find("user", "mobile_number", mobile(in.get("mobile_number")));
                String id = in.getOrDefault("user_id", "0");
                if (user == null || !id.equals("0") && !id.equals(user.get("id"))) return reply(true, t("unknown_user"));
                String code = String.format("%05d", random.nextInt(100_000));
                user.put("code", code);
                sms.put(user.get("mobile_number"), code);
                System.out.println("SMS to " + user.get("mobile_number") + ": " + t("sms_text") + " " + code);
                return reply(false, t("code_sent"));
            }
            case "checkCode": {
                Map<String, String> user = find("user", "mobile_number", mobile(in.get("mobile_number")));
                if (user == null || user.get("code").isEmpty() || !user.get("code").equals(in.get("code"))) {
                    return reply(true, t("wrong_code"));
                }
                String invite = in.getOrDefault("invite_code", "");
                Map<String, String> inviter = invite.isEmpty() ? null : find("user", "invitation_code", invite);
                if (!invite.isEmpty() && (inviter == null || inviter == user)) return reply(true, t("bad_invite"));
                if (inviter != null && !"1".equals(user.get("registered"))) {
                    long reward = num(setting("invite_reward"));
                    inviter.put("invite_count", String.valueOf(num(inviter, "invite_count") + 1));
                    inviter.put("received_price_with_invite", String.valueOf(num(inviter, "received_price_with_invite") + reward));
                    if (reward > 0) credit(inviter, reward, t("invite_reward"));
                }
                user.put("code", "");
                user.put("registered", "1");
                user.put("token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
                return reply(false, t("welcome"), "data", profile(user));
            }
            case "getSetting": {
                List<Object> data = new ArrayList<>();
                for (Map<String, String> s : all("setting")) data.add(map("setting_name", s.get("name"), "setting_value", s.get("value")));
                return reply(false, "", "data", data);
            }
            case "getUpdate": {
                Map<String, Object> reply = reply(false, "");
                Map<String, String> update = all("update").isEmpty() ? null : all("update").get(0);
                if (update != null && num(update, "version_code") > num(in, "version_code")) reply.put("data", update);
                return reply;
            }
        }
        Map<String, String> user = find("user", "mobile_number", mobile(in.get("mobile_number")));
        if (user == null || user.get("token").isEmpty() || !user.get("token").equals(in.get("token"))) {
            return reply(true, t("bad_token"));
        }
        Set<String> owned = new LinkedHashSet<>(Arrays.asList(user.get("courses").split(",")));
        owned.remove("");
        List<Object> data = new ArrayList<>();
        switch (op) {
            case "loginWithToken":
                return reply(false, "", "data", profile(user));
            case "editProfile": {
                boolean changed = false;
                for (String key : new String[] {"full_name", "national_code"}) {
                    if (in.containsKey(key)) {
                        user.put(key, in.get(key).trim());
                        changed = true;
                    }
                }
                String avatar = in.get("avatar");
                if (avatar != null) {
                    String name = user.get("id") + "-" + (++lastId) + ".jpg";
                    avatars.put(name, Base64.getMimeDecoder().decode(avatar.substring(avatar.indexOf(',') + 1)));
                    user.put("avatar", "{base}/avatar/" + name);
                    changed = true;
                }
                return changed ? reply(false, t("profile_saved")) : reply(true, t("nothing_changed"));
            }
            case "getNotification":
                for (Map<String, String> n : notifications(user)) {
                    data.add(map("message", n.get("message"), "time", n.get("time"),
                            "status", user.get("seen").contains("," + n.get("id") + ",") ? "1" : "0"));
                }
                return reply(false, "", "data", data);
            case "updateNotificationSeen": {
                StringBuilder seen = new StringBuilder(",");
                for (Map<String, String> n : notifications(user)) seen.append(n.get("id")).append(',');
                user.put("seen", seen.toString());
                return reply(false, "");
            }
            case "getPost":
                return reply(false, "", "data", page(all("post"), in));
            case "getCourse":
            case "getMyCourse":
                for (Map<String, String> c : all("course")) {
                    boolean mine = owned.contains(c.get("id"));
                    if (!mine && op.equals("getMyCourse")) continue;
                    Map<String, Object> course = new LinkedHashMap<>(c);
                    List<Object> files = new ArrayList<>();
                    for (Map<String, String> f : all("file")) {
                        if (!f.get("course_id").equals(c.get("id"))) continue;
                        Map<String, Object> file = new LinkedHashMap<>(f);
                        if (!mine) file.put("url", "");
                        files.add(file);
                    }
                    course.put("purchased", mine);
                    course.put("fileList", files);
                    data.add(course);
                }
                return reply(false, "", "data", page(data, in));
            case "checkDiscount": {
                Map<String, String> d = find("discount", "code", in.get("code"));
                return d == null ? reply(true, t("bad_discount"))
                        : reply(false, t("discount_ok"), "data", map("id", d.get("id"), "price", num(d, "price")));
            }
            case "payCourse":
            case "payPackage": {
                boolean course = op.equals("payCourse");
                Map<String, String> p = find(course ? "course" : "package", "id", in.get(course ? "course_id" : "package_id"));
                if (p == null) return reply(true, t("not_found"));
                if (course && owned.contains(p.get("id"))) return reply(false, t("already_owned"));
                String code = in.getOrDefault("code", "null");
                Map<String, String> d = find("discount", "code", code);
                if (d == null && !code.equals("null")) return reply(true, t("bad_discount"));
                // The same integer arithmetic as the price PaymentFragment shows.
                long price = num(p, "price"), off = d == null ? 0 : num(d, "price");
                long total = price - price / 100 * num(p, "discount");
                total = Math.max(0, total - (off > 100 ? off : total / 100 * off));
                if (total > num(user, "wallet")) return reply(true, t("low_balance"));
                if (total > 0) credit(user, -total, t(course ? "buy_course" : "buy_package") + " " + p.get("title"));
                if (course) {
                    owned.add(p.get("id"));
                    user.put("courses", String.join(",", owned));
                } else {
                    extend(user, num(p, "day_count"));
                }
                return reply(false, t("paid"));
            }
            case "getSubscriptionPackage":
                return reply(false, "", "data", all("package"));
            case "useFreeSubscription":
                if ("1".equals(user.get("use_free_subscription"))) return reply(true, t("free_used"));
                user.put("use_free_subscription", "1");
                extend(user, 1);
                return reply(false, t("free_ok"));
            case "getSignal":
                for (Map<String, String> s : all("signal")) {
                    if (!s.get("type").equals(in.get("type"))) continue;
                    List<Object> targets = new ArrayList<>();
                    for (Map<String, String> target : all("target")) {
                        if (target.get("signal_id").equals(s.get("id"))) targets.add(target);
                    }
                    Map<String, Object> signal = new LinkedHashMap<>(s);
                    signal.put("need_subscription", Boolean.parseBoolean(s.get("need_subscription")));
                    signal.put("targetList", targets.isEmpty() ? "" : targets);
                    data.add(signal);
                }
                return reply(false, "", "data", data);
            case "getConsent":
                return reply(false, "", "data", all("consent"));
            case "getWalletLog":
                for (Map<String, String> line : all("log")) {
                    if (line.get("mobile_number").equals(user.get("mobile_number"))) data.add(0, line);
                }
                return reply(false, "", "data", data);
            default:
                return reply(true, "unknown operation " + op);
        }
    }

    Map<String, Object> profile(Map<String, String> user) {
        long expire = num(user, "expire");
        boolean active = expire > System.currentTimeMillis();
        List<Object> meta = new ArrayList<>();
        for (String key : new String[] {"full_name", "national_code", "avatar", "has_accept_rule", "use_free_subscription"}) {
            meta.add(map("meta_name", key, "meta_value", user.get(key)));
        }
        return map("invitation_code", user.get("invitation_code"), "has_subscription", active,
                "token", user.get("token"), "use_free_subscription", num(user, "use_free_subscription"),
                "subscription_expire", active ? time(expire) : "", "invite_count", num(user, "invite_count"),
                "received_price_with_invite", num(user, "received_price_with_invite"),
                "notificationCount", notifications(user).stream().filter(n -> !user.get("seen").contains("," + n.get("id") + ",")).count(),
                "wallet", num(user, "wallet"), "metaList", meta);
    }

    void chargeWallet(HttpExchange ex, String encodedAmount, String mobile, String token) throws IOException {
        Map<String, String> user = find("user", "mobile_number", mobile(mobile));
        StringBuilder digits = new StringBuilder();
        for (char c : new String(Base64.getMimeDecoder().decode(encodedAmount), UTF_8).toCharArray()) {
            if (Character.isDigit(c)) digits.append(Character.digit(c, 10));
        }
        long amount = digits.length() == 0 ? 0 : Long.parseLong(digits.toString());
        String id = "0";
        if (user != null && !user.get("token").isEmpty() && user.get("token").equals(token) && amount > 0) {
            all("charge").add(map("id", id = String.valueOf(++lastId), "mobile_number", user.get("mobile_number"),
                    "amount", String.valueOf(amount), "paid", "0"));
            System.out.println("gateway: charge " + id + " of " + amount + " for " + user.get("mobile_number") + " (unpaid)");
        }
        ex.getResponseHeaders().set("Location", "/gateway/" + id);
        send(ex, 302, "text/plain", new byte[0]);
    }

    /** The outside hosts' answers in their own shapes; an error answer carries "code" (HTTP 400). */
    Map<String, Object> market(String path, Map<String, String> in) {
        Map<String, String> m = all("market").isEmpty() ? map() : all("market").get(0);
        long now = System.currentTimeMillis() / 1000;
        switch (path) {
            case "/fng/": {
                long v = num(m, "fng");
                String label = v < 25 ? "Extreme Fear" : v < 45 ? "Fear" : v <= 55 ? "Neutral" : v <= 75 ? "Greed" : "Extreme Greed";
                // This stub always answers a single entry and ignores a limit parameter, unlike
                // alternative.me's endpoint, which returns that many daily entries.
                // time_until_update is fixed at 3600 here rather than the seconds actually left.
                // The "metadata" object that the real answer carries is also left out.
                return map("name", "Fear and Greed Index", "data", List.of(map("value", String.valueOf(v),
                        "value_classification", label, "timestamp", String.valueOf(now), "time_until_update", "3600")));
            }
            case "/api/v3/ticker/24hr": {
                // Only a symbol that names a seeded coin once "USDT" is removed is answered here,
                // so "BTC" alone is accepted. A request with no symbol gets the -1121 error in
                // this stub, unlike Binance, which then returns the 24-hour tickers of all symbols
                // as an array.
                String coin = in.getOrDefault("symbol", "").replace("USDT", "").toLowerCase(Locale.ROOT);
                if (!m.containsKey(coin + "_last")) return map("code", -1121, "msg", "Invalid symbol.");
                double open = dbl(m, coin + "_open"), last = dbl(m, coin + "_last");
                // This stub answers only six fields, unlike Binance's 24-hour ticker, which also
                // carries fields such as weightedAvgPrice, prevClosePrice, highPrice, lowPrice,
                // quoteVolume, openTime, closeTime and count. The change is last minus open, e.g.
                // open 100 and last 103 give priceChange "3.00000000" and priceChangePercent
                // "3.000".
                return map("symbol", in.get("symbol"), "priceChange", fmt("%.8f", last - open),
                        "priceChangePercent", fmt("%.3f", (last - open) * 100 / open), "openPrice", fmt("%.8f", open),
                        "lastPrice", fmt("%.8f", last), "volume", fmt("%.8f", dbl(m, coin + "_volume")));
            }
            case "/api/v3/global": {
                double total = dbl(m, "total_cap");
                Map<String, Object> share = new LinkedHashMap<>();
                // Shares are given only for btc, eth and usdt in this stub, unlike CoinGecko,
                // whose market_cap_percentage lists about ten leading coins. Each share is that
                // coin's cap as a percent of total_cap, e.g. 500 of 1000 gives 50.
                for (String coin : new String[] {"btc", "eth", "usdt"}) share.put(coin, dbl(m, coin + "_cap") * 100 / total);
                // total_market_cap and total_volume hold only a usd entry in this stub, unlike
                // CoinGecko, which keys them by many currencies. Its other data fields, such as
                // the ICO counts, are also left out.
                return map("data", map("active_cryptocurrencies", num(m, "currencies"), "markets", num(m, "markets"),
                        "total_market_cap", map("usd", total), "total_volume", map("usd", dbl(m, "total_volume")),
                        "market_cap_percentage", share, "market_cap_change_percentage_24h_usd",
                        (total - dbl(m, "total_cap_24h_ago")) * 100 / dbl(m, "total_cap_24h_ago"), "updated_at", now));
            }
            case "/trend-indicator-v3/": {
                if (!in.getOrDefault("api_key", "").equals(setting("crypto_meter"))) return map("code", 401, "success", "false", "error", "Invalid API key");
                double buy = dbl(m, "buy_pressure"), sell = dbl(m, "sell_pressure");
                return map("success", "true", "error", "false", "data", List.of(map("buy_pressure", buy,
                        "sell_pressure", sell, "trend_score", buy - sell, "timestamp", now)));
            }
            default:
                return null;
        }
    }

    // ---- store helpers ----

    List<Map<String, String>> all(String kind) {
        return db.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    Map<String, String> find(String kind, String key, String value) {
        for (Map<String, String> r : all(kind)) if (r.get(key) != null && r.get(key).equals(value)) return r;
        return null;
    }

    String setting(String name) {
        Map<String, String> s = find("setting", "name", name);
        return s == null ? "" : s.get("value");
    }

    /** A server message: the seed's "text" record holds them, the key stands in for a missing one. */
    String t(String key) {
        for (Map<String, String> text : all("text")) if (text.containsKey(key)) return text.get(key);
        return key;
    }

    Map<String, String> newUser(Map<String, String> user) {
        String id = String.valueOf(++lastId);
        for (String key : new String[] {"token", "code", "full_name", "national_code", "avatar", "courses", "expire"}) user.putIfAbsent(key, "");
        for (String key : new String[] {"wallet", "invite_count", "received_price_with_invite", "use_free_subscription"}) user.putIfAbsent(key, "0");
        user.putIfAbsent("id", id);
        user.putIfAbsent("invitation_code", "INV" + id);
        user.putIfAbsent("registered", user.get("token").isEmpty() ? "0" : "1");
        user.putIfAbsent("has_accept_rule", "1");
        user.putIfAbsent("seen", ",");
        user.put("mobile_number", mobile(user.get("mobile_number")));
        if (!user.get("expire").isEmpty()) user.put("expire", String.valueOf(System.currentTimeMillis() + num(user, "expire") * DAY));
        return user;
    }

    List<Map<String, String>> notifications(Map<String, String> user) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> n : all("notification")) {
            String to = n.getOrDefault("mobile_number", "");
            if (to.isEmpty() || mobile(to).equals(user.get("mobile_number"))) list.add(n);
        }
        return list;
    }

    /** Adds (or, negative, spends) an amount on the wallet and writes the wallet log line. */
    void credit(Map<String, String> user, long amount, String description) {
        user.put("wallet", String.valueOf(num(user, "wallet") + amount));
        String type = amount > 0 ? "1" : "2";
        all("log").add(map("mobile_number", user.get("mobile_number"), "price", String.valueOf(Math.abs(amount)),
                "tracking_code", String.valueOf(10_000_000 + random.nextInt(90_000_000)), "description", description,
                "time", time(System.currentTimeMillis()), "wallet_type", type, "wallet_type_id", type,
                "wallet_type_text", t(amount > 0 ? "credit" : "debit")));
    }

    void extend(Map<String, String> user, long days) {
        long from = Math.max(System.currentTimeMillis(), num(user, "expire"));
        user.put("expire", String.valueOf(from + days * DAY));
    }

    static List<?> page(List<?> list, Map<String, String> in) {
        int from = (int) Math.max(0, (num(in, "page") - 1) * PAGE_SIZE);
        return from >= list.size() ? Collections.emptyList() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    static String mobile(String typed) {
        return typed == null ? "" : typed.replaceAll("[\\s()-]", "");
    }

    static long num(Map<String, String> r, String key) {
        return num(r.get(key));
    }

    static long num(String s) {
        return s == null || s.trim().isEmpty() ? 0 : Long.parseLong(s.trim());
    }

    static double dbl(Map<String, String> r, String key) {
        return Double.parseDouble(r.getOrDefault(key, "0"));
    }

    static String fmt(String format, double value) {
        return String.format(Locale.US, format, value);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return (Map<String, V>) m;
    }

    static Map<String, Object> reply(boolean error, String msg, Object... more) {
        Map<String, Object> m = map(more);
        m.put("error", error);
        m.put("msg", msg);
        return m;
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> m = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return m;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            m.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return m;
    }

    /** A small JSON writer; "{base}" in strings becomes this server's address as the client saw it. */
    static byte[] json(Object value, String base) {
        StringBuilder out = new StringBuilder();
        write(out, value, base);
        return out.toString().getBytes(UTF_8);
    }

    static void write(StringBuilder out, Object value, String base) {
        if (value instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(sep);
                write(out, e.getKey(), base);
                out.append(':');
                write(out, e.getValue(), base);
                sep = ",";
            }
            out.append(sep.equals("{") ? "{}" : "}");
        } else if (value instanceof Collection) {
            String sep = "[";
            for (Object item : (Collection<?>) value) {
                out.append(sep);
                write(out, item, base);
                sep = ",";
            }
            out.append(sep.equals("[") ? "[]" : "]");
        } else if (value instanceof String) {
            out.append('"');
            for (char c : ((String) value).replace("{base}", base).toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c == '\n') out.append("\\n");
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        } else if (value instanceof Double) {
            // A share of a zero market figure (0/0) has no JSON number: it is written as 0.
            out.append(Double.isFinite((Double) value) ? BigDecimal.valueOf((Double) value).stripTrailingZeros().toPlainString() : "0");
        } else {
            out.append(value);
        }
    }

    /** A small solid square in a colour of its own for each name: the picture placeholders. */
    static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.5f, 0.8f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
