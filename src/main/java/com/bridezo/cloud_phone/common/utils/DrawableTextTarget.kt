package com.bridezo.cloud_phone.common.utils

import android.graphics.drawable.Drawable
import android.widget.TextView

class DrawableTextTarget(val view: TextView) : j1.e_2() {
    override fun onResourceReady(resource: Any, transition: k1.c_2?) {
        val drawable = resource as Drawable
        // setCompoundDrawables needs bounds set. The icon shows at a fixed 40x40 pixels, left of
        // the text.
        drawable.setBounds(0, 0, 40, 40)
        view.setCompoundDrawables(drawable, null, null, null)
    }
}
