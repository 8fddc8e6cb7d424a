/*
 * Handles a phone's time running out for one row of the multi adapter: resets the row thumbnail to
 * the default icon, runs the channel check for a "baidu" channel, then notifies the adapter's
 * callback.
 */
package com.bridezo.cloud_phone.device.ui

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class CloudPhoneMultiAdapterTimeOverWithViewLambda(
private val holder: BaseViewHolder, private val item: CloudPhone, private val adapter: CloudPhoneMultiAdapter)
    : Function1<CloudPhone, Unit> {

    override fun invoke(it: CloudPhone) {
        holder.getView<QMUIRadiusImageView>(R.id.thumbView)
            .setImageResource(R.drawable.default_icon)
        // Tests the item captured at construction rather than the phone passed to invoke.
        if (item.channelCode == "baidu") {
            CloudPhoneTipUtils.checkChannelBaidu()
        }
        adapter.callback?.onTimeOver(it)
    }
}
