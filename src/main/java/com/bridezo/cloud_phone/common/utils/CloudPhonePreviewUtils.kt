/*
 * Helpers for cloud phone list cards: they format a remaining or authorized duration as text, load
 * device screenshots into rounded image views through Glide, run a per-card expiry countdown that
 * switches tip banners, and build clickable text spans and press-alpha feedback. reloadTime is the
 * core path. It binds one ViewHolder, cancels any timer the caller's SparseArray holds for that
 * card's expiry TextView, and starts a CountDownTimer whose ticks call generateTime and write the
 * remaining seconds back into the CloudPhone. Which tip shows is decided by two persisted SPUtils
 * string sets and MainActivity.cloudPhoneShowTipsSet, each keyed by instanceCode. The object keeps
 * no state of its own.
 */
package com.bridezo.cloud_phone.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.device.utils.LightningView
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Stateless singleton, so every helper can be called directly from adapters without an instance.
 */
object CloudPhonePreviewUtils {

    /**
     * Wraps every occurrence of the fixed phrase in text with a touchable span and returns the
     * result. When the phrase is absent, the returned SpannableString carries no spans.
     */
    fun generateAgreementSp(tv: TextView, text: String): SpannableString {
        val spannableString = SpannableString(text)
        var start = 0
        // indexOf is searched from start, and its result is assigned back to start by also, so the
        // loop ends once no further match exists (-1).
        while (text.indexOf("新人免费领取", start).also { start = it } > -1) {

            val end = start + "新人免费领取".length

            // The same skin attribute is passed for both normal and pressed text color, and the
            // same one for both backgrounds, so pressing the span causes no visual change.
            spannableString.setSpan(object : QMUITouchableSpan(
                tv,
                R.attr.app_skin_span_unclick_text_color,
                R.attr.app_skin_span_unclick_text_color,
                R.attr.app_skin_span_normal_bg_color,
                R.attr.app_skin_span_normal_bg_color
            ) {

                override fun onSpanClick(widget: View) {
                }

            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Moving start past the current match is what lets the next indexOf find a later
            // occurrence instead of matching the same one forever.
            start = end
        }
        return spannableString
    }

    /**
     * Formats a duration given in milliseconds, prefixed with one of two labels chosen by
     * isAuthorized. isSingleCard adds an extra word after the label; reloadTime passes false.
     */
    @SuppressLint("DefaultLocale")
    fun generateTime(time: Long, isAuthorized: Boolean, isSingleCard: Boolean = true): String {
        // Integer division truncates, so partial seconds are dropped: 1999 ms gives 1 second.
        val totalSeconds = (time / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // days comes from the whole hours, so hours can be 24 or more here, and the day branch
        // subtracts whole days back out.
        val days = hours / 24
        return if (days > 0) {
            val retTime: String
            val remainHours = hours - days * 24
            // Seconds are shown with days only when the leftover hours and minutes are both zero.
            // For example, 90061000 ms gives 90061 s, which is 25 h, 1 min, 1 s, so days=1 and
            // remainHours=1, and the shorter format without seconds is used.
            retTime = if (remainHours == 0 && minutes == 0) {
                // %2d pads days to width two with a space, so a single-digit day count starts with
                // a blank.
                String.format("%2d天%02d小时%02d分钟%02d秒", days, remainHours, minutes, seconds)
            } else {
                String.format("%2d天%02d小时%02d分钟", days, remainHours, minutes)
            }
            if (isAuthorized) {
                "授权${if (isSingleCard) "时间" else ""}:$retTime"
            } else {
                "剩余${if (isSingleCard) "时间" else ""}:$retTime"
            }
        } else if (hours > 0) {
            // Reached only when days is 0, so hours is between 1 and 23.
            if (isAuthorized) {
                "授权${if (isSingleCard) "时间" else ""}:${
                    String.format(
                        "%02d小时%02d分钟%02d秒",
                        hours,
                        minutes,
                        seconds
                    )
                }"
            } else {
                "剩余${if (isSingleCard) "时间" else ""}:${
                    String.format(
                        "%02d小时%02d分钟%02d秒",
                        hours,
                        minutes,
                        seconds
                    )
                }"
            }
        } else if (minutes > 0) {
            // Less than an hour left: only minutes and seconds are shown.
            if (isAuthorized) {
                "授权${if (isSingleCard) "时间" else ""}:${
                    String.format(
                        "%02d分钟%02d秒",
                        minutes,
                        seconds
                    )
                }"
            } else {
                "剩余${if (isSingleCard) "时间" else ""}:${String.format("%02d分钟%02d秒", minutes, seconds)}"
            }
        } else {
            // Under a minute, including zero or negative input, which formats as a seconds-only
            // value.
            if (isAuthorized) {
                "授权${if (isSingleCard) "时间" else ""}:${String.format("%02d秒", seconds)}"
            } else {
                "剩余${if (isSingleCard) "时间" else ""}:${String.format("%02d秒", seconds)}"
            }
        }
    }

