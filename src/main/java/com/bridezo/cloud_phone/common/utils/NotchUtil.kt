package com.bridezo.cloud_phone.common.utils

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager

/**
 * 刘海屏：全屏控制页隐藏状态栏，并判断屏幕是否有刘海（有则顶部栏让出状态栏高度）
 */
object NotchUtil {

    /** Full screen over the status bar, drawing into the cutout area where there is one. */
    @JvmStatic
    fun hideStatusBar(activity: Activity) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /** Whether the window's insets report a display cutout (null insets: not attached yet, no notch). */
    @JvmStatic
    fun IsNotchScreen(activity: Activity, insets: WindowInsets?): Boolean {
        if (insets == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        val cutout = insets.displayCutout ?: return false
        return cutout.boundingRects.isNotEmpty()
    }
}
