/*
 * Detects shakes from accelerometer samples. bindShakeListener stores the listener and registers
 * for samples at game rate, and unBindShakeListener stops them. onSensorChanged compares each
 * sample with the one before it and reports a shake through both onShake overloads. The last
 * sample time, last shake time and axis values are state shared across calls.
 */
package com.bridezo.cloud_phone.common.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * 摇一摇：监听加速度传感器，晃动时把这次晃动的时长（ms）和三轴数据交给绑定的监听（与 ShakeDetector 同一判定：
 * 每秒位移 >= 400 视为晃动，两次晃动间隔至少 400ms）
 */
class ShakeUtils(context: Context) : SensorEventListener {

    interface OnShakeListener {
        fun onShake(shakeTime: Long)
        fun onShake(shakeData: FloatArray)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var listener: OnShakeListener? = null
    private var lastSampleTime = 0L
    private var lastShakeTime = 0L
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f

    fun bindShakeListener(listener: OnShakeListener) {
        this.listener = listener
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun unBindShakeListener(listener: OnShakeListener) {
        if (this.listener == listener) this.listener = null
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null || event.values.size < 3) return
        val sampleTime = System.currentTimeMillis()
        val milliseconds = sampleTime - lastSampleTime
        // Samples closer than 55 ms apart are dropped. lastSampleTime starts at 0, so the first
        // sample always passes, and it is compared against zeroed axes.
        if (milliseconds < 55L) return
        lastSampleTime = sampleTime
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val shakeDistance = sqrt(((x - lastX) * (x - lastX) + (y - lastY) * (y - lastY) + (z - lastZ) * (z - lastZ)).toDouble())
        lastX = x
        lastY = y
        lastZ = z
        // Speed is the axis change scaled to one second: a change of 30 between samples 60 ms
        // apart gives 30 * 1000 / 60 = 500, which counts as a shake.
        if (shakeDistance * 1000.0 / milliseconds >= 400.0 && sampleTime - lastShakeTime >= 400L) {
            lastShakeTime = sampleTime
            // both forms of the shake: its time span (Volcengine) and the three axes (sensor data)
            val shaken = listener ?: return
            shaken.onShake(milliseconds)
            shaken.onShake(floatArrayOf(abs(x), abs(y), abs(z)))
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