    /**
     * 加载单排截图
     */
    fun loadSingleCardScreenshot(
        ivPhone: QMUIRadiusImageView,
        item: CloudPhone,
        itemWidth: Int,
        itemHeight: Int,
    ) {
        // For these channels and for INS-prefixed instances, the request gets a fresh cache
        // signature on every call. Glide then never serves a cached image for the same screenshot
        // URL, so each rebind fetches the latest screenshot.
        if (item.channelCode == "intelligent" || item.channelCode == "huawei" || item.instanceCode.startsWith(
                "INS"
            )
        ) {
            // Building a Glide request can throw, for example when the view's activity is already
            // destroyed. runCatching keeps that from crashing the list bind.
            runCatching {
                // Placeholder and error both reuse the view's current drawable, so the previous
                // screenshot stays visible while loading and on failure.
                Glide.with(ivPhone.context)
                    .load(item.screenshot)
                    .placeholder(ivPhone.drawable)
                    .error(ivPhone.drawable)
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .override(itemWidth, itemHeight)
                    .into(ivPhone)
            }.getOrElse {
                // Re-assigns the current drawable, which leaves the shown image as it was.
                ivPhone.setImageDrawable(ivPhone.drawable)
            }
        } else {
            // Other channels use Glide's default cache key, so a cached screenshot for the same
            // URL may be shown without refetching.
            runCatching {
                Glide.with(ivPhone.context)
                    .load(item.screenshot)
                    .placeholder(ivPhone.drawable)
                    .override(itemWidth, itemHeight)
                    .error(ivPhone.drawable)
                    .into(ivPhone)
            }.getOrElse {
                // Same fallback: the view keeps whatever image it already had.
                ivPhone.setImageDrawable(ivPhone.drawable)
            }
        }
    }

    /**
     * 加载多排截图
     */
    fun loadMultiCardScreenshot(
        ivPhone: QMUIRadiusImageView,
        item: CloudPhone,
        width: Int,
        height: Int
    ) {
        // Same channel rule as the single-card loader: these devices always get a time-based
        // signature so the screenshot is refetched.
        if (item.channelCode == "intelligent" || item.channelCode == "huawei" || item.instanceCode.startsWith("INS")
        ) {
            // Decoding is sized to the given width and height through override rather than to the
            // view's measured size.
            runCatching {
                Glide.with(ivPhone.context)
                    .load(item.screenshot)
                    .placeholder(ivPhone.drawable)
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .override(width, height)
                    .error(ivPhone.drawable)
                    .into(ivPhone)
            }.getOrElse {
                ivPhone.setImageDrawable(ivPhone.drawable)
            }
        } else {
            // Cacheable path for other channels; the request is otherwise identical.
            runCatching {
                Glide.with(ivPhone.context)
                    .load(item.screenshot)
                    .placeholder(ivPhone.drawable)
                    .override(width, height)
                    .error(ivPhone.drawable)
                    .into(ivPhone)
            }.getOrElse {
                ivPhone.setImageDrawable(ivPhone.drawable)
            }
        }
    }

