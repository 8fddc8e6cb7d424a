/*
 * Shake callback that ignores the float array it receives.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.ShakeCallBack

class HWCloudPhoneFullControlShakeCallBack() : ShakeCallBack {

    override fun shake(shakeData: FloatArray) {
    }

}
