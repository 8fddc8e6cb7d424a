/*
 * Binds CloudPhone items into grid cards whose view type picks both the layout and the column
 * count: type 1 shows two per row, type 2 three and type 3 four, while type 0 gets no fixed size.
 * The init block computes a width and a width*16/9 height for each sized type from containerWidth.
 * convert applies that size and a column-based gravity to the bordered frame, then loads the
 * screenshot at that size. As in the single-column adapter, ids -1 to -4 mark special cards and
 * other ids mark real devices, whose tips, countdown and click handlers are set. Countdown views
 * gathered while binding are stopped through cancelAllCountDowns, and onViewRecycled prunes
 * previewViews.
 */
package com.bridezo.cloud_phone.device.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CloudPhoneListener
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.utils.DeviceSpecs
import com.bridezo.cloud_phone.common.utils.NoOpTouchableSpan
import com.bridezo.cloud_phone.common.widget.CloudPhoneCountDownTextView
import com.bridezo.cloud_phone.device.utils.LightningView
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortetec.commonplaysdk.BgsPreviewView
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

class CloudPhoneMultiAdapter(listData: ArrayList<CloudPhone>, containerWidth: Int) :
    BaseMultiItemQuickAdapter<CloudPhone, BaseViewHolder>(listData) {
    //缓存的倒计时控件
    val countDownViews: HashSet<CloudPhoneCountDownTextView>
    /**
     * Maps a view type to the card's width and height in pixels. It is filled for types 1, 2 and 3
     * in init, so type 0 has no entry. It is declared above init so it is already created when
     * init writes to it; moved below init, it would still be null there.
     */
    val sizeByViewType: LinkedHashMap<Int, Pair<Int, Int>> = LinkedHashMap()
    /**
     * Overwritten on every real-device bind, so these fields hold the lightning views of the card
     * bound last.
     */
    var firstLightning: LightningView? = null
    var secondLightning: LightningView? = null
    var thirdLightning: LightningView? = null
    /**
     * Used here only by the expire-tips tap, which does nothing while this is null.
     */
    var callback: CloudPhoneListener? = null
    /**
     * Stops each collected countdown without emptying the set.
     */
    fun cancelAllCountDowns() {
        for (view in countDownViews) {
            view.cancelCountDown()
        }
    }

    public override fun convert(helper: BaseViewHolder, item: CloudPhone) {
        // The v_border background must be a QMUIRoundButtonDrawable, or the cast throws. Its
        // stroke is set to #999999 on every bind, whatever a recycled view carried.
        val markerView: View = helper.getView<QMUIRoundFrameLayout>(R.id.v_border)
        val background: QMUIRoundButtonDrawable =
            markerView.getBackground() as QMUIRoundButtonDrawable
        background.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#999999")))
        // Sentinel ids: -1 shows only the placeholder, -2 the push-more-device panel, -3 the
        // over-sold panel and -4 the new-phone panel.
        if (item.id == -1L) {
            helper.setGone(R.id.view_error, true)
            helper.setGone(R.id.view_placeholder, false)
            helper.setGone(R.id.view_new_phone, true)
            helper.setGone(R.id.view_push_more_device, true)
            helper.setGone(R.id.view_over_sold, true)
        } else if (item.id == -2L) {
            helper.setGone(R.id.view_error, true)
            helper.setGone(R.id.view_placeholder, true)
            helper.setGone(R.id.view_new_phone, true)
            val textHint: TextView = helper.getView<QMUISpanTouchFixTextView>(R.id.tv_new_book)
            val hintText: String = context.getString(R.string.hint_sign_new_book)
            val spannableString = SpannableString(hintText)
            var index = 0
            // Walks every occurrence of the escaped literal; indexOf returning -1 ends the loop.
            while (hintText.indexOf(
                    "\u65b0\u4eba\u514d\u8d39\u9886\u53d6",
                    index
                ).also { index = it } > -1
            ) {
                val start: Int = index
                // 6 is the literal's length, so each span covers one match and the next search
                // starts after it rather than on the same index.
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
            helper.setGone(R.id.view_error, false)
            helper.setGone(R.id.view_placeholder, true)
            helper.setGone(R.id.view_new_phone, true)
            helper.setGone(R.id.view_push_more_device, true)
            helper.setGone(R.id.view_over_sold, true)
            // The deal icon is hidden only when overSoldDevice is false.
            helper.setGone(
                R.id.iv_device_deal_icon,
                item.overSoldDevice == false
            )
            //维护处理
            helper.setGone(R.id.cl_maintenance, item.maintenanceStatus == 0)
            // maintenanceText fills the description whatever the status. Below, iv_authorized is
            // hidden for isAuthorized 1, and layout_resume_preview is shown only when replaceFlag
            // is exactly 1.
            helper.setText(R.id.tv_error_desc, item.maintenanceText)

            //授权状态已授权，被授权处理
            helper.setGone(R.id.iv_authorized, item.isAuthorized == 1)

            //展示恢复云手机试玩币的view
            helper.setGone(
                R.id.layout_resume_preview,
                !(item.replaceFlag != null && item.replaceFlag == 1)
            )
            CloudPhoneTipUtils.checkChannelBaidu()
            // Status 2 gets the fault text and #FF2828, any other status the maintenance text and
            // #0066FF. The icons use the _lay variant for view type 1 and the _lay_3 variant for
            // every other type, including 0 and 3.
            if (item.maintenanceStatus == 2) {
                helper.setText(R.id.tv_phone_status, "\u4e91\u624b\u673a\u6545\u969c")
                helper.setTextColor(
                    R.id.tv_phone_status,
                    Color.parseColor("#FF2828")
                )
                helper.setImageResource(
                    R.id.iv_maintenance,
                    if (helper.getItemViewType() == 1) R.mipmap.power_liver_lay else R.mipmap.power_liver_lay_3
                )
            } else {
                helper.setText(R.id.tv_phone_status, "\u6b63\u5728\u7ef4\u62a4")
                helper.setTextColor(
                    R.id.tv_phone_status,
                    Color.parseColor("#0066FF")
                )
                helper.setImageResource(
                    R.id.iv_maintenance,
                    if (helper.getItemViewType() == 1) R.mipmap.maintenance_small_lay else R.mipmap.maintenance_small_lay_3
                )
            }
            val tvAuthorized: TextView = helper.getView(R.id.authorizedTvItem)

            // isAuthorized 0 hides the badge, 1 gives the green gradient, and any other value
            // gives the blue one.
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
                helper.getItemViewType(), item.vipCode ?: "UnKnow",
                item.deviceVersionCode,
                helper.getView<QMUIRadiusImageView>(R.id.preview_pic),
                item.iconUrl
            )
            //名字
            helper.setText(R.id.tv_name, item.instanceName)
            // Unlike the single-column adapter, the logo load above receives the holder's view
            // type instead of -1, and setupTips gets false. The callback hides the expire and
            // resume-preview tips, then re-binds the row at its current adapter position.
            val views = CloudPhoneTipUtils.setupTips(
                helper, context, item, false
            ) { _: CloudPhone ->
                helper.setGone(R.id.tv_expire_tips, true)
                helper.setGone(R.id.tv_resume_preview, true)
                notifyItemChanged(helper.adapterPosition)
            }
            // The countdown view is kept for cancelAllCountDowns, while the lightning fields are
            // simply replaced.
            countDownViews.add(views.countDownText)
            this.firstLightning = views.lightningFirst
            this.secondLightning = views.lightningSecond
            this.thirdLightning = views.lightningThird


            //各项点击事件监听
            helper.getView<FrameLayout>(R.id.fl_renew)
                .setOnClickListener(CloudPhoneMultiAdapterClickListener(this,item, 0))

            // Click listeners are attached only to real-device cards, with codes 0 to 4. Sentinel
            // cards leave in place any listeners set by an earlier bind of the same holder.
            helper.getView<TextView>(R.id.iv_authorized)
                .setOnClickListener(CloudPhoneMultiAdapterClickListener(this,item, 1))
            //信息点击

            helper.getView<ImageView>(R.id.iv_info_multi)
                .setOnClickListener(CloudPhoneMultiAdapterClickListener(this, item, 2))

            //恢复为试玩币
            helper.getView<TextView>(R.id.tv_resume_preview)
                .setOnClickListener(CloudPhoneMultiAdapterClickListener(this,item, 3))
            // This tap calls callback.onContactCS directly instead of going through the code-based
            // listener.
            helper.getView<TextView>(R.id.tv_expire_tips)
                .setOnClickListener { callback?.onContactCS() }

            //更多点击
            helper.getView<ImageView>(R.id.iv_more)
                .setOnClickListener(CloudPhoneMultiAdapterClickListener(this,item,4))
        }

        // The size, gravity and screenshot steps run only for view types that have an entry in
        // sizeByViewType. Type 0 skips them, leaving its frame's params and screenshot as they
        // were.
        val lp: LinearLayout.LayoutParams =
            markerView.layoutParams as LinearLayout.LayoutParams
        val viewType = helper.itemViewType
        val size: Pair<Int, Int>? = sizeByViewType.get(viewType)
        if (size != null) {
            val newTargetWidth: Int = size.first
            val newTargetHeight: Int = size.second
            // Width and height are written only when they differ, but the params are re-applied
            // below regardless, because gravity may change.
            if (lp.width != newTargetWidth || lp.height != newTargetHeight) {
                lp.width = newTargetWidth
                lp.height = newTargetHeight
            }
            //按列位置对齐
            val gravity: Int
            // The column comes from layoutPosition. For type 2, positions 1, 2 and 3 give START,
            // CENTER and END, and the pattern repeats, so position 4 gives 4 % 3 = 1, START. For
            // type 1, odd positions get START and even ones END. Type 3 and any other type are
            // centred.
            val index = helper.layoutPosition
            when (viewType) {
                2 -> {
                    when (index % 3) {
                        1 -> gravity = Gravity.START
                        2 -> gravity = Gravity.CENTER
                        else -> gravity = Gravity.END
                    }
                }

                1 -> {
                    val group = index % 2
                    if (group == 1) {
                        gravity = Gravity.START
                    } else {
                        gravity = Gravity.END
                    }
                }

                else -> gravity = Gravity.CENTER
            }
            lp.gravity = gravity
            markerView.setLayoutParams(lp)
            // Sets the same drawable back after the params are applied, keeping the stroke colour
            // chosen at the top of this method.
            markerView.setBackground(background)

            //渠道处理
            if ("baidu" == item.channelCode) {
                CloudPhoneTipUtils.checkChannelBaidu()
            }
            val ivScreen =
                helper.getView<QMUIRadiusImageView>(R.id.iv_screen)
            // A null or empty screenshot shows the default image; otherwise the image loads at
            // this view type's card size.
            if (null == item.screenshot || item.screenshot!!.isEmpty()) {
                ivScreen.setImageResource(R.mipmap.icon_default_autologin)
            } else {
                CloudPhoneTipUtils.loadPhoneScreenshot(
                    ivScreen,
                    item,
                    size.first,
                    size.second
                )
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        try {
            val bgsView = holder.getViewOrNull<BgsPreviewView>(R.id.background)
            if (bgsView != null) {
                // Drops every entry whose value is this exact BgsPreviewView instance, removing
                // through the iterator during the walk; any Exception is swallowed.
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

    public override fun convert(
        helper: BaseViewHolder,
        item: CloudPhone,
        payloads: List<Any>
    ) {
        //按payload局部刷新
        if (payloads[0] is String) {
            if (payloads[0].toString() == "name") {
                helper.setText(R.id.tv_name, item.instanceName)
            } else if (payloads[0].toString() == "resumePreview") {
                helper.setGone(R.id.layout_resume_preview, true)
                // resumePreview and time both re-run highlightRenewButton with different callback
                // objects, and resumePreview also hides layout_resume_preview first.
                CloudPhoneTipUtils.highlightRenewButton(
                    helper,
                    context, item, CloudPhoneMultiAdapterTimeOverLambda(this)
                )
            } else if (payloads[0].toString() == "updateTips") {
                helper.setGone(R.id.tv_update_tips, true)
            } else if (payloads[0].toString() == "time") {
                CloudPhoneTipUtils.highlightRenewButton(
                    helper,context, item, CloudPhoneMultiAdapterTimeOverCallback(this)
                )
            } else if (payloads[0].toString() == "screenshot") {
                // Falls back to 90 by 160 when the view type has no size entry, as happens for
                // type 0.
                CloudPhoneTipUtils.loadPhoneScreenshot(
                    helper.getView<QMUIRadiusImageView>(R.id.iv_screen),
                    item,
                    sizeByViewType.get(helper.itemViewType)?.first ?: 90,
                    sizeByViewType.get(helper.itemViewType)?.second ?: 160
                )
            }
        }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    init {
        countDownViews = HashSet()
        // Types 0 and 1 share the two-column layout, but only types 1 to 3 get a computed size
        // below.
        addItemType(0, R.layout.cloud_item_cloud_phone_multi)
        addItemType(1, R.layout.cloud_item_cloud_phone_multi)
        addItemType(2, R.layout.cloud_item_cloud_phone_multi_3)
        addItemType(3, R.layout.cloud_item_cloud_phone_multi_4)
        val x = ConvertUtils.dp2px(14f)
        val spacingX = ConvertUtils.dp2px(10f)
        // Cards fill containerWidth minus 14dp on each side and minus 10dp gaps between columns,
        // with an integer height of width*16/9. For example, containerWidth 1080 at density 3
        // gives x 42, spacing 30 and cardW 996; two columns then give 483x858, three give 312x554
        // and four give 226x401.
        val cardW = containerWidth - 2 * x
        //每行2个
        val w2 = ((cardW - spacingX) / 2f).toInt()
        val h169_2 = (w2 * 16 / 9)
        sizeByViewType.put(1, Pair(w2, h169_2))
        //每行3个
        val w3 = ((cardW - 2 * spacingX) / 3f).toInt()
        val h169_3 = (w3 * 16 / 9)
        sizeByViewType.put(2, Pair(w3, h169_3))
        //每行4个
        val w4 = ((cardW - 3 * spacingX) / 4f).toInt()
        val h169_4 = (w4 * 16 / 9)
        sizeByViewType.put(3, Pair(w4, h169_4))
    }

    /**
     * Within this class, entries are only removed, in onViewRecycled.
     */
    val previewViews = HashMap<Any?,Any?>()
}
