// Stands in for the app's backend server: answers the app's one form POST (the "define" field names the command,
// see ParameterDefiner) with {"ret":200,"msg":..,"data":{"code":..,"msg":..,"info":[..],"info_size":pages}} and
// serves the files the data names (images, game pages, the upgrade APK) by GET, from a JSON data file.
package h5server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static h5server.H5Store.num;
import static h5server.H5Store.str;

public class H5Server {
    static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final H5Store store;
    private final String url;

    private H5Server(String dataFile, int port) throws IOException {
        store = new H5Store(dataFile);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static H5Server start(String dataFile) {
        return start(dataFile, 0);
    }

    public static H5Server start(String dataFile, int port) {
        try {
            return new H5Server(dataFile, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return url;
    }

    /** The last verify code "sent" to the phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCode(phone);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: h5server.H5Server DATA_FILE [PORT]");
            System.exit(2);
        }
        H5Server server = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("[h5server] serving " + args[0] + " at " + server.url());
    }

    /*---------------------------------------------------------- HTTP */

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            }
            if (p.containsKey("define")) {
                JsonObject reply;
                synchronized (store) {
                    reply = answer(p);
                }
                send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                serveFile(ex);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        File file = new File(store.dir, path);
        if (!store.files.contains(path) || !file.isFile()) {
            send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /*---------------------------------------------------------- replies */

    /** One reply's data object: code, msg, info (never null), info_size (the number of pages). */
    private static JsonObject data(int code, String msg, List<JsonObject> info, int pages) {
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("msg", msg);
        JsonArray array = new JsonArray();
        for (JsonObject o : info) array.add(o);
        d.add("info", array);
        d.addProperty("info_size", pages);
        return d;
    }

    private static JsonObject ok(String msg, JsonObject one) {
        List<JsonObject> info = new ArrayList<>();
        if (one != null) info.add(one);
        return data(0, msg, info, info.size());
    }

    private static JsonObject all(List<JsonObject> list) {
        return data(0, "成功", list, list.isEmpty() ? 0 : 1);
    }

    /** Page pageNum (from 1) of the list, with the list's page count. */
    private static JsonObject page(List<JsonObject> list, int pageNum, int size) {
        size = size > 0 ? size : PAGE_SIZE;
        int from = Math.min(list.size(), (Math.max(pageNum, 1) - 1) * size);
        List<JsonObject> info = list.subList(from, Math.min(list.size(), from + size));
        return data(0, info.isEmpty() ? "没有更多数据了" : "成功", info, (list.size() + size - 1) / size);
    }

    private JsonObject answer(Map<String, String> p) {
        String define = p.get("define");
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", 200);
        reply.addProperty("msg", "ok");
        try {
            JsonObject d = dispatch(define, p);
            if (d == null) {
                reply.addProperty("ret", 400);
                reply.addProperty("msg", "未知的请求：" + define);
                reply.add("data", JsonNull.INSTANCE);
                return reply;
            }
            reply.add("data", d);
        } catch (H5Store.Refused e) {
            reply.add("data", data(e.code, e.getMessage(), new ArrayList<>(), 0));
        }
        return reply;
    }

    private JsonObject dispatch(String define, Map<String, String> p) {
        String uid = arg(p, "uid");
        String gameid = arg(p, "gameid");
        int pageNum = intArg(p, "pageNum");
        switch (define) {
            case "defineSearchkeyWords":
                return all(named(store.data.getAsJsonArray("searchWords"), "name"));
            case "defineHotSearch":
                return all(named(store.data.getAsJsonArray("hotKeys"), "title"));
            case "defineRecentPlay":
                return page(recentPlay(uid), pageNum, intArg(p, "pageSize"));
            case "defineSelected":
                return ok("成功", selected(uid));
            case "defineRank":
                return page(games(g -> true, "players"), pageNum, PAGE_SIZE);
            case "defineGame":
                return page(games(g -> true, "date"), pageNum, PAGE_SIZE);
            case "defineClassify":
                return all(classify());
            case "defineGameClassify_Hot":
            case "defineGameClassify_New": {
                String type = arg(p, "gameType");
                return page(games(g -> type.equals(str(g, "classify")), define.endsWith("Hot") ? "players" : "date"), pageNum, PAGE_SIZE);
            }
            case "defineOffLineGames": {
                String type = arg(p, "type");
                return page(games(g -> "offline".equals(str(g, "kind")) && type.equals(str(g, "offlineType")), "date"), pageNum, PAGE_SIZE);
            }
            case "defineSearchResult": {
                String key = arg(p, "key").trim().toLowerCase();
                if ("2".equals(arg(p, "type"))) {
                    return page(gifts(g -> (str(g, "prename") + " " + str(store.game(str(g, "gameid")), "title")).toLowerCase().contains(key), uid), pageNum, PAGE_SIZE);
                }
                return page(games(g -> str(g, "title").toLowerCase().contains(key), "players"), pageNum, PAGE_SIZE);
            }
            case "defineGift":
                return page(gifts(g -> true, uid), pageNum, PAGE_SIZE);
            case "defineGiftDetail": {
                JsonObject gift = store.find("gifts", "id", arg(p, "giftId"));
                if (gift == null) throw new H5Store.Refused(1, "礼包不存在");
                return ok("成功", giftOut(gift, uid));
            }
            case "defineRelaGift": {
                String giftId = arg(p, "giftId");
                return page(gifts(g -> str(g, "gameid").equals(gameid) && !str(g, "id").equals(giftId), uid), pageNum, intArg(p, "pageSize"));
            }
            case "defineMyGift":
                return page(gifts(g -> H5Store.codeOf(g, uid) != null, uid), pageNum, PAGE_SIZE);
            case "defineReceiveGift": {
                String giftId = arg(p, "openid");
                String code = store.receiveGift(uid, giftId);
                JsonObject received = new JsonObject();
                received.addProperty("code", code);
                received.addProperty("openid", giftId);
                received.addProperty("state", "1");
                return ok("领取成功", received);
            }
            case "defineGameGifts": {
                JsonObject pack = new JsonObject();
                pack.add("gift", array(gifts(g -> str(g, "gameid").equals(gameid), uid)));
                return ok("成功", pack);
            }
            case "defineMyMessage": {
                List<JsonObject> messages = new ArrayList<>();
                for (JsonObject m : store.list("messages")) {
                    if (str(m, "uid").isEmpty() || str(m, "uid").equals(uid)) messages.add(newsOut(m));
                }
                return all(messages);
            }
            case "defineNewsList": {
                String typeid = arg(p, "typeid");
                return page(news(n -> typeid.isEmpty() || typeid.equals(str(n, "typeid"))), pageNum, PAGE_SIZE);
            }
            case "defineGameNews": {
                JsonObject info = new JsonObject();
                info.add("news", array(news(n -> gameid.equals(str(n, "gameid")))));
                return ok("成功", info);
            }
            case "defineGameIntroduction":
                return ok("成功", introduction(gameid));
            case "defineMobileComments":
            case "defineOfflineComments":
            case "defineOnlineComments":
                return ok("成功", comments(gameid));
            case "defineLikeComment":
                return ok("点赞成功", commentOut(store.likeComment(gameid, arg(p, "commentId"))));
            case "definePostMobileComment":
            case "definePostOfflineComment":
            case "definePostOnlineComment": {
                String commentId = arg(p, "commentId");
                JsonObject c = store.postComment(uid, gameid, commentId, arg(p, "content"));
                return ok(commentId.isEmpty() ? "评论成功" : "回复成功", commentOut(c));
            }
            case "defineAbout":
                return ok("成功", store.data.getAsJsonObject("about"));
            case "defineFeedback":
                store.feedback(uid, arg(p, "content"), arg(p, "appversion"), arg(p, "contactway"));
                return ok("感谢您的反馈", null);
            case "defineAppUpgrade": {
                JsonObject up = store.data.getAsJsonObject("upgrade");
                if (up == null || num(up, "versioncode") <= intArg(p, "versionCode")) return ok("当前为最新版本", null);
                JsonObject info = up.deepCopy();
                info.addProperty("apk", res(str(up, "apk")));
                return ok("发现新版本", info);
            }
            case "defineLogin":
                return ok("登录成功", userOut(store.login(arg(p, "userName"), arg(p, "passWord"))));
            case "defineAuthLogin":
                return ok("登录成功", userOut(store.authLogin(arg(p, "openid"), arg(p, "type"), arg(p, "nickname"), arg(p, "avatar"))));
            case "defineRegister":
                return ok("注册成功", userOut(store.register(arg(p, "phone"), arg(p, "password"), arg(p, "code"))));
            case "defineModifyPsw":
                return ok("密码修改成功", userOut(store.modifyPassword(arg(p, "username"), arg(p, "oldPassword"), arg(p, "password"), arg(p, "passwordConfirm"))));
            case "defineLostPsw":
                return ok("密码已重置", userOut(store.lostPassword(arg(p, "phone"), arg(p, "password"), arg(p, "passwordConfirm"), arg(p, "verifyCode"))));
            case "defineVerifyCode":
                store.sendVerifyCode(arg(p, "phone"));
                return ok("验证码已发送", null);
            case "defineBindPhone":
                store.bindPhone(arg(p, "phone"), uid, arg(p, "verifyCode"));
                return ok("手机号绑定成功", null);
            case "defineVerfiOldPhone":
                store.verifyOldPhone(arg(p, "phone"), uid, arg(p, "verifyCode"));
                return ok("验证成功", null);
            default:
                return null;
        }
    }

    private static String arg(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int intArg(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(arg(p, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /*---------------------------------------------------------- shaping data into the app's beans */

    /** A path the data names becomes a URL on this server; full URLs stay. */
    private String res(String path) {
        if (path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) return path;
        return url + path.replaceFirst("^/+", "");
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static List<JsonObject> named(JsonArray values, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : values) {
            JsonObject o = new JsonObject();
            o.addProperty(field, e.getAsString());
            out.add(o);
        }
        return out;
    }

    private JsonObject gameOut(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("gameid", str(g, "gameid"));
        o.addProperty("title", str(g, "title"));
        o.addProperty("thumb", res(str(g, "thumb")));
        o.addProperty("description", str(g, "description"));
        o.addProperty("game_url", res(str(g, "game_url")));
        o.addProperty("playercount", String.valueOf(num(g, "players")));
        o.addProperty("type", str(g, "type"));
        o.add("label", g.has("label") ? g.get("label") : new JsonArray());
        o.addProperty("mobileGames", "mobile".equals(str(g, "kind")));
        o.addProperty("offLineGames", "offline".equals(str(g, "kind")));
        return o;
    }

    /** Games matching, most players first ("players") or newest first ("date"). */
    private List<JsonObject> games(Predicate<JsonObject> filter, String sortKey) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : store.list("games")) {
            if (filter.test(g)) list.add(g);
        }
        if ("players".equals(sortKey)) {
            list.sort(Comparator.comparingLong((JsonObject g) -> num(g, "players")).reversed());
        } else {
            list.sort(Comparator.comparing((JsonObject g) -> str(g, "date")).reversed());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list) out.add(gameOut(g));
        return out;
    }

    private List<JsonObject> recentPlay(String uid) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject user = store.user(uid);
        if (user != null && user.has("recentPlay")) {
            for (JsonElement id : user.getAsJsonArray("recentPlay")) {
                JsonObject g = store.game(id.getAsString());
                if (g != null) out.add(gameOut(g));
            }
        }
        return out;
    }

    /** A gift as the asking user sees it: state, the user's code (-1 when none), percentage of codes left. */
    private JsonObject giftOut(JsonObject g, String uid) {
        JsonObject game = store.game(str(g, "gameid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(g, "id"));
        o.addProperty("gameid", str(g, "gameid"));
        o.addProperty("state", H5Store.state(g, uid));
        String code = H5Store.codeOf(g, uid);
        if (code != null) o.addProperty("code", code);
        else o.addProperty("code", -1);
        o.addProperty("percentage", H5Store.percentage(g));
        o.addProperty("prename", str(g, "prename"));
        o.addProperty("thumb", res(g.has("thumb") ? str(g, "thumb") : str(game, "thumb")));
        o.addProperty("starttime", str(g, "starttime"));
        o.addProperty("endtime", str(g, "endtime"));
        o.addProperty("content", str(g, "content"));
        o.addProperty("description", str(g, "description"));
        o.addProperty("game_url", res(str(game, "game_url")));
        o.addProperty("game_name", str(game, "title"));
        return o;
    }

    private List<JsonObject> gifts(Predicate<JsonObject> filter, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.list("gifts")) {
            if (filter.test(g)) out.add(giftOut(g, uid));
        }
        return out;
    }

    /** A news item, activity or message (ActivInfo); the game it names fills in the game fields it lacks. */
    private JsonObject newsOut(JsonObject n) {
        JsonObject game = store.game(str(n, "gameid"));
        JsonObject o = new JsonObject();
        for (String key : new String[]{"title", "type", "updatetime", "description", "username", "content", "gameid"}) {
            o.addProperty(key, str(n, key));
        }
        o.addProperty("thumb", res(n.has("thumb") ? str(n, "thumb") : str(game, "thumb")));
        o.addProperty("game_name", n.has("game_name") ? str(n, "game_name") : str(game, "title"));
        o.addProperty("game_url", res(n.has("game_url") ? str(n, "game_url") : str(game, "game_url")));
        o.addProperty("game_description", n.has("game_description") ? str(n, "game_description") : str(game, "description"));
        return o;
    }

    /** News matching, newest first. */
    private List<JsonObject> news(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : store.list("news")) {
            if (filter.test(n)) list.add(n);
        }
        list.sort(Comparator.comparing((JsonObject n) -> str(n, "updatetime")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : list) out.add(newsOut(n));
        return out;
    }

    private List<JsonObject> classify() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.list("classify")) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"type", "typename", "title"}) o.addProperty(key, str(c, key));
            o.addProperty("thumb", res(str(c, "thumb")));
            out.add(o);
        }
        return out;
    }

    private JsonObject selected(String uid) {
        JsonObject s = new JsonObject();
        s.add("recentlyPlay", array(first(recentPlay(uid), 4)));
        s.add("newGame", array(first(games(g -> true, "date"), 4)));
        s.add("popularGame", array(first(games(g -> true, "players"), 4)));
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject g : store.list("gifts")) {
            if (H5Store.state(g, "") != 2) open.add(g);
        }
        open.sort(Comparator.comparingInt(H5Store::takenCount).reversed());
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject g : first(open, 3)) hot.add(giftOut(g, uid));
        s.add("hotGift", array(hot));
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject b : store.list("banners")) {
            JsonObject game = store.game(str(b, "gameid"));
            JsonObject o = new JsonObject();
            o.addProperty("game_url", res(b.has("game_url") ? str(b, "game_url") : str(game, "game_url")));
            o.addProperty("thumb", res(str(b, "thumb")));
            o.addProperty("game_name", b.has("game_name") ? str(b, "game_name") : str(game, "title"));
            banners.add(o);
        }
        s.add("slideList", array(banners));
        List<JsonObject> activities = new ArrayList<>();
        for (JsonObject a : store.list("activities")) activities.add(newsOut(a));
        s.add("activity", array(activities));
        return s;
    }

    private static <T> List<T> first(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    private JsonObject introduction(String gameid) {
        JsonObject g = store.game(gameid);
        if (g == null) throw new H5Store.Refused(1, "游戏不存在");
        JsonObject o = new JsonObject();
        JsonArray pics = new JsonArray();
        if (g.has("pics")) {
            for (JsonElement e : g.getAsJsonArray("pics")) {
                JsonObject pic = new JsonObject();
                pic.addProperty("url", res(e.getAsString()));
                pics.add(pic);
            }
        }
        o.add("game_pic", pics);
        o.addProperty("content", g.has("content") ? str(g, "content") : str(g, "description"));
        // Open servers are kept as a day offset from today and a time: today's read "今日 HH:mm".
        JsonArray open = new JsonArray();
        if (g.has("open")) {
            for (JsonElement e : g.getAsJsonArray("open")) {
                JsonObject server = e.getAsJsonObject();
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, (int) num(server, "days"));
                JsonObject bean = new JsonObject();
                bean.addProperty("time", (num(server, "days") == 0 ? "今日" : new SimpleDateFormat("MM-dd").format(day.getTime())) + " " + str(server, "at"));
                bean.addProperty("area", str(server, "area"));
                open.add(bean);
            }
        }
        o.add("open", open);
        String kind = str(g, "kind");
        o.add("very", array(first(games(x -> kind.equals(str(x, "kind")) && !gameid.equals(str(x, "gameid")), "players"), 4)));
        o.add("nows", array(first(games(x -> !gameid.equals(str(x, "gameid")), "date"), 4)));
        return o;
    }

    private JsonObject commentOut(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "username", "content", "time"}) o.addProperty(key, str(c, key));
        o.addProperty("head", res(str(c, "head")));
        o.addProperty("support", String.valueOf(num(c, "support")));
        o.add("reply", c.has("reply") ? c.get("reply").deepCopy() : new JsonArray());
        return o;
    }

    /** The game's comments, newest first, and their number. */
    private JsonObject comments(String gameid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.list("comments")) {
            if (gameid.equals(str(c, "gameid"))) list.add(commentOut(c));
        }
        Collections.reverse(list);
        JsonObject o = new JsonObject();
        o.add("comment", array(list));
        o.addProperty("comment_num", list.size());
        return o;
    }

    private JsonObject userOut(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", str(u, "uid"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("headimgurl", res(str(u, "headimgurl")));
        o.addProperty("phone", str(u, "phone"));
        JsonObject cookie = new JsonObject();
        cookie.addProperty("value", str(u, "token"));
        cookie.addProperty("expires", String.valueOf(7L * 24 * 3600 * 1000));
        cookie.addProperty("path", "/");
        cookie.addProperty("domain", "127.0.0.1");
        o.add("cookie", cookie);
        return o;
    }
}
