/*
 * Stand-in for the cloud phone SDK's render views (com.smart.videorender), whose drawing is done
 * by the SDK's native GL renderer, which can not be had here. The views are plain views that
 * show a solid frame; only the members the SDK calls exist.
 */
package com.smart.videorender.webrtc;

/** Sizes of the WebRTC stream and of its view, as the renderer last measured them. */
public class PlayInfo {
    private static final PlayInfo INSTANCE = new PlayInfo();
    private volatile int videoW;
    private volatile int videoH;
    private volatile int viewW;
    private volatile int viewH;

    public static PlayInfo getInstance() {
        return INSTANCE;
    }

    public int getVideoW() {
        return videoW;
    }

    public int getVideoH() {
        return videoH;
    }

    public int getViewW() {
        return viewW;
    }

    public int getViewH() {
        return viewH;
    }
}
