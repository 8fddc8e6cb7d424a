/*
 * Once Glide finishes loading a drawable, sizes it to 40 by 40 pixels and sets it as the left
 * compound drawable of the given TextView.
 */
package com.bridezo.cloud_phone.common.utils

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.drawable.Drawable
import android.widget.TextView

class DrawableTextTarget(val view: TextView) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        resource.setBounds(0, 0, 40, 40)
        view.setCompoundDrawables(resource, null, null, null)
    }
}
