package com.bridezo.cloud_phone.device.ui.dialog;

/**
 * Has no members, and being final it cannot be extended to add any.
 */
public final class CloudPhoneOperateUtils {
}
