/*
 * Drives the expiry reminder banner on a cloud phone list card, and also loads the card's
 * screenshots and link text. setupTips is the entry point. It reads two persisted sets of instance
 * codes that have already shown a tip, picks a 7-day, 3-day or 1-day tip from the remaining time,
 * and starts a countdown. Each tick of that countdown repeats the choice, and its end hides the
 * banner and reports the item. showRemainingDaysTip fills in the texts, while showSevenDayTip and
 * showRenewTip choose which of three banner layouts and lightning animations are on. The other
 * helpers load screenshots with Glide and attach clickable spans to TextViews.
 */
package com.bridezo.cloud_phone.common.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout
import app.spans.CallbackClickableSpan

object CloudPhoneTipUtils {

    /**
     * These day spans in milliseconds are compared with the countdown's leftTime, and the seconds
     * versions below are compared with item.expireSeconds.
     */
    private const val MILLIS_IN_DAY = 86_400_000L
    private const val MILLIS_IN_DAY_3 = 259_200_000L
    private const val MILLIS_IN_DAY_7 = 604_800_000L
    private const val SECONDS_IN_DAY = 86_400L
    private const val SECONDS_IN_DAY_3 = 259_200L
    private const val SECONDS_IN_DAY_7 = 604_800L

    /**
     * Returns the PhoneItemViews it built so the caller can keep using them. isSingleCard goes to
     * startCountDown, and in the 3-day window it also decides, through isGroupRenewTip, whether
     * the group renew layout can show.
     */
    fun setupTips(
        holder: BaseViewHolder,
        context: Context,
        item: CloudPhone,
        isSingleCard: Boolean,
        onTimeOver: (CloudPhone) -> Unit
    ): PhoneItemViews {
        val views = PhoneItemViews(holder)

        val phone7dayTipsSetKey = "SP_7DAY_HAS_SHOW_TIPS"
        // Holds instance codes whose 7-day tip is marked as shown, and phoneVMs below does the
        // same for the 3-day tip. The 1-day tip is checked against
        // MainActivity.cloudPhoneShowTipsSet instead of a set from SPUtils.
        val phone7DayVMs = SPUtils.getInstance().getStringSet(phone7dayTipsSetKey, HashSet())

        val phoneTipsKey = "SP_HAS_SHOW_TIPS"
        val phoneVMs = SPUtils.getInstance().getStringSet(phoneTipsKey, HashSet())

        holder.setText(R.id.tv_at_use_instruction, Html.fromHtml(context.getString(R.string.cloth_phone_charging_format)))

        val millis = item.expireSeconds
        // Authorized phones (isAuthorized == 1) get no tip, either in the tick or in the first
        // pass below.
        val hasAuthorized = item.isAuthorized == 1

        // The first lambda runs on each tick with leftTime in milliseconds. It writes that time
        // back to item.expireSeconds as whole seconds, so a later rebind starts from the current
        // value. The second lambda runs when the count ends.
        views.countDownText.startCountDown(millis, hasAuthorized, isSingleCard, { leftTime ->
            item.expireSeconds = leftTime / 1000
            // For authorized phones a tick only updates expireSeconds.
            if (item.isAuthorized != 1) {
                if (views.container.visibility == View.VISIBLE) {
                    val currentTitle = views.titleText.text.toString()
                    val currentSubtitle = views.subtitleText.text.toString()
                    // If the banner already shows the text for the window leftTime is in, the tick
                    // returns here so the same tip is not applied again on every tick. Example:
                    // leftTime = 345,600,000 (4 days) lies in 259,200,001..604,800,000, so a title
                    // containing 7天 stops here.
                    if ((leftTime in (MILLIS_IN_DAY_3 + 1)..MILLIS_IN_DAY_7
                                && (currentTitle.contains("7天") || currentSubtitle.contains("7天"))) ||
                        (leftTime in (MILLIS_IN_DAY + 1)..MILLIS_IN_DAY_3
                                && (currentTitle.contains("3天") || currentSubtitle.contains("3天"))) ||
                        (leftTime < MILLIS_IN_DAY
                                && (currentTitle.contains("24小时") || currentSubtitle.contains("1天")))
                    ) {
                        return@startCountDown
                    }
                }
                // The windows are checked in this order, and each one also needs the code to be
                // absent from its set. A leftTime of exactly MILLIS_IN_DAY matches none of the
                // three, so that tick changes nothing.
                if (leftTime in (MILLIS_IN_DAY_3 + 1)..MILLIS_IN_DAY_7 && (item.instanceCode !in phone7DayVMs)) {
                    showRemainingDaysTip(holder, context, views, 7)
                    showSevenDayTip(views)
                } else if (leftTime in (MILLIS_IN_DAY + 1)..MILLIS_IN_DAY_3 && (item.instanceCode !in phoneVMs)) {
                    showRemainingDaysTip(holder, context, views, 3)
                    showRenewTip(views, item, isGroupRenewTip(item, isSingleCard))
                } else if (leftTime < MILLIS_IN_DAY && (item.instanceCode !in MainActivity.cloudPhoneShowTipsSet)) {
                    showRemainingDaysTip(holder, context, views, 1)
                    // The 1-day tip uses the raw isGroupRenewDeprecated flag and skips the
                    // isDisplay checks in isGroupRenewTip.
                    showRenewTip(views, item, item.isGroupRenewDeprecated == true)
                }
            }
        }, {
            views.container.visibility = View.GONE
            views.lightningFirst.stopAnimation()
            views.lightningSecond.stopAnimation()
            views.lightningThird.stopAnimation()
            item.expireSeconds = 0
            onTimeOver(item)
        })

        // Expired items are hidden here. Because expireSeconds <= 0 also reaches the else branch
        // below, an unauthorized expired item also has its shown marks cleared.
        if (item.expireSeconds <= 0) {
            hideTips(views)
        }

        if (item.isAuthorized == 1) {
            hideTips(views)
        } else {
            // The first pass on bind uses the same windows as the tick, but in seconds and
            // inclusive at one day. So 86,400 s shows the 1-day tip here, while 86,400,000 ms
            // shows nothing in the tick.
            when (item.expireSeconds) {
                in SECONDS_IN_DAY_3+1..SECONDS_IN_DAY_7 -> {
                    if (item.instanceCode !in phone7DayVMs) {
                        showRemainingDaysTip(holder, context, views, 7)
                        showSevenDayTip(views)
                    } else {
                        hideTips(views)
                    }
                }
                in SECONDS_IN_DAY+1..SECONDS_IN_DAY_3 -> {
                    if (item.instanceCode !in phoneVMs) {
                        showRemainingDaysTip(holder, context, views, 3)
                        showRenewTip(views, item, isGroupRenewTip(item, isSingleCard))
                    } else {
                        hideTips(views)
                    }
                }
                in 1L..SECONDS_IN_DAY -> {
                    if (item.instanceCode !in MainActivity.cloudPhoneShowTipsSet) {
                        showRemainingDaysTip(holder, context, views, 1)
                        showRenewTip(views, item, item.isGroupRenewDeprecated == true)
                    } else {
                        hideTips(views)
                    }
                }
                else -> {
                    // Reached for zero or negative time and for anything above seven days.
                    // Removing the instance code from both persisted sets lets the 7-day and 3-day
                    // tips show again when the phone next enters those windows. The stored values
                    // are new copies, not the sets that getStringSet returned.
                    hideTips(views)
                    val new7DayVMs = HashSet(phone7DayVMs)
                    new7DayVMs.remove(item.instanceCode)
                    SPUtils.getInstance().put(phone7dayTipsSetKey, new7DayVMs)
                    val newPhoneVMs = HashSet(phoneVMs)
                    newPhoneVMs.remove(item.instanceCode)
                    SPUtils.getInstance().put(phoneTipsKey, newPhoneVMs)
                    // The tick and the close button keep reading these sets.
                    phone7DayVMs.remove(item.instanceCode)
                    phoneVMs.remove(item.instanceCode)
                }
            }
        }

        // One listener instance serves all three close buttons and receives the same set objects
        // that the tick reads.
        val botClickListener = ViewClickListener(0, views, item, phone7DayVMs, phoneVMs)

        holder.getView<ImageView>(R.id.iv_bot_close).setOnClickListener(botClickListener)
        holder.getView<ImageView>(R.id.iv_bot_close_b).setOnClickListener(botClickListener)
        holder.getView<ImageView>(R.id.iv_bot_close_e).setOnClickListener(botClickListener)

        return views
    }

