/*
 * Stand-in for the Tencent cloud rendering (TCR) host the TCR SDK reaches through the instance
 * access info (the cloud phone host can not be had): a plain local HTTP server (JDK HttpServer on
 * 127.0.0.1). It hands out the access info of an instance (WebRTCAddress and OperatorAddress are
 * this server), answers the SDK's play request with a server session whose SDP answers the
 * client's offer (the WebRTC fork's stand-in then connects and opens the data channels), and
 * answers the instance operations (POST /{Action}) per instance and the screenshot address
 * (GET /CAIScreenshot: the backend stand-in's placeholder image), checking each instance's token.
 * What the SDK sent is kept in requests().
 */
package standin.sdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class TcrHostServer {
    private static TcrHostServer shared;

    private final HttpServer http;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Set<String>> tokens = new ConcurrentHashMap<>();
    private int nextSession;

    private TcrHostServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
    }

    /** The one host of this process, started on a free port when first asked for. */
    public static synchronized TcrHostServer shared() {
        if (shared == null) {
            try {
                shared = new TcrHostServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** "METHOD path body" of each request, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The Base64 access info of one instance on this host; its requests must carry this token (or another one handed out for it). */
    public String accessInfo(String instanceId, String token) {
        tokens.computeIfAbsent(instanceId, id -> ConcurrentHashMap.newKeySet()).add(token);
        JsonObject item = new JsonObject();
        item.addProperty("Zone", "local");
        item.addProperty("WebRTCAddress", baseUrl());
        item.addProperty("OperatorAddress", baseUrl());
        JsonArray ids = new JsonArray();
        ids.add(instanceId);
        item.add("InstanceIds", ids);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject info = new JsonObject();
        info.add("AccessInfo", items);
        return Base64.getEncoder().encodeToString(info.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The host takes none of the tokens handed out for this instance any more. */
    public void revoke(String instanceId) {
        tokens.remove(instanceId);
    }

    private boolean valid(String instanceId, String token) {
        Set<String> known = tokens.get(instanceId);
        return token != null && known != null && known.contains(token);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals("/CAIScreenshot")) {
            screenshot(exchange);
            return;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path + " " + body);
        JsonObject answer;
        try {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            if (path.equals("/play") || path.equals("/group/play")) {
                answer = play(request, path.equals("/group/play"));
            } else {
                answer = operation(path.substring(1), request);
            }
        } catch (RuntimeException e) {
            answer = new JsonObject();
            answer.addProperty("Code", 100011);
            answer.addProperty("Message", "invalid request: " + e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The play answer: the server session (Base64 JSON) whose SDP answers the client session's offer. */
    private JsonObject play(JsonObject request, boolean group) {
        JsonObject answer = new JsonObject();
        String clientSession;
        String instanceId;
        String token;
        if (group) {
            clientSession = request.getAsJsonArray("ClientSessions").get(0).getAsString();
            JsonObject first = request.getAsJsonArray("TokenInfos").get(0).getAsJsonObject();
            instanceId = first.get("AndroidInstanceId").getAsString();
            token = first.get("Token").getAsString();
        } else {
            clientSession = request.get("ClientSession").getAsString();
            instanceId = request.get("AndroidInstanceId").getAsString();
            token = request.has("Token") ? request.get("Token").getAsString() : null;
        }
        if (!valid(instanceId, token)) {
            answer.addProperty("Code", 100012);
            answer.addProperty("Message", "token invalid");
            return answer;
        }
        JsonObject offer = JsonParser.parseString(new String(Base64.getDecoder().decode(clientSession), StandardCharsets.UTF_8)).getAsJsonObject();
        int id;
        synchronized (this) {
            id = ++nextSession;
        }
        JsonObject session = new JsonObject();
        session.addProperty("code", 0);
        session.addProperty("type", "answer");
        session.addProperty("sdp", answerTo(offer.get("sdp").getAsString()));
        session.addProperty("request_id", request.get("RequestID").getAsString());
        session.addProperty("user_id", offer.has("userId") ? offer.get("userId").getAsString() : "user-" + id);
        session.addProperty("host_name", instanceId);
        session.addProperty("server_ip", "127.0.0.1");
        session.addProperty("plat", "android");
        session.addProperty("plan", "MobilePlan");
        JsonObject screen = new JsonObject();
        screen.addProperty("orientation", "portrait");
        screen.addProperty("width", 720);
        screen.addProperty("height", 1280);
        session.add("screen_config", screen);
        String encoded = Base64.getEncoder().encodeToString(session.toString().getBytes(StandardCharsets.UTF_8));
        answer.addProperty("Code", 0);
        answer.addProperty("Message", "success");
        answer.addProperty("GroupControlId", "gc-" + id);
        if (group) {
            JsonArray sessions = new JsonArray();
            sessions.add(encoded);
            answer.add("ServerSessions", sessions);
        } else {
            answer.addProperty("ServerSession", encoded);
        }
        return answer;
    }

    /** The SDP answer: each media section of the offer, sent to where the offer receives (and the data channels). */
    static String answerTo(String offer) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("a=group:") || line.startsWith("m=") || line.startsWith("c=") || line.startsWith("a=mid:")
                    || line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:") || line.startsWith("a=sctp-port:")) {
                sdp.append(line).append("\r\n");
            } else if (line.equals("a=recvonly")) {
                sdp.append("a=sendonly\r\n");
            } else if (line.equals("a=sendonly")) {
                sdp.append("a=recvonly\r\n");
            } else if (line.equals("a=sendrecv") || line.equals("a=inactive")) {
                sdp.append(line).append("\r\n");
            }
        }
        return sdp.toString();
    }

    /** An instance operation: done for each instance whose token is the one handed out, failed for the others. */
    private JsonObject operation(String action, JsonObject request) {
        JsonObject succ = new JsonObject();
        JsonObject fail = new JsonObject();
        for (JsonElement element : request.getAsJsonArray("Instances")) {
            JsonObject instance = element.getAsJsonObject();
            String instanceId = instance.get("AndroidInstanceId").getAsString();
            JsonElement token = instance.get("Token");
            if (token != null && valid(instanceId, token.getAsString())) {
                succ.addProperty(instanceId, action + " done");
            } else {
                fail.addProperty(instanceId, "token invalid");
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", fail.size() == 0 ? 0 : 100012);
        answer.addProperty("Message", action);
        answer.add("SuccResult", succ);
        answer.add("FailResult", fail);
        return answer;
    }

    /** GET /CAIScreenshot?instance_id&token: the backend stand-in's placeholder screenshot, 403 for a wrong token. */
    private void screenshot(HttpExchange exchange) throws IOException {
        Map<String, String> query = new java.util.HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        requests.add("GET /CAIScreenshot " + query.get("instance_id"));
        byte[] bytes;
        int status = 200;
        if (!valid(query.get("instance_id"), query.get("token"))) {
            status = 403;
            bytes = "token invalid".getBytes(StandardCharsets.UTF_8);
        } else {
            bytes = standin.backend.BackendServer.SCREENSHOT_PNG;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