    /**
     * Five-grid variant. It takes the URL directly and does nothing for a null view.
     */
    fun loadFiveGridScreenshot(ivPhone: QMUIRadiusImageView?, screenshot: String) {
        if (ivPhone == null) {
            return
        }
        runCatching {
            // Always uses a time-based signature, whatever the device's channel, and sets no
            // override, so Glide sizes the image from the view.
            Glide.with(ivPhone.context)
                .load(screenshot)
                .signature(ObjectKey(System.currentTimeMillis()))
                .placeholder(ivPhone.drawable)
                .error(ivPhone.drawable)
                .into(ivPhone)
        }.getOrElse {
            ivPhone?.setImageDrawable(ivPhone.drawable)
        }
    }

    /**
     * Binds the expiry countdown and tip banners for one card. The countDownMap is owned by the
     * caller and shared across binds, so timers from recycled views can be found and cancelled.
     * When it is null, timers started here are never tracked.
     */
    fun reloadTime(
        holder: BaseViewHolder,
        context: Context,
        countDownMap: SparseArray<CountDownTimer>?,
        item: CloudPhone,
    ) {
        val qflContent = holder.getView<QMUIRoundFrameLayout>(R.id.qflContent)
        val backgroundDrawable = qflContent.background
        // The card background must be a QMUIRoundButtonDrawable, or this cast throws.
        val qmuiRoundButtonDrawable = (backgroundDrawable as QMUIRoundButtonDrawable)
        qmuiRoundButtonDrawable.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#999999")))
        val llTips = holder.getView<FrameLayout>(R.id.llTips)
        val flSimpleTips = holder.getView<QMUIRoundFrameLayout>(R.id.flSimpleTips)
        val simpleLightView = holder.getView<LightningView>(R.id.simpleLightView)
        val renewLightView = holder.getView<LightningView>(R.id.renewLightView)
        val clSpecificTips = holder.getView<QMUIRoundFrameLayout>(R.id.flSpecificTips)
        val flRenewTips = holder.getView<QMUIRoundFrameLayout>(R.id.flRenewTips)
        val lightView = holder.getView<LightningView>(R.id.lightView)
        val tvTips = holder.getView<TextView>(R.id.tvTips)
        val tvTip1 = holder.getView<TextView>(R.id.tvTip1)
        // Set of instanceCodes for which the 1-3 day tip must no longer be shown. Both the tick
        // and the bind-time pass below consult it.
        val phoneVMs =
            SPUtils.getInstance().getStringSet("SP_HAS_SHOW_TIPS")
        // Set of instanceCodes for which the 3-7 day tip must no longer be shown.
        val phone7DayVMs =
            SPUtils.getInstance().getStringSet("SP_7DAY_HAS_SHOW_TIPS")
        holder.setText(
            R.id.tvTip2,
            Html.fromHtml(context.getString(R.string.string_format_preferential_tips))
        )
        val tvExpireTime = holder.getView<TextView>(R.id.tvExpireTime)
        // Timers are keyed by the expiry TextView's hash. A recycled holder reuses the same
        // TextView, so the previous item's timer is found and cancelled before a new one starts,
        // and two timers never write into one view.
        var countDownTimer = countDownMap?.get(tvExpireTime.hashCode())
        countDownTimer?.cancel()
        if (countDownTimer != null && countDownMap != null) {
            countDownMap.remove(tvExpireTime.hashCode())
        }
        // Only a positive remaining time gets a running countdown; zero or negative is shown as
        // expired immediately.
        if (item.expireSeconds > 0) {
            // The extra 500 ms gives slack so that millisUntilFinished/1000 on the first ticks
            // still floors to the expected second despite scheduling delay. For example, 10
            // seconds becomes 10500 ms, and a first tick at about 10480 ms still gives 10.
            val millisInFuture = TimeUnit.SECONDS.toMillis(item.expireSeconds) + 500
            val countDownInterval = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
            countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
                @SuppressLint("DefaultLocale")
                override fun onTick(millisUntilFinished: Long) {
                    // Writes the remaining seconds back into the item, so the next bind of this
                    // item resumes from the current value instead of the original one.
                    item.expireSeconds = millisUntilFinished / 1000
                    tvExpireTime.text =
                        generateTime(millisUntilFinished, item.isAuthorized == 1, false)
                    // Authorized devices only get the time text; they never show expiry tips.
                    if (item.isAuthorized == 1) return
                    // When a tip is already visible and its text already matches the current band,
                    // the tick returns early. This avoids resetting views and restarting
                    // animations every second.
                    if (llTips.visibility == View.VISIBLE) {
                        if (millisUntilFinished > TimeUnit.DAYS.toMillis(3) && millisUntilFinished <= TimeUnit.DAYS.toMillis(
                                7
                            ) && (tvTips.text.toString().contains("7天") || tvTip1.text.toString()
                                .contains("7天"))
                        ) return
                        if (millisUntilFinished > TimeUnit.DAYS.toMillis(1) && millisUntilFinished <= TimeUnit.DAYS.toMillis(
                                3
                            ) && (tvTips.text.toString().contains("3天") || tvTip1.text.toString()
                                .contains("3天"))
                        ) return
                        if (millisUntilFinished < TimeUnit.DAYS.toMillis(1) && (tvTips.text.toString()
                                .contains("24小时") || tvTip1.text.toString().contains("1天"))
                        ) return
                    }
                    // Band (3 days, 7 days]: shows the simple 7-day tip unless this instance is in
                    // the 7-day set.
                    if (millisUntilFinished > TimeUnit.DAYS.toMillis(3) && millisUntilFinished <= TimeUnit.DAYS.toMillis(
                            7
                        ) && !phone7DayVMs.contains(item.instanceCode)
                    ) {
                        tvTips.text =
                            Html.fromHtml(context.getString(R.string.string_7day_reminder))
                        val remainderStr =
                            context.getString(R.string.string_format_remainder)
                        val format = String.format(remainderStr, 7)
                        holder.setText(R.id.tvTip1, Html.fromHtml(format))
                        llTips.visibility = View.VISIBLE
                        clSpecificTips.visibility = View.GONE
                        flSimpleTips.visibility = View.VISIBLE
                        flRenewTips.visibility = View.GONE
                        simpleLightView.startAnimation()
                        lightView.stopAnimation()
                        renewLightView.stopAnimation()
                        return
                    }
                    // Band (1 day, 3 days]: shows the 3-day tip unless this instance is in the
                    // 3-day set. The panel variant then depends on the item's flags.
                    if (millisUntilFinished > TimeUnit.DAYS.toMillis(1) && millisUntilFinished <= TimeUnit.DAYS.toMillis(
                            3
                        ) && !phoneVMs.contains(
                            item.instanceCode
                        )
                    ) {
                        tvTips.text =
                            Html.fromHtml(context.getString(R.string.string_3day_reminder))
                        val remainderStr =
                            context.getString(R.string.string_format_remainder)
                        val format = String.format(remainderStr, 3)
                        holder.setText(R.id.tvTip1, Html.fromHtml(format))
                        holder.setText(R.id.tvRenewTips, "云手机时长不足3天，到期将清空数据")
                        llTips.visibility = View.VISIBLE
                        // Three mutually exclusive layouts: the renew panel, the simple panel when
                        // customize is "2", otherwise the specific panel. Each starts only the
                        // lightning animation of the panel it shows and stops the other two.
                        if (item.isGroupRenewDeprecated == true) {
                            clSpecificTips.visibility = View.GONE
                            flSimpleTips.visibility = View.GONE
                            flRenewTips.visibility = View.VISIBLE
                            simpleLightView.stopAnimation()
                            lightView.stopAnimation()
                            renewLightView.startAnimation()
                        } else if (item.customize == "2") {
                            clSpecificTips.visibility = View.GONE
                            flSimpleTips.visibility = View.VISIBLE
                            flRenewTips.visibility = View.GONE
                            simpleLightView.startAnimation()
                            lightView.stopAnimation()
                            renewLightView.stopAnimation()
                        } else {
                            clSpecificTips.visibility = View.VISIBLE
                            flSimpleTips.visibility = View.GONE
                            flRenewTips.visibility = View.GONE
                            simpleLightView.stopAnimation()
                            lightView.startAnimation()
                            renewLightView.stopAnimation()
                        }
                        return
                    }
                    // Under one day the tick compares strictly with less-than, while the bind-time
                    // pass below uses at most 24 hours. A value of exactly one day is therefore
                    // shown by the bind but skipped here.
                    if (millisUntilFinished < TimeUnit.DAYS.toMillis(1) && !MainActivity.cloudPhoneShowTipsSet.contains(
                            item.instanceCode
                        )
                    ) {
                        qmuiRoundButtonDrawable.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#999999")))
                        qflContent.background = qmuiRoundButtonDrawable
                        tvTips.text =
                            Html.fromHtml(context.getString(R.string.string_1day_reminder))
                        val remainderStr =
                            context.getString(R.string.string_format_remainder)
                        val format = String.format(remainderStr, 1)
                        holder.setText(R.id.tvTip1, Html.fromHtml(format))
                        holder.setText(R.id.tvRenewTips, "云手机时长不足24小时，到期将清空数据")
                        llTips.visibility = View.VISIBLE
                        if (item.isGroupRenewDeprecated == true) {
                            clSpecificTips.visibility = View.GONE
                            flSimpleTips.visibility = View.GONE
                            flRenewTips.visibility = View.VISIBLE
                            simpleLightView.stopAnimation()
                            lightView.stopAnimation()
                            renewLightView.startAnimation()
                        } else if (item.customize == "2") {
                            clSpecificTips.visibility = View.GONE
                            flSimpleTips.visibility = View.VISIBLE
                            flRenewTips.visibility = View.GONE
                            simpleLightView.startAnimation()
                            lightView.stopAnimation()
                            renewLightView.stopAnimation()
                        } else {
                            clSpecificTips.visibility = View.VISIBLE
                            flSimpleTips.visibility = View.GONE
                            flRenewTips.visibility = View.GONE
                            simpleLightView.stopAnimation()
                            lightView.startAnimation()
                            renewLightView.stopAnimation()
                        }
                    }
                }

                // On expiry the tip is hidden, all three animations are stopped, and expireSeconds
                // is zeroed, so a later bind takes the expired branch.
                override fun onFinish() {
                    tvExpireTime.text = if (item.isAuthorized == 1) "授权已到期" else "设备已到期"
                    llTips.visibility = View.GONE

                    simpleLightView.stopAnimation()
                    lightView.stopAnimation()
                    renewLightView.stopAnimation()
                    item.expireSeconds = 0
                }
            }.start()
            // Registered only after start, under the same key used for cancellation above.
            countDownMap?.put(tvExpireTime.hashCode(), countDownTimer)
        } else {
            // Already expired: no timer is created, so nothing is stored in the map for this view.
            tvExpireTime.text = if (item.isAuthorized == 1) "授权已到期" else "设备已到期"
            llTips.visibility = View.GONE
            lightView.stopAnimation()
            renewLightView.stopAnimation()
            simpleLightView.stopAnimation()
        }
        // Bind-time pass. It sets the tip state at once rather than waiting for the first tick,
        // and it also hides tips left visible on a recycled view by a previous item, which the
        // tick never does.
        if (item.isAuthorized == 1) {
            llTips.visibility = View.GONE
            simpleLightView.stopAnimation()
            lightView.stopAnimation()
            renewLightView.stopAnimation()
        } else if (item.expireSeconds > 3 * 24 * 3600 && item.expireSeconds <= 7 * 24 * 3600) {
            if (!phone7DayVMs.contains(item.instanceCode)) {
                tvTips.text = Html.fromHtml(context.getString(R.string.string_7day_reminder))
                val remainderStr = context.getString(R.string.string_format_remainder)
                val format = String.format(remainderStr, 7)
                holder.setText(R.id.tvTip1, Html.fromHtml(format))
                llTips.visibility = View.VISIBLE
                clSpecificTips.visibility = View.GONE
                flSimpleTips.visibility = View.VISIBLE
                flRenewTips.visibility = View.GONE
                simpleLightView.startAnimation()
                lightView.stopAnimation()
                renewLightView.stopAnimation()
            } else {
                llTips.visibility = View.GONE
                simpleLightView.stopAnimation()
                lightView.stopAnimation()
                renewLightView.stopAnimation()
            }
        } else if (item.expireSeconds > 24 * 3600 && item.expireSeconds <= 3 * 24 * 3600) {
            // Band (1 day, 3 days]: the same three-way panel choice as in the tick.
            if (!phoneVMs.contains(item.instanceCode)) {
                tvTips.text = Html.fromHtml(context.getString(R.string.string_3day_reminder))
                val remainderStr = context.getString(R.string.string_format_remainder)
                val format = String.format(remainderStr, 3)
                holder.setText(R.id.tvTip1, Html.fromHtml(format))
                holder.setText(R.id.tvRenewTips, "云手机时长不足3天，到期将清空数据")
                llTips.visibility = View.VISIBLE
                if (item.isGroupRenewDeprecated == true) {
                    clSpecificTips.visibility = View.GONE
                    flSimpleTips.visibility = View.GONE
                    flRenewTips.visibility = View.VISIBLE
                    simpleLightView.stopAnimation()
                    lightView.stopAnimation()
                    renewLightView.startAnimation()
                } else if (item.customize == "2") {
                    clSpecificTips.visibility = View.GONE
                    flSimpleTips.visibility = View.VISIBLE
                    flRenewTips.visibility = View.GONE
                    simpleLightView.startAnimation()
                    lightView.stopAnimation()
                    renewLightView.stopAnimation()
                } else {
                    clSpecificTips.visibility = View.VISIBLE
                    flSimpleTips.visibility = View.GONE
                    flRenewTips.visibility = View.GONE
                    simpleLightView.stopAnimation()
                    lightView.startAnimation()
                    renewLightView.stopAnimation()
                }
            } else {
                llTips.visibility = View.GONE
                simpleLightView.stopAnimation()
                lightView.stopAnimation()
                renewLightView.stopAnimation()
            }
        } else if (item.expireSeconds <= 24 * 3600) {
            qmuiRoundButtonDrawable.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#999999")))
            if (item.expireSeconds > 0 && !MainActivity.cloudPhoneShowTipsSet.contains(item.instanceCode)) {
                tvTips.text = Html.fromHtml(context.getString(R.string.string_1day_reminder))
                val remainderStr = context.getString(R.string.string_format_remainder)
                val format = String.format(remainderStr, 1)
                holder.setText(R.id.tvTip1, Html.fromHtml(format))
                holder.setText(R.id.tvRenewTips, "云手机时长不足24小时，到期将清空数据")
                llTips.visibility = View.VISIBLE
                if (item.isGroupRenewDeprecated == true) {
                    clSpecificTips.visibility = View.GONE
                    flSimpleTips.visibility = View.GONE
                    flRenewTips.visibility = View.VISIBLE
                    simpleLightView.stopAnimation()
                    lightView.stopAnimation()
                    renewLightView.startAnimation()
                } else if (item.customize == "2") {
                    clSpecificTips.visibility = View.GONE
                    flSimpleTips.visibility = View.VISIBLE
                    flRenewTips.visibility = View.GONE
                    simpleLightView.startAnimation()
                    lightView.stopAnimation()
                    renewLightView.stopAnimation()
                } else {
                    clSpecificTips.visibility = View.VISIBLE
                    flSimpleTips.visibility = View.GONE
                    flRenewTips.visibility = View.GONE
                    simpleLightView.stopAnimation()
                    lightView.startAnimation()
                    renewLightView.stopAnimation()
                }
            } else {
                llTips.visibility = View.GONE
                simpleLightView.stopAnimation()
                lightView.stopAnimation()
                renewLightView.stopAnimation()
            }
        } else {
            // More than 7 days remain: the instance is removed from both persisted sets, so the
            // 7-day and 3-day tips can appear again when it later enters those bands, for example
            // after a renewal.
            llTips.visibility = View.GONE
            simpleLightView.stopAnimation()
            lightView.stopAnimation()
            renewLightView.stopAnimation()
            // Changes go into a copied HashSet because the set returned by SharedPreferences must
            // not be modified when it is written back.
            val new7DayVMs = HashSet(phone7DayVMs)
            new7DayVMs.remove(item.instanceCode)
            SPUtils.getInstance().put("SP_7DAY_HAS_SHOW_TIPS", new7DayVMs)
            val newPhoneVMs = HashSet(phoneVMs)
            newPhoneVMs.remove(item.instanceCode)
            SPUtils.getInstance().put("SP_HAS_SHOW_TIPS", newPhoneVMs)
            // The tick keeps reading these sets.
            phone7DayVMs.remove(item.instanceCode)
            phoneVMs.remove(item.instanceCode)
        }
        qflContent.background = qmuiRoundButtonDrawable
    }

    /**
     * Gives each view press feedback: alpha 0.7 while touched and 1 on release or cancel. Any
     * touch listener the view already had is replaced.
     */
    fun changeAlpha(vararg views: View) {
        for (v in views) {
            // The lambda's v shadows the loop variable; both refer to the same view.
            v.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    v.alpha = 1f
                } else {
                    v.alpha = 0.7f
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs.
                false
            }
        }
    }

    /**
     * Makes the first occurrence of highlightText in text theme-colored and clickable.
     * highlightText must occur in text, since a missing match gives a start index of -1.
     */
    fun spanTouchFix(
        textView: TextView,
        text: String,
        highlightText: String,
        onClickListener: View.OnClickListener,
    ) {
        val span = SpannableString(text)
        val context = textView.context
        val transparentColor = context.resources.getColor(R.color.transparent)
        val colorAppTheme = context.resources.getColor(R.color.color_app_theme)
        // Searching from index 0 means only the first occurrence is linked.
        val startIndex = text.indexOf(highlightText, 0)
        val stopIndex = startIndex + highlightText.length
        span.setSpan(ForegroundColorSpan(colorAppTheme), startIndex, stopIndex, 0)
        span.setSpan(
            getClickableSpan(onClickListener, transparentColor, colorAppTheme),
            startIndex,
            stopIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = span
        // Without LinkMovementMethod the TextView does not dispatch touches to ClickableSpan, so
        // the click would never fire.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight removes the selection tint the TextView draws over a pressed
        // span.
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Links each highlight text to the listener at the same index in onClickListeners.
     */
    fun multiSpanTouchFix(
        textView: TextView,
        text: String,
        highlightTexts: ArrayList<String>,
        onClickListeners: ArrayList<View.OnClickListener>,
    ) {
        // When the two lists differ in length, the method returns without setting any text, so the
        // TextView keeps its previous content.
        if (highlightTexts.size != onClickListeners.size) {
            return
        }
        val context = textView.context
        val transparentColor = context.resources.getColor(R.color.transparent)
        val colorAppTheme = context.resources.getColor(R.color.color_app_theme)
        val span = SpannableString(text)
        // Each entry links only its first occurrence, so duplicate entries map to the same range.
        // No ForegroundColorSpan is added here; the ClickableSpan's draw state supplies the color.
        highlightTexts.forEachIndexed { index, s ->
            val startIndex = text.indexOf(s, 0)
            val stopIndex = startIndex + s.length
            span.setSpan(
                getClickableSpan(onClickListeners[index], transparentColor, colorAppTheme),
                startIndex,
                stopIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = span
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Builds the ClickableSpan used by both span helpers; it forwards clicks to the given
     * listener.
     */
    private fun getClickableSpan(
        onClickListener: View.OnClickListener,
        bgColor: Int,
        textColor: Int,
    ) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClickListener.onClick(widget)
        }

        // super applies the default link color and underline first; the assignments after it
        // override those with the given colors and no underline.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.bgColor = bgColor
            ds.color = textColor
            ds.isUnderlineText = false
        }
    }
}
