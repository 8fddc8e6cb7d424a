/*
 * Builds one of two dialogs, chosen by which constructor ran. Mode 0 is a popup with close,
 * restart, restore and list buttons, each given a CallbackDialogClickListener with its own type
 * code. Mode 1 shows a touch image that swings sideways while a ShakeDetector listens to the
 * accelerometer; the animator gets a DismissAnimatorListener holding the detector, a
 * RotateAnimatorHolder and this dialog. The click listener casts callback to GroupCallback, so
 * mode 0 callers must set a GroupCallback before a button other than close is tapped.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ShakeListener
import com.bridezo.cloud_phone.common.utils.ShakeDetector
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class CallbackDialog : BaseDialog {

    /**
     * Fixed at construction: 0 from the activity-only constructor, 1 from the ShakeListener
     * constructor; initView switches on it.
     */
    val mode: Int

    /**
     * Typed Any? because the two modes store different callback types.
     */
    var callback: Any? = null

    constructor(mContext: FragmentActivity) : super(mContext) {
        mode = 0
    }

    constructor(context: Context, callback: ShakeListener) : super(context) {
        mode = 1
        this.callback = callback
    }

    override fun initView() {
        when (mode) {
            0 -> {
                contentView =
                    LayoutInflater.from(mContext).inflate(R.layout.dialog_cloud_phone_popu_call, null)
                contentView.findViewById<ImageView>(R.id.iv_close)
                    .setOnClickListener(CallbackDialogClickListener(this, 0))
                contentView.findViewById<QMUIRoundButton>(R.id.btn_restart)
                    .setOnClickListener(CallbackDialogClickListener(this, 1))
                contentView.findViewById<QMUIRoundButton>(R.id.btn_restore)
                    .setOnClickListener(CallbackDialogClickListener(this, 2))
                contentView.findViewById<QMUIRoundButton>(R.id.btn_jump_list)
                    .setOnClickListener(CallbackDialogClickListener(this, 3))
                setContentView(contentView, true, 0.8f)
            }

            else -> {
                val view =
                    LayoutInflater.from(mContext).inflate(R.layout.dialog_cloud_phone_call, null)
                val ivTouch = view.findViewById<View>(R.id.iv_touch)
                // TRANSLATION_X.name is the "translationX" property; with CycleInterpolator(8f)
                // the value follows a sine, so the view swings between -20 and 20 px eight times
                // in 5000 ms, about 625 ms per swing.
                val animator = ObjectAnimator.ofFloat(
                    ivTouch, View.TRANSLATION_X.name, 0f, 20f
                )
                animator.duration = 5000
                animator.interpolator = CycleInterpolator(8f)
                val sensorUtils = ShakeDetector()
                (mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager).let {
                    sensorUtils.sensorManager = it
                    it.registerListener(
                        sensorUtils,
                        it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_UI
                    )
                    sensorUtils.listeners = ArrayList()
                }
                val holder = RotateAnimatorHolder(this,animator)
                animator.addListener(
                    DismissAnimatorListener(sensorUtils, holder, this)
                )
                animator.start()
                setContentView(view, false, 0.5f)
            }
        }
    }
}