    /**
     * Hides the whole banner and stops all three lightning animations, but leaves the persisted
     * sets untouched.
     */
    fun hideTips(views: PhoneItemViews) {
        views.container.visibility = View.GONE
        views.lightningFirst.stopAnimation()
        views.lightningSecond.stopAnimation()
        views.lightningThird.stopAnimation()
    }

    /**
     * With isCustomize false the result is just isGroupRenewDeprecated == true. With it true, the
     * flag must also be true, and then isDisplay must be 0, or isDisplay must be any other value
     * (null included) with groupRenewActivityTime > 0. Example: flag true, isDisplay null and
     * groupRenewActivityTime 0 gives false, while the same with groupRenewActivityTime 5 gives
     * true.
     */
    fun isGroupRenewTip(item: CloudPhone, isCustomize: Boolean): Boolean {
        if (isCustomize) {
            if (item.isGroupRenewDeprecated == true) {
                item.isDisplay?.let {
                    if (it == 0) {
                        return true
                    }
                }
                if (item.isDisplay != 0 && item.groupRenewActivityTime > 0) {
                    return true
                }
            }
            return false
        } else {
            return item.isGroupRenewDeprecated == true
        }
    }

    /**
     * Does nothing for a null view or an empty URL. The signature based on the current time gives
     * each call a new cache key, so Glide fetches again instead of reusing a cached screenshot.
     * The view's current drawable stays on screen as both placeholder and error image.
     */
    fun loadScreenshot(view: QMUIRadiusImageView?, screenshot: String) {
        try {
            view?.let {
                if (screenshot.isNotEmpty()) {
                    Glide.with(it.context)
                        .load(screenshot)
                        .signature(ObjectKey(System.currentTimeMillis()))
                        .placeholder(it.drawable)
                        .error(it.drawable)
                        .into(it)
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while building the request reach here, because load failures
            // go to the error drawable.
            view?.setImageResource(R.drawable.png_phone)
        }
    }

    /**
     * width and height are applied only in the non-bitmap branch. In both branches, if starting
     * the request throws, the view falls back to background_online_bottom.
     */
    fun loadPhoneScreenshot(ivPhone: QMUIRadiusImageView, item: CloudPhone, width: Int, height: Int) {
        // This single brand_model pair loads a bitmap into BitmapImageTarget without the size
        // override. Every other device loads straight into the view at width × height.
        val oplusLoading = Build.BRAND + "_" + Build.MODEL
        if (oplusLoading == "OnePlus_PJA110") {
            try {
                // The time-based signature is given as default options on the request manager, not
                // set on the request itself.
                val requestOptions: RequestOptions = RequestOptions().signature(ObjectKey(System.currentTimeMillis()))
                Glide.with(ivPhone.context)
                    .applyDefaultRequestOptions(requestOptions)
                    .asBitmap()
                    .load(item.screenshot)
                    .placeholder(ivPhone.drawable)
                    .error(ivPhone.drawable)
                    .into(BitmapImageTarget(ivPhone, 0))
            } catch (e: Exception) {
                ivPhone.setImageResource(R.drawable.background_online_bottom)
            }
        } else {
            try {
                Glide.with(ivPhone.context)
                    .load(item.screenshot)
                    .placeholder(ivPhone.drawable)
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .override(width, height)
                    .error(ivPhone.drawable)
                    .into(ivPhone)
            } catch (e: Exception) {
                ivPhone.setImageResource(R.drawable.background_online_bottom)
            }
        }
    }

    /**
     * Same as loadPhoneScreenshot, except that BitmapImageTarget receives 1 instead of 0.
     */
    fun loadPhoneScreenshotFallback(ivPhone: QMUIRadiusImageView, item: CloudPhone, width: Int, height: Int) {
        val oplusLoading = Build.BRAND + "_" + Build.MODEL
        if (oplusLoading == "OnePlus_PJA110") {
            try {
                val requestOptions: RequestOptions = RequestOptions().signature(ObjectKey(System.currentTimeMillis()))
                Glide.with(ivPhone.context)
                    .applyDefaultRequestOptions(requestOptions)
                    .asBitmap()
                    .load(item.screenshot)
                    .placeholder(ivPhone.drawable)
                    .error(ivPhone.drawable)
                    .into(BitmapImageTarget(ivPhone, 1))
            } catch (e: Exception) {
                ivPhone.setImageResource(R.drawable.background_online_bottom)
            }
        } else {
            try {
                Glide.with(ivPhone.context)
                    .load(item.screenshot)
                    .placeholder(ivPhone.drawable)
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .override(width, height)
                    .error(ivPhone.drawable)
                    .into(ivPhone)
            } catch (e: Exception) {
                ivPhone.setImageResource(R.drawable.background_online_bottom)
            }
        }
    }

    /**
     * Each highlight text gets the click listener at the same index, placed on its first
     * occurrence in text. If the two lists differ in size, nothing changes, not even the text.
     */
    fun setLinkSpans(
        textView: TextView,
        text: String,
        highlightTexts: ArrayList<String>,
        onClickListeners: ArrayList<View.OnClickListener>
    ) {
        if (highlightTexts.size != onClickListeners.size) return
        val activity = textView.context
        // 背景透明
        val normalBgColor: Int = activity.resources.getColor(R.color.transparent)
        // 链接字体颜色
        val normalTextColor: Int = activity.resources.getColor(R.color.main_blue)
        val spannableString = SpannableString(text)
        highlightTexts.forEachIndexed { index, link ->
            val startIndex = text.indexOf(link)
            val endIndex = startIndex + link.length
            val listener = onClickListeners[index]
            spannableString.setSpan(
                CallbackClickableSpan(listener, normalBgColor, normalTextColor),
                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannableString
        // LinkMovementMethod passes taps on to the clickable spans, and the transparent highlight
        // color removes the default tint shown on press.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Works like setLinkSpans for a single link, but first adds a ForegroundColorSpan in main_blue
     * over the same range, under the clickable span.
     */
    fun setHighlightLink(
        textView: TextView,
        text: String,
        highlightText: String,
        onClickListener: View.OnClickListener
    ) {
        val spannableString = SpannableString(text)
        val activity = textView.context
        // 背景透明
        val normalBgColor: Int = activity.resources.getColor(R.color.transparent)
        // 链接字体颜色
        val normalTextColor: Int = activity.resources.getColor(R.color.main_blue)
        val startIndex = text.indexOf(highlightText)
        val endIndex = startIndex + highlightText.length

        spannableString.setSpan(
            ForegroundColorSpan(normalTextColor),
            startIndex,
            endIndex,
            0
        )

        spannableString.setSpan(
            CallbackClickableSpan(onClickListener, normalBgColor, normalTextColor),
            startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Sets the settings frame's stroke to gray, then runs setupTips with isSingleCard false, so
     * the 3-day tip uses the flag-only group check. The same drawable is then set back as the
     * background.
     */
    fun highlightRenewButton(holder: BaseViewHolder, context: Context, item: CloudPhone, callback: (CloudPhone) -> Unit) {
        val roundLayoutSetting = holder.getView<QMUIRoundFrameLayout>(R.id.round_layout_view_setting)
        val drawable = roundLayoutSetting.getBackground() as QMUIRoundButtonDrawable
        drawable.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#999999")))
        setupTips(holder, context, item, false) { callback(it) }
        roundLayoutSetting.setBackground(drawable)
    }

    fun checkChannelBaidu() {
    }

    fun beforeInitPreview() {
    }

    /**
     * The title is chosen by remainingDays: 3 and 7 have their own strings, and any other value,
     * including 1, gets the charging string. The end-time line is formatted with remainingDays
     * itself. tv_des_b is set only for 1 and 3, so a 7-day call leaves it as it was.
     */
    fun showRemainingDaysTip(holder: BaseViewHolder, context: Context, views: PhoneItemViews, remainingDays: Int) {
        views.titleText.text = Html.fromHtml(context.getString(
            when (remainingDays) {
                3 -> R.string.cloth_phone_less_than_three_day
                7 -> R.string.cloth_phone_less_than_seven_day
                else -> R.string.cloth_phone_charging
            }
        ))

        holder.setText(
            R.id.tv_common_end_time,
            Html.fromHtml(String.format(context.getString(R.string.cloth_phone_common_end_time_cd_format), remainingDays))
        )

        when (remainingDays) {
            1 -> holder.setText(R.id.tv_des_b, "云手机时长不足24小时，到期将清空数据")
            3 -> holder.setText(R.id.tv_des_b, "云手机时长不足3天，到期将清空数据")
        }
    }

    /**
     * Shows layout A with the first lightning animating. showRenewTip also uses this when
     * customize is "2".
     */
    fun showSevenDayTip(views: PhoneItemViews) {
        views.container.visibility = View.VISIBLE
        views.roundLayoutB.visibility = View.GONE
        views.roundLayoutA.visibility = View.VISIBLE
        views.roundLayoutC.visibility = View.GONE
        views.lightningFirst.startAnimation()
        views.lightningSecond.stopAnimation()
        views.lightningThird.stopAnimation()
    }

    /**
     * Afterwards exactly one of layouts A, B and C is visible, along with its matching lightning:
     * C and the third for group renew, A through showSevenDayTip when customize is "2", and
     * otherwise B and the second. The group check takes priority over customize.
     */
    fun showRenewTip(views: PhoneItemViews, item: CloudPhone, isGroupRenew: Boolean) {
        if (isGroupRenew) {
            views.container.visibility = View.VISIBLE
            views.roundLayoutB.visibility = View.GONE
            views.roundLayoutA.visibility = View.GONE
            views.roundLayoutC.visibility = View.VISIBLE
            views.lightningFirst.stopAnimation()
            views.lightningSecond.stopAnimation()
            views.lightningThird.startAnimation()
        } else if (item.customize == "2") {
            showSevenDayTip(views)
        } else {
            views.container.visibility = View.VISIBLE
            views.roundLayoutB.visibility = View.VISIBLE
            views.roundLayoutA.visibility = View.GONE
            views.roundLayoutC.visibility = View.GONE
            views.lightningFirst.stopAnimation()
            views.lightningSecond.startAnimation()
            views.lightningThird.stopAnimation()
        }
    }
}
