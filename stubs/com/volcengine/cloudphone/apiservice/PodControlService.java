// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudphone.apiservice;

/**
 * Pod commands: screenshot, shake, navigation bar. A screenshot is answered with a download address
 * under the host set by VePhoneEngine.setScreenshotHost (this machine in a test); with no host set
 * it fails with a tip.
 */
public class PodControlService {
    private final CommandLog log;
    private ScreenShotListener screenShotListener;
    public String podId;
    public String screenshotHost;
    private int runs;

    public PodControlService(CommandLog log) {
        this.log = log;
    }

    public void setScreenShotListener(ScreenShotListener listener) {
        this.screenShotListener = listener;
    }

    public void screenShot() {
        log.add("screenShot");
        if (screenShotListener == null) return;
        String runId = podId + "-" + (++runs);
        if (screenshotHost == null) {
            screenShotListener.onScreenShot(-1, runId, null, "截图失败");
        } else {
            screenShotListener.onScreenShot(0, runId, screenshotHost + "/screenshot/" + runId + ".jpg", "");
        }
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
