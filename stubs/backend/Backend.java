/*
 * Stand-in for the app's backend, written for this project (the real server can't be had).
 * One HTTP server on 127.0.0.1 (okhttp's MockWebServer does the HTTP) answering every `and/...` POST the app
 * makes, in the shapes of the app's own request/response classes. It keeps what the app posts, per user
 * (hash or deviceId), and answers from that and from its small data set, stubs/backend/data.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend {
    private static final String[] SIGNS = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio",
            "sagittarius", "capricorn", "aquarius", "pisces"};
    private static MockWebServer server;
    /** Kept so that its level stays: MockWebServer logs every request at INFO. */
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    /** Starts the server, points the app's HTTP clients at it (talnerio.api.base) and returns its base URL. */
    public static synchronized String start() {
        try {
            if (server == null) {
                Backend backend = new Backend(loadData());
                LOG.setLevel(java.util.logging.Level.WARNING);
                MockWebServer s = new MockWebServer();
                s.setDispatcher(new Dispatcher() {
                    @Override public MockResponse dispatch(RecordedRequest request) {
                        return backend.dispatch(request);
                    }
                });
                s.start(InetAddress.getByName("127.0.0.1"), 0);
                server = s;
            }
            String url = "http://127.0.0.1:" + server.getPort() + "/";
            System.setProperty("talnerio.api.base", url);
            return url;
        } catch (Exception e) {
            throw new IllegalStateException("backend did not start", e);
        }
    }

    public static synchronized void shutdown() {
        if (server == null) return;
        try { server.shutdown(); } catch (Exception ignored) { }
        server = null;
        System.clearProperty("talnerio.api.base");
    }

    private static JsonObject loadData() throws Exception {
        InputStream in = Backend.class.getResourceAsStream("data.json");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** What the server keeps of one user. */
    static final class Account {
        final String hash;
        final String deviceId;
        final int number;
        final JsonObject profile = new JsonObject();
        final Map<String, Integer> storage = new TreeMap<>();
        final Map<String, JsonObject> lootboxes = new LinkedHashMap<>();
        final Map<String, JsonArray> stats = new HashMap<>();
        final Map<String, JsonObject> methodResults = new LinkedHashMap<>();
        final Map<String, JsonObject> lifeLevels = new LinkedHashMap<>();
        final Map<Integer, JsonObject> progress = new TreeMap<>();
        final Map<String, JsonObject> finder = new LinkedHashMap<>();
        final Map<Integer, JsonObject> quizResults = new TreeMap<>();
        final Map<Integer, JsonObject> methods = new TreeMap<>();
        final Map<Integer, JsonObject> ratings = new TreeMap<>();
        int coins;
        int spins;
        int isPremium;
        long vipExpireAt;
        boolean vipGiftTaken;
        String giftDay = "";
        int nextPredict;
        long innerId;
        long offerStart;

        Account(String hash, String deviceId, int number) {
            this.hash = hash;
            this.deviceId = deviceId;
            this.number = number;
        }

        int isVip() { return vipExpireAt > now() ? 1 : 0; }

        JsonArray stat(String kind) { return stats.computeIfAbsent(kind, k -> new JsonArray()); }
    }

    /** A request the server refuses: answered as {"result":"error","message":...}. */
    static final class Refused extends RuntimeException {
        Refused(String message) { super(message); }
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, Account> byHash = new HashMap<>();
    private final Map<String, Account> byDevice = new HashMap<>();
    private final Map<String, JsonArray> billing = new HashMap<>();
    private final Set<String> orders = new HashSet<>();

    Backend(JsonObject data) {
        this.data = data;
    }

    MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        int at = path.lastIndexOf("/and/");
        if (at < 0 || !"POST".equals(request.getMethod())) return new MockResponse().setResponseCode(404);
        String name = path.substring(at + 5);
        String body = request.getBody().readUtf8();
        String type = request.getHeader("Content-Type");
        JsonElement answer;
        try {
            JsonElement in = type != null && type.startsWith("application/x-www-form-urlencoded") ? form(body) : JsonParser.parseString(body);
            synchronized (this) {
                answer = answer(name, in);
            }
        } catch (Refused e) {
            answer = error(e.getMessage());
        } catch (RuntimeException e) {
            answer = error("malformed request");
        }
        if (answer == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(answer));
    }

    private JsonObject answer(String name, JsonElement in) {
        switch (name) {
            case "app": return install(obj(in));
            case "user": return user(obj(in));
            case "crystal-user-info": return append(obj(in), "userInfo", "user-info", "successful");
            case "crystal-update-user-data": return restore(obj(in), true);
            case "recovery-fb": return restore(obj(in), false);
            case "notify": return notify(obj(in));
            case "notify-statistic": return statistic(in, "notify", "ok");
            case "coin-statistic": return statistic(in, "coin", "ok");
            case "talnerio-statistic": return statistic(in, "talnerio", "ok");
            case "advice-statistic": return statistic(in, "advice", "ok");
            case "gift": return gift(obj(in));
            case "crystal-lootboxes": return lootboxes(obj(in));
            case "crystal-score": return crystals(obj(in), false);
            case "crystal-robbery": return crystals(obj(in), true);
            case "dwn-predict": return predicts(obj(in));
            case "dwn-talnerio": return horoscopes(obj(in));
            case "read-talnerio": return readHoroscope(obj(in));
            case "method-feedback": return feedback(obj(in));
            case "game": return game(obj(in));
            case "game-session": return append(obj(in), "gameSession", "game-session", "successful");
            case "method-result-upload": return saves(obj(in), "results", accountOf(obj(in)).methodResults);
            case "method-result-delete": return deleteSave(obj(in), accountOf(obj(in)).methodResults);
            case "method-result-data": accountOf(obj(in)); return methodTexts("methodResult", "results");
            case "method-life-level-upload": return saves(obj(in), "telvoMexSteps", accountOf(obj(in)).lifeLevels);
            case "method-life-level-delete": return deleteSave(obj(in), accountOf(obj(in)).lifeLevels);
            case "method-life-level-data": accountOf(obj(in)); return methodTexts("lifeLevel", "lifeLevels");
            case "progress-upload": return progressUpload(obj(in));
            case "progress-download": return progressDownload(obj(in));
            case "quiz": return quiz(obj(in));
            case "quiz-result": return quizResult(obj(in));
            case "quiz-restore": return quizRestore(obj(in));
            case "crystal-buy": return buyCrystal(obj(in));
            case "coin-buy": return buyCoins(obj(in));
            case "package-premium": return buyPremium(obj(in));
            case "package-subscribe": return buyPack(obj(in), true);
            case "package-buy": return buyPack(obj(in), false);
            case "pay-packages": return shop(obj(in));
            case "taro": return taro(obj(in));
            case "method": return methods(obj(in));
            case "method-restore": return methodRestore(obj(in));
            case "vip-gift": return vipGift(obj(in));
            case "bill-stat-purchase": return billStat(obj(in).getAsJsonArray("puschases"));
            case "bill-stat-user": { JsonArray one = new JsonArray(); one.add(obj(in)); return billStat(one); }
            default: return null;
        }
    }

    // ---- registration and user data

    private JsonObject install(JsonObject in) {
        String deviceId = required(in, "deviceId");
        Account a = register(deviceId);
        for (String key : new String[] {"deeplink", "lang", "deviceInfo"}) {
            if (in.has(key)) a.profile.add(key, in.get(key));
        }
        JsonObject r = ok("ok");
        copy(data.getAsJsonObject("settings"), r, "segmentId", "onbordingSlideSoundTalnerio", "onbordingSlideSoundAdvice",
                "onbordingSlideSoundCrystal", "openTalnerioInside", "openAdviceInside", "storageShowCrystalOpenLevel",
                "storageShowCrystalClosedLevel");
        r.addProperty("showFbLoginPage", str(a.profile, "fbId").isEmpty() ? 1 : 0);
        r.addProperty("abTest", a.number % 2);
        r.addProperty("predict", prediction(a, "body"));
        return r;
    }

    private Account register(String deviceId) {
        Account a = byDevice.get(deviceId);
        if (a == null) {
            String hash = UUID.nameUUIDFromBytes((deviceId + "/" + byDevice.size()).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            a = new Account(hash, deviceId, byDevice.size());
            byDevice.put(deviceId, a);
            byHash.put(hash, a);
        }
        return a;
    }

    private JsonObject user(JsonObject in) {
        Account a = register(required(in, "deviceId"));
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getValue().isJsonNull()) a.profile.add(e.getKey(), e.getValue());
        }
        if (in.has("gameCoins")) a.coins = in.get("gameCoins").getAsInt();
        if (in.has("gameCrystalSpin")) a.spins = in.get("gameCrystalSpin").getAsInt();
        JsonObject settings = data.getAsJsonObject("settings");
        JsonObject r = ok("ok");
        r.addProperty("message", "");
        r.addProperty("hash", a.hash);
        r.addProperty("link", settings.get("link").getAsString() + a.hash);
        r.addProperty("sign", str(a.profile, "sign"));
        r.addProperty("lang", lang(a));
        Map<String, String> deep = query(str(a.profile, "deeplink"));
        for (String key : new String[] {"geo", "mark", "source", "company", "area"}) {
            r.addProperty("deep_" + key, deep.getOrDefault(key, ""));
        }
        r.addProperty("segmentOnbordingId", a.number % 2 + 1);
        copy(settings, r, "segmentId", "onbordingSlideSoundTalnerio", "onbordingSlideSoundAdvice", "onbordingSlideSoundCrystal",
                "openTalnerioInside", "openAdviceInside", "storageShowCrystalOpenLevel", "storageShowCrystalClosedLevel",
                "modelLootbox", "modelPrice");
        r.add("storage", storage(a));
        r.addProperty("isPremium", a.isPremium);
        r.addProperty("isVip", a.isVip());
        r.addProperty("vipExpireAt", a.vipExpireAt);
        for (int i = 1; i <= 10; i++) r.addProperty("quiz" + i + "Complete", a.quizResults.containsKey(i) ? 1 : 0);
        r.addProperty("uniqueCrystalGuru", (int) num(a.profile, "guruCrystal"));
        r.addProperty("birthday", 0);
        r.addProperty("getkey", userLevel(a) > 1 ? 1 : 0);
        r.addProperty("isBlocked", 0);
        r.addProperty("cryptoCoin", (int) num(a.profile, "cryptoCoin"));
        return r;
    }

    /** crystal-update-user-data and recovery-fb: the account known under the posted Facebook id is restored on this one. */
    private JsonObject restore(JsonObject in, boolean withSpins) {
        Account a = accountOf(in);
        String fbId = required(in, "fbId");
        Account from = a;
        for (Account other : byDevice.values()) {
            if (other != a && fbId.equals(str(other.profile, "fbId"))) { from = other; break; }
        }
        if (from != a) {
            a.storage.clear();
            a.storage.putAll(from.storage);
            a.lootboxes.clear();
            a.lootboxes.putAll(from.lootboxes);
            a.coins = from.coins;
            a.spins = from.spins;
            a.isPremium = from.isPremium;
            a.vipExpireAt = from.vipExpireAt;
        }
        for (String key : new String[] {"fbId", "fbName", "fbEmail"}) a.profile.addProperty(key, str(in, key));
        JsonObject r = ok("successful");
        r.addProperty("level", userLevel(a));
        r.add("storage", storage(a));
        JsonArray boxes = new JsonArray();
        for (Map.Entry<String, JsonObject> box : a.lootboxes.entrySet()) {
            if (num(box.getValue(), "isOpened") == 1) continue;
            JsonObject b = new JsonObject();
            b.addProperty("hash", box.getKey());
            b.addProperty("type", (int) num(box.getValue(), "type"));
            boxes.add(b);
        }
        r.add("lootboxes", boxes);
        r.addProperty("isPremium", a.isPremium);
        r.addProperty("isVip", a.isVip());
        r.addProperty("vipExpireAt", a.vipExpireAt);
        r.addProperty("countCoin", a.coins);
        if (withSpins) {
            r.addProperty("countCrystalSpin", a.spins);
            r.addProperty("message", from != a ? "restored" : "linked");
        }
        return r;
    }

    // ---- statistics

    /** A body holding the user and a list of rows (crystal-user-info, game-session): the rows are kept. */
    private JsonObject append(JsonObject in, String listKey, String kind, String result) {
        Account a = accountOf(in);
        a.stat(kind).addAll(in.getAsJsonArray(listKey));
        return ok(result);
    }

    /** A list of rows, each naming its user. */
    private JsonObject statistic(JsonElement in, String kind, String result) {
        JsonArray rows = in.getAsJsonArray();
        List<Account> owners = new ArrayList<>();
        for (JsonElement row : rows) owners.add(accountOf(row.getAsJsonObject()));
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            String k = kind.equals("notify") ? (row.has("pushId") ? "notify-push" : "notify-modal") : kind;
            owners.get(i).stat(k).add(row);
        }
        JsonObject r = ok(result);
        r.addProperty("message", "saved " + rows.size());
        return r;
    }

    private JsonObject billStat(JsonArray rows) {
        for (JsonElement row : rows) required(row.getAsJsonObject(), "deviceId");
        for (JsonElement row : rows) billing.computeIfAbsent(str(row.getAsJsonObject(), "deviceId"), k -> new JsonArray()).add(row);
        return ok("successful");
    }

    private JsonObject feedback(JsonObject in) {
        Account a = accountOf(in);
        long mark = num(in, "mark");
        // methodId 0: the plain feedback text of FeedbackModal, no mark
        if (num(in, "methodId") != 0 && (mark < 1 || mark > 5)) throw new Refused("mark must be 1..5");
        a.ratings.put((int) num(in, "methodId"), in);
        return ok("ok");
    }

    // ---- content

    private JsonObject notify(JsonObject in) {
        Account a = accountOf(in);
        Set<Long> doneModals = new HashSet<>();
        for (JsonElement s : a.stat("notify-modal")) {
            JsonObject o = s.getAsJsonObject();
            if (num(o, "clickBtnAt") > 0 || num(o, "clickCloseBtnAt") > 0) doneModals.add(num(o, "modalId"));
        }
        Set<Long> openedPushes = new HashSet<>();
        for (JsonElement s : a.stat("notify-push")) {
            JsonObject o = s.getAsJsonObject();
            if (num(o, "openAt") > 0 || num(o, "notActualAt") > 0) openedPushes.add(num(o, "pushId"));
        }
        JsonObject notify = data.getAsJsonObject("notify");
        int now = (int) now();
        JsonArray modals = new JsonArray();
        for (JsonElement e : notify.getAsJsonArray("modals")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (doneModals.contains(num(m, "id"))) continue;
            m.addProperty("showFromAt", now);
            m.addProperty("showToAt", now + (int) num(m, "days") * 86400);
            m.remove("days");
            modals.add(m);
        }
        JsonArray pushes = new JsonArray();
        for (JsonElement e : notify.getAsJsonArray("pushes")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (openedPushes.contains(num(p, "id"))) continue;
            p.addProperty("pushAt", now + (int) num(p, "afterSeconds"));
            p.remove("afterSeconds");
            pushes.add(p);
        }
        JsonObject r = ok("ok");
        r.add("push", pushes);
        r.add("modal", modals);
        return r;
    }

    private JsonObject predicts(JsonObject in) {
        Account a = accountOf(in);
        long limit = num(in, "limit");
        if (limit <= 0) throw new Refused("limit must be positive");
        JsonArray all = data.getAsJsonArray("predictions");
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(limit, all.size()); i++) {
            JsonObject p = all.get(a.nextPredict++ % all.size()).getAsJsonObject();
            JsonObject m = new JsonObject();
            m.addProperty("innerId", ++a.innerId);
            m.addProperty("predictId", p.get("id").getAsInt());
            m.addProperty("predictTitle", text(p.get("title"), lang(a)));
            m.addProperty("predictBody", text(p.get("body"), lang(a)));
            out.add(m);
        }
        JsonObject r = ok("ok");
        r.add("predicts", out);
        return r;
    }

    private JsonObject horoscopes(JsonObject in) {
        Account a = accountOf(in);
        int sign = sign(a);
        long gid = num(in, "gid");
        JsonArray texts = data.getAsJsonObject("horoscopes").getAsJsonObject(SIGNS[sign]).getAsJsonArray(lang(a));
        JsonArray out = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < texts.size(); i++) {
            long id = sign * 100L + i + 1;
            if (gid / 100 == sign && id <= gid) continue;
            JsonObject m = new JsonObject();
            m.addProperty("id", id);
            m.addProperty("title", texts.get(i).getAsString());
            m.addProperty("date", today.plusDays(i).toString());
            out.add(m);
        }
        JsonObject r = ok("ok");
        r.add("goroskops", out);
        r.addProperty("message", SIGNS[sign]);
        return r;
    }

    private JsonObject readHoroscope(JsonObject in) {
        Account a = accountOf(in);
        JsonArray texts = data.getAsJsonObject("horoscopes").getAsJsonObject(SIGNS[sign(a)]).getAsJsonArray(lang(a));
        a.stat("read-talnerio").add(now());
        JsonObject r = ok("ok");
        r.addProperty("talnerioBody", texts.get(LocalDate.now().getDayOfYear() % texts.size()).getAsString());
        r.addProperty("predict", prediction(a, "body"));
        return r;
    }

    private JsonObject taro(JsonObject in) {
        Account a = accountOf(in);
        String search = required(in, "search").trim().toLowerCase();
        JsonArray cards = data.getAsJsonArray("taro");
        JsonObject card = cards.get(Math.floorMod((search + LocalDate.now()).hashCode(), cards.size())).getAsJsonObject();
        a.stat("taro").add(search);
        JsonObject r = ok("ok");
        r.addProperty("cardName", card.get("name").getAsString());
        r.addProperty("cardText", card.get("text").getAsString());
        return r;
    }

    private JsonObject game(JsonObject in) {
        Account a = accountOf(in);
        JsonArray groups = data.getAsJsonArray("game");
        JsonObject r = ok("ok");
        for (Map.Entry<String, JsonElement> e : groups.get((int) Math.floorMod(num(in, "abTest"), groups.size())).getAsJsonObject().entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        r.addProperty("isShowPayWall", a.isVip() == 1 ? 0 : 1);
        r.addProperty("gameCoin", a.coins);
        return r;
    }

    private JsonObject shop(JsonObject in) {
        Account a = accountOf(in);
        Set<Long> clicked = new HashSet<>();
        for (JsonElement s : in.getAsJsonArray("bannerStats")) {
            a.stat("banner").add(s);
            if (num(s.getAsJsonObject(), "isClick") == 1) clicked.add(num(s.getAsJsonObject(), "id"));
        }
        JsonObject shop = data.getAsJsonObject("shop");
        JsonArray packs = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("packs")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (num(p, "subscription_duration") > 0 && a.isVip() == 1) p.addProperty("status", 0);
            // a time-limited offer runs from the user's first look for its duration
            if (num(p, "action_duration") > 0) {
                if (a.offerStart == 0) a.offerStart = now() - 1;
                p.addProperty("activate_at", a.offerStart);
                p.addProperty("expiration_date", a.offerStart + num(p, "action_duration"));
            }
            packs.add(p);
        }
        JsonArray banners = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("banners")) {
            if (!clicked.contains(num(e.getAsJsonObject(), "id"))) banners.add(e);
        }
        JsonObject r = ok("successful");
        r.add("pack", packs);
        r.add("banners", banners);
        r.add("crystals", shop.getAsJsonArray("crystals"));
        r.add("coins", shop.getAsJsonArray("coins"));
        return r;
    }

    // ---- quizzes

    private JsonObject quiz(JsonObject in) {
        accountOf(in);
        JsonObject quiz = quizById(num(in, "testId")).deepCopy();
        quiz.remove("results");
        JsonObject r = ok("successful");
        r.add("test", quiz);
        return r;
    }

    private JsonObject quizResult(JsonObject in) {
        Account a = accountOf(in);
        JsonObject quiz = quizById(num(in, "testId"));
        Map<Long, JsonObject> answers = new HashMap<>();
        for (JsonElement e : quiz.getAsJsonArray("answers")) answers.put(num(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        Set<Long> answered = new HashSet<>();
        long score = 0;
        for (JsonElement e : in.getAsJsonArray("answerStats")) {
            JsonObject stat = e.getAsJsonObject();
            JsonObject answer = answers.get(num(stat, "answerId"));
            if (answer == null || num(answer, "questionId") != num(stat, "questionId")) throw new Refused("unknown answer");
            answered.add(num(stat, "questionId"));
            score += num(answer, "number");
        }
        if (answered.size() != quiz.getAsJsonArray("questions").size()) throw new Refused("not every question answered");
        JsonObject result = null;
        for (JsonElement e : quiz.getAsJsonArray("results")) {
            result = e.getAsJsonObject();
            if (score <= num(result, "upTo")) break;
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("quizId", quiz.get("id").getAsInt());
        saved.addProperty("resultId", result.get("id").getAsInt());
        saved.addProperty("name", result.get("name").getAsString());
        saved.addProperty("body", result.get("body").getAsString());
        saved.addProperty("createdAt", (int) now());
        a.quizResults.put(quiz.get("id").getAsInt(), saved);
        JsonObject r = ok("successful");
        r.addProperty("resultText", result.get("body").getAsString());
        r.addProperty("resultId", result.get("id").getAsInt());
        return r;
    }

    private JsonObject quizRestore(JsonObject in) {
        Account a = accountOf(in);
        long testId = num(in, "testId");
        JsonArray out = new JsonArray();
        for (JsonObject saved : a.quizResults.values()) {
            if (testId <= 0 || num(saved, "quizId") == testId) out.add(saved);
        }
        JsonObject r = ok("successful");
        r.add("quizes", out);
        return r;
    }

    private JsonObject quizById(long id) {
        for (JsonElement e : data.getAsJsonArray("quizzes")) {
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        throw new Refused("unknown quiz " + id);
    }

    // ---- saves, progress, methods

    private JsonObject saves(JsonObject in, String listKey, Map<String, JsonObject> into) {
        JsonArray rows = in.getAsJsonArray(listKey);
        for (JsonElement e : rows) required(e.getAsJsonObject(), "hash");
        for (JsonElement e : rows) into.put(str(e.getAsJsonObject(), "hash"), e.getAsJsonObject());
        return ok("successful");
    }

    private JsonObject deleteSave(JsonObject in, Map<String, JsonObject> from) {
        from.remove(required(in, "hashId"));
        return ok("successful");
    }

    private JsonObject savesData(Map<String, JsonObject> from, String listKey) {
        JsonArray out = new JsonArray();
        for (JsonObject save : from.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("type", methodType(str(save, "name")));
            item.addProperty("body", gson.toJson(save));
            out.add(item);
        }
        JsonObject r = ok("successful");
        r.add(listKey, out);
        return r;
    }

    /** The texts of a method's screens, numbered by type from 1 in the order of the data set. */
    private JsonObject methodTexts(String dataKey, String listKey) {
        JsonArray texts = data.getAsJsonArray(dataKey);
        JsonArray out = new JsonArray();
        for (int i = 0; i < texts.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("type", i + 1);
            item.addProperty("body", texts.get(i).getAsString());
            out.add(item);
        }
        JsonObject r = ok("successful");
        r.add(listKey, out);
        return r;
    }

    private int methodType(String name) {
        for (JsonElement e : data.getAsJsonArray("methods")) {
            if (name.equals(str(e.getAsJsonObject(), "name"))) return e.getAsJsonObject().get("id").getAsInt();
        }
        return 0;
    }

    private JsonObject progressUpload(JsonObject in) {
        Account a = accountOf(in);
        for (JsonElement e : in.getAsJsonArray("progress")) a.progress.put((int) num(e.getAsJsonObject(), "step_id"), e.getAsJsonObject());
        for (JsonElement e : in.getAsJsonArray("progressFinder")) {
            JsonObject o = e.getAsJsonObject();
            a.finder.put(num(o, "step_id") + ":" + num(o, "resource_id"), o);
        }
        return ok("successful");
    }

    private JsonObject progressDownload(JsonObject in) {
        Account a = accountOf(in);
        JsonObject r = ok("successful");
        r.add("progress", gson.toJsonTree(a.progress.values()));
        r.add("progressFinder", gson.toJsonTree(a.finder.values()));
        return r;
    }

    private JsonObject methods(JsonObject in) {
        Account a = accountOf(in);
        for (JsonElement e : in.getAsJsonArray("methods")) a.methods.put((int) num(e.getAsJsonObject(), "methodId"), e.getAsJsonObject());
        return ok("successful");
    }

    private JsonObject methodRestore(JsonObject in) {
        Account a = accountOf(in);
        JsonObject r = ok("successful");
        r.add("methods", gson.toJsonTree(a.methods.values()));
        return r;
    }

    // ---- lootboxes and crystals

    private JsonObject lootboxes(JsonObject in) {
        Account a = accountOf(in);
        int perBox = data.getAsJsonObject("settings").get("lootboxCrystals").getAsInt();
        JsonArray catalog = data.getAsJsonArray("crystals");
        JsonArray opened = new JsonArray();
        for (JsonElement e : in.getAsJsonArray("lootboxesStatistic")) {
            JsonObject box = e.getAsJsonObject();
            String key = str(box, "hash").isEmpty() ? "id:" + num(box, "id") : str(box, "hash");
            JsonObject before = a.lootboxes.put(key, box);
            if (num(box, "isOpened") != 1 || (before != null && num(before, "isOpened") == 1)) continue;
            int maxLevel = userLevel(a) + 1;
            JsonArray crystals = new JsonArray();
            for (int i = 0, seed = Math.floorMod(key.hashCode() + (int) num(box, "type"), catalog.size()); crystals.size() < perBox; i++) {
                JsonObject c = catalog.get((seed + i * 5) % catalog.size()).getAsJsonObject();
                if (num(c, "level") > maxLevel && i < catalog.size()) continue;
                int count = addCrystal(a, c);
                JsonObject won = new JsonObject();
                won.addProperty("level", c.get("level").getAsInt());
                won.addProperty("crystalId", (int) (num(c, "level") * 100 + num(c, "number")));
                won.addProperty("resourceId", c.get("resourceId").getAsInt());
                won.addProperty("number", c.get("number").getAsInt());
                won.addProperty("size", c.get("size").getAsInt());
                won.addProperty("count", count);
                crystals.add(won);
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", (int) num(box, "id"));
            result.add("crystals", crystals);
            opened.add(result);
        }
        a.stats.put("crystals", in.getAsJsonArray("crystalStatistic"));
        a.stat("crystal-click").addAll(in.getAsJsonArray("crystalStatisticClick"));
        JsonObject r = ok("successful");
        r.add("lootboxes", opened);
        r.add("storage", storage(a));
        r.addProperty("userLevel", userLevel(a));
        return r;
    }

    /** crystal-score and crystal-robbery: the crystals won go into the user's storage, those robbed (their count) come out of it. */
    private JsonObject crystals(JsonObject in, boolean robbed) {
        Account a = accountOf(in);
        for (JsonElement e : in.getAsJsonArray("crystals")) {
            JsonObject c = e.getAsJsonObject();
            if (robbed) a.storage.merge(num(c, "level") + ":" + num(c, "number"), (int) -num(c, "count"), Integer::sum);
            else addCrystal(a, c);
        }
        JsonObject r = ok("successful");
        r.add("storage", storage(a));
        return r;
    }

    private int addCrystal(Account a, JsonObject crystal) {
        return a.storage.merge(num(crystal, "level") + ":" + num(crystal, "number"), 1, Integer::sum);
    }

    private JsonArray storage(Account a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("crystals")) {
            JsonObject c = e.getAsJsonObject();
            Integer count = a.storage.get(num(c, "level") + ":" + num(c, "number"));
            if (count == null) continue;
            JsonObject s = c.deepCopy();
            s.addProperty("count", count);
            out.add(s);
        }
        return out;
    }

    /** 1 + the number of crystal levels, from the first, of which the user holds every crystal. */
    private int userLevel(Account a) {
        Map<Long, Boolean> complete = new TreeMap<>();
        for (JsonElement e : data.getAsJsonArray("crystals")) {
            JsonObject c = e.getAsJsonObject();
            boolean held = a.storage.containsKey(num(c, "level") + ":" + num(c, "number"));
            complete.merge(num(c, "level"), held, Boolean::logicalAnd);
        }
        int level = 1;
        for (boolean done : complete.values()) {
            if (!done) break;
            level++;
        }
        return level;
    }

    // ---- purchases, gifts, VIP

    private Account paid(JsonObject in) {
        Account a = accountOf(in);
        required(in, "purchaseToken");
        if (!orders.add(required(in, "orderId"))) throw new Refused("order already used");
        return a;
    }

    private JsonObject buyCrystal(JsonObject in) {
        JsonObject crystal = null;
        for (JsonElement e : data.getAsJsonArray("crystals")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "level") == num(in, "level") && num(c, "number") == num(in, "number")) crystal = c;
        }
        if (crystal == null) throw new Refused("unknown crystal");
        Account a = paid(in);
        addCrystal(a, crystal);
        JsonObject r = ok("successful");
        r.add("storage", storage(a));
        r.addProperty("userLevel", userLevel(a));
        return r;
    }

    private JsonObject buyCoins(JsonObject in) {
        JsonObject coins = byId(data.getAsJsonObject("shop").getAsJsonArray("coins"), num(in, "packId"));
        paid(in).coins += coins.get("count").getAsInt();
        return ok("successful");
    }

    private JsonObject buyPremium(JsonObject in) {
        Account a = paid(in);
        a.isPremium = 1;
        JsonObject r = ok("successful");
        r.addProperty("isPremium", 1);
        r.addProperty("isVip", a.isVip());
        r.addProperty("vipExpireAt", a.vipExpireAt);
        r.addProperty("message", "");
        return r;
    }

    private JsonObject buyPack(JsonObject in, boolean subscription) {
        JsonObject pack = byId(data.getAsJsonObject("shop").getAsJsonArray("packs"), num(in, "packId"));
        long days = num(pack, "subscription_duration");
        if (subscription && days <= 0) throw new Refused("not a subscription");
        Account a = paid(in);
        if (days > 0) a.vipExpireAt = Math.max(a.vipExpireAt, now()) + days * 86400;
        String order = str(in, "orderId");
        for (int i = 1; i <= num(pack, "lootbox_count"); i++) {
            JsonObject box = new JsonObject();
            box.addProperty("hash", order + "-" + i);
            box.addProperty("type", (int) num(pack, "package_type"));
            box.addProperty("isOpened", 0);
            a.lootboxes.put(order + "-" + i, box);
        }
        JsonObject r = ok("successful");
        r.addProperty("isVip", a.isVip());
        if (!subscription) r.addProperty("vipExpireAt", a.vipExpireAt);
        r.addProperty("message", str(pack, "name"));
        return r;
    }

    private JsonObject gift(JsonObject in) {
        Account a = accountOf(in);
        JsonObject settings = data.getAsJsonObject("settings");
        boolean due = !a.giftDay.equals(LocalDate.now().toString());
        a.giftDay = LocalDate.now().toString();
        JsonObject r = ok("successful");
        r.addProperty("coins", due ? settings.get("giftCoins").getAsInt() : 0);
        r.addProperty("bags", due ? settings.get("giftBags").getAsInt() : 0);
        if (due) a.coins += settings.get("giftCoins").getAsInt();
        return r;
    }

    private JsonObject vipGift(JsonObject in) {
        Account a = accountOf(in);
        if (!a.vipGiftTaken) {
            a.vipGiftTaken = true;
            a.vipExpireAt = Math.max(a.vipExpireAt, now()) + data.getAsJsonObject("settings").get("vipGiftDays").getAsLong() * 86400;
        }
        JsonObject r = ok("successful");
        r.addProperty("isVip", a.isVip());
        r.addProperty("vipExpireAt", a.vipExpireAt);
        return r;
    }

    // ---- helpers

    /** The user a request names: by its hash, or by its deviceId when it posts no hash. */
    private Account accountOf(JsonObject in) {
        String hash = str(in, "hash");
        Account a = hash.isEmpty() ? byDevice.get(str(in, "deviceId")) : byHash.get(hash);
        if (a == null) throw new Refused("unknown user");
        return a;
    }

    private String prediction(Account a, String part) {
        JsonArray all = data.getAsJsonArray("predictions");
        JsonObject p = all.get((LocalDate.now().getDayOfYear() + a.number) % all.size()).getAsJsonObject();
        return text(p.get(part), lang(a));
    }

    private int sign(Account a) {
        String sign = str(a.profile, "sign").toLowerCase();
        for (int i = 0; i < SIGNS.length; i++) {
            if (SIGNS[i].equals(sign)) return i;
        }
        throw new Refused("no sign set");
    }

    private String lang(Account a) {
        return "ru".equals(str(a.profile, "lang")) ? "ru" : "en";
    }

    private static String text(JsonElement e, String lang) {
        if (e.isJsonPrimitive()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        return (o.has(lang) ? o.get(lang) : o.get("en")).getAsString();
    }

    private static JsonObject byId(JsonArray list, long id) {
        for (JsonElement e : list) {
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        throw new Refused("unknown id " + id);
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) to.add(key, from.get(key));
    }

    private static JsonObject ok(String result) {
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        return r;
    }

    private static JsonObject error(String message) {
        JsonObject r = ok("error");
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject obj(JsonElement in) {
        return in.getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static String required(JsonObject o, String key) {
        String value = str(o, key);
        if (value.isEmpty()) throw new Refused(key + " missing");
        return value;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject form(String body) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : query(body).entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    private static Map<String, String> query(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        int q = text.indexOf('?');
        for (String pair : (q >= 0 ? text.substring(q + 1) : text).split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }
}
