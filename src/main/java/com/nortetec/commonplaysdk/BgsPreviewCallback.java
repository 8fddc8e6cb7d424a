package com.nortetec.commonplaysdk;

/**
 * Events of a BgsPreview (a phone's low-rate list thumbnail stream). Every method does nothing
 * here; the app overrides the ones it needs.
 */
public class BgsPreviewCallback {
    public void onInitSuccess() {
    }

    public void onInitFail(int code, String msg) {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFail(int code, String msg) {
    }

    public void onDisconnected(int code, String msg) {
    }

    public void onStopped() {
    }

    public void onRenderedFirstFrame(int width, int height) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void onControlVideo(int type, int fps) {
    }

    public void onDecodeVideoType(int type) {
    }

    public void onPlayInfo(String info) {
    }

    public void onReconnecting(int retryCount) {
    }
}
