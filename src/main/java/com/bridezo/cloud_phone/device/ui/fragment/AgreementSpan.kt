/*
 * Provides a touchable text span whose normal and pressed text and background colours come from
 * skin attributes. Clicking it starts WebViewActivity from the owning BuyDeviceDetailFragment,
 * with the extra "title" set to "vip".
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.qmuiteam.qmui.span.QMUITouchableSpan

class AgreementSpan(private val fragment: BuyDeviceDetailFragment, private val tv: TextView) :
    QMUITouchableSpan(
        tv,
        R.attr.app_skin_span_normal_text_color,
        R.attr.app_skin_span_pressed_text_color,
        R.attr.app_skin_span_normal_bg_color,
        R.attr.app_skin_span_pressed_bg_color
    ) {
    override fun onSpanClick(widget: View) {
        val intent = Intent(fragment.requireContext(), WebViewActivity::class.java)
        intent.putExtra("title", "vip")
        fragment.startActivity(intent)
    }
}
