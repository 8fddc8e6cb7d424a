/*
 * Logs the result of a camera switch, either the camera direction on success or the error message
 * on failure, and changes no other state.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import android.util.Log;

import app.util.Logger;

import org.twebrtc.CameraVideoCapturer;

public final class CameraSwitchLogger implements CameraVideoCapturer.CameraSwitchHandler {
    @Override
    public void onCameraSwitchDone(final boolean isFrontCamera) {
        Logger.log(Log.INFO, "PeerConnectionClient", "switchCamera isFrontCamera=" + isFrontCamera);
    }

    @Override
    public void onCameraSwitchError(final String errorMessage) {
        Logger.error("PeerConnectionClient", "switchCamera error=" + errorMessage);
    }
}
