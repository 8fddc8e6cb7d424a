/*
 * Stand-in for the app's backend server: the service that keeps the user's account and rented cloud
 * phones, their groups, orders, coupons, activation codes and messages. That server is not rebuilt.
 * This is a plain local HTTP server (JDK HttpServer, bound to 127.0.0.1) that answers the app's HTTP
 * API with the {code, msg, data} envelope (code 200 = success, 401 in the body = not logged in),
 * from in-memory state that starts from seed.json and that the app's calls change. It also holds a
 * tiny object store (PUT/GET/HEAD /<bucket>/<key>) that the upload sign points the OSS client at,
 * and the cloud phone SDKs' connect requests (/sdk/instance/...; see sdkAnswer).
 * Nothing here pays an order: an order stays unpaid until a test calls markPaid(orderNo).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * Every request goes through handle, which sends it one of three ways: /sdk/ paths to sdkAnswer,
 * /api/ paths to answer and the route table, and anything else to the object store. All JSON state
 * lives in st. It is read and changed only while holding this object's monitor: answer, sdkAnswer,
 * store's inner block and the public test methods are synchronized, so the route lambdas need no
 * locking of their own.
 */
public final class BackendServer {

    /** One request as the server received it. */
    public static final class Recorded {
        /**
         * body holds the UTF-8 text for /api/ and /sdk/ requests, but only a byte count such as
         * "<12 bytes>" for object-store requests. query is the raw, still URL-encoded query
         * string, or null when there is none. authorization is the header as sent, with any Bearer
         * prefix.
         */
        public final String method, path, query, body, authorization;

        Recorded(String method, String path, String query, String body, String authorization) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.authorization = authorization;
        }

