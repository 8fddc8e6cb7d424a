/*
 * Drives the TCR SDK's pieces directly, with no cloud service: Base64 access JSON goes through
 * setAccessToken into the static per-instance access map, that map's entries feed PlayRequest's
 * body, header and URL, and a local HTTP server checks that the request is sent and its answer
 * mapped. ServerSession parsing and the metric HMAC are tested on their own inputs. Each test
 * starts from an empty map, because the map outlives a single test.
 */
package com.tencent.tcr.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;
import com.tencent.tcr.sdk.api.BaseAsyncCallback;
import com.tencent.tcr.sdk.api.TcrSdk;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.plugin.bean.GroupControlResponse;
import com.tencent.tcr.sdk.plugin.bean.ServerSession;
import com.tencent.tcr.sdk.plugin.impl.PlayRequest;
import com.tencent.tcr.sdk.plugin.utils.HmacSha256Util;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** TCR SDK rules with local input: access info, the play request, the server's session answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TcrAccessAndPlayTest {
    /**
     * Ignores both outcomes; used where a PlayRequest is only inspected (body, headers, URL) and
     * never sent.
     */
    private static final BaseAsyncCallback NO_CALLBACK = new BaseAsyncCallback() {
        @Override public void onSuccess(Object result) { }
        @Override public void onFailure(int code, String message) { }
    };

    /**
     * NO_WRAP keeps the encoded text on one line, the form setAccessToken is fed throughout.
     */
    private static String b64(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Before
    public void clear() {
        // The map is static and shared by every test in the process; without clearing, entries
        // from an earlier test would answer lookups here and break the isEmpty check in
        // badAccessInfoChangesNothing.
        TcrSdkContext.sInstanceAccessMap.clear();
    }

    /** Access info from the app (TcrSdk.setAccessToken): one entry per instance; an edge proxy replaces the addresses and drops the backup; bare ids get no Data. */
    @Test
    public void accessInfoGivesEachInstanceItsAddressesAndToken() {
        // Zone z1 lists "a" and "b" but gives InstancesInfo only for "a"; zone z2 has an
        // EdgeProxyAddress, which should override its addresses.
        TcrSdk.getInstance().setAccessToken(b64("{\"AccessInfo\":["
                + "{\"Zone\":\"z1\",\"WebRTCAddress\":\"http://127.0.0.1:1\",\"WebRTCBackupAddress\":\"http://127.0.0.1:2\","
                + "\"OperatorAddress\":\"http://127.0.0.1:3\",\"InstanceIds\":[\"a\",\"b\"],"
                + "\"InstancesInfo\":[{\"InstanceId\":\"a\",\"Data\":{\"k\":1}}]},"
                + "{\"Zone\":\"z2\",\"WebRTCAddress\":\"http://127.0.0.1:4\",\"WebRTCBackupAddress\":\"http://127.0.0.1:5\","
                + "\"EdgeProxyAddress\":\"http://127.0.0.1:9\",\"InstanceIds\":[\"c\"]}]}"), "pre_rest_x");

        InstanceAccessInfo a = TcrSdkContext.sInstanceAccessMap.get("a");
        assertEquals("http://127.0.0.1:1", a.WebRTCAddress);
        assertEquals("http://127.0.0.1:2", a.WebRTCBackupAddress);
        assertEquals("{\"InstanceId\":\"a\",\"Data\":{\"k\":1}}", a.InstancesInfo.toString());
        assertEquals("pre_rest_x", a.Token);
        // "b" is in InstanceIds but has no InstancesInfo entry, so its entry exists with null
        // info.
        assertNull(TcrSdkContext.sInstanceAccessMap.get("b").InstancesInfo);
        InstanceAccessInfo c = TcrSdkContext.sInstanceAccessMap.get("c");
        assertEquals("z2", c.Zone);
        // In z2 the edge proxy address also becomes the operator address, though z2 set none, and
        // the backup address is dropped.
        assertEquals("http://127.0.0.1:9", c.WebRTCAddress);
        assertEquals("http://127.0.0.1:9", c.OperatorAddress);
        assertNull(c.WebRTCBackupAddress);
        // The prefix is the token's text before its first underscore: "pre" from "pre_rest_x".
        assertEquals("pre", TcrSdkContext.tokenPrefix);
    }

    /** Empty token, text that is not Base64 JSON, or JSON without AccessInfo leave the map as it was. */
    @Test
    public void badAccessInfoChangesNothing() {
        // Four rejected inputs in turn: empty token, text that is not Base64, a JSON array instead
        // of an object, and an object with no AccessInfo.
        TcrSdkContext.setAccessToken(b64("{\"AccessInfo\":[{\"InstanceIds\":[\"a\"]}]}"), "");
        TcrSdkContext.setAccessToken("%%%", "t");
        TcrSdkContext.setAccessToken(b64("[1,2]"), "t");
        TcrSdkContext.setAccessToken(b64("{}"), "t");
        assertTrue(TcrSdkContext.sInstanceAccessMap.isEmpty());
    }

    /** Single play: POST body names the instance and its token, instance info goes in a URI-encoded header, /play on the primary or backup address. */
    @Test
    public void singlePlayRequest() throws Exception {
        // The space in "v w" makes the URI encoding of the header visible.
        TcrSdkContext.setAccessToken(b64("{\"AccessInfo\":[{\"WebRTCAddress\":\"http://127.0.0.1:1\",\"WebRTCBackupAddress\":\"http://127.0.0.1:2\","
                + "\"InstancesInfo\":[{\"InstanceId\":\"a\",\"Data\":{\"k\":\"v w\"}}]}]}"), "tok");
        InstanceAccessInfo info = TcrSdkContext.sInstanceAccessMap.get("a");
        // Arguments: callback, request id, group flag (false here), access info, backup flag
        // (false picks the primary address), client session, instance id, instances to play.
        PlayRequest play = new PlayRequest(NO_CALLBACK, "rid1", false, info, false, "client-sdp", "a", Collections.singletonList("a"));

        JSONObject body = play.buildJsonBody();
        assertEquals("rid1", body.getString("RequestID"));
        assertEquals("client-sdp", body.getString("ClientSession"));
        assertEquals("a", body.getString("AndroidInstanceId"));
        assertEquals("tok", body.getString("Token"));
        // The JSON is URI-encoded so quotes, braces and the space fit in a header value.
        assertEquals(Uri.encode("{\"InstanceId\":\"a\",\"Data\":{\"k\":\"v w\"}}"), play.getHeaders().get("Crtr-Proxy-Instance-Info"));
        assertEquals("http://127.0.0.1:1/play", play.getUrl());
        // Setting the backup flag switches the URL to WebRTCBackupAddress.
        assertEquals("http://127.0.0.1:2/play",
                new PlayRequest(NO_CALLBACK, "rid2", false, info, true, "s", "a", Collections.singletonList("a")).getUrl());
    }

    /** Group play: one token per known instance (unknown ids skipped), instance infos in the body, no header, /group/play. */
    @Test
    public void groupPlayRequest() throws Exception {
        // "a" appears only in InstancesInfo and "b" only in InstanceIds; both still get map
        // entries sharing the token, while "gone" is in neither.
        TcrSdkContext.setAccessToken(b64("{\"AccessInfo\":[{\"WebRTCAddress\":\"http://127.0.0.1:1\",\"InstanceIds\":[\"b\"],"
                + "\"InstancesInfo\":[{\"InstanceId\":\"a\",\"Data\":{\"k\":1}}]}]}"), "tok");
        PlayRequest play = new PlayRequest(NO_CALLBACK, "rid", true, TcrSdkContext.sInstanceAccessMap.get("a"), false, "sdp", "a",
                Arrays.asList("a", "b", "gone"));

        JSONObject body = play.buildJsonBody();
        assertEquals("sdp", body.getJSONArray("ClientSessions").getString(0));
        JSONArray tokens = body.getJSONArray("TokenInfos");
        // Two tokens: "a" and "b"; "gone" has no map entry and is skipped.
        assertEquals(2, tokens.length());
        // Tokens follow the order of the requested list, so "b" is second.
        assertEquals("b", tokens.getJSONObject(1).getString("AndroidInstanceId"));
        // Only "a" carries instance info, so the body has one entry; "b" adds none.
        assertEquals(1, body.getJSONArray("InstancesInfo").length());
        assertFalse(body.has("Token"));
        assertTrue(play.getHeaders().isEmpty());
        assertEquals("http://127.0.0.1:1/group/play", play.getUrl());
    }

    /** The play request is POSTed with its body and header; a 200 answer is mapped to the play answer type, an HTTP error fails with its status. */
    @Test
    public void playRequestIsSentAndItsAnswerMapped() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("Crtr-Proxy-Instance-Info")
                    + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Paths under /ok/ answer 200 with a Code 0 body; every other path gets 503, so the
            // primary address succeeds and the backup fails.
            boolean ok = ex.getRequestURI().getPath().startsWith("/ok/");
            byte[] out = (ok ? "{\"Code\":0,\"GroupControlId\":\"g1\",\"ServerSession\":\"c2Vz\"}" : "{}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(ok ? 200 : 503, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Primary points at /ok and backup at /down, so the two sends below hit one branch
            // each.
            TcrSdkContext.setAccessToken(b64("{\"AccessInfo\":[{\"WebRTCAddress\":\"" + base + "/ok\",\"WebRTCBackupAddress\":\"" + base + "/down\","
                    + "\"InstancesInfo\":[{\"InstanceId\":\"a\",\"Data\":{\"k\":1}}]}]}"), "tok");
            InstanceAccessInfo info = TcrSdkContext.sInstanceAccessMap.get("a");
            List<Object> answers = new CopyOnWriteArrayList<>();
            BaseAsyncCallback callback = new BaseAsyncCallback() {
                @Override public void onSuccess(Object result) { answers.add(result); }
                @Override public void onFailure(int code, String message) { answers.add(code); }
            };
            RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
            new PlayRequest(callback, "rid", false, info, false, "sdp", "a", Collections.singletonList("a")).send(queue);
            new PlayRequest(callback, "rid", false, info, true, "sdp", "a", Collections.singletonList("a")).send(queue);
            // Polls for up to 100 rounds of 50 ms; the main looper is idled because Volley
            // delivers answers on the main thread.
            for (int i = 0; i < 100 && answers.size() < 2; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            // The recorded line is method, path, decoded header and raw body, so this pins the
            // POST verb, the /play suffix, the header and the body's field order at once.
            assertTrue(seen.toString(), seen.contains("POST /ok/play " + Uri.encode("{\"InstanceId\":\"a\",\"Data\":{\"k\":1}}")
                    + " {\"RequestID\":\"rid\",\"ClientSession\":\"sdp\",\"AndroidInstanceId\":\"a\",\"Token\":\"tok\"}"));
            // The 200 answer arrives at onSuccess as a GroupControlResponse carrying the server's
            // fields.
            GroupControlResponse played = (GroupControlResponse) answers.stream().filter(a -> a instanceof GroupControlResponse).findFirst().get();
            assertEquals("c2Vz", played.ServerSession);
            assertEquals("g1", played.GroupControlId);
            // The backup's 503 reaches onFailure with the HTTP status as its code.
            assertTrue(answers.toString(), answers.contains(503));
        } finally {
            server.stop(0);
        }
    }

    /** The server's session answer: padded standard Base64 JSON with code 0, retcode 0 and an sdp. */
    @Test
    public void serverSessionParsing() {
        ServerSession s = ServerSession.parseBase64ServerSession(b64(
                "{\"code\":0,\"sdp\":\"v=0\",\"server_ip\":\"10.0.0.1\",\"source_server_ip\":\"10.0.0.2\",\"plan\":\"MobilePlanJetson\","
                        + "\"proxy\":{\"edge\":\"e1\"},\"screen_config\":{\"degree\":\"90_degree\"}}"));
        assertEquals("v=0", s.sdp);
        // No port is in the JSON, so 7392 comes from the parser itself.
        assertEquals("7392", s.serverPort);
        // getServerIp returns source_server_ip and getOcIp returns server_ip.
        assertEquals("10.0.0.2", s.getServerIp());
        assertEquals("10.0.0.1", s.getOcIp());
        // isTcrJ holds for this answer's plan value.
        assertTrue(s.isTcrJ());
        assertEquals("e1", s.sessionProxy.edge);
        assertEquals("90_degree", s.screenConfig.degree);

        assertNull(ServerSession.parseBase64ServerSession("abc"));
        // The JSON has code 0 and an sdp, yet the DEFAULT flag, which ends the text with a line
        // break, gives null.
        assertNull(ServerSession.parseBase64ServerSession(Base64.encodeToString("{\"code\":0,\"sdp\":\"v\"}".getBytes(), Base64.DEFAULT)));
        // Each parse below drops one rule: nonzero code, nonzero retcode, missing code, missing
        // sdp, text that is not JSON.
        assertNull(ServerSession.parse("{\"code\":1,\"sdp\":\"v=0\"}"));
        assertNull(ServerSession.parse("{\"code\":0,\"retcode\":5,\"sdp\":\"v=0\"}"));
        assertNull(ServerSession.parse("{\"sdp\":\"v=0\"}"));
        assertNull(ServerSession.parse("{\"code\":0}"));
        assertNull(ServerSession.parse("not json"));
    }

    /** Metric signatures: lower-case hex HMAC-SHA256 of at most the first 128 bytes. */
    @Test
    public void metricSignatureSignsTheFirst128Bytes() throws Exception {
        // 200 bytes holding 0..199, so a cut at 128 bytes changes the result.
        byte[] data = new byte[200];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("key".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // Reference HMAC over the first 128 bytes only, turned into lower-case two-digit hex.
        byte[] want = mac.doFinal(Arrays.copyOf(data, 128));
        StringBuilder hex = new StringBuilder();
        for (byte b : want) hex.append(String.format("%02x", b));
        assertEquals(hex.toString(), HmacSha256Util.hmacSha256Hex(data, "key"));
        // Byte 150 lies past the 128-byte limit, so changing it must leave the signature as
        // before.
        data[150] = 0;
        assertEquals(hex.toString(), HmacSha256Util.hmacSha256Hex(data, "key"));
    }
}
