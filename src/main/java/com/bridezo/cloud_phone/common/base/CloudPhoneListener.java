/*
 * Same shape as the action listener: five CloudPhone callbacks, one with a long-term flag, plus
 * argument-less onContactCS.
 */
package com.bridezo.cloud_phone.common.base;

import com.bridezo.cloud_phone.device.data.CloudPhone;

public interface CloudPhoneListener {
    void renewCallback(CloudPhone phone, boolean longTerm);
    void callback(CloudPhone phone);
    void onReGet(CloudPhone phone);
    void onTimeOver(CloudPhone phone);
    void onHideFailTip(CloudPhone phone);
    void onContactCS();
}
