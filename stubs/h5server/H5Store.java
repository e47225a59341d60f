// Stands in for the app's backend server (its database): the data file's games, gifts, news and users, and what
// the server changes at run time (accounts, verify codes, gift codes handed out, comments, replies, likes).
package h5server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class H5Store {
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    /** Thrown for a request the server refuses: a non-zero code and the message the app shows. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final File dir;
    final JsonObject data;
    /** The local files the data names (images, game pages, the APK): the only ones served. */
    final Set<String> files = new HashSet<>();
    private final Map<String, String[]> verifyCodes = new HashMap<>(); // phone -> {code, expiry ms}
    private final SecureRandom random = new SecureRandom();

    H5Store(String dataFile) throws IOException {
        File file = new File(dataFile).getAbsoluteFile();
        dir = file.getParentFile();
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (String key : new String[]{"games", "gifts", "users", "comments", "news", "activities", "messages",
                "banners", "classify", "searchWords", "hotKeys", "feedback"}) {
            if (!data.has(key)) data.add(key, new JsonArray());
        }
        collectFiles(data);
    }

    private void collectFiles(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) collectFiles(entry.getValue());
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) collectFiles(item);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String path = e.getAsString().replaceFirst("[?#].*$", "");
            if (new File(dir, path).isFile()) files.add(path);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Long.parseLong(s);
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String key, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : list(key)) {
            if (value.equals(str(o, field))) return o;
        }
        return null;
    }

    JsonObject game(String gameid) {
        return find("games", "gameid", gameid);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /*---------------------------------------------------------- users and verify codes */

    JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    JsonObject knownUser(String uid) {
        JsonObject user = user(uid);
        if (user == null) throw new Refused(1, "用户不存在，请先登录");
        return user;
    }

    String sendVerifyCode(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Refused(1, "手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
        System.out.println("[h5server] SMS to " + phone + ": 您的验证码是 " + code + "，5分钟内有效");
        return code;
    }

    String lastCode(String phone) {
        String[] sent = verifyCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    /** Checks a verify code sent to the phone and uses it up; refuses a missing, wrong or expired one. */
    void checkVerifyCode(String phone, String code) {
        String[] sent = verifyCodes.get(phone);
        if (sent == null) throw new Refused(4, "请先获取验证码");
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
            verifyCodes.remove(phone);
            throw new Refused(4, "验证码已过期，请重新获取");
        }
        if (!sent[0].equals(code)) throw new Refused(4, "验证码错误");
        verifyCodes.remove(phone);
    }

    private JsonObject addUser(String phone, String password, String nickname, String headimgurl) {
        long max = 10000;
        for (JsonObject u : list("users")) max = Math.max(max, num(u, "uid"));
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(max + 1));
        user.addProperty("phone", phone);
        if (password != null) user.addProperty("password", password);
        user.addProperty("nickname", nickname);
        user.addProperty("headimgurl", headimgurl.isEmpty() ? str(data, "defaultHead") : headimgurl);
        user.add("recentPlay", new JsonArray());
        data.getAsJsonArray("users").add(user);
        return user;
    }

    /** A fresh session token (the cookie value) for each login. */
    JsonObject signIn(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        return user;
    }

    JsonObject login(String userName, String password) {
        JsonObject user = find("users", "phone", userName);
        if (user == null) user = user(userName);
        if (user == null) throw new Refused(1, "该账号不存在");
        if (!user.has("password") || !str(user, "password").equals(password)) throw new Refused(2, "密码错误");
        return signIn(user);
    }

    JsonObject authLogin(String openid, String type, String nickname, String avatar) {
        if (openid.isEmpty() || type.isEmpty()) throw new Refused(1, "授权信息无效");
        for (JsonObject u : list("users")) {
            if (openid.equals(str(u, "openid")) && type.equals(str(u, "authType"))) return signIn(u);
        }
        JsonObject user = addUser("", null, nickname.isEmpty() ? "玩家" + openid.substring(Math.max(0, openid.length() - 4)) : nickname, avatar);
        user.addProperty("openid", openid);
        user.addProperty("authType", type);
        return signIn(user);
    }

    JsonObject register(String phone, String password, String code) {
        if (!phone.matches("1\\d{10}")) throw new Refused(1, "手机号码格式不正确");
        if (find("users", "phone", phone) != null) throw new Refused(2, "该手机号已注册");
        if (password.isEmpty()) throw new Refused(3, "请输入密码");
        checkVerifyCode(phone, code);
        return signIn(addUser(phone, password, "玩家" + phone.substring(7), ""));
    }

    JsonObject modifyPassword(String uid, String oldPassword, String password, String passwordConfirm) {
        JsonObject user = knownUser(uid);
        if (!user.has("password") || !str(user, "password").equals(oldPassword)) throw new Refused(2, "原密码错误");
        if (password.isEmpty() || !password.equals(passwordConfirm)) throw new Refused(3, "两次密码输入不一致");
        user.addProperty("password", password);
        return user;
    }

    JsonObject lostPassword(String phone, String password, String passwordConfirm, String code) {
        JsonObject user = find("users", "phone", phone);
        if (user == null) throw new Refused(1, "该手机号未注册");
        if (password.isEmpty() || !password.equals(passwordConfirm)) throw new Refused(3, "两次密码输入不一致");
        checkVerifyCode(phone, code);
        user.addProperty("password", password);
        return user;
    }

    void bindPhone(String phone, String uid, String code) {
        JsonObject user = knownUser(uid);
        JsonObject owner = find("users", "phone", phone);
        if (owner != null && owner != user) throw new Refused(2, "该手机号已被绑定");
        checkVerifyCode(phone, code);
        user.addProperty("phone", phone);
    }

    void verifyOldPhone(String phone, String uid, String code) {
        JsonObject user = knownUser(uid);
        if (phone.isEmpty() || !phone.equals(str(user, "phone"))) throw new Refused(2, "原手机号不正确");
        checkVerifyCode(phone, code);
    }

    /*---------------------------------------------------------- gifts */

    private static JsonObject taken(JsonObject gift) {
        if (!gift.has("taken")) gift.add("taken", new JsonObject());
        return gift.getAsJsonObject("taken");
    }

    /** Codes of the pool not yet handed to anyone. */
    static List<String> freeCodes(JsonObject gift) {
        Set<String> given = new HashSet<>();
        for (Map.Entry<String, JsonElement> e : taken(gift).entrySet()) given.add(e.getValue().getAsString());
        List<String> free = new ArrayList<>();
        if (gift.has("codes")) {
            for (JsonElement e : gift.getAsJsonArray("codes")) {
                if (!given.contains(e.getAsString())) free.add(e.getAsString());
            }
        }
        return free;
    }

    static int percentage(JsonObject gift) {
        int total = gift.has("codes") ? gift.getAsJsonArray("codes").size() : 0;
        return total == 0 ? 0 : freeCodes(gift).size() * 100 / total;
    }

    static String codeOf(JsonObject gift, String uid) {
        JsonElement code = taken(gift).get(uid);
        return code == null ? null : code.getAsString();
    }

    static int takenCount(JsonObject gift) {
        return taken(gift).size();
    }

    /** 1 taken by this user, 2 ended, 3 codes gone (only already given codes left), 0 open. */
    static int state(JsonObject gift, String uid) {
        if (codeOf(gift, uid) != null) return 1;
        String end = str(gift, "endtime");
        if (!end.isEmpty() && end.compareTo(now("yyyy-MM-dd")) < 0) return 2;
        if (freeCodes(gift).isEmpty()) return 3;
        return 0;
    }

    /** Hands the user an unused code of the gift's pool (or, when all are gone, one already given out) and records it. */
    String receiveGift(String uid, String giftId) {
        knownUser(uid);
        JsonObject gift = find("gifts", "id", giftId);
        if (gift == null) throw new Refused(3, "礼包不存在");
        int state = state(gift, uid);
        if (state == 1) throw new Refused(1, "您已经领取过该礼包");
        if (state == 2) throw new Refused(2, "礼包已结束");
        List<String> free = freeCodes(gift);
        String code;
        if (!free.isEmpty()) {
            code = free.get(0);
        } else {
            List<String> given = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : taken(gift).entrySet()) given.add(e.getValue().getAsString());
            if (given.isEmpty()) throw new Refused(3, "礼包已领完");
            code = given.get(random.nextInt(given.size()));
        }
        taken(gift).addProperty(uid, code);
        System.out.println("[h5server] gift " + giftId + " code " + code + " -> user " + uid);
        return code;
    }

    /*---------------------------------------------------------- comments */

    JsonObject comment(String gameid, String id) {
        for (JsonObject c : list("comments")) {
            if (str(c, "id").equals(id) && str(c, "gameid").equals(gameid)) return c;
        }
        return null;
    }

    JsonObject likeComment(String gameid, String commentId) {
        JsonObject c = comment(gameid, commentId);
        if (c == null) throw new Refused(1, "评论不存在");
        c.addProperty("support", num(c, "support") + 1);
        return c;
    }

    /** A new comment on the game, or with a comment id, a reply to that comment. */
    JsonObject postComment(String uid, String gameid, String commentId, String content) {
        JsonObject user = knownUser(uid);
        if (content.trim().isEmpty()) throw new Refused(2, "内容不能为空");
        if (game(gameid) == null) throw new Refused(3, "游戏不存在");
        if (!commentId.isEmpty()) {
            JsonObject c = comment(gameid, commentId);
            if (c == null) throw new Refused(1, "评论不存在");
            JsonObject reply = new JsonObject();
            reply.addProperty("username", str(user, "nickname"));
            reply.addProperty("content", content);
            if (!c.has("reply")) c.add("reply", new JsonArray());
            c.getAsJsonArray("reply").add(reply);
            return c;
        }
        long max = 0;
        for (JsonObject c : list("comments")) max = Math.max(max, num(c, "id"));
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(max + 1));
        c.addProperty("gameid", gameid);
        c.addProperty("username", str(user, "nickname"));
        c.addProperty("head", str(user, "headimgurl"));
        c.addProperty("content", content);
        c.addProperty("time", now("yyyy-MM-dd HH:mm"));
        c.addProperty("support", 0);
        c.add("reply", new JsonArray());
        data.getAsJsonArray("comments").add(c);
        return c;
    }

    void feedback(String uid, String content, String appversion, String contactway) {
        if (content.trim().isEmpty()) throw new Refused(1, "请输入反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("uid", uid);
        f.addProperty("content", content);
        f.addProperty("appversion", appversion);
        f.addProperty("contactway", contactway);
        f.addProperty("time", now("yyyy-MM-dd HH:mm"));
        data.getAsJsonArray("feedback").add(f);
        System.out.println("[h5server] feedback from user " + uid + " (app " + appversion + ", contact " + contactway + "): " + content);
    }
}
