/*
 * Receives shake data and ignores it, so shakes have no effect.
 */
package com.bridezo.cloud_phone.device.ui.activity

import com.bridezo.cloud_phone.common.base.ShakeCallBack

internal class ShakeDataCallback : ShakeCallBack {
    override fun shake(shakeData: FloatArray) {
    }

}
