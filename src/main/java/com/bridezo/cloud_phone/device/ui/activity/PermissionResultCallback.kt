/*
 * Acts on a single RxPermissions result: when granted, camera permission opens the camera and
 * audio permission enables the microphone through the SDK that matches deviceTag. A denial, any
 * other permission, or a tag outside 01, 02 and 05 does nothing.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.Manifest

/**
 * 权限许可回调（RxPermissions）
 */
internal class PermissionResultCallback(
    private val permission: String,
    private val activity: CloudPhoneControlActivity
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            if (permission == Manifest.permission.CAMERA) {
                if (activity.deviceTag != null) {
                    when (activity.deviceTag) {
                        "01" -> activity.sdk01Impl.bdSdk.openCamera()
                        "02" -> activity.sdk02Impl.znySdk.openCamera()
                        "05" -> activity.sdk05Impl.setCameraMode()
                    }
                }
            } else if (permission == Manifest.permission.RECORD_AUDIO) {
                if (activity.deviceTag != null) {
                    when (activity.deviceTag) {
                        "01" -> activity.sdk01Impl.bdSdk.openMic()
                        "02" -> activity.sdk02Impl.znySdk.openMic()
                        "05" -> activity.sdk05Impl.session?.setEnableLocalAudio(true)
                    }
                }
            }
        }
    }
}
