/*
 * Five callbacks take a CloudPhone; onRenewAction also carries a long-term flag, and onContactCS
 * takes no arguments.
 */
package com.bridezo.cloud_phone.common.base;

import com.bridezo.cloud_phone.device.data.CloudPhone;

public interface CloudPhoneActionListener {
    void onRenewAction(CloudPhone phone, boolean isLongTerm);
    void onOperateAction(CloudPhone phone);
    void onReGet(CloudPhone phone);
    void onTimeOver(CloudPhone phone);
    void onHideFailTip(CloudPhone phone);
    void onContactCS();
}
