/*
 * Connects the Bgs SDK to a phone through a BackendServer that also acts as the SDK host, set
 * through the cloudphone.sdk.host property. The test first fetches a server token over plain HTTP
 * as the logged-in user. It then preloads the SDK, builds BgsSdk on an activity and calls
 * initPhone, whose callback starts the phone with that token once init succeeds. Callback events
 * are kept behind synchronized methods while the test thread polls done() and idles the main
 * looper. Three things are checked: the connectSuccess event, the token in the connect request's
 * query, and PlayMCISdkManagerV2's record of which phone was played.
 */
package com.nortetec.commonplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.armvm.api.SdkView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * The Bgs SDK's connect job as the app runs it (BDCloudPhoneImpl): preLoad, initPhone with the
 * view and a callback, startPhone with the server token the app's backend gave for the phone. The
 * SDK sends the encrypted connect request to the SDK host (the backend stand-in), which names the
 * phone only when the parameters decrypt with that token, and plays the phone it named.
 */
@RunWith(RobolectricTestRunner.class)
public class BgsSdkConnectTest {
    private BackendServer backend;
    /**
     * Written by SDK callbacks and read by the polling test thread, so every access goes through
     * the synchronized methods below.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        backend = BackendServer.start(0);
        // Set in setUp, before preLoad, so the SDK talks to this test's server.
        System.setProperty("cloudphone.sdk.host", backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("cloudphone.sdk.host");
    }

    @Test
    public void startPhonePlaysThePhoneOfTheServerToken() throws Exception {
        // Fetched before any SDK call, so a failure to get the token fails as a plain assertion.
        String serverToken = serverToken("BD-0001");
        BgsSdk.preLoad(RuntimeEnvironment.getApplication(), new HashMap<>());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BgsSdk sdk = new BgsSdk(activity);
        HashMap<String, Object> params = new HashMap<>();
        params.put("sdkView", new SdkView(activity));
        params.put("uuid", "u-1001");
        params.put("width", 720);
        params.put("height", 1280);
        // 4096 * 1024 = 4,194,304.
        params.put("bitrate", 4096 * 1024);
        params.put("fps", 30);
        params.put("sdkCallback", new BgsSdkCallback() {
            @Override
            public void onInitSuccess() {
                event("initSuccess");
                // startPhone is called from inside onInitSuccess, so the connect only begins after
                // init has finished.
                sdk.startPhone(serverToken);
            }

            @Override
            public void onConnectSuccess() {
                event("connectSuccess");
            }

            @Override
            public void onConnectFail(int code, String msg) {
                event("connectFail " + code + " " + msg);
            }
        });
        sdk.initPhone(params);

        // Polls for up to 20 s, idling the main looper each round so callbacks posted to it run.
        long end = System.currentTimeMillis() + 20000;
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // On failure, the message lists the events and every request the server logged.
        assertTrue(events + " " + backend.requests(), events().contains("connectSuccess"));
        BackendServer.Recorded connect = null;
        // If several connect requests were logged, the loop keeps the last one.
        for (BackendServer.Recorded r : backend.requests()) {
            if (r.path.equals("/sdk/instance/cloud-phone-connect")) {
                connect = r;
            }
        }
        // The token must travel in the query string of the connect request.
        assertTrue(connect != null && connect.query.contains("serverToken=" + serverToken));
        // BD-0001 is the phone the token was issued for, so it is the one expected among the sent
        // play commands.
        assertTrue(PlayMCISdkManagerV2.sent().toString(), PlayMCISdkManagerV2.sent().contains("play BD-0001"));
        sdk.stop();
    }

    /** The app's way to the token: api/app/instance/serverToken with the user's login token. */
    private String serverToken(String instanceCode) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "api/app/instance/serverToken").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The bearer token is the one the server issues for this phone number.
        c.setRequestProperty("Authorization", "Bearer " + backend.tokenFor("13800000001"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"instanceCode\":\"" + instanceCode + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Code 200 in the reply's envelope means the token was issued.
            assertEquals(200, reply.getInt("code"));
            // a Baidu phone's serverToken is the JSON text {"serverToken": ...} (BgsDeviceSession reads it)
            return new JSONObject(reply.getJSONObject("data").getString("serverToken")).getString("serverToken");
        }
    }

    private synchronized void event(String e) {
        events.add(e);
    }

    private synchronized List<String> events() {
        // A copy is returned so the caller can read it outside the lock.
        return new ArrayList<>(events);
    }

    /**
     * True once a connect has either succeeded or failed, so the polling loop stops on either
     * outcome.
     */
    private synchronized boolean done() {
        for (String e : events) {
            if (e.equals("connectSuccess") || e.startsWith("connectFail")) {
                return true;
            }
        }
        return false;
    }
}
