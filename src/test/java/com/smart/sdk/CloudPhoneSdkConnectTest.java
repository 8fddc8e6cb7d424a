package com.smart.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.smart.play.api.SdkView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import standin.sdk.CloudPhoneStreamServer;

/**
 * The cloud phone SDK's connect job as the app runs it (ZNYCloudPhoneImpl): load, init with the
 * phone and a callback, start with the access key once init succeeded. The SDK asks the SDK host
 * (the backend stand-in) for the phone's stream session, opens the WebSocket the answer names (the
 * stream-server stand-in), authenticates, asks for the stream and reports the connection.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPhoneSdkConnectTest {
    private BackendServer backend;
    private CloudPhoneStreamServer stream;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        backend = BackendServer.start(0);
        stream = CloudPhoneStreamServer.start(0);
        System.setProperty("cloudphone.sdk.host", backend.baseUrl());
        System.setProperty("cloudphone.sdk.stream.port", String.valueOf(stream.port()));
    }

    @After
    public void tearDown() {
        stream.shutdown();
        backend.stop();
        System.clearProperty("cloudphone.sdk.host");
        System.clearProperty("cloudphone.sdk.stream.port");
    }

    @Test
    public void startConnectsToTheStreamOfThePhone() {
        CloudPhoneSdk.load(RuntimeEnvironment.getApplication(), new HashMap<>());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CloudPhoneSdk sdk = new CloudPhoneSdk(activity);
        HashMap<String, Object> options = new HashMap<>();
        options.put("sdkView", new SdkView(activity));
        options.put("uid", "u-1001");
        options.put("instanceNo", "ZNY-0002");
        options.put("width", 720);
        options.put("height", 1280);
        options.put("bitrate", 4096);
        options.put("fps", 30);
        // The stream-server stand-in speaks plain WebSocket (ws://); the SDK's default is wss://.
        options.put("useSSL", false);
        options.put("sdkCallback", new SdkCallback() {
            @Override
            public void onInitSuccess() {
                event("initSuccess");
                sdk.start("ak-test", "sk-test");
            }

            @Override
            public void onInitFail(int code, String msg) {
                event("initFail " + code + " " + msg);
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
        sdk.init(options);

        waitFor(() -> has("connectSuccess") || hasPrefix("connectFail") || hasPrefix("initFail"));

        assertTrue(events + " " + stream.types() + " " + backend.requests(), has("connectSuccess"));
        BackendServer.Recorded connect = null;
        for (BackendServer.Recorded r : backend.requests()) {
            if (r.path.equals("/sdk/instance/phone-connect")) {
                connect = r;
            }
        }
        assertTrue(connect != null && connect.body.contains("\"instanceNo\":\"ZNY-0002\""));
        List<Integer> frames = stream.types();
        assertEquals(Integer.valueOf(1000), frames.get(0));
        waitFor(() -> stream.types().contains(1002));
        assertTrue(String.valueOf(stream.types()), stream.types().contains(1002));
        sdk.stop();
    }

    private synchronized void event(String e) {
        events.add(e);
    }

    private synchronized boolean has(String e) {
        return events.contains(e);
    }

    private synchronized boolean hasPrefix(String p) {
        for (String e : events) {
            if (e.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
