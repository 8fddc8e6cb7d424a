// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudphone.apiservice;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Pod commands: screenshot, shake, navigation bar. A screenshot is the pod's screen (the backend
 * stand-in's placeholder phone screenshot) stored as screenshot/RUN.png in the object store of the
 * SDK host setting (system property cloudphone.sdk.host, this machine), then answered on the main
 * thread with its download address; with no host set, or the store refusing it, it fails with a tip.
 */
public class PodControlService {
    private final CommandLog log;
    private ScreenShotListener screenShotListener;
    public String podId;
    private int runs;

    public PodControlService(CommandLog log) {
        this.log = log;
    }

    public void setScreenShotListener(ScreenShotListener listener) {
        this.screenShotListener = listener;
    }

    public void screenShot() {
        log.add("screenShot");
        ScreenShotListener listener = screenShotListener;
        if (listener == null) return;
        String runId = podId + "-" + (++runs);
        String host = System.getProperty("cloudphone.sdk.host");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String url = host == null || host.isEmpty() ? null : host.replaceAll("/+$", "") + "/screenshot/" + runId + ".png";
            boolean stored = false;
            if (url != null) {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setRequestMethod("PUT");
                    c.setDoOutput(true);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(standin.backend.BackendServer.SCREENSHOT_PNG);
                    }
                    stored = c.getResponseCode() == 200;
                    c.disconnect();
                } catch (IOException e) {
                    stored = false;
                }
            }
            boolean ok = stored;
            main.post(() -> listener.onScreenShot(ok ? 0 : -1, runId, ok ? url : null, ok ? "" : "截图失败"));
        }, "ve-screenshot").start();
    }

    public void sendShakeEventToRemote(int shakeTime) {
        log.add("shake:" + shakeTime);
    }

    public void setNavBarStatus(int status) {
        log.add("navBar:" + status);
    }

    public interface ScreenShotListener {
        void onScreenShot(int code, String runId, String downloadUrl, String tips);
    }
}
