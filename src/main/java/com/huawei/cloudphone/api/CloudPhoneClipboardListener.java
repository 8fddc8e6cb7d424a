package com.huawei.cloudphone.api;

/** Text the cloud phone put on its clipboard (UTF-8, possibly ending in a zero byte). */
public interface CloudPhoneClipboardListener {
    void onClipboardMsgRecv(byte[] data);
}
