// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

import android.content.Context;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver);
    void startCapture(int width, int height, int framerate);
    void stopCapture() throws InterruptedException;
    void changeCaptureFormat(int width, int height, int framerate);
    void dispose();
    boolean isScreencast();
}
