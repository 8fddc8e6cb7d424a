package com.smart.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garritor.ControlWebSocketClient;
import com.smart.base.InstanceInfo;
import com.smart.play.api.SdkView;

import java.time.Duration;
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

import com.bridezo.cloud_phone.testing.ScreenTestBase;

import standin.backend.BackendServer;
import standin.sdk.CloudPhoneStreamServer;
import standin.sdk.GroupControlServer;

/**
 * Group control through the SDK's entry point (CloudPhoneCtrlSdk): init with the main phone and the
 * phones to control, start with the access key. The SDK asks the SDK host (the backend stand-in) for
 * the group, plays the main phone and opens the group-control WebSocket each phone's answer names
 * (the group-control stand-in): hello, then the group with its sessions once registered; sync goes
 * to the phones' server, and a key on the main phone is repeated to the group once control started.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupControlTest {
    private BackendServer backend;
    private CloudPhoneStreamServer stream;
    private GroupControlServer ctrl;
    private CloudPhoneCtrlSdk sdk;
    private final List<String> failures = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        backend = BackendServer.start(0);
        stream = CloudPhoneStreamServer.start(0);
        ctrl = GroupControlServer.start(0);
        System.setProperty("cloudphone.sdk.host", backend.baseUrl());
        System.setProperty("cloudphone.sdk.stream.port", String.valueOf(stream.port()));
        System.setProperty("cloudphone.sdk.ctrl.port", String.valueOf(ctrl.port()));
        System.setProperty("cloudphone.sdk.ssl", "false");
        // a second intelligent phone for the group
        ScreenTestBase.Companion.addPhone(backend, 510L, "ZNY-0005", "intelligent");
    }

    @After
    public void tearDown() {
        // a started SDK refuses any later start in the process until stopped
        if (sdk != null) {
            sdk.stop();
        }
        ctrl.shutdown();
        stream.shutdown();
        backend.stop();
        for (String p : new String[] {"host", "stream.port", "ctrl.port", "ssl"}) {
            System.clearProperty("cloudphone.sdk." + p);
        }
    }

    @Test
    public void groupIsRegisteredSyncedAndGetsTheMainPhonesKeys() {
        startGroup();
        List<String> sent = ctrl.messages();
        assertTrue(sent + " " + failures + " " + backend.requests(), !sent.isEmpty() && sent.get(0).startsWith("1001 "));
        String group = first("1005 ");
        assertTrue(group, group.contains("\"connId\":\"" + GroupControlServer.CONN_ID + "\"")
                && group.contains("ZNY-0002") && group.contains("ZNY-0005"));

        sdk.openSync(List.of("ZNY-0005"));
        waitFor(() -> has("1007 "));
        assertTrue(ctrl.messages().toString(), first("1007 ").contains("ZNY-0005"));

        sdk.home();
        waitFor(() -> has("1015 "));
        String proxy = first("1015 ");
        assertTrue(ctrl.messages().toString(), proxy != null && proxy.contains("\"opType\":3") && proxy.contains("\\\"key\\\":172"));
    }

    @Test
    public void aRemovedPhoneLeavesTheGroupOfItsConnection() {
        startGroup();
        assertTrue(failures.toString(), has("1005 "));

        sdk.removeInstances(List.of("ZNY-0005"));

        for (ControlWebSocketClient client : PhoneCtrlSdkManager.getConnections(sdk.phoneCtrlManager).values()) {
            for (InstanceInfo info : client.getInstances()) {
                assertNotEquals("ZNY-0005", info.getInstanceNo());
            }
        }
    }

    /** A reconnect starts group control again: the connection of the first start is closed, only the new one stays. */
    @Test
    public void aReconnectClosesTheGroupConnectionOfTheFirstStart() {
        startGroup();
        assertTrue(failures.toString(), has("1005 "));

        sdk.reconnect("ak-test", "sk-test");
        waitFor(() -> groups() == 2 && ctrl.getConnections().size() == 1);

        assertEquals(ctrl.messages() + " " + failures, 2, groups());
        assertEquals(ctrl.messages().toString(), 1, ctrl.getConnections().size());
    }

    /** Loads, inits with the main phone and the phone to control, starts once init succeeded, and waits for the group. */
    private void startGroup() {
        CloudPhoneCtrlSdk.load(RuntimeEnvironment.getApplication(), new HashMap<>());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new CloudPhoneCtrlSdk(activity);
        HashMap<String, Object> options = new HashMap<>();
        options.put("sdkView", new SdkView(activity));
        options.put("uid", "u-1001");
        options.put("instanceNo", "ZNY-0002");
        options.put("instanceNos", new String[] {"ZNY-0005"});
        options.put("width", 720);
        options.put("height", 1280);
        options.put("bitrate", 4096);
        options.put("fps", 30);
        options.put("sdkCallback", new SdkCallback() {
            @Override
            public void onInitSuccess() {
                sdk.start("ak-test", "sk-test");
            }

            @Override
            public void onInitFail(int code, String msg) {
                failures.add("initFail " + code + " " + msg);
            }

            @Override
            public void onConnectFail(int code, String msg) {
                failures.add("connectFail " + code + " " + msg);
            }

            @Override
            public void onCtrlError(int code, String msg) {
                failures.add("ctrlError " + code + " " + msg);
            }
        });
        sdk.init(options);

        waitFor(() -> has("1005 ") || !failures.isEmpty());
    }

    private long groups() {
        return ctrl.messages().stream().filter(m -> m.startsWith("1005 ")).count();
    }

    private boolean has(String prefix) {
        return first(prefix) != null;
    }

    private String first(String prefix) {
        for (String m : ctrl.messages()) {
            if (m.startsWith(prefix)) {
                return m;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
