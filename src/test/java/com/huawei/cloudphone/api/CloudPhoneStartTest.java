/*
 * Runs the cloud phone SDK's start sequence in a Robolectric activity. The steps are instance,
 * display mode, init, state listener and media config, then startCloudPhone with the connect
 * parameters into a FrameLayout. The SDK puts a SurfaceView into that layout. The test fires the
 * surface's surfaceCreated callbacks itself, then polls the main looper until a state arrives.
 * JNIWrapper's conf and sent are then read back to check the stored settings and the clipboard and
 * key messages.
 */
package com.huawei.cloudphone.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.huawei.cloudphone.jniwrapper.JNIWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Huawei cloud phone job as the app runs it (HWCloudPhoneImpl): instance, listeners, init,
 * media settings, start with the session's connect parameters into the app's view; the started
 * state reaches the listener on the main thread, and clipboard text and keys go to the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPhoneStartTest {

    @Test
    public void startReportsStartedAndSendsInput() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout view = new FrameLayout(activity);
        List<Integer> states = new ArrayList<>();
        ICloudPhone phone = CloudPhoneManager.createCloudPhoneInstance();
        phone.setDisplayMode(CloudPhoneParas.DisplayMode.DISPLAY_MODE_FILL);
        phone.init(activity, CloudPhoneParas.DevType.DEV_PHONE);
        phone.registerCloudPhoneStateListener((code, msg) -> states.add(code));
        HashMap<String, String> media = new HashMap<>();
        media.put("stream_width", "720");
        media.put("stream_height", "1280");
        phone.setMediaConfig(media);
        HashMap<String, String> params = new HashMap<>();
        params.put("ip", "127.0.0.1");
        params.put("port", "8011");
        params.put("session_id", "s-1");
        params.put("ticket", "t-1");
        params.put("client_mode", "direct");
        phone.startCloudPhone(activity, view, params);

        // The SDK's view is expected as the layout's first child.
        SurfaceView surface = (SurfaceView) view.getChildAt(0);
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        // Waits up to 5 s. The state reaches the listener through the main looper, so each round
        // sleeps and then idles the looper to deliver it.
        long end = System.currentTimeMillis() + 5000;
        while (states.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one state, 6144, has been reported.
        assertEquals(List.of(6144), states);
        assertEquals("720", JNIWrapper.conf().get("stream_width"));
        assertEquals("s-1", JNIWrapper.conf().get("session_id"));

        phone.sendClipboardData("hello".getBytes("UTF-8"));
        phone.goBack();
        // goBack shows up as two key messages with Android's back key code 4; the failure message
        // prints everything that was sent.
        assertTrue(JNIWrapper.sent().toString(), JNIWrapper.sent().containsAll(List.of("data 1 hello", "key 4 0", "key 4 1")));
        // The phone is exited before deinit, the reverse of start and init.
        phone.exitCloudPhone();
        phone.deinit();
    }
}
