// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudphone.apiservice;

import com.volcengine.cloudcore.common.mode.CameraId;
import com.volcengine.cloudphone.apiservice.outinterface.RemoteCameraRequestListener;

/** Camera of this device for the cloud phone. */
public class CameraManager {
    private final CommandLog log;
    public RemoteCameraRequestListener listener;

    public CameraManager(CommandLog log) {
        this.log = log;
    }

    public void setRemoteRequestListener(RemoteCameraRequestListener listener) {
        this.listener = listener;
    }

    public void startVideoStream(CameraId cameraId) {
        log.add("camera:" + cameraId);
    }

    public void stopVideoStream() {
        log.add("camera:stop");
    }
}
