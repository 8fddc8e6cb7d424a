/*
 * Ties an animation's lifetime to a shake-detector entry and a dialog. When the animation starts,
 * the entry is added to the host's listeners. When it ends or is cancelled, the dialog closes, the
 * entry is removed and the host is unregistered from its sensor manager. End and cancel run the
 * same cleanup.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.animation.Animator
import com.bridezo.cloud_phone.common.utils.ShakeDetector

class DismissAnimatorListener(
    private val host: ShakeDetector,
    private val entry: RotateAnimatorHolder,
    private val dialog: CallbackDialog,
) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        // ignore
    }

    override fun onAnimationEnd(animation: Animator) {
        dialog.dismissDialog()
        host.listeners?.remove(entry)

        host.sensorManager?.unregisterListener(host)
    }

    override fun onAnimationCancel(animation: Animator) {
        dialog.dismissDialog()
        host.listeners?.remove(entry)

        host.sensorManager?.unregisterListener(host)
    }

    override fun onAnimationStart(animation: Animator) {
        if (entry != null) {
            host.listeners?.add(entry)
        }
    }
}
