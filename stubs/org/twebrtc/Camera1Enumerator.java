// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

import android.hardware.Camera;

/** Lists the device's cameras; a capturer needs the native engine, so none is made (createCapturer answers null). */
public class Camera1Enumerator implements CameraEnumerator {
    public final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    public String[] getDeviceNames() {
        int count = Camera.getNumberOfCameras();
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = "Camera " + i;
        }
        return names;
    }

    private static Camera.CameraInfo info(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(deviceName.substring("Camera ".length())), info);
        return info;
    }

    public boolean isFrontFacing(String deviceName) {
        return info(deviceName).facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public boolean isBackFacing(String deviceName) {
        return info(deviceName).facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return null;
    }
}
