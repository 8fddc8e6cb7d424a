/*
 * Forwards one value to DeviceCallback, typically from the UI thread. Kinds 0 and 2 call
 * onScreenRotation, and every other kind calls onPlaying.
 */
package com.bridezo.cloud_phone.device.impl

class CallbackRunnable(val callback: DeviceCallback, val value: Int, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> callback.onScreenRotation(value)
            1 -> callback.onPlaying(value)
            2 -> callback.onScreenRotation(value)
            else -> callback.onPlaying(value)
        }
    }
}