        @Override
        public String toString() {
            // Example: a GET of /api/app/user/info with no query and an empty body prints "GET
            // /api/app/user/info " with a trailing space.
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    /**
     * A route returns its data: null, a JsonElement, any other object Gson can turn into a tree,
     * or a Raw that skips the envelope. A Fail thrown from a route becomes an envelope carrying
     * the Fail's code.
     */
    private interface Route {
        Object run(Call c);
    }

    /**
     * answer builds this context before running a route. user is null only on PUBLIC routes
     * reached without a valid token. tail is the part of the path after a prefix route's key: for
     * "GET api/app/order/info/SO123" it is "SO123". q holds the decoded query parameters; on a
     * duplicate name the last value wins.
     */
    private static final class Call {
        JsonObject user;
        String token, tail;
        JsonElement body;
        Map<String, String> q = new HashMap<>();

        /**
         * Routes read request fields through this. A missing body, or a JSON array or primitive
         * body, then reads as an empty object, so str and num give null or their defaults instead
         * of throwing.
         */
        JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    /**
     * Ends a call with an app-level error. answer catches it and still replies with HTTP 200,
     * putting the code and message in the envelope with null data. Any other runtime exception
     * escapes to handle and becomes an HTTP 500.
     */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer sent as it is, without the data envelope. */
    private static final class Raw {
        /**
         * Used by routes whose answer puts rows at the top level beside code and msg, a shape the
         * envelope cannot build: the proxy-IP page and the cashable-account list.
         */
        final JsonObject json;

        Raw(JsonObject json) {
            this.json = json;
        }
    }

    /**
     * Milliseconds in one day. Seed days, package buyTime values and the one-day sign-in rewards
     * are multiplied by it to get expiry offsets.
     */
    private static final long DAY = 86_400_000L;
    /** A cloud phone's screenshot: a 1x1 grey PNG (the stand-in has no phone screen to capture). */
    public static final byte[] SCREENSHOT_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");
    /**
     * Keys of the routes answered without a login, in the same "METHOD path" form that answer
     * looks up. For a prefix route the entry must be the prefix itself, ending in a slash, because
     * answer swaps the key for the matched prefix before this check. Static answers from seed.json
     * are checked against this set too.
     */
    private static final Set<String> PUBLIC = Set.of(
            "POST api/app/sendCode", "POST api/app/mobileLogin", "POST api/app/account/login",
            "POST api/app/oneClickLogin", "POST api/app/third/wxLogin", "POST api/app/third/qqLogin",
            "POST api/app/third/bindUser", "POST api/app/third/quick/login", "POST api/app/reset/password",
            "POST api/app/version/check", "GET api/common/getSysConfigByConfigKey",
            "GET api/common/getSysConfigChannels", "GET api/app/activity/banner", "GET api/app/activity/reminder",
            "POST api/app/report/page", "POST api/app/article/list", "GET api/app/article/detail/",
            "GET api/app/skip/getConfiguration");

    /**
     * serializeNulls keeps null fields such as data:null and fileUrl:null in the output instead of
     * dropping them. HTML escaping is off, so characters such as = and & in strings are written as
     * they are.
     */
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    /**
     * A cached pool gives each concurrent exchange its own thread. Those threads still queue on
     * the synchronized answer and sdkAnswer methods.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();
    /**
     * The whole mutable state as one JSON tree parsed from seed.json: named arrays (users, phones,
     * groups, orders, packages ...) and objects (static, config, reserve ...). Fields whose names
     * start with an underscore are kept on the server only; phoneJson leaves them out of answers.
     */
    private final JsonObject st;
    /**
     * Holds exact "METHOD path" keys and prefix keys ending in a slash. Insertion order decides
     * which prefix wins when several match a path.
     */
    private final Map<String, Route> routes = new LinkedHashMap<>();
    /**
     * Maps a login token to a user id. A user can hold many tokens at once. A token stays valid
     * until logout removes it or account cancellation removes all of that user's tokens.
     */
    private final Map<String, Long> tokens = new HashMap<>();
    /**
     * Pending one-time codes: SMS codes keyed by phone number, and captcha answers keyed
     * "captcha:" + uuid. takeCode removes a code once it matches. A new code sent to the same key
     * replaces the old one.
     */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * Object-store contents keyed "bucket/key". Insertion order matters: in the suffix lookup in
     * store and in getFileMd5, the last match wins.
     */
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    /**
     * Maps a serverToken to an instanceCode. The serverToken routes and phoneJson (for phones
     * whose channel is null or "baidu") fill it, and the SDK connect endpoint reads it. Nothing
     * removes entries, so every listing adds new ones.
     */
    private final Map<String, String> sdkTokens = new HashMap<>();
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Source of the six-digit SMS codes and the four-digit captcha answers.
     */
    private final Random random = new Random();
    /**
     * A single counter for every generated id (users, groups, phones, orders, file records,
     * session and task ids). It is incremented under the server lock, so within one run each new
     * id is unique; the first one handed out is 100001.
     */
    private long nextId = 100_000;
    /** Moves the server's calendar day (the weekly sign-in's today) by this many days. */
    public volatile int dayShift;

    private BackendServer(int port) throws IOException {
        // Loads seed.json from the class path beside this class. A missing resource surfaces from
        // start as an IllegalStateException.
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path");
            st = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        long now = System.currentTimeMillis();
        // Seed phones give their lifetime as days from now. Each becomes an absolute expiry _end,
        // for example days 30 gives now + 30 × 86,400,000 ms, and the days field is dropped. A
        // seed phone without days makes start fail here.
        for (JsonElement e : arr("phones")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("_end", now + p.remove("days").getAsLong() * DAY);
            if (!p.has("startTime")) p.addProperty("startTime", time(now));
        }
        // Routes are registered before the server starts, so the first request already finds the
        // full table.
        routes();
        // Bound to the loopback address only. Port 0 lets the system choose a free port, which
        // port() then reports.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    // ---------------------------------------------------------------- Java API for tests and main

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        // The trailing slash lets callers append api/... paths or object keys directly.
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        // Stops at once without waiting for exchanges in progress, then interrupts the pool
        // threads. State is not saved anywhere.
        http.stop(0);
        pool.shutdownNow();
    }

    /** Every request received so far, oldest first. */
    public List<Recorded> requests() {
        // The copy is made under the list's own lock because handler threads keep adding to it;
        // iterating a synchronized list needs that lock.
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The SMS code last sent to this phone number (or the answer of captcha "captcha:UUID"), null if none. */
    public synchronized String lastCode(String phone) {
        // Tests read codes here, since nothing actually sends an SMS.
        return codes.get(phone);
    }

    /** A login token for the user with this phone number, as a login would give. */
    public synchronized String tokenFor(String phone) {
        // Adds a new token on every call, beside any the user already holds. An unknown number
        // makes issueToken throw IllegalArgumentException.
        return issueToken(find("users", "phoneNumber", phone));
    }

    /** Marks an order paid and applies it: new phones, a renewal or an upgrade. Only tests call this. */
    public synchronized void markPaid(String orderNo) {
        JsonObject o = find("orders", "orderNo", orderNo);
        // Unknown or already paid orders are ignored, so calling this twice applies an order only
        // once.
        if (o == null || o.get("paid").getAsBoolean()) return;
        o.addProperty("paid", true);
        // a presale deposit only reserves the package; its final payment delivers it
        if (num(o, "reserveType", 0) == 1) return;
        // A final payment also marks its deposit order finalPaid, which takes the deposit off the
        // getUserPaidDepositSetMenu list.
        if (o.has("depositOrderNo")) find("orders", "orderNo", o.get("depositOrderNo").getAsString()).addProperty("finalPaid", true);
        JsonObject user = find("users", "id", o.get("userId").getAsLong());
        JsonObject pkg = find("packages", "id", o.get("packageId").getAsLong());
        // The coupon is spent only here at payment; order creation just records which coupon was
        // chosen.
        if (o.has("couponId") && !o.get("couponId").isJsonNull()) {
            JsonObject c = find("coupons", "id", o.get("couponId").getAsLong());
            if (c != null) c.addProperty("used", true);
        }
        // Exactly one of three effects applies, chosen by fields set when the order was created.
        // With upgradeInstanceId, the package's tier and Android version are copied onto that
        // phone. With a non-empty renewIds, each listed phone is extended by buyTime days.
        // Otherwise count new phones are made; for example buyTime 30 and count 2 give two phones,
        // each ending 30 days from now.
        if (o.has("upgradeInstanceId")) {
            JsonObject p = find("phones", "id", o.get("upgradeInstanceId").getAsLong());
            for (String f : new String[]{"vipCode", "vipName", "deviceVersionCode", "deviceVersionName"}) p.add(f, pkg.get(f));
        } else if (o.has("renewIds") && o.getAsJsonArray("renewIds").size() > 0) {
            for (JsonElement id : o.getAsJsonArray("renewIds")) extend(find("phones", "id", id.getAsLong()), pkg.get("buyTime").getAsLong() * DAY);
        } else {
            for (int i = 0; i < o.get("count").getAsInt(); i++) newPhone(user, pkg, pkg.get("buyTime").getAsLong() * DAY);
        }
    }

    /** Bytes stored in the object store under bucket/key, or null. */
    public synchronized byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** The live state (users, phones, groups, orders, config, versions ...); change it only while holding this server's lock. */
    public JsonObject state() {
        return st;
    }

    public static void main(String[] args) throws InterruptedException {
        // The default port is 8099. Joining the current thread blocks forever, which keeps the
        // process alive while the pool threads serve requests.
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Backend stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        // The query is kept raw. Keys and values are decoded later, pair by pair, so an encoded &
        // inside a value does not split the pair.
        String query = ex.getRequestURI().getRawQuery();
        // The body is read in full before routing, object-store PUTs included.
        byte[] in = ex.getRequestBody().readAllBytes();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        boolean api = path.startsWith("/api/");
        boolean sdk = path.startsWith("/sdk/");
        // Recording happens before any routing, so failing and unknown requests are recorded as
        // well.
        requests.add(new Recorded(method, path, query, api || sdk ? new String(in, StandardCharsets.UTF_8) : "<" + in.length + " bytes>", auth));
        try {
            if (sdk) {
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(sdkAnswer(path, query, in)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!api) {
                // Any path that is neither API nor SDK goes to the object store. The leading slash
                // is dropped so the path reads bucket/key.
                store(ex, method, path.substring(1), in);
                return;
            }
            // null here means that neither a route nor a static answer matched. That is the only
            // HTTP 404 on the API; every routed answer is HTTP 200, even when the code in its body
            // is an error.
            JsonObject out = answer(method, path.substring(1), query, in, auth);
            if (out == null) {
                send(ex, 404, "application/json", "{\"code\":404,\"msg\":\"Not Found\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The exact key is tried first, then the first prefix route, in registration order, that the
     * key starts with. Example: "GET api/app/coupon/list/2" has no exact route, and "GET
     * api/app/coupon/list/" was registered before "GET api/app/coupon/", so the list route wins
     * with tail "2".
     */
    private synchronized JsonObject answer(String method, String path, String query, byte[] in, String auth) {
        String key = method + " " + path;
        Route route = routes.get(key);
        Call c = new Call();
        if (route == null) {
            for (Map.Entry<String, Route> r : routes.entrySet()) {
                if (r.getKey().endsWith("/") && key.startsWith(r.getKey())) {
                    route = r.getValue();
                    c.tail = key.substring(r.getKey().length());
                    key = r.getKey();
                    break;
                }
            }
        }
        // A key without a route can still be answered from seed.json's static object, whose
        // entries use the same keys; such answers are deep copies. After a prefix match, the
        // lookup uses the prefix rather than the full path.
        JsonElement fixed = st.getAsJsonObject("static").get(key);
        if (route == null && fixed == null) return null;
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                // Pairs without an = or with an empty name are skipped. A later duplicate name
                // overwrites an earlier one.
                if (i > 0) c.q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }
        String text = new String(in, StandardCharsets.UTF_8).trim();
        // A blank body becomes null, which obj() reads as an empty object. Text that is not JSON
        // throws from the parser and ends as an HTTP 500.
        c.body = text.isEmpty() ? null : JsonParser.parseString(text);
        // Only a leading "Bearer " is stripped, so a bare token works too. A missing header gives
        // the empty token, which never matches an issued "tk-" token.
        c.token = auth == null ? "" : auth.replaceFirst("^Bearer ", "").trim();
        Long uid = tokens.get(c.token);
        c.user = uid == null ? null : find("users", "id", uid);
        try {
            // The login check runs before the route, so a non-public route can read c.user without
            // checking it for null.
            if (c.user == null && !PUBLIC.contains(key)) throw new Fail(401, "登录状态已过期，请重新登录");
            Object data = route != null ? route.run(c) : fixed.deepCopy();
            if (data instanceof Raw) return ((Raw) data).json;
            // null data becomes JSON null; Booleans, numbers, strings, lists and maps become their
            // JSON trees through Gson.
            return envelope(200, "操作成功", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), JsonNull.INSTANCE);
        }
    }

    private JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** The object store: PUT stores, GET and HEAD read; a GET of /KEY also finds KEY in any bucket (host + "/" + key URLs). */
    private void store(HttpExchange ex, String method, String path, byte[] in) throws IOException {
        // A PUT needs a non-empty bucket and key. "b/k" is stored, while "k" and "b/" fall through
        // to the lookup and, as neither GET nor HEAD, get a 404.
        int slash = path.indexOf('/');
        byte[] data;
        synchronized (this) {
            if (method.equals("PUT") && slash > 0 && slash < path.length() - 1) {
                objects.put(path, in);
                // The ETag is the quoted upper-case MD5 hex of the body, the same value HEAD later
                // reports for these bytes.
                ex.getResponseHeaders().add("ETag", "\"" + md5(in).toUpperCase() + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
                send(ex, 200, null, new byte[0]);
                return;
            }
            data = objects.get(path);
            if (data == null) {
                // Fallback for host + "/" + key URLs. A path KEY matches a stored "bucket/KEY"
                // only when the stored name's first slash sits just before KEY. So
                // "bkt/files/a.jpg" is found by /files/a.jpg, but not by /a.jpg. If several
                // buckets hold the same key, the last one stored wins.
                for (Map.Entry<String, byte[]> o : objects.entrySet()) {
                    if (o.getKey().endsWith("/" + path) && o.getKey().indexOf('/') == o.getKey().length() - path.length() - 1) data = o.getValue();
                }
            }
        }
        // Every other method, and a GET or HEAD of an unknown object, gets a 404 with the XML
        // NoSuchKey error. The reply is sent outside the lock.
        if (data == null || !(method.equals("GET") || method.equals("HEAD"))) {
            send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("HEAD")) {
            ex.getResponseHeaders().add("Content-Length", String.valueOf(data.length));
            ex.getResponseHeaders().add("ETag", "\"" + md5(data).toUpperCase() + "\"");
            // -1 sends headers with no body. Content-Length is set by hand so the client still
            // learns the object's size.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        } else {
            send(ex, 200, "application/octet-stream", data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        // For HttpServer a length of -1 means no body, while 0 would start a chunked reply of
        // unknown length; that is why empty bodies are mapped to -1.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---------------------------------------------------------------- cloud phone SDK hosts

    /**
     * The cloud phone SDKs' own servers (their hosts point here through the system property
     * cloudphone.sdk.host): the connect requests that hand out a phone's stream session, in the
     * SDKs' envelope {code (0 = success), msg, data}. The Bgs SDK sends ?serverToken= (one the
     * serverToken route gave out) and {p: AES-128-CBC(key token[0,16), iv token[16,32)), Base64}
     * naming that token (the answer names the phone both as padCode/controlIp/controlPort and as
     * successList[0].connData.screenList[0].screenInfoList[0] screenIp/screenPort, the list shape the
     * preview reads); the cloud phone SDK (com.smart) sends {instanceNo}. The stream server the
     * answer names is 127.0.0.1 on the port in the system property cloudphone.sdk.stream.port.
     * Its group control (instanceNos) gets every phone's own connect answer (deviceInfo) with the
     * group-control server 127.0.0.1 on the port in cloudphone.sdk.ctrl.port.
     */
    private synchronized JsonObject sdkAnswer(String path, String query, byte[] in) {
        // Query pairs are parsed with the same rules as in answer.
        Map<String, String> q = new HashMap<>();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }
        String text = new String(in, StandardCharsets.UTF_8).trim();
        // A body that does not start with { counts as empty, so bodiless calls still reach their
        // case.
        JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        JsonObject d = new JsonObject();
        switch (path) {
            case "/sdk/instance/connect":
            // Both paths share one handler. The query token must be one that this server handed
            // out during the current run.
            case "/sdk/instance/cloud-phone-connect": {
                String token = q.get("serverToken");
                String code = token == null ? null : sdkTokens.get(token);
                if (code == null) return envelope(330301, "serverToken无效", JsonNull.INSTANCE);
                JsonObject p;
                try {
                    // The token's UTF-8 bytes supply both secrets: bytes 0 to 15 are the AES key
                    // and bytes 16 to 31 the IV. Issued tokens are "st-" plus a 36-character UUID,
                    // 39 bytes in all. A token shorter than 32 bytes fails in init and answers
                    // 330302.
                    byte[] t = token.getBytes(StandardCharsets.UTF_8);
                    javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
                    c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(t, 0, 16, "AES"), new javax.crypto.spec.IvParameterSpec(t, 16, 16));
                    // The body's p field is the Base64 ciphertext; its plaintext must be a JSON
                    // object.
                    p = JsonParser.parseString(new String(c.doFinal(java.util.Base64.getDecoder().decode(str(body, "p"))), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (Exception e) {
                    return envelope(330302, "参数解密失败", JsonNull.INSTANCE);
                }
                // The decrypted object must list the query's own token in serverTokens, otherwise
                // the answer is 330303.
                if (!p.has("serverTokens") || !p.getAsJsonArray("serverTokens").contains(new com.google.gson.JsonPrimitive(token))) {
                    return envelope(330303, "参数不匹配", JsonNull.INSTANCE);
                }
                // padCode is the instance code that the token was issued for.
                d.addProperty("padCode", code);
                d.addProperty("sessionId", "s-" + (++nextId));
                d.addProperty("controlIp", "127.0.0.1");
                // The port comes from the system property; it is 0 when the property is unset.
                d.addProperty("controlPort", Integer.getInteger("cloudphone.sdk.stream.port", 0));
                d.addProperty("lineInfo", "");
                // the same phone in the list shape the preview reads: its screen stream's address
                JsonObject screenInfo = new JsonObject();
                screenInfo.addProperty("screenIp", "127.0.0.1");
                screenInfo.add("screenPort", d.get("controlPort"));
                JsonArray screenInfos = new JsonArray();
                screenInfos.add(screenInfo);
                JsonObject screen = new JsonObject();
                screen.add("screenInfoList", screenInfos);
                JsonArray screens = new JsonArray();
                screens.add(screen);
                JsonObject connData = new JsonObject();
                connData.add("padCode", d.get("padCode"));
                connData.add("sessionId", d.get("sessionId"));
                connData.add("screenList", screens);
                JsonObject success = new JsonObject();
                success.add("instanceCode", d.get("padCode"));
                success.add("sessionId", d.get("sessionId"));
                success.add("connData", connData);
                JsonArray successList = new JsonArray();
                successList.add(success);
                d.add("successList", successList);
                break;
            }
            case "/sdk/instance/phone-connect": {
                // Looked up by instance code across all users, with no token check.
                JsonObject p = find("phones", "instanceCode", str(body, "instanceNo"));
                if (p == null) return envelope(60502002, "实例不存在", JsonNull.INSTANCE);
                d.addProperty("instanceNo", str(p, "instanceCode"));
                d.addProperty("sessionId", "s-" + (++nextId));
                // The user id and appKey come from the phone record; the resolution, fps and
                // bitrate below are fixed values.
                d.addProperty("userId", p.get("userId").getAsLong());
                d.addProperty("appKey", "ak-" + p.get("id").getAsLong());
                d.addProperty("webSocketDomain", "127.0.0.1");
                d.addProperty("webSocketPort", Integer.getInteger("cloudphone.sdk.stream.port", 0));
                d.addProperty("protocolType", 1);
                d.addProperty("width", 720);
                d.addProperty("height", 1280);
                d.addProperty("fps", 30);
                d.addProperty("bitrate", 4096);
                break;
            }
            case "/sdk/instance/phone-group-control-connect": {
                JsonArray list = new JsonArray();
                // Each instanceNo gets its own nested phone-connect answer. The nested call
                // re-enters this synchronized method, which Java monitors allow. The first failing
                // answer is returned as the whole reply, so one unknown instance fails the group.
                for (JsonElement no : body.has("instanceNos") ? body.getAsJsonArray("instanceNos") : new JsonArray()) {
                    JsonObject one = new JsonObject();
                    one.add("instanceNo", no);
                    JsonObject info = sdkAnswer("/sdk/instance/phone-connect", null, one.toString().getBytes(StandardCharsets.UTF_8));
                    if (info.get("code").getAsInt() != 0) return info;
                    JsonObject phone = info.getAsJsonObject("data");
                    // uid is the owner's user id, written as text.
                    one.addProperty("uid", phone.get("userId").getAsString());
                    one.add("sessionId", phone.get("sessionId"));
                    one.addProperty("serverIp", "127.0.0.1");
                    one.addProperty("serverPort", Integer.getInteger("cloudphone.sdk.ctrl.port", 0));
                    one.add("deviceInfo", info);
                    list.add(one);
                }
                d.add("instanceList", list);
                break;
            }
            default:
                return envelope(404, "Not Found", JsonNull.INSTANCE);
        }
        return envelope(0, "success", d);
    }

    // ---------------------------------------------------------------- routes

    private void on(String key, Route r) {
        // Registering an existing key again replaces the earlier route.
        routes.put(key, r);
    }

    private void routes() {
        // ---- login and account
        on("POST api/app/sendCode", c -> {
            // Only numbers made of 1 followed by ten digits get a code.
            String mobile = str(c.obj(), "mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(500, "手机号格式不正确");
            // The code is random and zero-padded to six digits (4271 becomes "004271"). It
            // replaces any earlier code for the number and can be read only through lastCode.
            codes.put(mobile, String.format("%06d", random.nextInt(1_000_000)));
            return null;
        });
        on("POST api/app/mobileLogin", c -> {
            String mobile = str(c.obj(), "mobile");
            // The code is consumed before the lookup. An unknown number is registered as a new
            // user with a default group.
            takeCode(str(c.obj(), "code"), mobile);
            JsonObject u = find("users", "phoneNumber", mobile);
            return loginData(u != null ? u : newUser(mobile));
        });
        on("POST api/app/account/login", c -> {
            JsonObject u = find("users", "phoneNumber", str(c.obj(), "phoneNumber"));
            String pwd = str(c.obj(), "password");
            // A plain comparison with the stored password; a user without a password cannot log in
            // this way.
            if (u == null || pwd == null || !pwd.equals(str(u, "password"))) throw new Fail(500, "账号或密码错误");
            return loginData(u);
        });
        on("POST api/app/oneClickLogin", c -> {
            // Any non-null token logs in as the oneClickPhone number from seed.json, creating that
            // user if needed.
            if (str(c.obj(), "token") == null) throw new Fail(500, "一键登录失败");
            String phone = st.get("oneClickPhone").getAsString();
            JsonObject u = find("users", "phoneNumber", phone);
            return loginData(u != null ? u : newUser(phone));
        });
        // Shared by wxLogin and qqLogin. It finds the user whose unionId matches, the last one if
        // several do. With no match it answers bind false, id 0 and null userInfo; otherwise it
        // logs in and puts a fresh token inside userInfo.
        Route third = c -> {
            String unionId = str(c.obj(), "unionId");
            JsonObject res = new JsonObject();
            JsonObject u = null;
            for (JsonElement e : arr("users")) if (unionId != null && unionId.equals(str(e.getAsJsonObject(), "unionId"))) u = e.getAsJsonObject();
            res.addProperty("id", u == null ? 0 : u.get("id").getAsLong());
            res.addProperty("unionId", unionId);
            res.addProperty("bind", u != null);
            res.addProperty("loginType", 1);
            res.add("userInfo", u == null ? JsonNull.INSTANCE : gson.toJsonTree(loginData(u)));
            return res;
        };
        on("POST api/app/third/wxLogin", third);
        on("POST api/app/third/qqLogin", third);
        on("POST api/app/third/bindUser", c -> {
            String mobile = str(c.obj(), "mobile");
            takeCode(str(c.obj(), "code"), mobile);
            JsonObject u = find("users", "phoneNumber", mobile);
            if (u == null) u = newUser(mobile);
            // Overwrites any earlier unionId, so later third-party logins with this unionId find
            // this user.
            u.addProperty("unionId", str(c.obj(), "unionId"));
            return loginData(u);
        });
        on("POST api/app/third/quick/login", c -> {
            JsonObject u = find("users", "id", num(c.obj(), "userId", -1));
            // Needs both the user id and that user's uuid. A mismatch answers code 405 in the
            // body.
            if (u == null || !str(u, "uuid").equals(str(c.obj(), "uuid"))) throw new Fail(405, "账号登录已失效，请重新登录");
            return loginData(u);
        });
        on("POST api/app/reset/password", c -> {
            String phone = str(c.obj(), "phoneNumber");
            JsonObject u = find("users", "phoneNumber", phone);
            // The account must exist before the code is checked, so for an unknown number the code
            // stays unused.
            if (u == null) throw new Fail(500, "账号不存在");
            takeCode(str(c.obj(), "code"), phone);
            u.addProperty("password", str(c.obj(), "password"));
            return null;
        });
        on("POST api/app/modify/password", c -> {
            // Checks the code sent to the logged-in user's own number.
            takeCode(str(c.obj(), "code"), str(c.user, "phoneNumber"));
            c.user.addProperty("password", str(c.obj(), "password"));
            return null;
        });
        // true once the user has any password.
        on("GET api/app/user/check/password", c -> str(c.user, "password") != null);
        // Returns the calling token itself instead of issuing a new one.
        on("GET api/app/user/info", c -> loginData(c.user, c.token));
        on("POST api/app/user/update", c -> {
            for (Map.Entry<String, JsonElement> e : c.obj().entrySet()) {
                // Only these fields are copied and null values are skipped, so this route cannot
                // change id, phone number or password.
                if (!e.getValue().isJsonNull() && Set.of("nickName", "avatar", "isVoice", "isMic", "isCamera", "isFull", "authorizeCount").contains(e.getKey())) {
                    c.user.add(e.getKey(), e.getValue());
                }
            }
            return null;
        });
        on("POST api/app/user/logout", c -> {
            // Only the calling token is removed; the user's other tokens stay valid.
            tokens.remove(c.token);
            return null;
        });
        on("POST api/app/user/cancelAccount", c -> {
            // The code comes from the query, not the body.
            takeCode(c.q.get("code"), str(c.user, "phoneNumber"));
            long id = c.user.get("id").getAsLong();
            // Removes every token of the user, then the user, their phones and their groups,
            // deleting through the arrays' list views. Orders, coupons, messages and
            // authorisations that name the id are left.
            tokens.values().removeIf(v -> v == id);
            for (String list : new String[]{"users", "phones", "groups"}) arr(list).asList().removeIf(e -> num(e.getAsJsonObject(), list.equals("users") ? "id" : "userId", -1) == id);
            return null;
        });

        // ---- common
        on("GET api/common/getSysConfigByConfigKey", c -> {
            JsonElement v = st.getAsJsonObject("config").get(c.q.getOrDefault("configKey", ""));
            // A missing key answers data "" rather than null.
            return v == null ? "" : v.getAsString();
        });
        on("POST api/app/version/check", c -> {
            JsonObject best = null;
            long have = num(c.obj(), "versionCode", 0);
            for (JsonElement e : arr("versions")) {
                long code = e.getAsJsonObject().get("versionCode").getAsLong();
                // Picks the highest versionCode above the caller's; with nothing newer, data is
                // null. Example: a caller at 5 with versions 4, 6 and 7 gets 7.
                if (code > have && (best == null || code > best.get("versionCode").getAsLong())) best = e.getAsJsonObject();
            }
            return best;
        });
        // Accepted and ignored.
        on("POST api/app/report/page", c -> null);
        on("POST api/app/article/list", c -> {
            JsonObject b = c.obj();
            String word = str(b, "keyWord");
            JsonArray rows = new JsonArray();
            for (JsonElement e : arr("articles")) {
                JsonObject a = e.getAsJsonObject();
                // An absent or null type matches every article. keyWord is a plain substring match
                // on the title, and the result is cut into pages by page.
                boolean typeOk = !b.has("type") || b.get("type").isJsonNull() || a.get("type").getAsInt() == b.get("type").getAsInt();
                if (typeOk && (word == null || str(a, "title").contains(word))) rows.add(a);
            }
            return page(rows, b);
        });
        on("GET api/app/article/detail/", c -> {
            // tail is the article id. A non-numeric tail throws NumberFormatException and ends as
            // an HTTP 500.
            JsonObject a = find("articles", "id", Long.parseLong(c.tail));
            if (a == null) throw new Fail(500, "文章不存在");
            return a;
        });
        on("GET api/app/upload/getSign", c -> {
            JsonObject s = new JsonObject();
            s.addProperty("accessId", "standin");
            s.addProperty("policy", "standin-policy");
            s.addProperty("signature", "standin-signature");
            s.addProperty("dir", "files/");
            // host points uploads at this server's object store. expire is one hour from now, in
            // epoch seconds.
            s.addProperty("host", "http://127.0.0.1:" + port());
            s.addProperty("expire", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
            return s;
        });
        on("POST api/app/upload/getFileMd5", c -> {
            String md5 = str(c.obj(), "md5");
            JsonObject r = new JsonObject();
            r.addProperty("fileMd5", md5);
            r.add("fileUrl", JsonNull.INSTANCE);
            r.add("hwFileUrl", JsonNull.INSTANCE);
            // If any stored object has the same MD5 (case ignored), fileUrl becomes this server
            // plus the object's key without its bucket, a URL the store's suffix lookup resolves.
            // The last matching object wins; with no match fileUrl stays null.
            for (Map.Entry<String, byte[]> o : objects.entrySet()) {
                if (md5 != null && md5.equalsIgnoreCase(md5(o.getValue()))) {
                    String key = o.getKey().substring(o.getKey().indexOf('/') + 1);
                    r.addProperty("fileUrl", "http://127.0.0.1:" + port() + "/" + key);
                }
            }
            return r;
        });

        // ---- cloud phones and groups
        on("GET api/app/instance/list", c -> {
            JsonArray out = new JsonArray();
            // The user's own phones come first; each is marked isAuthorized 2 when any
            // authorisation names it.
            for (JsonObject p : phones(c.user)) {
                JsonObject o = phoneJson(p);
                // a phone its owner has authorised to another account
                if (arr("authorizations").asList().stream().anyMatch(a -> a.getAsJsonObject().get("phoneId").equals(p.get("id")))) o.addProperty("isAuthorized", 2);
                out.add(o);
            }
            long uid = c.user.get("id").getAsLong();
            // Then come phones authorised to this user, marked 1. The expiry shown for them is the
            // authorisation's end, not the phone's.
            for (JsonElement e : arr("authorizations")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("targetId").getAsLong() != uid) continue;
                JsonObject p = phoneJson(find("phones", "id", a.get("phoneId").getAsLong()));
                p.addProperty("isAuthorized", 1);
                setExpiry(p, a.get("_end").getAsLong());
                out.add(p);
            }
            return out;
        });
        on("GET api/app/group/v2/instance/list", c -> {
            JsonArray out = new JsonArray();
            List<JsonObject> groups = groups(c.user);
            for (JsonObject g : groups) {
                JsonObject o = new JsonObject();
                o.add("id", g.get("id"));
                o.add("groupName", g.get("groupName"));
                JsonArray list = new JsonArray();
                for (JsonObject p : phones(c.user)) {
                    long gid = num(p, "groupId", -1);
                    boolean known = groups.stream().anyMatch(x -> x.get("id").getAsLong() == gid);
                    // A phone whose groupId matches none of the user's groups, or that has none,
                    // is listed under the user's first group, which for users created here is the
                    // default group.
                    if (gid == g.get("id").getAsLong() || (!known && g == groups.get(0))) list.add(phoneJson(p));
                }
                o.add("instanceList", list);
                out.add(o);
            }
            return out;
        });
        on("GET api/app/group/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : groups(c.user)) {
                JsonObject o = g.deepCopy();
                // Counts only exact groupId matches, unlike the v2 list, which also places
                // ungrouped phones in the first group.
                o.addProperty("instanceCount", phones(c.user).stream().filter(p -> num(p, "groupId", -1) == g.get("id").getAsLong()).count());
                out.add(o);
            }
            return out;
        });
        on("POST api/app/group/add", c -> {
            String name = str(c.obj(), "groupName");
            if (name == null || name.isBlank()) throw new Fail(500, "分组名称不能为空");
            // Names must be unique only within this user's groups.
            if (groups(c.user).stream().anyMatch(g -> name.equals(str(g, "groupName")))) throw new Fail(500, "分组名称已存在");
            JsonObject g = new JsonObject();
            g.addProperty("id", ++nextId);
            g.add("userId", c.user.get("id"));
            g.addProperty("groupName", name);
            arr("groups").add(g);
            return null;
        });
        on("POST api/app/group/update", c -> {
            // No name check; ownGroup throws when the group is not this user's.
            ownGroup(c.user, num(c.obj(), "id", -1)).addProperty("groupName", str(c.obj(), "groupName"));
            return null;
        });
        on("POST api/app/group/delete", c -> {
            // operateInfo is read when present, deleteGroupIds otherwise.
            JsonArray ids = c.obj().has("operateInfo") && !c.obj().get("operateInfo").isJsonNull() ? c.obj().getAsJsonArray("operateInfo") : c.obj().getAsJsonArray("deleteGroupIds");
            if (ids == null || ids.isEmpty()) throw new Fail(500, "请选择分组");
            JsonObject home = groups(c.user).get(0);
            for (JsonElement id : ids) {
                JsonObject g = ownGroup(c.user, id.getAsLong());
                // The user's first group cannot be deleted; phones of a deleted group move into
                // it. Groups are handled one by one, so ids before a failing one are already
                // deleted when the error returns.
                if (g == home) throw new Fail(500, "默认分组不能删除");
                for (JsonObject p : phones(c.user)) if (num(p, "groupId", -1) == id.getAsLong()) p.add("groupId", home.get("id"));
                arr("groups").remove(g);
            }
            return null;
        });
        on("POST api/app/group/move/instance", c -> {
            JsonObject b = c.obj();
            // groupId is preferred over id, and instanceIdList over deviceIds. The target group is
            // checked before any phone moves, but phones are checked as they move, so an unowned
            // id partway leaves the earlier phones moved.
            long gid = b.has("groupId") && !b.get("groupId").isJsonNull() ? b.get("groupId").getAsLong() : num(b, "id", -1);
            ownGroup(c.user, gid);
            JsonArray ids = b.has("instanceIdList") && !b.get("instanceIdList").isJsonNull() ? b.getAsJsonArray("instanceIdList") : b.getAsJsonArray("deviceIds");
            if (ids == null || ids.isEmpty()) throw new Fail(500, "请选择云手机");
            for (JsonElement id : ids) ownPhone(c.user, id.getAsLong()).addProperty("groupId", gid);
            return null;
        });
        on("POST api/app/instance/update", c -> {
            String name = str(c.obj(), "instanceName");
            if (name == null || name.isBlank()) throw new Fail(500, "名称不能为空");
            ownPhone(c.user, num(c.obj(), "id", -1)).addProperty("instanceName", name);
            return null;
        });
        on("POST api/app/instance/rename", c -> {
            String name = str(c.obj(), "newName");
            if (name == null || name.isBlank()) throw new Fail(500, "名称不能为空");
            JsonArray ids = c.obj().getAsJsonArray("instanceIds");
            // Every id is checked in a first pass before any renaming, so one bad id changes
            // nothing.
            for (JsonElement id : ids) ownPhone(c.user, id.getAsLong());
            for (JsonElement id : ids) ownPhone(c.user, id.getAsLong()).addProperty("instanceName", name);
            return null;
        });
        // Both commands only increment a per-phone counter in a server-only field; a reset also
        // clears the phone's file records.
        on("POST api/app/command/reboot", c -> command(c, "_reboots", false));
        on("POST api/app/command/reset", c -> command(c, "_resets", true));
        on("POST api/app/command/newPad", c -> {
            JsonArray ids = c.obj().getAsJsonArray("ids");
            if (ids == null || ids.isEmpty()) throw new Fail(500, "请选择云手机");
            for (JsonElement id : ids) {
                JsonObject p = ownPhone(c.user, id.getAsLong());
                // The requested brand and model go into server-only fields, and the phone's file
                // records are cleared.
                p.addProperty("_brand", str(c.obj(), "brand"));
                p.addProperty("_model", str(c.obj(), "model"));
                p.add("_files", new JsonArray());
            }
            return null;
        });
        on("POST api/app/command/screenshot", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement code : c.obj().getAsJsonArray("instanceCodes")) {
                JsonObject p = phoneByCode(c.user, code.getAsString());
                // Codes the user does not own are skipped rather than failing the call.
                if (p == null) continue;
                JsonObject r = new JsonObject();
                r.addProperty("taskId", ++nextId);
                r.add("instanceCode", code);
                // the phone's screen: a placeholder image in the object store, one per phone
                String key = "screenshot/" + code.getAsString() + ".png";
                // Every phone gets the same fixed image, stored under bucket "screenshot" with key
                // CODE.png, so the url resolves through the exact store lookup.
                objects.put(key, SCREENSHOT_PNG);
                r.addProperty("url", baseUrl() + key);
                r.addProperty("isEquipmentExpiration", p.get("_end").getAsLong() <= System.currentTimeMillis());
                out.add(r);
            }
            return out;
        });
        on("POST api/app/instance/change/V2/", c -> {
            // tail is the phone id.
            JsonObject p = ownPhone(c.user, Long.parseLong(c.tail));
            // Any earlier -R<n> suffix is removed before a new one is added, so the code carries
            // one suffix: "BA-100005-R100010" becomes "BA-100005-R" plus the next id. The phone
            // also gets a new instanceId.
            p.addProperty("instanceCode", str(p, "instanceCode").replaceAll("-R\\d+$", "") + "-R" + (++nextId));
            p.addProperty("instanceId", ++nextId);
            // File records are kept only when the query has copy=true.
            if (!"true".equals(c.q.get("copy"))) p.add("_files", new JsonArray());
            p.addProperty("replaceFlag", 0);
            p.addProperty("replaceResult", 1);
            return null;
        });
        on("GET api/app/instance/reset/replaceFlag", c -> {
            JsonObject p = ownPhone(c.user, Long.parseLong(c.q.getOrDefault("userInstanceId", "-1")));
            p.addProperty("replaceFlag", 0);
            p.addProperty("replaceResult", 0);
            return null;
        });
        on("POST api/app/instance/serverToken", c -> {
            // Checks ownership and expiry, then registers a new serverToken for the instance code,
            // which the SDK connect endpoint accepts.
            String code = str(c.obj(), "instanceCode");
            JsonObject p = phoneByCode(c.user, code);
            if (p == null) throw new Fail(1002, "云手机不存在或已更换");
            if (p.get("_end").getAsLong() <= System.currentTimeMillis()) throw new Fail(500, "云手机已到期，请续费后使用");
            JsonObject t = new JsonObject();
            String serverToken = "st-" + UUID.randomUUID();
            sdkTokens.put(serverToken, code);
            // a Baidu phone's serverToken is the JSON text {"serverToken": ...} its SDK session reads
            if (str(p, "channelCode") == null || "baidu".equals(str(p, "channelCode"))) {
                JsonObject bd = new JsonObject();
                bd.addProperty("serverToken", serverToken);
                t.addProperty("serverToken", bd.toString());
            } else {
                t.addProperty("serverToken", serverToken);
            }
            t.addProperty("token", "pt-" + UUID.randomUUID());
            // Must come after the token line, because the access info is built from that token; it
            // overwrites the serverToken set above.
            if ("tengxun".equals(str(p, "channelCode"))) {
                // a Tencent phone's serverToken is the TCR access info of its instance (on the TCR host stand-in)
                t.addProperty("serverToken", standin.sdk.TcrHostServer.shared().accessInfo(code, t.get("token").getAsString()));
            }
            t.addProperty("startTime", str(p, "startTime"));
            t.addProperty("endTime", time(p.get("_end").getAsLong()));
            t.addProperty("instanceCode", code);
            t.addProperty("sessionId", "s-" + (++nextId));
            t.addProperty("controlIp", "127.0.0.1");
            // controlPort is the string "0" here.
            t.addProperty("controlPort", "0");
            t.addProperty("createAt", time(System.currentTimeMillis()));
            t.addProperty("channel", str(p, "channelCode"));
            // "intelligent" and "huoshan" phones also get hsServerTokenVo, whose token and uuid
            // repeat this answer's token and the user's uuid.
            if ("intelligent".equals(str(p, "channelCode")) || "huoshan".equals(str(p, "channelCode"))) {
                // the stream keys these channels' SDKs start with (VeServerToken)
                JsonObject vo = new JsonObject();
                vo.addProperty("productId", "product-" + str(p, "channelCode"));
                vo.addProperty("podId", code);
                vo.addProperty("ak", "ak-" + code);
                vo.addProperty("sk", "sk-" + UUID.randomUUID());
                vo.add("token", t.get("token"));
                vo.add("uuid", c.user.get("uuid"));
                t.add("hsServerTokenVo", vo);
            }
            return t;
        });
        // the Baidu and intelligent phones' own token route: a Baidu phone's serverToken (as above), an
        // intelligent phone's stream key pair
        on("POST api/app/command/baiduOrIntelligent/serverToken", c -> {
            String code = str(c.obj(), "instanceCode");
            JsonObject p = phoneByCode(c.user, code);
            if (p == null) throw new Fail(1002, "云手机不存在或已更换");
            if (p.get("_end").getAsLong() <= System.currentTimeMillis()) throw new Fail(500, "云手机已到期，请续费后使用");
            JsonArray success = new JsonArray(), keys = new JsonArray();
            JsonObject t = new JsonObject();
            // Every channel other than "baidu" falls into the key-pair branch.
            if ("baidu".equals(str(p, "channelCode"))) {
                String serverToken = "st-" + UUID.randomUUID();
                sdkTokens.put(serverToken, code);
                JsonObject bd = new JsonObject();
                bd.addProperty("serverToken", serverToken);
                t.addProperty("instanceCode", code);
                t.addProperty("serverToken", bd.toString());
                success.add(t);
            } else {
                t.addProperty("accessKey", "ak-" + code);
                t.addProperty("accessSecretKey", "sk-" + UUID.randomUUID());
                keys.add(t);
            }
            JsonObject d = new JsonObject();
            d.add("successList", success);
            d.add("errorList", new JsonArray());
            d.add("securityTokenList", keys);
            d.add("unbindErr", new JsonArray());
            JsonObject r = new JsonObject();
            // The answer nests data inside the envelope's own data, giving {data: {data: {...}}}.
            r.add("data", d);
            return r;
        });
        on("GET api/app/activity/regWelfare", c -> {
            JsonObject r = new JsonObject();
            // type 0 offers the free device until the user has received it
            r.addProperty("type", c.user.has("_received") ? 1 : 0);
            r.addProperty("isSuccess", true);
            return r;
        });

        // ---- files sent to phones
        on("POST api/app/instance/file", c -> {
            JsonObject b = c.obj();
            // Either URL is enough, and fileUrl wins when both are given.
            if (str(b, "fileUrl") == null && str(b, "hwFileUrl") == null) throw new Fail(500, "文件地址不能为空");
            JsonArray out = new JsonArray();
            for (JsonElement code : b.getAsJsonArray("instanceCodes")) {
                JsonObject p = phoneByCode(c.user, code.getAsString());
                // An unknown code fails the call after earlier phones have already received their
                // records.
                if (p == null) throw new Fail(500, "云手机不存在");
                JsonObject f = new JsonObject();
                f.addProperty("id", ++nextId);
                f.add("userId", c.user.get("id"));
                f.add("instanceCode", code);
                // The record id doubles as its taskId.
                f.addProperty("taskId", String.valueOf(nextId));
                f.addProperty("fileUrl", str(b, "fileUrl") != null ? str(b, "fileUrl") : str(b, "hwFileUrl"));
                f.addProperty("fileName", str(b, "fileName"));
                f.addProperty("iconUrl", str(b, "iconUrl") == null ? "" : str(b, "iconUrl"));
                f.addProperty("uuid", UUID.randomUUID().toString());
                f.addProperty("status", 2);
                f.addProperty("msg", "");
                f.addProperty("createTime", time(System.currentTimeMillis()));
                f.addProperty("updateTime", time(System.currentTimeMillis()));
                f.addProperty("packageName", str(b, "packageName"));
                files(p).add(f);
                JsonObject r = new JsonObject();
                r.add("instanceCode", code);
                r.add("uuid", f.get("uuid"));
                out.add(r);
            }
            return out;
        });
        on("POST api/app/instance/file/list", c -> {
            JsonObject b = c.obj();
            JsonArray codes = b.has("instanceCodes") && !b.get("instanceCodes").isJsonNull() ? b.getAsJsonArray("instanceCodes") : new JsonArray();
            // instanceCodes and instanceCode combine; with neither, the records of all the user's
            // phones are listed.
            if (str(b, "instanceCode") != null) codes.add(str(b, "instanceCode"));
            JsonArray rows = new JsonArray();
            for (JsonObject p : phones(c.user)) {
                if (codes.isEmpty() || codes.contains(p.get("instanceCode"))) files(p).forEach(rows::add);
            }
            JsonObject page = page(rows, b);
            // curPage echoes pageNum as sent, without the clamping that page applies.
            page.addProperty("curPage", (int) num(b, "pageNum", 1));
            return page;
        });
        on("POST api/app/instance/file/cancel", c -> {
            // the phone's records in the given state (1: uploading) end as failed (-1)
            JsonObject p = phoneByCode(c.user, str(c.obj(), "instanceCode"));
            if (p == null) throw new Fail(500, "云手机不存在");
            // With no status in the body, records in status 1 are cancelled.
            int status = (int) num(c.obj(), "status", 1);
            for (JsonElement f : files(p)) {
                if (f.getAsJsonObject().get("status").getAsInt() == status) f.getAsJsonObject().addProperty("status", -1);
            }
            return null;
        });
        on("POST api/app/instance/file/deleteHistory", c -> {
            JsonArray ids = c.obj().getAsJsonArray("ids");
            // Removes records with the listed ids from all the user's phones; with no ids, nothing
            // is removed.
            for (JsonObject p : phones(c.user)) files(p).asList().removeIf(f -> ids != null && ids.contains(f.getAsJsonObject().get("id")));
            return null;
        });

        // ---- packages, orders, coupons
        on("POST api/app/vip/v2/package/versionList", c -> {
            // Groups packages as supplier, then Android version, then package. An absent or empty
            // channelCode and an absent vipCode match everything, and packages with gameType are
            // skipped.
            String channel = str(c.obj(), "channelCode");
            String vipCode = str(c.obj(), "vipCode");
            Map<String, JsonObject> bySupplier = new LinkedHashMap<>();
            for (JsonElement e : arr("packages")) {
                JsonObject pkg = e.getAsJsonObject();
                if (channel != null && !channel.isEmpty() && !channel.equals(str(pkg, "channelCode"))) continue;
                // A level's packages, one version entry per Android version; novice packages are listed apart.
                if ((vipCode != null && !vipCode.equals(str(pkg, "vipCode"))) || pkg.has("gameType")) continue;
                // The lambda runs before its entry is inserted, so bySupplier.size() + 1 numbers
                // suppliers 1, 2, ... in first-seen order.
                JsonObject sup = bySupplier.computeIfAbsent(str(pkg, "supplier"), s -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("supplier", s);
                    o.add("alias", pkg.get("alias"));
                    o.addProperty("channelSort", bySupplier.size() + 1);
                    o.add("productVersionVos", new JsonArray());
                    return o;
                });
                JsonObject ver = null;
                // A version entry takes its id and descriptive fields from the first package seen
                // for that supplier and Android version.
                for (JsonElement v : sup.getAsJsonArray("productVersionVos")) if (str(v.getAsJsonObject(), "deviceVersionCode").equals(str(pkg, "deviceVersionCode"))) ver = v.getAsJsonObject();
                if (ver == null) {
                    ver = new JsonObject();
                    ver.add("id", pkg.get("id"));
                    for (String f : new String[]{"vipCode", "vipName", "vipDescription", "deviceVersionCode", "deviceVersionName"}) ver.add(f, pkg.get(f));
                    ver.add("deviceVersion", pkg.get("deviceVersionName"));
                    ver.add("packageList", new JsonArray());
                    sup.getAsJsonArray("productVersionVos").add(ver);
                }
                // avgPrice: the price of one day (salePrice over its buyTime days), to the cent
                JsonObject row = pkg.deepCopy();
                // Example: salePrice 29.9 over buyTime 30 is 0.99666, which rounds half-up to
                // 1.00. An absent buyTime counts as one day.
                row.addProperty("avgPrice", java.math.BigDecimal.valueOf(num(pkg, "salePrice", 0.0))
                        .divide(java.math.BigDecimal.valueOf(num(pkg, "buyTime", 1L)), 2, java.math.RoundingMode.HALF_UP).doubleValue());
                ver.getAsJsonArray("packageList").add(row);
            }
            return new ArrayList<>(bySupplier.values());
        });
        on("GET api/app/vip/userSetMenuUpgradeByInstanceId", c -> {
            JsonObject p = ownPhone(c.user, Long.parseLong(c.q.getOrDefault("instanceId", "-1")));
            // one package for each tier above the phone's, of the phone's own channel and Android version
            JsonArray out = new JsonArray();
            Set<String> tiers = new HashSet<>();
            for (JsonElement e : arr("packages")) {
                JsonObject pkg = e.getAsJsonObject();
                // vipCodes are compared as strings; a candidate must sort after the phone's tier,
                // share its channel and Android version, and be neither a game nor a novice
                // package. tiers.add keeps only the first package of each tier, in package order.
                if (str(pkg, "vipCode").compareTo(str(p, "vipCode")) <= 0 || pkg.has("gameType") || pkg.has("gameName") || !str(pkg, "channelCode").equals(str(p, "channelCode"))
                        || !str(pkg, "deviceVersionCode").equals(str(p, "deviceVersionCode")) || !tiers.add(str(pkg, "vipCode"))) continue;
                JsonObject u = new JsonObject();
                u.add("skuId", pkg.get("id"));
                u.addProperty("skuName", str(pkg, "vipName") + " " + str(pkg, "packageName"));
                u.add("setMenuUpgradePrice", pkg.get("salePrice"));
                out.add(u);
            }
            return out;
        });
        on("GET api/app/vip/v3/customize/package/list", c -> {
            // Game packages: packageName is the game's app package, which the app matches against installed apps.
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("packages")) {
                JsonObject pkg = e.getAsJsonObject();
                if (!pkg.has("gameName")) continue;
                JsonObject r = new JsonObject();
                // Only packages with gameName are listed; packageName is taken from gamePackage.
                for (String f : new String[]{"id", "vipCode", "vipName", "vipDescription", "gameName", "gamePicture", "gameSort", "sort"}) r.add(f, pkg.get(f));
                r.addProperty("backgroundUrl", "");
                r.addProperty("iconUrl", "");
                r.add("packageName", pkg.get("gamePackage"));
                out.add(r);
            }
            return out;
        });
        on("GET api/app/vip/v4/novice/package/list", c -> {
            // New-user packages grouped by gameType: 3 hot, 98 limited time, 99 first purchase.
            Map<Long, JsonObject> byType = new LinkedHashMap<>();
            for (JsonElement e : arr("packages")) {
                JsonObject pkg = e.getAsJsonObject();
                if (!pkg.has("gameType")) continue;
                long type = num(pkg, "gameType", 0L);
                JsonObject group = byType.computeIfAbsent(type, t -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("gameType", t);
                    // Any gameType other than 3 and 98 gets the first-purchase title.
                    o.addProperty("gameTitle", t == 3 ? "热门体验" : t == 98 ? "限时体验" : "首购特惠");
                    o.add("packageList", new JsonArray());
                    return o;
                });
                group.getAsJsonArray("packageList").add(pkg);
            }
            return new ArrayList<>(byType.values());
        });
        on("POST api/app/vip/instance", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : phones(c.user)) {
                // Only the user's phones matching both the vipCode and the channelCode in the
                // body.
                if (str(p, "vipCode").equals(str(c.obj(), "vipCode")) && str(p, "channelCode").equals(str(c.obj(), "channelCode"))) out.add(phoneJson(p));
            }
            return out;
        });
        on("POST api/app/order/create", c -> {
            JsonObject b = c.obj();
            // a group-buy package (its own id, as both group-buy pages send it) is a listed package at the group's price
            JsonObject group = find("groupBuyPackages", "id", num(b, "packageId", -1));
            JsonObject pkg = pkg(group != null ? num(group, "skuId", -1) : num(b, "packageId", -1));
            double price = group != null ? num(group, "salePrice", 0.0) : pkg.get("salePrice").getAsDouble();
            // Count is at least 1. The amount is price × count, for example 30 × 3 = 90.
            int count = (int) Math.max(1, num(b, "count", 1));
            JsonObject o = newOrder(c.user, pkg, price * count, (int) num(b, "payType", 1));
            o.addProperty("count", count);
            o.add("renewIds", b.has("renewIds") && !b.get("renewIds").isJsonNull() ? b.get("renewIds") : new JsonArray());
            // With renewIds the amount becomes price × number of phones, for example 2 phones at
            // 30 make 60, and orderType 2. Each phone must be the caller's. renewIds is stored
            // even when empty because markPaid reads its size.
            if (o.getAsJsonArray("renewIds").size() > 0) {
                for (JsonElement id : o.getAsJsonArray("renewIds")) ownPhone(c.user, id.getAsLong());
                o.addProperty("amount", price * o.getAsJsonArray("renewIds").size());
                o.addProperty("orderType", 2);
            }
            if (b.has("couponId") && !b.get("couponId").isJsonNull()) {
                JsonObject cp = find("coupons", "id", b.get("couponId").getAsLong());
                // The coupon must be the caller's and unused. Its amount is subtracted with a
                // floor of 0.01, so 60 − 70 gives 0.01.
                if (cp == null || num(cp, "userId", -1) != c.user.get("id").getAsLong() || cp.get("used").getAsBoolean()) throw new Fail(500, "优惠券不可用");
                o.add("couponId", cp.get("id"));
                o.addProperty("amount", Math.max(0.01, o.get("amount").getAsDouble() - num(cp, "couponAmount", 0.0)));
            }
            if (b.has("groupId") && !b.get("groupId").isJsonNull()) o.add("groupId", b.get("groupId"));
            if (b.has("orderSource") && !b.get("orderSource").isJsonNull()) o.add("orderSource", b.get("orderSource"));
            return payOrder(o);
        });
        on("POST api/app/order/setMenuUpgradeCreate", c -> {
            JsonObject b = c.obj();
            JsonObject p = ownPhone(c.user, num(b, "userInstanceId", -1));
            JsonObject pkg = pkg(num(b, "skuId", -1));
            // Priced at the target package's full salePrice, with orderType 3; markPaid later
            // copies the tier onto the phone.
            JsonObject o = newOrder(c.user, pkg, pkg.get("salePrice").getAsDouble(), (int) num(b, "payType", 1));
            o.add("upgradeInstanceId", p.get("id"));
            o.addProperty("orderType", 3);
            return payOrder(o);
        });
        // Presale: a deposit (reserveType 1) while reservations are open, then the final payment
        // (reserveType 2) of a paid deposit order once they close; paying the deposit gives no phone.
        on("GET api/app/reserve/getAllReserveSetMenu", c -> {
            JsonObject r = new JsonObject();
            // Reservations are open while the seed's canReserve flag is true.
            r.addProperty("isCanReserve", st.getAsJsonObject("reserve").get("canReserve").getAsBoolean());
            r.add("appProductVipPackageList", st.getAsJsonObject("reserve").get("packages"));
            return r;
        });
        on("GET api/app/reserve/getUserPaidDepositSetMenu", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("orders")) {
                JsonObject o = e.getAsJsonObject();
                // Lists the caller's paid deposit orders whose final payment is not yet paid, each
                // as its reserve package plus orderNo.
                if (num(o, "userId", -1) != c.user.get("id").getAsLong() || num(o, "reserveType", 0) != 1
                        || !o.get("paid").getAsBoolean() || o.has("finalPaid")) continue;
                JsonObject row = reservePkg(num(o, "reserveId", -1)).deepCopy();
                row.add("orderNo", o.get("orderNo"));
                out.add(row);
            }
            JsonObject r = new JsonObject();
            // This flag is the inverse of canReserve: final payments become possible only once
            // reservations close.
            r.addProperty("isCanReserve", !st.getAsJsonObject("reserve").get("canReserve").getAsBoolean());
            r.add("appProductVipPackageList", out);
            return r;
        });
        on("POST api/app/order/setMenuReserveCreateOrder", c -> {
            JsonObject b = c.obj();
            JsonObject rp = reservePkg(num(b, "packageId", -1));
            boolean open = st.getAsJsonObject("reserve").get("canReserve").getAsBoolean();
            JsonObject o;
            // reserveType defaults to 1. A deposit is priced at the reserve package's deposit and
            // is allowed only while reservations are open.
            if (num(b, "reserveType", 1) == 1) {
                if (!open) throw new Fail(500, "预售已结束");
                o = newOrder(c.user, pkg(num(rp, "skuId", -1)), num(rp, "deposit", 0.0), (int) num(b, "payType", 1));
            } else {
                JsonObject deposit = find("orders", "orderNo", str(b, "orderNo"));
                if (open || deposit == null || num(deposit, "userId", -1) != c.user.get("id").getAsLong()
                        || !deposit.get("paid").getAsBoolean() || num(deposit, "reserveId", -1) != rp.get("id").getAsLong())
                    throw new Fail(500, "没有可支付尾款的订单");
                // A final payment costs salePrice minus deposit, for example 99 − 20 = 79. It
                // needs reservations closed and a paid deposit by this user for the same reserve
                // package. Both orders are for the listed package that skuId names.
                o = newOrder(c.user, pkg(num(rp, "skuId", -1)), num(rp, "salePrice", 0.0) - num(rp, "deposit", 0.0), (int) num(b, "payType", 1));
                o.add("depositOrderNo", deposit.get("orderNo"));
                o.add("renewIds", b.has("renewIds") && !b.get("renewIds").isJsonNull() ? b.get("renewIds") : new JsonArray());
                // Given renewIds, markPaid extends these phones instead of making new ones.
                for (JsonElement id : o.getAsJsonArray("renewIds")) ownPhone(c.user, id.getAsLong());
            }
            o.add("reserveId", rp.get("id"));
            o.addProperty("reserveType", num(b, "reserveType", 1));
            return payOrder(o);
        });
        // The multi-person group buy running now: paid orders placed in it (groupId) add up its sales.
        on("GET api/app/group/booking/geTnewest618GroupBuyingData", c -> {
            JsonObject g = st.getAsJsonObject("multiGroupBuy").deepCopy();
            long sold = 0;
            for (JsonElement e : arr("orders")) {
                JsonObject o = e.getAsJsonObject();
                // Only paid orders placed in this group count, each adding its count.
                if (o.get("paid").getAsBoolean() && num(o, "groupId", -1) == g.get("id").getAsLong()) sold += num(o, "count", 1);
            }
            g.addProperty("cumulativePurchaseQuantity", sold);
            g.addProperty("remainingQuantity", Math.max(0, num(g, "totalQuantity", 0) - sold));
            // Example: 30 sold of 200 gives 15.0. remainingQuantity never drops below 0, and a
            // zero total shows 0.0.
            g.addProperty("soldPercentage", num(g, "totalQuantity", 0) == 0 ? 0.0 : sold * 100.0 / num(g, "totalQuantity", 0));
            return g;
        });
        // The group-buy packages (both group-buy pages): each a listed package (skuId) at the group's price; the list price is its origin price.
        on("GET api/app/group/booking/get618GroupBuyingAllPackageType", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("groupBuyPackages")) {
                JsonObject pkg = pkg(num(e.getAsJsonObject(), "skuId", -1)), r = new JsonObject();
                // The channel filter applies only when the query carries channelCode.
                if (c.q.containsKey("channelCode") && !c.q.get("channelCode").equals(str(pkg, "channelCode"))) continue;
                r.add("id", e.getAsJsonObject().get("id"));
                r.add("salePrice", e.getAsJsonObject().get("salePrice"));
                r.add("originPrice", pkg.get("salePrice"));
                for (String f : new String[]{"packageName", "vipCode", "vipName", "channelCode"}) r.add(f, pkg.get(f));
                r.add("buyDay", pkg.get("buyTime"));
                out.add(r);
            }
            return out;
        });
        // The world-cup guess's packages: one of each level and channel (the first listed), novice packages apart.
        on("GET api/appWorldcup/getGuessActivityPackageType", c -> {
            Map<String, JsonObject> byLevel = new LinkedHashMap<>();
            for (JsonElement e : arr("packages")) {
                JsonObject pkg = e.getAsJsonObject();
                if (pkg.has("gameType")) continue;
                // The key joins vipCode and channelCode, so the first package listed for each pair
                // represents it.
                byLevel.computeIfAbsent(str(pkg, "vipCode") + "/" + str(pkg, "channelCode"), k -> {
                    JsonObject r = new JsonObject();
                    for (String f : new String[]{"id", "packageName", "salePrice", "originPrice", "vipCode", "vipName", "channelCode"}) r.add(f, pkg.get(f));
                    r.add("buyDay", pkg.get("buyTime"));
                    return r;
                });
            }
            return new ArrayList<>(byLevel.values());
        });
        on("GET api/app/order/info/", c -> {
            // tail is the orderNo, and only the owner may read the order.
            JsonObject o = find("orders", "orderNo", c.tail);
            if (o == null || num(o, "userId", -1) != c.user.get("id").getAsLong()) throw new Fail(500, "订单不存在");
            JsonObject r = new JsonObject();
            r.add("id", o.get("id"));
            r.add("orderNo", o.get("orderNo"));
            // orderStatus and instanceStatus change once markPaid has run for the order.
            r.addProperty("orderStatus", o.get("paid").getAsBoolean() ? "SUCCESS" : "NOTPAY");
            r.add("totalAmount", o.get("amount"));
            r.addProperty("instanceStatus", o.get("paid").getAsBoolean() ? 1 : 0);
            return r;
        });
        on("POST api/app/order/list", c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : arr("orders")) {
                JsonObject o = e.getAsJsonObject();
                // Only the caller's paid orders are listed, cut into pages by page from the body.
                if (num(o, "userId", -1) != c.user.get("id").getAsLong() || !o.get("paid").getAsBoolean()) continue;
                JsonObject pkg = pkg(o.get("packageId").getAsLong());
                JsonObject r = new JsonObject();
                r.add("id", o.get("id"));
                r.add("orderNo", o.get("orderNo"));
                r.add("vipName", pkg.get("vipName"));
                r.add("packageId", pkg.get("id"));
                r.add("packageName", pkg.get("packageName"));
                // orderDesc is the order's state, shown as 购买状态 (this list holds paid orders only)
                r.addProperty("orderDesc", "支付成功");
                int type = (int) num(o, "orderType", 1);
                r.addProperty("orderType", type);
                // Types 2 and 3 are renewal and upgrade; anything else reads as a purchase.
                r.addProperty("orderTypeDesc", type == 2 ? "续费" : type == 3 ? "升级" : "购买");
                r.add("buyCount", o.get("count"));
                r.add("salePrice", pkg.get("salePrice"));
                r.add("totalAmount", o.get("amount"));
                r.add("createTime", o.get("createTime"));
                // orderSource: 6 a presale deposit, 7 its final payment, else the source the order was placed with
                long reserve = num(o, "reserveType", 0L);
                r.addProperty("orderSource", reserve == 1 ? "6" : reserve == 2 ? "7" : str(o, "orderSource"));
                rows.add(r);
            }
            return page(rows, c.obj());
        });
        on("GET api/app/coupon/list/", c -> {
            // tail is the wanted state: 1 usable, 2 used, 3 expired, with used taking precedence
            // over expired.
            int type = Integer.parseInt(c.tail);
            JsonArray out = new JsonArray();
            for (JsonObject cp : coupons(c.user)) {
                // endTime and now are compared as "yyyy-MM-dd HH:mm:ss" strings, whose text order
                // matches time order when endTime uses the same format.
                boolean expired = str(cp, "endTime").compareTo(time(System.currentTimeMillis())) < 0;
                int state = cp.get("used").getAsBoolean() ? 2 : expired ? 3 : 1;
                if (state == type) out.add(cp);
            }
            return out;
        });
        on("GET api/app/coupon/", c -> {
            // tail looks like "<x>/<orderType>". Only parts[1] is read, and the order type is 1
            // when it is absent; the result is the unused, unexpired coupons of that type.
            String[] parts = c.tail.split("/");
            int orderType = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            JsonArray out = new JsonArray();
            for (JsonObject cp : coupons(c.user)) {
                if (!cp.get("used").getAsBoolean() && num(cp, "orderType", 1) == orderType
                        && str(cp, "endTime").compareTo(time(System.currentTimeMillis())) >= 0) out.add(cp);
            }
            return out;
        });

        // ---- activation and redemption codes
        on("POST api/app/activation/activationVerifySku", c -> {
            long sku = -1;
            // codes() fails on any unknown or used code. All codes must belong to one package, and
            // that package's id is the answer.
            for (JsonObject code : codes(c.body)) {
                long id = code.get("packageId").getAsLong();
                if (sku != -1 && sku != id) throw new Fail(500, "激活码套餐不一致");
                sku = id;
            }
            return sku;
        });
        on("POST api/app/activation/add/activationVerifySku", c -> {
            JsonArray out = new JsonArray();
            // One row per code, duplicates included.
            for (JsonObject code : codes(c.body)) {
                JsonObject pkg = pkg(code.get("packageId").getAsLong());
                JsonObject r = new JsonObject();
                r.add("skuId", pkg.get("id"));
                r.addProperty("skuName", str(pkg, "vipName") + " " + str(pkg, "packageName"));
                r.add("vipId", pkg.get("id"));
                out.add(r);
            }
            return out;
        });
        on("POST api/app/activation/use/add", c -> activate(c, null));
        on("POST api/app/activation/use/extend", c -> {
            JsonArray ids = c.obj().getAsJsonArray("userInstanceIds");
            if (ids == null || ids.isEmpty()) throw new Fail(500, "请选择云手机");
            // Every phone is checked first; then each valid code extends all the chosen phones by
            // its package's days.
            List<JsonObject> phones = new ArrayList<>();
            for (JsonElement id : ids) phones.add(ownPhone(c.user, id.getAsLong()));
            return activate(c, phones);
        });
        on("GET api/app/activation/list", c -> {
            JsonObject pkg = pkg(Long.parseLong(c.q.getOrDefault("skuId", "-1")));
            JsonArray out = new JsonArray();
            for (JsonObject p : phones(c.user)) {
                // The user's phones at the package's tier.
                if (!str(p, "vipCode").equals(str(pkg, "vipCode"))) continue;
                JsonObject j = phoneJson(p);
                JsonObject d = new JsonObject();
                d.add("instanceName", j.get("instanceName"));
                d.add("timeRemaining", j.get("expireTime"));
                d.add("userInstanceId", p.get("id"));
                d.add("replaceFlag", j.get("replaceFlag"));
                out.add(d);
            }
            return out;
        });
        on("GET api/app/activation/package/list", c -> {
            JsonArray out = new JsonArray();
            // Every package, unfiltered.
            for (JsonElement e : arr("packages")) {
                JsonObject pkg = e.getAsJsonObject(), r = new JsonObject();
                r.add("skuId", pkg.get("id"));
                r.addProperty("skuName", str(pkg, "vipName") + " " + str(pkg, "packageName"));
                r.add("vipId", pkg.get("id"));
                out.add(r);
            }
            return out;
        });
        on("GET api/app/activation/applyRedemptionCode", c -> {
            JsonObject code = find("redemptionCodes", "code", c.q.get("redemptionCode"));
            // An unknown or used code fails. A valid one is marked used and adds one phone for the
            // package's buyTime days.
            if (code == null || code.get("used").getAsBoolean()) throw new Fail(500, "兑换码无效或已使用");
            code.addProperty("used", true);
            JsonObject pkg = pkg(code.get("packageId").getAsLong());
            newPhone(c.user, pkg, pkg.get("buyTime").getAsLong() * DAY);
            return null;
        });

        // ---- messages
        on("POST api/app/message/list", c -> {
            JsonArray rows = new JsonArray();
            // The caller's messages, cut into pages by page from the body.
            for (JsonElement e : arr("messages")) if (num(e.getAsJsonObject(), "userId", -1) == c.user.get("id").getAsLong()) rows.add(e);
            return page(rows, c.obj());
        });
        on("GET api/app/message/unread", c -> {
            JsonObject r = new JsonObject();
            long n = 0;
            for (JsonElement e : arr("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (num(m, "userId", -1) == c.user.get("id").getAsLong() && !m.get("read").getAsBoolean()) n++;
            }
            r.addProperty("count", n);
            r.addProperty("switch", false);
            r.addProperty("invite", true);
            return r;
        });
        on("POST api/app/message/readAll", c -> {
            for (JsonElement e : arr("messages")) if (num(e.getAsJsonObject(), "userId", -1) == c.user.get("id").getAsLong()) e.getAsJsonObject().addProperty("read", true);
            return null;
        });

        // ---- sign-in activity (captcha, daily sign-in, weekly sign-in)
        on("GET api/app/activity/captchaImage", c -> {
            String uuid = UUID.randomUUID().toString();
            // The answer exists only in codes under "captcha:" + uuid, which tests read through
            // lastCode with that key. The img is a fixed image unrelated to the answer.
            codes.put("captcha:" + uuid, String.format("%04d", random.nextInt(10_000)));
            JsonObject r = new JsonObject();
            r.addProperty("img", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
            r.addProperty("uuid", uuid);
            r.addProperty("isSignIn", false);
            return r;
        });
        on("POST api/app/activity/signIn", c -> {
            takeCode(str(c.obj(), "code"), "captcha:" + str(c.obj(), "uuid"));
            // One sign-in per calendar day, compared on the date part (the first ten characters)
            // of the local time string. This follows the real clock; dayShift moves only the
            // weekly sign-in.
            String today = time(System.currentTimeMillis()).substring(0, 10);
            if (today.equals(str(c.user, "_signedIn"))) throw new Fail(500, "今日已签到");
            c.user.addProperty("_signedIn", today);
            // Each sign-in adds a one-day phone of the first listed package.
            return phoneJson(newPhone(c.user, arr("packages").get(0).getAsJsonObject(), DAY));
        });
        on("POST api/app/activity/receive", c -> {
            takeCode(str(c.obj(), "code"), "captcha:" + str(c.obj(), "uuid"));
            // One free one-day phone per user. _received also switches regWelfare's type to 1.
            if (c.user.has("_received")) throw new Fail(500, "已领取过");
            c.user.addProperty("_received", true);
            newPhone(c.user, arr("packages").get(0).getAsJsonObject(), DAY);
            return null;
        });
        on("POST api/appUserWeeklySign/getAppUserWeeklySignByUserId", c -> weekly(c.user));
        on("POST api/appUserWeeklySign/userSign", c -> {
            JsonObject w = weekly(c.user);
            String day = str(w, "dayOfWeek");
            JsonObject b = c.obj();
            if (b.has("isSupplementarySignature") && b.get("isSupplementarySignature").getAsBoolean()) {
                // make-up: the earlier day of this week that the body marks and that is not signed,
                // paid from the monthly free make-ups first, then from the given ones
                String pool = num(w, "monthlyFreeSignNumber", 0L) > 0 ? "monthlyFreeSignNumber" : "giveSignNumber";
                if (num(w, pool, 0L) <= 0) throw new Fail(500, "补签次数不足");
                String past = null;
                for (String d : new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}) {
                    // Scans from Monday up to today, today excluded, and keeps the last day that
                    // the body marks 1 and the record still holds at 0. Example: today Thursday,
                    // the body marks Monday and Tuesday, Tuesday already signed, so Monday is made
                    // up.
                    if (d.equals(day)) break;
                    if (num(b, d, 0L) == 1 && num(w, d, 0L) == 0) past = d;
                }
                if (past == null) throw new Fail(500, "无可补签的日期");
                w.addProperty(pool, num(w, pool, 0L) - 1);
                day = past;
            }
            // A make-up passes here because its chosen day is still 0; a plain sign on a today
            // already signed fails. Each successful sign adds one to accumulateSignNumber.
            if (num(w, day, 0) == 1) throw new Fail(500, "今日已签到");
            w.addProperty(day, 1);
            w.addProperty("accumulateSignNumber", num(w, "accumulateSignNumber", 0) + 1);
            return null;
        });

        // ---- devices given to others: transfer and authorisation
        on("POST api/app/instance/userEquipmentTransfer", c -> {
            JsonObject b = c.obj();
            JsonObject target = find("users", "phoneNumber", str(b, "phoneNumber"));
            // The receiver is found by phone number and must be another user. The caller then
            // confirms with a password or an SMS code.
            if (target == null || target == c.user) throw new Fail(500, "接收账号不存在");
            credential(c.user, b);
            // the answer lists the devices that could not be transferred (none: all went over)
            JsonArray failed = new JsonArray();
            for (JsonElement id : b.getAsJsonArray("userInstanceIds")) {
                JsonObject p = find("phones", "id", id.getAsLong());
                // Unknown or unowned ids are collected in the answer; the other phones move to the
                // receiver's first group.
                if (p == null || num(p, "userId", -1) != c.user.get("id").getAsLong()) {
                    failed.add(id);
                    continue;
                }
                p.add("userId", target.get("id"));
                p.add("groupId", groups(target).get(0).get("id"));
            }
            return failed;
        });
        on("POST api/app/authorize", c -> {
            JsonObject b = c.obj();
            JsonObject target = find("users", "phoneNumber", str(b, "accountNumber"));
            if (target == null || target == c.user) throw new Fail(500, "被授权账号不存在");
            credential(c.user, b);
            for (JsonElement id : b.getAsJsonArray("ids")) {
                // Ownership is checked phone by phone, so earlier ids are already authorised when
                // a later one fails. A phone can hold several authorisations.
                JsonObject p = ownPhone(c.user, id.getAsLong());
                JsonObject a = new JsonObject();
                a.addProperty("id", ++nextId);
                a.add("ownerId", c.user.get("id"));
                a.add("targetId", target.get("id"));
                a.add("phoneId", p.get("id"));
                a.addProperty("startTime", time(System.currentTimeMillis()));
                // Never past the phone's own end: a phone ending in 2 hours, authorised for time
                // 5, ends its authorisation in 2 hours.
                a.addProperty("_end", Math.min(p.get("_end").getAsLong(), System.currentTimeMillis() + num(b, "time", 1) * 3_600_000L)); // time: hours (1-168)
                a.addProperty("status", "授权中");
                arr("authorizations").add(a);
            }
            return null;
        });
        on("GET api/app/authorize/instance/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : phones(c.user)) {
                // Only phones that no authorisation names.
                if (arr("authorizations").asList().stream().anyMatch(a -> a.getAsJsonObject().get("phoneId").equals(p.get("id")))) continue;
                JsonObject d = new JsonObject();
                for (String f : new String[]{"id", "instanceCode", "instanceName", "vipCode", "vipName", "deviceVersionCode", "replaceFlag", "iconUrl"}) d.add(f, p.get(f));
                out.add(d);
            }
            return out;
        });
        on("GET api/app/authorize/list", c -> {
            JsonObject r = new JsonObject();
            r.add("ownerAuthorizes", new JsonArray());
            r.add("grantAuthorizes", new JsonArray());
            long uid = c.user.get("id").getAsLong();
            for (JsonElement e : arr("authorizations")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject p = phoneJson(find("phones", "id", a.get("phoneId").getAsLong()));
                setExpiry(p, a.get("_end").getAsLong());
                JsonObject d = new JsonObject();
                d.add("id", a.get("id"));
                for (String f : new String[]{"instanceName", "instanceCode", "vipCode", "deviceVersionCode"}) d.add(f, p.get(f));
                d.add("timeRemaining", p.get("expireTime"));
                // ownerAuthorizes collects authorisations whose targetId is the caller;
                // grantAuthorizes collects those whose ownerId is the caller. The remaining time
                // shown runs to the authorisation's end.
                if (a.get("targetId").getAsLong() == uid) r.getAsJsonArray("ownerAuthorizes").add(d);
                if (a.get("ownerId").getAsLong() == uid) r.getAsJsonArray("grantAuthorizes").add(d);
            }
            return r;
        });
        on("POST api/app/authorize/v2/manage", c -> {
            JsonObject a = find("authorizations", "id", num(c.obj(), "id", -1));
            long uid = c.user.get("id").getAsLong();
            // Either party may cancel. The record moves from authorizations to
            // authorizationRecords with a new status.
            if (a == null || (num(a, "ownerId", -1) != uid && num(a, "targetId", -1) != uid)) throw new Fail(500, "授权记录不存在");
            arr("authorizations").remove(a);
            a.addProperty("status", "已取消");
            arr("authorizationRecords").add(a);
            return null;
        });
        on("GET api/app/authorize/record/list", c -> {
            JsonArray out = new JsonArray();
            long uid = c.user.get("id").getAsLong();
            // Active authorisations first, then cancelled ones. Phone fields are null when the
            // phone no longer exists; phoneNumber is the grantee's.
            List<JsonElement> all = new ArrayList<>(arr("authorizations").asList());
            all.addAll(arr("authorizationRecords").asList());
            for (JsonElement e : all) {
                JsonObject a = e.getAsJsonObject();
                if (num(a, "ownerId", -1) != uid && num(a, "targetId", -1) != uid) continue;
                JsonObject p = find("phones", "id", a.get("phoneId").getAsLong());
                JsonObject r = new JsonObject();
                r.add("authorizeStatus", a.get("status"));
                r.addProperty("authorizeWay", num(a, "ownerId", -1) == uid ? "授权他人" : "被授权");
                r.addProperty("authorizeWayStatus", num(a, "ownerId", -1) == uid ? 1 : 2);
                r.add("startTime", a.get("startTime"));
                r.addProperty("endTime", time(a.get("_end").getAsLong()));
                r.add("instanceName", p == null ? JsonNull.INSTANCE : p.get("instanceName"));
                r.add("instanceCode", p == null ? JsonNull.INSTANCE : p.get("instanceCode"));
                r.add("phoneNumber", find("users", "id", a.get("targetId").getAsLong()).get("phoneNumber"));
                out.add(r);
            }
            return out;
        });
        on("POST api/appUserProxyIp/getAppUserInstanceProxyIpRecordPage", c -> {
            JsonArray rows = new JsonArray();
            JsonArray codes = c.obj().getAsJsonArray("instanceCodes");
            // Without instanceCodes, every phone of the user that has a proxy is listed.
            for (JsonObject p : phones(c.user)) if (p.has("_proxy") && (codes == null || codes.contains(p.get("instanceCode")))) rows.add(p.get("_proxy"));
            JsonObject r = envelope(200, "操作成功", JsonNull.INSTANCE);
            r.add("rows", rows);
            return new Raw(r);
        });
        on("POST api/admin/app/op/userProxyIp", c -> {
            JsonObject b = c.obj();
            JsonArray records = b.has("appUserInstanceProxyIpRecordList") && !b.get("appUserInstanceProxyIpRecordList").isJsonNull() ? b.getAsJsonArray("appUserInstanceProxyIpRecordList") : new JsonArray();
            boolean close = num(b, "operationType", 0) == 1; // 0 sets the proxy, 1 closes it
            for (JsonElement e : records) {
                JsonObject p = phoneByCode(c.user, str(e.getAsJsonObject(), "instanceCode"));
                if (p == null) throw new Fail(500, "云手机不存在");
                // operationType 1 removes the proxy; otherwise the whole record is stored on the
                // phone. An unknown code fails the call partway.
                if (close) p.remove("_proxy"); else p.add("_proxy", e);
            }
            // With no records at all, ids clears the proxies of those phones.
            if (records.isEmpty() && b.has("ids") && !b.get("ids").isJsonNull()) {
                for (JsonElement id : b.getAsJsonArray("ids")) ownPhone(c.user, id.getAsLong()).remove("_proxy");
            }
            return null;
        });

        // ---- invitation rewards, promotion income, withdrawal
        on("GET api/app/activity/reward/time", c -> {
            long total = num(c.user, "rewardTotalHours", 0), left = num(c.user, "rewardAvailableHours", 0);
            JsonObject r = new JsonObject();
            // Hours become seconds, for example 5 hours gives 18000.
            r.addProperty("totalTime", total * 3600);
            r.addProperty("availableTime", left * 3600);
            r.addProperty("totalTimeText", total + "小时");
            r.addProperty("availableTimeText", left + "小时");
            r.addProperty("totalHours", total);
            r.addProperty("availableHours", left);
            return r;
        });
        on("POST api/app/activity/reward/list", c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : c.user.has("invites") ? c.user.getAsJsonArray("invites") : new JsonArray()) {
                JsonObject i = e.getAsJsonObject().deepCopy();
                // The same hours-to-seconds conversion, applied per invite on a copy.
                i.addProperty("rewardTime", num(i, "rewardHours", 0) * 3600);
                i.addProperty("rewardTimeText", num(i, "rewardHours", 0) + "小时");
                rows.add(i);
            }
            return page(rows, c.obj());
        });
        on("POST api/app/activity/invite/time", c -> {
            long hours = num(c.obj(), "time", 0), left = num(c.user, "rewardAvailableHours", 0);
            if (hours <= 0 || hours > left) throw new Fail(500, "可兑换时长不足");
            // id: the phone's instance id, as the exchange page sends it
            JsonObject p = find("phones", "instanceId", num(c.obj(), "id", -1));
            if (p == null || num(p, "userId", -1) != c.user.get("id").getAsLong()) throw new Fail(500, "云手机不存在");
            // Example: 10 hours available, exchange 4: the phone's end moves 14,400,000 ms
            // (counted from now if it has already expired), and 6 hours remain.
            extend(p, hours * 3_600_000L);
            c.user.addProperty("rewardAvailableHours", left - hours);
            return null;
        });
        on("GET api/appCashableAccount/getAppCashableAccountList", c -> {
            JsonObject r = new JsonObject(), row = new JsonObject();
            r.addProperty("code", 200);
            r.addProperty("msg", "查询成功");
            row.addProperty("cashableAccount", num(c.user, "cashableAccount", 0.0));
            JsonArray rows = new JsonArray();
            rows.add(row);
            r.add("rows", rows);
            return new Raw(r);
        });
        on("GET api/appCpsAccount/getCpsAccountByUserId", c -> {
            JsonObject r = new JsonObject();
            r.add("id", c.user.get("id"));
            r.add("userId", c.user.get("id"));
            r.addProperty("canWithdrawalAmount", num(c.user, "canWithdrawalAmount", 0.0));
            r.addProperty("registerNumber", c.user.has("invites") ? c.user.getAsJsonArray("invites").size() : 0);
            r.addProperty("promotionLevel", "");
            return r;
        });
        on("GET api/appCpsAccount/getbeInvitedUserList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.user.has("invites") ? c.user.getAsJsonArray("invites") : new JsonArray()) {
                JsonObject i = e.getAsJsonObject(), r = new JsonObject();
                // The invited user's phone number when present, otherwise the nickname.
                r.add("beInvitedPhone", i.has("phoneNumber") ? i.get("phoneNumber") : i.get("nickName"));
                r.add("createTime", i.get("createTime"));
                r.addProperty("payAmount", num(i, "payAmount", 0.0));
                out.add(r);
            }
            return out;
        });
        on("GET api/app/commission/eid/check", c -> c.user.has("_idCard"));
        on("POST api/app/commission/eid/binding", c -> {
            String name = str(c.obj(), "name"), id = str(c.obj(), "idCard");
            // Needs a non-blank name and an id card of 17 digits followed by a digit or X; both
            // are kept in server-only fields.
            if (name == null || name.isBlank() || id == null || !id.matches("\\d{17}[\\dXx]")) throw new Fail(500, "姓名或身份证号不正确");
            c.user.addProperty("_idCard", id);
            c.user.addProperty("_realName", name);
            return null;
        });
        // Answers the stored alipay binding body, or null.
        on("GET api/app/commission/getAppUserEidCheck", c -> c.user.has("_ali") ? c.user.get("_ali") : null);
        on("POST api/app/commission/alipay/binding", c -> {
            if (str(c.obj(), "aliIdentity") == null || str(c.obj(), "aliName") == null) throw new Fail(500, "请填写支付宝账号和姓名");
            // Stores the whole request body as the binding.
            c.user.add("_ali", c.obj());
            return null;
        });
        on("POST api/app/commission/alipay/unbinding", c -> {
            c.user.remove("_ali");
            return null;
        });
        on("GET api/app/commission/wx/check", c -> c.user.has("_wx"));
        on("POST api/app/commission/wx/binding", c -> {
            if (str(c.obj(), "openId") == null) throw new Fail(500, "微信授权失败");
            c.user.addProperty("_wx", str(c.obj(), "openId"));
            return null;
        });
        on("POST api/app/commission/wx/unbinding", c -> {
            c.user.remove("_wx");
            return null;
        });
        on("POST api/app/commission/initiateWithdrawal", c -> {
            double amount = c.obj().has("amount") ? c.obj().get("amount").getAsDouble() : 0;
            double can = num(c.user, "canWithdrawalAmount", 0.0);
            if (!c.user.has("_idCard")) throw new Fail(500, "请先完成实名认证");
            // Real-name binding comes first. The amount must be positive and no more than the
            // balance, which drops at once: 50 out of 80 leaves 30.
            if (amount <= 0 || amount > can) throw new Fail(500, "可提现金额不足");
            c.user.addProperty("canWithdrawalAmount", can - amount);
            JsonObject w = new JsonObject();
            w.addProperty("cashAmount", amount);
            w.addProperty("withdrawalTime", time(System.currentTimeMillis()));
            // the app's codes: 0 paid out, 1 under review, 2 failed, else rejected; a new one is under review
            w.addProperty("withdrawalStatus", 1);
            if (!c.user.has("_withdrawals")) c.user.add("_withdrawals", new JsonArray());
            c.user.getAsJsonArray("_withdrawals").add(w);
            return null;
        });
        on("GET api/app/commission/withdrawal/record", c -> c.user.has("_withdrawals") ? c.user.get("_withdrawals") : new JsonArray());
        on("POST api/appWorldcup/submitBet", c -> {
            // One bet per user, and a new bet replaces the old. The answer is the new bet's id.
            JsonObject bet = c.obj().deepCopy();
            bet.addProperty("id", ++nextId);
            bet.add("userId", c.user.get("id"));
            bet.add("phoneNumber", c.user.get("phoneNumber"));
            c.user.add("_bet", bet);
            return bet.get("id");
        });
        on("GET api/appWorldcup/getMyBet", c -> {
            // betting is open: the user's bet (none yet: a record without id, which the app turns into one)
            JsonObject r = c.user.has("_bet") ? c.user.getAsJsonObject("_bet").deepCopy() : new JsonObject();
            r.addProperty("canBet", true);
            return r;
        });
    }

    // ---------------------------------------------------------------- state helpers

    private JsonArray arr(String name) {
        // A missing array is created empty and kept in st, so routes can add to lists the seed
        // lacks.
        if (!st.has(name)) st.add(name, new JsonArray());
        return st.getAsJsonArray(name);
    }

    /**
     * Returns the first element whose field equals value. Numbers compare as longs, so 1.0 matches
     * 1; anything else compares by string form, so a numeric field also matches the string "5". A
     * null value, or a missing or null field, never matches.
     */
    private JsonObject find(String list, String field, Object value) {
        for (JsonElement e : arr(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v == null || v.isJsonNull() || value == null) continue;
            if (value instanceof Number ? v.getAsLong() == ((Number) value).longValue() : v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Numbers and booleans come back as their text.
     */
    private static String str(JsonObject o, String f) {
        JsonElement v = o == null ? null : o.get(f);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /**
     * Calls with an int default such as num(b, "count", 1) land here, while a double default picks
     * the other overload. The value is read as a double and truncated (2.9 gives 2), and a
     * non-numeric value gives the default.
     */
    private static long num(JsonObject o, String f, long dflt) {
        JsonElement v = o == null ? null : o.get(f);
        if (v == null || v.isJsonNull()) return dflt;
        try {
            return (long) v.getAsDouble();
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /**
     * Unlike the long form, a non-numeric value throws instead of giving the default.
     */
    private static double num(JsonObject o, String f, double dflt) {
        JsonElement v = o == null ? null : o.get(f);
        return v == null || v.isJsonNull() ? dflt : v.getAsDouble();
    }

    private static String time(long millis) {
        // Uses the local time zone. A new formatter is made on each call, so threads share no
        // SimpleDateFormat.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String dec(String s) {
        // Form decoding, so + becomes a space.
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            // Lower-case hex, two digits per byte.
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void takeCode(String code, String key) {
        // The code is removed only on success, so a wrong guess can be retried, and a matching
        // code works once.
        if (code == null || key == null || !code.equals(codes.get(key))) throw new Fail(500, "验证码错误");
        codes.remove(key);
    }

    /** A transfer or authorisation is confirmed by the user's password or by the SMS code sent to the user's phone. */
    private void credential(JsonObject user, JsonObject body) {
        String pwd = str(body, "password");
        // A password in the body decides alone; the SMS code is checked only when no password is
        // sent.
        if (pwd != null) {
            if (!pwd.equals(str(user, "password"))) throw new Fail(500, "密码错误");
        } else {
            takeCode(str(body, "code"), str(user, "phoneNumber"));
        }
    }

    private String issueToken(JsonObject user) {
        if (user == null) throw new IllegalArgumentException("no such user");
        String t = "tk-" + UUID.randomUUID();
        tokens.put(t, user.get("id").getAsLong());
        return t;
    }

    private JsonObject loginData(JsonObject user) {
        return loginData(user, issueToken(user));
    }

    private JsonObject loginData(JsonObject u, String token) {
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        for (String f : new String[]{"uuid", "id", "phoneNumber", "nickName", "sex", "avatar", "isMic", "isCamera", "isVoice", "isFull", "authorizeCount", "isRegister"}) {
            // Missing user fields become null, and the answer's password is always null.
            d.add(f, u.has(f) ? u.get(f) : JsonNull.INSTANCE);
        }
        d.addProperty("loginIp", "127.0.0.1");
        d.addProperty("loginDate", time(System.currentTimeMillis()));
        d.add("password", JsonNull.INSTANCE);
        return d;
    }

    private JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        long id = ++nextId;
        u.addProperty("id", id);
        u.addProperty("uuid", "u-" + id);
        u.addProperty("phoneNumber", phone);
        // The nickname uses the last four digits of the number.
        u.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
        u.addProperty("sex", "0");
        u.addProperty("avatar", "");
        u.addProperty("isMic", "0");
        u.addProperty("isCamera", "0");
        u.addProperty("isVoice", "1");
        u.addProperty("isFull", "0");
        u.addProperty("authorizeCount", 1);
        u.addProperty("isRegister", 1);
        arr("users").add(u);
        // Every user made here gets a default group at once; newPhone, transfers and group
        // deletion all use groups(user).get(0).
        JsonObject g = new JsonObject();
        g.addProperty("id", ++nextId);
        g.addProperty("userId", id);
        g.addProperty("groupName", "默认分组");
        arr("groups").add(g);
        return u;
    }

    private List<JsonObject> phones(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        // Returns a new list in st's order; its elements are the live phone objects.
        for (JsonElement e : arr("phones")) if (num(e.getAsJsonObject(), "userId", -1) == user.get("id").getAsLong()) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> groups(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("groups")) if (num(e.getAsJsonObject(), "userId", -1) == user.get("id").getAsLong()) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> coupons(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("coupons")) if (num(e.getAsJsonObject(), "userId", -1) == user.get("id").getAsLong()) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject ownPhone(JsonObject user, long id) {
        JsonObject p = find("phones", "id", id);
        // Throws for unknown or unowned phones, whereas phoneByCode returns null.
        if (p == null || num(p, "userId", -1) != user.get("id").getAsLong()) throw new Fail(500, "云手机不存在");
        return p;
    }

    private JsonObject phoneByCode(JsonObject user, String code) {
        JsonObject p = find("phones", "instanceCode", code);
        return p != null && num(p, "userId", -1) == user.get("id").getAsLong() ? p : null;
    }

    private JsonObject ownGroup(JsonObject user, long id) {
        JsonObject g = find("groups", "id", id);
        if (g == null || num(g, "userId", -1) != user.get("id").getAsLong()) throw new Fail(500, "分组不存在");
        return g;
    }

    private JsonObject reservePkg(long id) {
        for (JsonElement e : st.getAsJsonObject("reserve").getAsJsonArray("packages")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new Fail(500, "预售套餐不存在");
    }

    private JsonObject pkg(long id) {
        JsonObject p = find("packages", "id", id);
        if (p == null) throw new Fail(500, "套餐不存在");
        return p;
    }

    private JsonArray files(JsonObject phone) {
        // The records array is created on first use.
        if (!phone.has("_files")) phone.add("_files", new JsonArray());
        return phone.getAsJsonArray("_files");
    }

    private JsonObject phoneJson(JsonObject p) {
        JsonObject o = new JsonObject();
        // Copies every field whose name does not start with _. replaceFlag and replaceResult
        // default to 0, and isAuthorized is 0 unless the caller overrides it.
        for (Map.Entry<String, JsonElement> e : p.entrySet()) if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue().deepCopy());
        if (!o.has("replaceFlag")) o.addProperty("replaceFlag", 0);
        if (!o.has("replaceResult")) o.addProperty("replaceResult", 0);
        o.addProperty("isAuthorized", 0);
        if ("tengxun".equals(str(p, "channelCode"))) {
            // a Tencent phone comes with its TCR access info and token (the home list asks the TCR host stand-in for its screenshot)
            o.addProperty("token", "pt-list-" + str(p, "instanceCode"));
            o.addProperty("connectJson", standin.sdk.TcrHostServer.shared().accessInfo(str(p, "instanceCode"), "pt-list-" + str(p, "instanceCode")));
        } else if (str(p, "channelCode") == null || "baidu".equals(str(p, "channelCode"))) {
            // a Baidu phone comes with its serverToken as the serverToken route gives it (the home list's previews and opening the phone read it)
            String serverToken = "st-" + UUID.randomUUID();
            // Each call for such a phone registers a fresh serverToken.
            sdkTokens.put(serverToken, str(p, "instanceCode"));
            JsonObject bd = new JsonObject();
            bd.addProperty("serverToken", serverToken);
            o.addProperty("connectJson", bd.toString());
        }
        setExpiry(o, p.get("_end").getAsLong());
        return o;
    }

    private static void setExpiry(JsonObject o, long end) {
        long left = Math.max(0, end - System.currentTimeMillis()) / 1000;
        o.addProperty("endTime", time(end));
        o.addProperty("expireSeconds", left);
        // Example: 90,061 seconds left shows as "1天1小时", one day and one hour with minutes
        // dropped; an expired phone shows 0.
        o.addProperty("expireTime", left / 86400 + "天" + left % 86400 / 3600 + "小时");
    }

    private JsonObject newPhone(JsonObject user, JsonObject pkg, long millis) {
        JsonObject p = new JsonObject();
        long id = ++nextId;
        p.addProperty("id", id);
        p.add("userId", user.get("id"));
        p.addProperty("instanceId", ++nextId);
        // The instance code is the channelCode's first two letters in upper case, a dash and the
        // phone id; the name numbers the user's phones, so a third phone is "云手机3".
        p.addProperty("instanceCode", str(pkg, "channelCode").substring(0, 2).toUpperCase() + "-" + id);
        p.addProperty("instanceName", "云手机" + (phones(user).size() + 1));
        p.add("groupId", groups(user).get(0).get("id"));
        for (String f : new String[]{"vipCode", "vipName", "deviceVersionCode", "deviceVersionName", "channelCode"}) p.add(f, pkg.get(f));
        p.addProperty("overSoldDevice", false);
        p.addProperty("isNew", true);
        p.addProperty("startTime", time(System.currentTimeMillis()));
        p.addProperty("_end", System.currentTimeMillis() + millis);
        arr("phones").add(p);
        return p;
    }

    private static void extend(JsonObject phone, long millis) {
        // Extends from the later of the current end and now, so a phone that expired yesterday
        // renewed for 30 days ends 30 days from now.
        long end = Math.max(phone.get("_end").getAsLong(), System.currentTimeMillis());
        phone.addProperty("_end", end + millis);
    }

    private Object command(Call c, String counter, boolean clearFiles) {
        JsonArray list = c.obj().getAsJsonArray("instanceCodes");
        if (list == null || list.isEmpty()) throw new Fail(500, "请选择云手机");
        // Every code is checked before any phone changes, so one unknown code changes nothing.
        for (JsonElement code : list) if (phoneByCode(c.user, code.getAsString()) == null) throw new Fail(500, "云手机不存在");
        for (JsonElement code : list) {
            JsonObject p = phoneByCode(c.user, code.getAsString());
            p.addProperty(counter, num(p, counter, 0) + 1);
            if (clearFiles) p.add("_files", new JsonArray());
        }
        return null;
    }

    private JsonObject page(JsonArray all, JsonObject body) {
        // pageNum and pageSize are at least 1, defaulting to 1 and 10. Example: 23 rows, size 10,
        // page 3 gives rows 20 to 22 and totalPage 3; a page past the end gives no rows.
        int num = (int) Math.max(1, num(body, "pageNum", 1)), size = (int) Math.max(1, num(body, "pageSize", 10));
        JsonArray rows = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) rows.add(all.get(i));
        JsonObject p = new JsonObject();
        p.add("rows", rows);
        p.addProperty("total", all.size());
        p.addProperty("totalPage", Math.max(1, (all.size() + size - 1) / size));
        return p;
    }

    private JsonObject newOrder(JsonObject user, JsonObject pkg, double amount, int payType) {
        JsonObject o = new JsonObject();
        o.addProperty("id", ++nextId);
        // SO, then the current millis, then the new id; unique within a run because the id never
        // repeats.
        o.addProperty("orderNo", "SO" + System.currentTimeMillis() + nextId);
        o.add("userId", user.get("id"));
        o.add("packageId", pkg.get("id"));
        o.addProperty("amount", amount);
        o.addProperty("payType", payType);
        o.addProperty("count", 1);
        o.addProperty("orderType", 1);
        o.addProperty("paid", false);
        o.addProperty("createTime", time(System.currentTimeMillis()));
        arr("orders").add(o);
        return o;
    }

    private JsonObject payOrder(JsonObject o) {
        JsonObject r = new JsonObject();
        r.add("orderNo", o.get("orderNo"));
        r.addProperty("appId", "standin-app");
        r.addProperty("partnerId", "standin-partner");
        r.addProperty("prepayId", "prepay-" + o.get("id").getAsLong());
        r.addProperty("nonce", UUID.randomUUID().toString().replace("-", ""));
        r.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.addProperty("sign", "standin-sign");
        r.addProperty("packageValue", "Sign=WXPay");
        // Fixed payment strings; the amount is formatted with two decimals, so 79 becomes "79.00".
        r.addProperty("totalAmount", String.format("%.2f", o.get("amount").getAsDouble()));
        r.add("payWay", o.get("payType"));
        r.add("groupId", o.has("groupId") ? o.get("groupId") : JsonNull.INSTANCE);
        return r;
    }

    /** The unused activation codes named in a bare JSON array body; any unknown or used code fails the call. */
    private List<JsonObject> codes(JsonElement body) {
        List<JsonObject> out = new ArrayList<>();
        // The body must be a non-empty JSON array, and each element is read as a string.
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().isEmpty()) throw new Fail(500, "请输入激活码");
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject code = find("activationCodes", "code", e.getAsString());
            if (code == null || code.get("used").getAsBoolean()) throw new Fail(500, "激活码无效或已使用：" + e.getAsString());
            out.add(code);
        }
        return out;
    }

    /** Uses activation codes: each valid code adds a phone (renewPhones null) or extends the chosen phones. */
    private JsonObject activate(Call c, List<JsonObject> renewPhones) {
        JsonArray list = c.obj().getAsJsonArray("activationCodes");
        if (list == null || list.isEmpty()) throw new Fail(500, "请输入激活码");
        JsonObject r = new JsonObject();
        JsonArray used = new JsonArray();
        int ok = 0;
        // Unlike codes(), bad codes do not fail the call; each gets a status. A code listed twice
        // is used on its first appearance and reported as used (2) on the second.
        for (JsonElement e : list) {
            JsonObject code = find("activationCodes", "code", e.getAsString());
            JsonObject u = new JsonObject();
            u.add("activationCode", e);
            if (code == null || code.get("used").getAsBoolean()) {
                // the app's codes: 0 activated, 2 already used, 3 no such code
                u.addProperty("activateStatus", code == null ? 3 : 2);
            } else {
                JsonObject pkg = pkg(code.get("packageId").getAsLong());
                long millis = pkg.get("buyTime").getAsLong() * DAY;
                StringBuilder names = new StringBuilder();
                if (renewPhones == null) {
                    names.append(str(newPhone(c.user, pkg, millis), "instanceName"));
                } else {
                    for (JsonObject p : renewPhones) {
                        extend(p, millis);
                        names.append(names.length() == 0 ? "" : ",").append(str(p, "instanceName"));
                    }
                }
                code.addProperty("used", true);
                u.addProperty("activateStatus", 0);
                u.addProperty("instancesName", names.toString());
                ok++;
            }
            used.add(u);
        }
        r.addProperty("successNum", ok);
        r.addProperty("failNum", list.size() - ok);
        r.add("useActivationCodes", used);
        return r;
    }

    private JsonObject weekly(JsonObject user) {
        String[] days = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.add(java.util.Calendar.DAY_OF_MONTH, dayShift);
        // The week key is year and week-of-year of the shifted calendar. The week's first day
        // follows the default locale, so a dayShift that crosses that day starts a new record.
        String week = cal.get(java.util.Calendar.YEAR) + "-" + cal.get(java.util.Calendar.WEEK_OF_YEAR);
        JsonObject w = user.has("_weekly") ? user.getAsJsonObject("_weekly") : null;
        // A new week starts a fresh record: every day 0, and one make-up in each pool.
        if (w == null || !week.equals(str(w, "_week"))) {
            w = new JsonObject();
            w.addProperty("_week", week);
            w.addProperty("id", user.get("id").getAsLong());
            w.add("userId", user.get("id"));
            for (String d : days) w.addProperty(d, 0);
            w.addProperty("monthlyFreeSignNumber", 1);
            w.addProperty("giveSignNumber", 1);
            w.addProperty("accumulateGainDuration", 0);
            w.addProperty("accumulateSignNumber", 0);
            w.addProperty("isDoubling", 0);
            user.add("_weekly", w);
        }
        // dayOfWeek is recomputed on every read, even for an existing record.
        w.addProperty("dayOfWeek", days[cal.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
        return w;
    }
}
