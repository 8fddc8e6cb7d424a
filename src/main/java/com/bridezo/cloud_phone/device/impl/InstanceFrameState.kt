/*
 * Frame data for one instance: raw bytes, size and decoded bitmap, plus a rendering flag that
 * threads can check and set atomically.
 */
package com.bridezo.cloud_phone.device.impl

import android.graphics.Bitmap

import java.util.concurrent.atomic.AtomicBoolean

class InstanceFrameState(
    val instanceCode: String,
) {
    var frame: Bitmap? = null
    var pixels: IntArray? = null
    val rendering: AtomicBoolean = AtomicBoolean(false)
    @Volatile var rawFrame: ByteArray? = null
    @Volatile var width: Int = 0
    @Volatile var height: Int = 0
}
