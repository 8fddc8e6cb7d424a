/*
 * Shows an animated shake prompt and accepts a shake only while the animation runs. Starting the
 * animation binds the shake listener. A shake forwards its time or its sensor data to the callback
 * and cancels the animation. Whether the animation ends naturally or is cancelled, the dialog is
 * dismissed and the listener is unbound, so shakes after that point are not reported.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ShakeCallBack
import com.bridezo.cloud_phone.common.utils.ShakeUtils
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.BaseDialog

class ShakeDialog(mContext: Context, private val callback: ShakeCallBack) : BaseDialog(mContext) {


    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shake, null)
        val anim = Utils.getAnimator(view.findViewById(R.id.ivShake))
        val utils = ShakeUtils(mContext)
        val listener: ShakeUtils.OnShakeListener = object : ShakeUtils.OnShakeListener {
            override fun onShake(shakeTime: Long) {
                callback.shake(shakeTime)
                // Cancelling leads to onAnimationCancel, which closes the dialog and unbinds the
                // listener, so only the first shake is delivered.
                anim.cancel()
            }

            override fun onShake(shakeData: FloatArray) {
                callback.shake(shakeData)
                anim.cancel()
            }

        }
        // The listener is attached before start so that onAnimationStart is received and the shake
        // binding happens.
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                utils.bindShakeListener(listener)
            }

            override fun onAnimationEnd(animation: Animator) {
                dismissDialog()
                utils.unBindShakeListener(listener)
            }

            override fun onAnimationCancel(animation: Animator) {
                dismissDialog()
                utils.unBindShakeListener(listener)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.start()
        setContentView(view, false, 0.5f)
    }
}
