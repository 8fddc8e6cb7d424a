package com.smart.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.flatbuffers.FlatBufferBuilder;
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
 * The cloud phone SDK's connect job as the app runs it (ZNYCloudPhoneImpl): load (its native
 * library is the build's stand-in), init with the
 * phone and a callback, start with the access key once init succeeded. The SDK asks the SDK host
 * (the backend stand-in) for the phone's stream session, opens the WebSocket the answer names (the
 * stream-server stand-in), authenticates, asks for the stream and reports the connection; in the
 * session its controls reach the phone and the phone's events reach the app's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPhoneSdkConnectTest {
    private BackendServer backend;
    private CloudPhoneStreamServer stream;
    private CloudPhoneSdk sdk;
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
        // a started SDK refuses any later start in the process until stopped
        if (sdk != null) {
            sdk.stop();
        }
        stream.shutdown();
        backend.stop();
        System.clearProperty("cloudphone.sdk.host");
        System.clearProperty("cloudphone.sdk.stream.port");
    }

    @Test
    public void startConnectsToTheStreamOfThePhone() {
        connect();

        assertTrue(events.toString(), has("loaded"));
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
    }

    /** In the session: a key goes to the phone as a press and a release; the phone's clipboard comes back to the app. */
    @Test
    public void keysReachThePhoneAndItsClipboardComesBack() {
        connect();
        assertTrue(events + " " + stream.types(), has("connectSuccess"));

        sdk.home();
        waitFor(() -> keyFrames() == 2);
        assertEquals(stream.types().toString(), 2, keyFrames());

        FlatBufferBuilder b = new FlatBufferBuilder(64);
        int text = b.createString("copied on the phone");
        b.startTable(1);
        b.addOffset(0, text, 0);
        b.finish(b.endTable());
        stream.push(4001, b.sizedByteArray());
        waitFor(() -> has("outCopy copied on the phone"));
        assertTrue(events.toString(), has("outCopy copied on the phone"));
    }

    /** Loads the SDK, inits it with the phone and starts it once init succeeded, as the app does. */
    private void connect() {
        HashMap<String, Object> load = new HashMap<>();
        load.put("loadCallback", new SdkLoadCallback() {
            @Override
            public void onLoadSuccess() {
                event("loaded");
            }

            @Override
            public void onLoadFail(int code, String msg) {
                event("loadFail " + code + " " + msg);
            }
        });
        CloudPhoneSdk.load(RuntimeEnvironment.getApplication(), load);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new CloudPhoneSdk(activity);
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

            @Override
            public void onOutCopy(String text) {
                event("outCopy " + text);
            }
        });
        sdk.init(options);
        waitFor(() -> has("connectSuccess") || hasPrefix("connectFail") || hasPrefix("initFail"));
    }

    private int keyFrames() {
        int n = 0;
        for (int type : stream.types()) {
            if (type == 2106) {
                n++;
            }
        }
        return n;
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
