// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudphone.apiservice;

/** The rotation mode the stream was started with (0 follows the cloud phone, 1 fixed). */
public class VideoRenderModeManager {
    public int videoRotationMode;

    public int getVideoRotationMode() {
        return videoRotationMode;
    }
}
