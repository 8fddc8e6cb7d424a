package com.bridezo.cloud_phone.common.base;

/**
 * A single operation hook that is identified by an integer id.
 */
public interface OperateListener {
    void operate(int id);

    /** The home tab's dialogs also report the device switched to; nothing by default. */
    default void onDeviceSwitch(int position) {
    }
}
