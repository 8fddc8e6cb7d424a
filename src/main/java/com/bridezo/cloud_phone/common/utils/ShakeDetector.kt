/*
 * Turns three-axis sensor readings into shake events for a list of RotateAnimatorHolder. Each
 * reading is compared with the previous accepted one. A fast enough change, at most once per
 * SHAKE_COMPLETE, passes the absolute axis values to each holder's dialog callback and cancels
 * that holder's animator.
 */
package com.bridezo.cloud_phone.common.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.bridezo.cloud_phone.common.base.ShakeListener
import com.bridezo.cloud_phone.device.ui.dialog.RotateAnimatorHolder

import kotlin.math.abs
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    var listeners: ArrayList<RotateAnimatorHolder>? = null

    var sensorManager: SensorManager? = null
    var lastSampleTime: Long = 0

    var lastShakeTime: Long = 0

    //x,y,z分别存储坐标轴x,y,z上的位移
    var lastX = 0f
    var lastY = 0f
    var lastZ = 0f

    //400ms后认为是晃动结束
    val SHAKE_COMPLETE: Long = 400L

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        val sampleTime = System.currentTimeMillis()
        //频率太高不处理
        val milliseconds = sampleTime - lastSampleTime
        // Readings less than 55 ms after the last accepted one are dropped without updating the
        // stored axes.
        if (milliseconds < 55L) {
            return
        }
        if (event.values.size < 3) return
        lastSampleTime = sampleTime
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        //三轴坐标位移
        val shakeDistance: Double =
            sqrt(((x - lastX) * (x - lastX) + (y - lastY) * (y - lastY) + (z - lastZ) * (z - lastZ)).toDouble())
        lastX = x
        lastY = y
        lastZ = z

        // Change per second: an axis change of 25 over 60 ms gives 25 × 1000 / 60 ≈ 417, which
        // fires, while 3 over 60 ms gives 50. The first reading is measured over a huge gap, since
        // lastSampleTime starts at 0, so it yields almost nothing.
        if (shakeDistance * 1000.0 / milliseconds >= 400.0) {
            val inputValues = floatArrayOf(
                abs(event.values[0]),
                abs(event.values[1]),
                abs(event.values[2])
            )

            val time = System.currentTimeMillis()
            //触发间隔时间是400毫秒
            if (time - lastShakeTime >= SHAKE_COMPLETE) {
                lastShakeTime = time
                listeners?.forEach {
                    // The try sits inside the loop, so a holder whose callback is not a
                    // ShakeListener is skipped without stopping the rest.
                    try {
                        (it.dialog.callback as ShakeListener).shake(inputValues)
                        it.animator.cancel()
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
