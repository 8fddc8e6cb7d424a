/*
 * Runs one session step chosen by mode: camera or microphone permission requests, the error
 * dialog, the connected notice, connect error -100, and finishing the activity for any mode above
 * 5.
 */
package com.bridezo.cloud_phone.device.impl

import android.Manifest
import android.os.Handler
import android.os.Looper

class SessionActionTask(
    private val owner: CloudPhoneSession,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            // Mode 0 only delays onConnected by 200 ms by reposting itself as mode 4.
            0 -> Handler(Looper.getMainLooper()).postDelayed(
                SessionActionTask(owner, 4),
                200L
            )
            1 -> owner.callback?.onRequestPermission(Manifest.permission.CAMERA)
            2 -> owner.callback?.onRequestPermission(Manifest.permission.RECORD_AUDIO)
            3 -> owner.connectErrorDialog?.showDialog()
            4 -> owner.callback?.onConnected()
            5 -> owner.showConnectError(-100)
            else -> owner.activity?.finish()
        }
    }
}
