package com.huawei.cloudphone.api;

/**
 * State of the cloud phone session: 6144 started, 769/771/2560 connection failed, 3584 and 0xFFFF
 * session ended by the server, 3840/4096 play time or background time used up, 8960 another
 * client took the phone.
 */
public interface CloudPhoneStateListener {
    void onNotify(int code, String msg);
}
