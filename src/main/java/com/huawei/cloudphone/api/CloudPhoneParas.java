package com.huawei.cloudphone.api;

/** Settings of the cloud phone client. */
public class CloudPhoneParas {
    /** How the phone's picture fills the view: stretched to it, or letter-boxed. */
    public enum DisplayMode {
        DISPLAY_MODE_FILL,
        DISPLAY_MODE_NORMAL
    }

    /** The kind of device this client runs on. */
    public enum DevType {
        DEV_PHONE,
        DEV_PAD,
        DEV_TV
    }
}
