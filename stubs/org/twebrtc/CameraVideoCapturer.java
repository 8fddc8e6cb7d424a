// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);
        void onCameraOpening(String cameraName);
        void onFirstFrameAvailable();
        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);
        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
