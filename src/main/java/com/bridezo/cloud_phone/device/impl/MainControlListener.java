/*
 * Declares five void callbacks for an implementer to supply; instanceDisconnect takes a raw Map,
 * and instanceScreenshot lists height before width after the image bytes.
 */
package com.bridezo.cloud_phone.device.impl;

import java.util.Map;

public interface MainControlListener {
    /**
     * 实例断开连接
     */
    void instanceDisconnect(Map stringDeviceInstanceMap);

    /**
     * 实例截图
     */
    void instanceScreenshot(String instanceId,byte[] data,int height,int width);

    /**
     * 断开连接回调
     */
    void mainControlDisconnected(int errorCode);

    /**
     * 主机开始播放
     */
    void mainControlStartPlay();

    /**
     * 申请弹窗
     */
    void requestPermission(String permission);
}
