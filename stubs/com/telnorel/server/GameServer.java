// Stand-in for the game's server (the SDK server behind http://api.example/…, http://login.example/…, the upgrade,
// verify and legacy order hosts and the fixed IP), for the tests and the example. One JDK HTTP server on 127.0.0.1
// that the JVM's proxy settings point at, so the code's fixed http:// URLs reach it unchanged; it dispatches on the
// path and answers from in-memory state, with the paths, params and JSON fields the client code uses.
//
// Hooks for tests (static; start() begins with empty state):
//   start() / stop()                  run the server and set http.proxyHost/http.proxyPort to it / stop and restore
//   requests()                        every request seen, "host/path?query", in order
//   answer(path, code, body)          from now on answer that path with this HTTP code and body (body null: as usual)
//   addUser(username, password)       an account, returns its uid; lockUser(username): yglogin then answers -5
//   verifyCode(username)              the code ygsendcode made (what the SMS would bring)
//   session(uid)                      the session yglogin/ygregist gave that uid (HYSG verify accepts it; made if none)
//   addRealName(logintype, uid, idcard, name)   a real-name record, age from the id's birth date
//   lastOrderId(), markOrderPaid(id)  orders answer unpaid until marked paid
//   setUpgrade(version, apk)          upgrade config's version (0 at start) and package bytes (null: empty source list)
//   setLoginType(type)                WeChat login type: 1 QR picture (at start), 2 web page
//   lastUuid(), markScanned(uuid)     uuid of the last QR url asked for; mark it scanned as a phone would (returns AccountID)
package com.telnorel.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class GameServer {
    public static String TAG = GameServer.class.getSimpleName();
    // this game's keys, as in the manifest
    static final String AUTH_KEY = "armorhero-auth-key", PAY_KEY = "armorhero-pay-key", CHECK_KEY = "armorhero-check-key", WX_SIGN = "armorhero-wx-sign";
    static final String PACKAGE_URL = "http://api.example/download/upgrade.apk";
    static final String[] PROXY_PROPS = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};
    // the params each account call makes its token of, in order (then gid + time + AuthKey)
    static final Map<String, String[]> ACCOUNT_PARAMS = Map.of("ygregist", new String[]{"username", "password"},
            "yglogin", new String[]{"username", "password"}, "ygchangepass", new String[]{"username", "oldpassword", "newpassword"},
            "ygsendcode", new String[]{"username"}, "ygrestorepass", new String[]{"username", "code", "newpassword"});

    static class User { String name, pass, session, code; long uid; boolean locked; }
    static class RealName { String idcard, name; int age, modifycount = 3; }

    static final List<String> Requests = new CopyOnWriteArrayList<>();
    static final Map<String, Object[]> Answers = new HashMap<>();
    static final Map<String, User> Users = new HashMap<>();
    static final Map<String, RealName> RealNames = new HashMap<>(); // "logintype/uid"
    static final Map<String, Boolean> Orders = new HashMap<>();      // order id -> paid
    static final Map<String, Integer> WXUsers = new HashMap<>();     // uuid or phone code -> AccountID
    static final Set<String> Scanned = new HashSet<>();
    static long NextUid, NextOrder;
    static int NextWXUid, LoginType, UpgradeVersion;
    static byte[] Apk;
    static String LastOrder, LastUuid;

    private HttpServer server;
    private final String[] savedProps = new String[PROXY_PROPS.length];

    public static synchronized GameServer start() {
        Requests.clear(); Answers.clear(); Users.clear(); RealNames.clear(); Orders.clear(); WXUsers.clear(); Scanned.clear();
        NextUid = 10000; NextOrder = 20000000; NextWXUid = 50000; LoginType = 1; UpgradeVersion = 0; Apk = null;
        LastOrder = null; LastUuid = null;
        GameServer gs = new GameServer();
        try {
            gs.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        gs.server.createContext("/", GameServer::handle);
        gs.server.start();
        for (int i = 0; i < PROXY_PROPS.length; i++) gs.savedProps[i] = System.getProperty(PROXY_PROPS[i]);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(gs.server.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        return gs;
    }

    public void stop() {
        server.stop(0);
        for (int i = 0; i < PROXY_PROPS.length; i++) {
            if (savedProps[i] == null) System.clearProperty(PROXY_PROPS[i]);
            else System.setProperty(PROXY_PROPS[i], savedProps[i]);
        }
    }

    public static List<String> requests() { return Requests; }
    public static synchronized void answer(String path, int code, String body) {
        if (body == null) Answers.remove(path);
        else Answers.put(path, new Object[]{code, body});
    }
    public static synchronized long addUser(String username, String password) {
        User u = new User();
        u.name = username; u.pass = password; u.uid = ++NextUid;
        Users.put(username, u);
        return u.uid;
    }
    public static synchronized void lockUser(String username) { Users.get(username).locked = true; }
    public static synchronized String verifyCode(String username) { return Users.get(username).code; }
    public static synchronized String session(long uid) {
        for (User u : Users.values()) if (u.uid == uid) return u.session != null ? u.session : (u.session = newSession(u));
        return null;
    }
    public static synchronized void addRealName(int logintype, String uid, String idcard, String name) {
        RealName r = new RealName();
        r.idcard = idcard; r.name = name; r.age = age(idcard);
        RealNames.put(logintype + "/" + uid, r);
    }
    public static synchronized String lastOrderId() { return LastOrder; }
    public static synchronized void markOrderPaid(String orderId) { Orders.put(orderId, true); }
    public static synchronized void setUpgrade(int versionCode, byte[] apk) { UpgradeVersion = versionCode; Apk = apk; }
    public static synchronized void setLoginType(int type) { LoginType = type; }
    public static synchronized String lastUuid() { return LastUuid; }
    public static synchronized int markScanned(String uuid) { Scanned.add(uuid); return wxUid(uuid); }

    private static void handle(HttpExchange ex) {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            String path = uri.getPath(), query = uri.getRawQuery();
            Requests.add(host + path + (query == null ? "" : "?" + query));
            Map<String, String> q = params(query);
            int code = 200;
            String type = "application/json; charset=utf-8";
            byte[] body;
            Object[] fixed;
            synchronized (GameServer.class) { fixed = Answers.get(path); }
            if (fixed != null) {
                code = (Integer) fixed[0];
                body = ((String) fixed[1]).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/wx/qr-picture")) {
                body = qrPng(String.valueOf(q.get("uuid")));
                type = "image/png";
            } else if (path.equals("/download/upgrade.apk") && Apk != null) {
                body = Apk;
                type = "application/vnd.android.package-archive";
            } else {
                String s = reply(path, q);
                if (s == null) { code = 404; s = "not found"; }
                if (s.startsWith("<")) type = "text/html; charset=utf-8";
                body = s.getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        } catch (Exception e) {
            e.printStackTrace();
            try { ex.sendResponseHeaders(500, -1); } catch (Exception ignored) { }
            ex.close();
        }
    }

    // the JSON (or page) each path answers
    private static synchronized String reply(String path, Map<String, String> q) {
        if (path.startsWith("/pay/create") || path.startsWith("/pay/getorder")) return createOrder(q);
        if (path.startsWith("/account/verifyuser/")) return verifyUser(q);
        if (path.equals("/api/getupgradeconfig")) return upgradeConfig(q);
        if (path.startsWith("/account/")) {
            String method = path.substring("/account/".length());
            if (ACCOUNT_PARAMS.containsKey(method)) return account(method, q);
            return realName(method, q);
        }
        switch (path) {
            case "/pay/checkorder": {
                if (!md5(q.get("orderid") + q.get("time") + CHECK_KEY).equals(q.get("token"))) return status(-99, "token error");
                Boolean paid = Orders.get(q.get("orderid"));
                if (paid == null) return status(-2, "订单不存在");
                return paid ? status(1, "已支付") : status(0, "未支付");
            }
            case "/wx/game-logintype":
                return json("stauts", LoginType).toString();
            case "/wx/qr-login":
            case "/wx/qr-weblogin": {
                String uuid = q.get("uuid");
                if (uuid == null || uuid.isEmpty()) return json("stauts", 0, "msg", "no uuid").toString();
                LastUuid = uuid;
                String url = "http://login.example/wx/" + (path.equals("/wx/qr-login") ? "qr-picture" : "weblogin") + "?uuid=" + uuid;
                return json("stauts", 1, "data", json("url", url)).toString();
            }
            case "/wx/weblogin":
                return "<html><body><img src=\"http://login.example/wx/qr-picture?uuid=" + q.get("uuid") + "\"/></body></html>";
            case "/wx/game-islogin":
            case "/wx/game-isweblogin": {
                String uuid = q.get("uuid");
                if (!Scanned.contains(uuid)) return json("stauts", 0, "msg", "not yet").toString();
                int id = wxUid(uuid);
                JSONObject account = json("AccountID", id, "AccountName", "微信用户" + id, "LoginTime", String.valueOf(now()));
                return json("stauts", 1, "data", json("game", q.get("game"), "Account", account)).toString();
            }
            case "/wx/phone-callback": {
                if (!md5(q.get("GameID") + q.get("Code") + WX_SIGN).equals(q.get("Token"))) return json("stauts", -99, "msg", "token error").toString();
                return json("stauts", 1, "data", json("uid", wxUid("code:" + q.get("Code")))).toString();
            }
            case "/realname":
                return "<html><body>实名认证 " + q.get("logintype") + "/" + q.get("uid") + "</body></html>";
        }
        return null;
    }

    // the "right" mode sends gid..token (token checked), answers data.orderid; the legacy modes (hywx/pigBro, hysg,
    // PlatformLib) send pid, cid, uid, sid, money, ... and no token, answer data (and identifier / id for the check order)
    private static String createOrder(Map<String, String> q) {
        if (q.containsKey("token")) {
            String src = q.get("gid") + q.get("cid") + q.get("uid") + q.get("money") + q.get("privateData") + q.get("time");
            if (!md5(src + PAY_KEY).equals(q.get("token"))) return status(-99, "token error");
            return json("status", 1, "msg", "ok", "data", json("orderid", newOrder())).toString();
        }
        if (empty(q.get("pid")) || empty(q.get("money"))) return status(-1, "参数错误");
        long id = newOrder();
        return json("status", 1, "msg", "ok", "data", id, "identifier", id, "id", id).toString();
    }

    private static String verifyUser(Map<String, String> q) {
        for (User u : Users.values()) {
            if (String.valueOf(u.uid).equals(q.get("uid")) && u.session != null && u.session.equals(q.get("session"))) {
                JSONObject token = json("token", md5(u.uid + u.session), "time", String.valueOf(now()));
                return json("status", 1, "data", json("_token", token)).toString();
            }
        }
        return json("status", -1, "data", "登录验证失败").toString();
    }

    // core sends gid, cid (PlatformID), time, token; PlatformLib the same with its channel id; HYSG only platform
    private static String upgradeConfig(Map<String, String> q) {
        if (q.containsKey("gid") && !md5(q.get("gid") + q.get("cid") + q.get("time") + AUTH_KEY).equals(q.get("token"))) {
            return json("status", false, "msg", "token error").toString();
        }
        List<String> urls = new ArrayList<>();
        List<JSONObject> dataList = new ArrayList<>();
        if (Apk != null) { urls.add(PACKAGE_URL); dataList.add(json("url", PACKAGE_URL)); }
        JSONObject data = json("version", UpgradeVersion, "dataList", new JSONArray(dataList), "urls", new JSONArray(urls));
        return json("status", true, "data", data).toString();
    }

    private static String account(String method, Map<String, String> q) {
        String src = "";
        for (String name : ACCOUNT_PARAMS.get(method)) src += q.get(name);
        if (!md5(src + q.get("gid") + q.get("time") + AUTH_KEY).equals(q.get("token"))) return status(-99, "token error");
        String name = q.get("username");
        User u = name == null ? null : Users.get(name);
        switch (method) {
            case "ygregist":
                if (!nameOk(name)) return status(-1, "用户名格式错误");
                if (!passOk(q.get("password"))) return status(-2, "密码格式错误");
                if (u != null) return status(-6, "用户名已存在");
                addUser(name, q.get("password"));
                return loggedIn(Users.get(name));
            case "yglogin":
                if (!nameOk(name)) return status(-1, "用户名格式错误");
                if (!passOk(q.get("password"))) return status(-2, "密码格式错误");
                if (u == null) return status(-3, "用户不存在");
                if (!u.pass.equals(q.get("password"))) return status(-4, "密码错误");
                if (u.locked) return status(-5, "账号异常");
                return loggedIn(u);
            case "ygchangepass":
                if (!nameOk(name)) return status(-1, "用户名格式错误");
                if (!passOk(q.get("oldpassword"))) return status(-2, "原密码格式错误");
                if (!passOk(q.get("newpassword"))) return status(-3, "新密码格式错误");
                if (u == null) return status(-4, "用户不存在");
                if (!u.pass.equals(q.get("oldpassword"))) return status(-5, "原密码错误");
                u.pass = q.get("newpassword");
                return status(1, "修改成功");
            case "ygsendcode":
                if (u == null) return status(-3, "用户不存在");
                u.code = String.format("%06d", new Random().nextInt(1000000));
                return status(1, "验证码已发送");
            default: // ygrestorepass
                if (u == null) return status(-3, "用户不存在");
                if (u.code == null || !u.code.equals(q.get("code"))) return status(-7, "验证码错误");
                if (!passOk(q.get("newpassword"))) return status(-2, "密码格式错误");
                u.pass = q.get("newpassword");
                u.code = null;
                return status(1, "密码已重置");
        }
    }

    private static String loggedIn(User u) {
        u.session = newSession(u);
        return json("status", 1, "msg", "ok", "uid", u.uid, "token", u.session, "time", now()).toString();
    }

    // checkidcardbygamev2, setidcardv2, editnamecertification
    private static String realName(String method, Map<String, String> q) {
        String lt = q.get("logintype"), uid = q.get("uid"), idcard = q.get("idcard"), name = q.get("name");
        boolean check = method.equals("checkidcardbygamev2");
        if (!check && !method.equals("setidcardv2") && !method.equals("editnamecertification")) return null;
        String src = lt + uid + (check ? "" : idcard + name) + q.get("gid") + q.get("time");
        if (!md5(src).equals(q.get("token"))) return status(-99, "token error");
        RealName r = RealNames.get(lt + "/" + uid);
        if (check) {
            if (r == null) return status(0, "未实名");
            return json("status", 1, "msg", "ok", "age", r.age, "idcard", r.idcard, "name", r.name,
                    "modifycount", r.modifycount, "opengamelimit", gameLimit(r.age)).toString();
        }
        boolean set = method.equals("setidcardv2");
        if (set && r != null) return status(-10, "已实名");
        if (!set && r == null) return status(-100, "未实名");
        if (!set && r.modifycount <= 0) return status(-500, "修改次数已用完");
        int age = age(idcard);
        if (age < 0) return status(-50, "身份证格式错误");
        if (name == null || name.isEmpty() || name.length() > 14) return status(-400, "姓名格式错误");
        if (!set && idcard.equals(r.idcard) && name.equals(r.name)) return status(-80, "与当前信息相同");
        if (age < 8) return status(0, "未满8岁");
        if (set) RealNames.put(lt + "/" + uid, r = new RealName());
        else r.modifycount--;
        r.idcard = idcard; r.name = name; r.age = age;
        return json("status", age >= 18 ? 1 : 2, "msg", "ok", "data", age, "modifycount", r.modifycount,
                "opengamelimit", gameLimit(age)).toString();
    }

    // whole years since the birth date in chars 6..13 (yyyyMMdd); -1 when the id is malformed
    static int age(String idcard) {
        if (idcard == null || !idcard.matches("\\d{17}[\\dXx]")) return -1;
        try {
            LocalDate birth = LocalDate.parse(idcard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? -1 : Period.between(birth, LocalDate.now()).getYears();
        } catch (Exception e) {
            return -1;
        }
    }

    static int gameLimit(int age) { return age < 18 ? 1 : 0; }
    static boolean nameOk(String s) { return s != null && s.matches("[A-Za-z0-9]{4,20}"); }
    static boolean passOk(String s) { return s != null && s.length() >= 6 && s.length() <= 20; }
    static boolean empty(String s) { return s == null || s.isEmpty(); }
    static long now() { return System.currentTimeMillis() / 1000; }
    static String status(int status, String msg) { return json("status", status, "msg", msg).toString(); }
    static String newSession(User u) { return md5(u.uid + "/" + System.nanoTime()); }
    static int wxUid(String key) { return WXUsers.computeIfAbsent(key, k -> ++NextWXUid); }

    static long newOrder() {
        long id = ++NextOrder;
        LastOrder = String.valueOf(id);
        Orders.put(LastOrder, false);
        return id;
    }

    static JSONObject json(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return new JSONObject(map);
    }

    static Map<String, String> params(String rawQuery) {
        Map<String, String> q = new HashMap<>();
        if (rawQuery == null) return q;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String v = pair.substring(eq + 1);
            try { v = URLDecoder.decode(v, "UTF-8"); } catch (Exception ignored) { }
            q.put(pair.substring(0, eq), v);
        }
        return q;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // the QR picture of the login: a real PNG of a QR code holding the uuid
    static byte[] qrPng(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
