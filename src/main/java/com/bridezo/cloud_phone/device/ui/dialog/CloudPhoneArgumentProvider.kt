/*
 * Reads the CloudPhone serialized under "cloudPhone" in the sheet's arguments on each call; absent
 * arguments make the cast throw.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import com.bridezo.cloud_phone.device.data.CloudPhone

class CloudPhoneArgumentProvider(private val sheet: CloudPhoneOperateSheet) : () -> CloudPhone {
    override fun invoke(): CloudPhone {
        return sheet.getArguments()?.getSerializable("cloudPhone") as CloudPhone
    }
}
