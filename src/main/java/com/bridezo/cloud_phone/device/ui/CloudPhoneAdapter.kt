/*
 * Binds CloudPhone items into fixed-size cards built from a single layout. Each card is sized from
 * the screen width, the item's id picks which of five panels is visible, and click handlers are
 * wired on every bind. Ids -1 to -4 mark special cards, and any other id is a real device whose
 * status, authorization, tips, countdown and screenshot are filled in. A full bind stores
 * itemWidth and itemHeight, which the payload bind reuses for screenshot reloads, so a payload
 * refresh relies on a full bind having run first. Countdown views collected while binding are
 * stopped together through cancelAllCountDowns, and onViewRecycled prunes previewViews.
 */
package com.bridezo.cloud_phone.device.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CloudPhoneActionListener
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.utils.DeviceSpecs
import com.bridezo.cloud_phone.common.utils.NoOpTouchableSpan
import com.bridezo.cloud_phone.common.widget.CloudPhoneCountDownTextView
import com.bridezo.cloud_phone.device.utils.LightningView
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortetec.commonplaysdk.BgsPreviewView
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

class CloudPhoneAdapter(listData: ArrayList<CloudPhone>) :
    BaseQuickAdapter<CloudPhone, BaseViewHolder>(R.layout.cloud_item_cloud_phone, listData) {
    /**
     * Receives the countdown view returned by setupTips on each real-device bind; being a val
     * without an initializer, it is assigned in the init block at the end of the class.
     */
    val countDownViews: HashSet<CloudPhoneCountDownTextView>
    /**
     * Overwritten on every real-device bind, so these three fields hold the lightning views of
     * whichever card was bound last, not those of any particular item.
     */
    var firstLightning: LightningView? = null
    var secondLightning: LightningView? = null
    var thirdLightning: LightningView? = null
    /**
     * Used here only for the expire-tips tap; that tap does nothing while this is null.
     */
    var listener: CloudPhoneActionListener? = null

    /**
     * Stops the countdown on each collected view but leaves the set unchanged, so the views stay
     * registered after cancelling.
     */
    fun cancelAllCountDowns() {
        for (view in countDownViews) {
            view.cancelCountDown()
        }
    }

    public override fun convert(helper: BaseViewHolder, item: CloudPhone) {
        // Card width is the screen width minus 14dp and 50dp, and the height keeps a 27:46 ratio.
        // For example, a 1080px screen at density 3 gives 1080 - 42 - 150 = 888 wide and 888 * 46
        // / 27 = 1512 tall, using integer division.
        val screenWidth: Int = ScreenUtils.getAppScreenWidth()
        val params: ViewGroup.LayoutParams = helper.itemView.getLayoutParams()
        itemWidth =
            (screenWidth - ConvertUtils.dp2px(14f) - ConvertUtils.dp2px(20f + 30f)).toInt()
        itemHeight = itemWidth * 46 / 27
        params.width = itemWidth
        params.height = itemHeight
        // The holder's existing params are changed and assigned back, so the size is applied again
        // on every bind, including to recycled views.
        helper.itemView.layoutParams = params
        // Negative ids are sentinels: -1 shows only the placeholder panel, -2 the push-more-device
        // panel, -3 the over-sold panel and -4 the new-phone panel. setGone(id, true) hides a view
        // and false shows it.
        if (item.id == -1L) {
            helper.setGone(R.id.view_error, true)
            helper.setGone(R.id.view_placeholder, false)
            helper.setGone(R.id.view_push_more_device, true)
            helper.setGone(R.id.view_new_phone, true)
            helper.setGone(R.id.view_over_sold, true)
        } else if (item.id == -2L) {
            helper.setGone(R.id.view_error, true)
            helper.setGone(R.id.view_placeholder, true)
            helper.setGone(R.id.view_new_phone, true)
            val textHint: TextView = helper.getView<QMUISpanTouchFixTextView>(R.id.tv_new_book)
            val hintText: String = context.getString(R.string.hint_sign_new_book)
            val spannableString = SpannableString(hintText)
            // Finds every occurrence of the escaped literal, starting each search where the last
            // match ended; indexOf returns -1 when no match remains, which ends the loop.
            var index = 0
            while (hintText.indexOf(
                    "\u65b0\u4eba\u514d\u8d39\u9886\u53d6",
                    index
                ).also { index = it } > -1
            ) {
                val start: Int = index
                // 6 is the character count of the searched literal, so each span covers exactly
                // one match. The next search then starts past that match instead of finding the
                // same index again forever.
                index += 6
                spannableString.setSpan(
                    NoOpTouchableSpan(
                        textHint,
                        R.attr.white,
                        R.attr.white,
                        R.attr.transparent,
                        R.attr.transparent
                    ),
                    start, index,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            textHint.setText(spannableString)
            helper.setGone(R.id.view_push_more_device, false)
            helper.setGone(R.id.view_over_sold, true)
        } else if (item.id == -3L) {
            helper.setGone(R.id.view_error, true)
            helper.setGone(R.id.view_placeholder, true)
            helper.setGone(R.id.view_new_phone, true)
            helper.setGone(R.id.view_push_more_device, true)
            helper.setGone(R.id.view_over_sold, false)
        } else if (item.id == -4L) {
            helper.setGone(R.id.view_error, true)
            helper.setGone(R.id.view_placeholder, true)
            helper.setGone(R.id.view_push_more_device, true)
            helper.setGone(R.id.view_new_phone, false)
            helper.setGone(R.id.view_over_sold, true)
        } else {
            // A real device shows only the error container, and its inner views are driven by the
            // item's fields below.
            helper.setGone(R.id.view_error, false)
            helper.setGone(R.id.view_placeholder, true)
            helper.setGone(R.id.view_new_phone, true)
            helper.setGone(R.id.view_push_more_device, true)
            helper.setGone(R.id.view_over_sold, true)
            // The deal icon is hidden only when overSoldDevice is false; any other value, null
            // included, shows it.
            helper.setGone(
                R.id.iv_device_deal_icon,
                item.overSoldDevice == false
            )
            //维护
            helper.setGone(R.id.cl_maintenance, item.maintenanceStatus == 0)
            // cl_maintenance above is hidden only for maintenanceStatus 0, while maintenanceText
            // fills its description whatever the status.
            helper.setText(R.id.tv_error_desc, item.maintenanceText)

            // iv_authorized is hidden when isAuthorized is 1. The layout_resume_preview that
            // follows is shown only when replaceFlag is exactly 1; null or any other value hides
            // it.
            helper.setGone(R.id.iv_authorized, item.isAuthorized == 1)

            //展示恢复云手机试玩币的view
            helper.setGone(
                R.id.layout_resume_preview,
                !(item.replaceFlag != null && item.replaceFlag == 1)
            )

            CloudPhoneTipUtils.checkChannelBaidu()

            // Status 2 gets the fault text, the #FF2828 colour and the power_liver icon. Every
            // other status gets the maintenance text, #0066FF and maintenance_small, including
            // status 0, whose panel was hidden above.
            if (item.maintenanceStatus == 2) {
                helper.setText(R.id.tv_phone_status, "\u4e91\u624b\u673a\u6545\u969c")
                helper.setTextColor(
                    R.id.tv_phone_status,
                    Color.parseColor("#FF2828")
                )
                helper.setImageResource(R.id.iv_maintenance, R.mipmap.power_liver)
            } else {
                helper.setText(R.id.tv_phone_status, "\u6b63\u5728\u7ef4\u62a4")
                helper.setTextColor(
                    R.id.tv_phone_status,
                    Color.parseColor("#0066FF")
                )
                helper.setImageResource(R.id.iv_maintenance, R.mipmap.maintenance_small)
            }
            val tvAuthorized: TextView = helper.getView(R.id.authorizedTvItem)
            // isAuthorized 0 hides the badge, 1 gives the green-gradient badge, and any other
            // value gives the blue one.
            if (item.isAuthorized == 0) {
                tvAuthorized.setVisibility(View.GONE)

            } else {
                tvAuthorized.setVisibility(View.VISIBLE)
                if (item.isAuthorized == 1) {
                    tvAuthorized.setText("\u88ab\u6388\u6743")
                    tvAuthorized.setBackgroundResource(R.drawable.bg_gradient_green_to_white)
                } else {
                    tvAuthorized.setText("\u5df2\u6388\u6743")
                    tvAuthorized.setBackgroundResource(R.drawable.bg_gradient_blue_to_white)
                }
            }
            //设备规格
            DeviceSpecs.loadVipLogo(
                -1, item.vipCode ?: "UnKnow",
                item.deviceVersionCode,
                helper.getView<QMUIRadiusImageView>(R.id.preview_pic),
                item.iconUrl
            )
            //名字
            helper.setText(R.id.tv_name, item.instanceName)
            // setupTips fills the tip views and returns the countdown and lightning views. Its
            // callback hides the expire tips and the resume-preview button, then re-binds this row
            // at the holder's current adapter position.
            val phoneItemViews = CloudPhoneTipUtils.setupTips(
                helper, context, item, true
            ) { _: CloudPhone ->
                helper.setGone(R.id.tv_expire_tips, true)
                helper.setGone(R.id.tv_resume_preview, true)
                notifyItemChanged(helper.adapterPosition)
            }

            // The countdown view is kept for later cancellation, while the lightning fields are
            // simply replaced.
            countDownViews.add(phoneItemViews.countDownText)
            firstLightning = phoneItemViews.lightningFirst
            secondLightning = phoneItemViews.lightningSecond
            thirdLightning = phoneItemViews.lightningThird

        }

        //各项点击事件监听
        helper.getView<LinearLayout>(R.id.ll_renew)
            .setOnClickListener(CloudPhoneAdapterClickListener(this,item, 0))
        // Listeners are attached for every card, sentinel ids included. Each one gets the adapter,
        // the item and a distinct code from 0 to 6, and it replaces whatever listener a recycled
        // view carried.
        helper.getView<ConstraintLayout>(R.id.cl_start_play)
            .setOnClickListener(CloudPhoneAdapterClickListener(this,item, 1))
        helper.getView<QMUIRoundFrameLayout>(R.id.ll_start_game)
            .setOnClickListener(CloudPhoneAdapterClickListener(this,item, 2))
        helper.getView<TextView>(R.id.iv_authorized)
            .setOnClickListener(CloudPhoneAdapterClickListener(this,item, 3))
        //信息点击
        helper.getView<ImageView>(R.id.iv_info)
            .setOnClickListener(CloudPhoneAdapterClickListener(this,item, 4))
        //恢复为试玩币
        helper.getView<TextView>(R.id.tv_resume_preview)
            .setOnClickListener(CloudPhoneAdapterClickListener(this,item, 5))
        // Unlike the others, this tap calls listener.onContactCS directly.
        helper.getView<TextView>(R.id.tv_expire_tips)
            .setOnClickListener { listener?.onContactCS() }
        //更多点击
        helper.getView<ImageView>(R.id.iv_more)
            .setOnClickListener(CloudPhoneAdapterClickListener(this,item,6))
        //渠道处理
        if ("baidu" == item.channelCode) {
            CloudPhoneTipUtils.checkChannelBaidu()
        }

        val ivScreen: QMUIRadiusImageView = helper.getView(R.id.iv_screen)
        // A null or empty screenshot shows the default image; otherwise the loader receives the
        // itemWidth and itemHeight computed at the top of this method.
        if (null == item.screenshot || item.screenshot!!.isEmpty()) {
            ivScreen.setImageResource(R.mipmap.icon_default_autologin)
        } else {
            CloudPhoneTipUtils.loadPhoneScreenshotFallback(ivScreen, item, itemWidth, itemHeight)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        try {
            val bgsView = holder.getViewOrNull<BgsPreviewView>(R.id.background)
            if (bgsView != null) {
                // Removes every entry whose value is this exact BgsPreviewView instance, compared
                // by identity rather than equals. It goes through the iterator so that removing
                // during the walk does not throw ConcurrentModificationException. Any Exception is
                // swallowed so that it does not escape recycling.
                val iterator = previewViews.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry.value === bgsView) {

                        iterator.remove()
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    public override fun convert(helper: BaseViewHolder, item: CloudPhone, payloads: List<Any>) {
        //按payload局部刷新
        if (payloads[0] is String) {
            if (payloads[0].toString() == "name") {
                helper.setText(R.id.tv_name, item.instanceName)
            } else if (payloads[0].toString() == "resumePreview") {
                helper.setGone(R.id.layout_resume_preview, true)
                CloudPhoneTipUtils.highlightRenewButton(
                    helper,
                    context, item, CloudPhoneAdapterTimeOverLambda(this)
                )
            } else if (payloads[0].toString() == "updateTips") {
                helper.setGone(R.id.tv_update_tips, true)
            } else if (payloads[0].toString() == "time") {
                CloudPhoneTipUtils.highlightRenewButton(
                    helper,context, item, CloudPhoneAdapterTimeOverCallback(this)
                )
            } else if (payloads[0].toString() == "screenshot") {
                // Reuses the adapter-wide itemWidth and itemHeight from the last full bind; both
                // are 0 until convert(helper, item) has run once.
                CloudPhoneTipUtils.loadPhoneScreenshotFallback(
                    helper.getView<QMUIRadiusImageView>(R.id.iv_screen),
                    item,
                    itemWidth,
                    itemHeight
                )
            }
        }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * Within this class, entries are only removed, in onViewRecycled, by matching each value
     * against a recycled holder's BgsPreviewView.
     */
    val previewViews = HashMap<Any?,Any?>()
    /**
     * Shared by all rows and rewritten on every full bind; they depend only on the screen width,
     * so each bind computes the same values.
     */
    var itemWidth: Int = 0
    var itemHeight: Int = 0

    init {
        countDownViews = HashSet()
    }
}
