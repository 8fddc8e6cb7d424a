/*
 * Chooses the rotation value to report from the current video stream shape and two orientation
 * flags, then passes it to the session callback.
 */
package com.bridezo.cloud_phone.device.impl

class ScreenRotationTask(
    private val owner: CloudPhoneSession,
    private val devWide: Boolean,
    private val appWide: Boolean
) : Runnable {
    override fun run() {
        // For a 1920x1080 stream, devWide sends 1 and otherwise 0; for a portrait stream, appWide
        // sends 0 and otherwise 1. A null videoStreamConfig throws.
        if (owner.videoStreamConfig!!.width > owner.videoStreamConfig!!.height) {
            if (devWide) {
                owner.callback?.onScreenRotation(1)
            } else {
                owner.callback?.onScreenRotation(0)
            }
        } else if (appWide) {
            owner.callback?.onScreenRotation(0)
        } else {
            owner.callback?.onScreenRotation(1)
        }
    }
}
