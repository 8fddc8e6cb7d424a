/*
 * Shows centred toasts with white text on a shared background drawable, from either a string or a
 * string resource, using the blankj toast builder.
 */
package com.bridezo.cloud_phone.common.utils

import android.graphics.Color
import android.view.Gravity
import androidx.annotation.StringRes
import com.bridezo.cloud_phone.R
import com.blankj.utilcode.util.ToastUtils.make

object ToastUtils {

    fun showToast(content: String?) {
        // With CENTER gravity, the y offset of 100 moves the toast that many pixels down.
        make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.shape_toast_bg)
            .setTextColor(Color.WHITE)
            .show(content)
    }

    fun showToast(@StringRes strResource: Int) {
        make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.shape_toast_bg)
            .setTextColor(Color.WHITE)
            .show(strResource)
    }
}
