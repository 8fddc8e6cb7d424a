/*
 * Shows a weekly sign-in dialog that renders one SignInInfo record and lets the user sign in for
 * today or make up an earlier day of the same week. newInstance stores the record and callback,
 * initView inflates the layout, calls loadData and wires each day cell and button to a
 * SignInDialogClickListener, and loadData paints the totals, a seven-step progress bar and each
 * day's signed or missed state. The companion handlers take the dialog as an explicit argument.
 * Each sign-in path edits the shared SignInInfo in place, clears canClick and hands that same
 * object to the SignInCallback with a type code of 1, 2 or 3. canClick stays false until loadData
 * runs again, so further sign-in clicks are ignored until the dialog is reloaded.
 */
package com.bridezo.cloud_phone.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.bridezo.cloud_phone.common.base.SignInCallback
import com.bridezo.cloud_phone.common.utils.ViewUtils
import com.bridezo.cloud_phone.databinding.DialogSignInBinding
import com.bridezo.cloud_phone.device.data.SignInInfo
import com.bridezo.cloud_phone.R
import com.blankj.utilcode.util.ClickUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import app.toast.Strings

/** 签到对话框  */
class SignInDialog(mContext: Context) : BaseDialog(mContext) {
    /**
     * Holds the inflated layout. initView sets it unconditionally, loadData sets it only when it
     * is null, and destroy clears it.
     */
    private var _binding: DialogSignInBinding? = null
    /**
     * Non-null view of _binding. It throws NullPointerException if read after destroy and before
     * loadData or initView inflates a layout again.
     */
    private val binding get() = _binding!!
    /**
     * The record being shown. The handlers mutate it in place and pass this same instance to
     * callBack, so the caller sees every edit. It must be set through newInstance or loadData
     * before initView runs, because initView dereferences it with !!.
     */
    private var signInInfo: SignInInfo? = null
    private var callBack: SignInCallback? = null
    /**
     * Gate for sign-in actions. signIn, onCloseClick and onOrdinarySignInClick clear it, and only
     * newInstance and loadData set it back to true, so a single load produces at most one sign-in
     * callback.
     */
    private var canClick = true
    /**
     * Index of today, 0 for Monday through 6 for Sunday, computed in loadData. It selects which
     * day field a today sign-in writes and which earlier days the make-up handlers accept.
     */
    private var nowWeek = 0

    /**
     * Releases the binding. Any later read of binding throws until loadData inflates a new one.
     */
    fun destroy() {
        _binding = null
    }

    /**
     * Builds the content view. A fresh binding is inflated here even if an earlier loadData call
     * already made one, and loadData then renders into it. signInInfo must already be set, as
     * newInstance does. The integer given to each SignInDialogClickListener selects which action
     * that view triggers.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView() {
        _binding = DialogSignInBinding.inflate(LayoutInflater.from(mContext))

        // Throws if signInInfo is null, which is the case when the dialog was not created through
        // newInstance and loadData was never called.
        loadData(signInInfo!!)

        // Day cells get their 1-based position and use ClickUtils global debouncing, so rapid taps
        // across all seven cells are throttled together rather than per cell.
        ClickUtils.applyGlobalDebouncing(binding.llWeek1, SignInDialogClickListener(this, 1))
        ClickUtils.applyGlobalDebouncing(binding.llWeek2, SignInDialogClickListener(this, 2))
        ClickUtils.applyGlobalDebouncing(binding.llWeek3, SignInDialogClickListener(this, 3))
        ClickUtils.applyGlobalDebouncing(binding.llWeek4, SignInDialogClickListener(this, 4))
        ClickUtils.applyGlobalDebouncing(binding.llWeek5, SignInDialogClickListener(this, 5))
        ClickUtils.applyGlobalDebouncing(binding.llWeek6, SignInDialogClickListener(this, 6))
        ClickUtils.applyGlobalDebouncing(binding.llWeek7, SignInDialogClickListener(this, 7))
        // The close, ordinary and double buttons get indices 8, 9 and 0 with a plain
        // setOnClickListener, without the debouncing the day cells have.
        binding.ivClose.setOnClickListener(SignInDialogClickListener(this,8))

        binding.ivOrdinarySignIn.setOnClickListener(SignInDialogClickListener(this, 9))

        binding.ivDoubleSignIn.setOnClickListener(SignInDialogClickListener(this, 0))

        setContentView(binding.root, true, Gravity.BOTTOM)
    }

    /**
     * Renders signInInfo into the binding and re-arms canClick. It can run before initView because
     * it inflates a binding when none exists, and it can run again after a sign-in to refresh the
     * display. The steps run in order: totals, the progress bar from the signed-day count, per-day
     * icons relative to today, then the hours earned.
     */
    @SuppressLint("SetTextI18n")
    fun loadData(signInInfo: SignInInfo) {
        if (_binding == null) {
            _binding = DialogSignInBinding.inflate(LayoutInflater.from(mContext))
        }
        // Stored so that the click handlers and signIn act on the record just rendered.
        this.signInInfo = signInInfo
        // Re-enables the sign-in actions that the previous click disabled.
        canClick = true
        // The accumulated duration is divided by 3600, so 7200 is shown as 2 hours.
        binding.tvTotalDuration.text =
            "已累计获得${signInInfo.accumulateGainDuration / 3600}小时"
        //计算累计签到次数
        var count = 0
        // A day counts when its field is non-null and at least 1, while null or 0 is skipped. For
        // example, Monday 1, Tuesday null, Wednesday 1 and the rest 0 give a count of 2.
        signInInfo.monday?.let {
            if(it >= 1){
                count++
            }
        }
        signInInfo.tuesday?.let {
            if(it >= 1){
                count++
            }
        }
        signInInfo.wednesday?.let {
            if(it >= 1){
                count++
            }
        }
        signInInfo.thursday?.let {
            if(it >= 1){
                count++
            }
        }
        signInInfo.friday?.let {
            if(it >= 1){
                count++
            }
        }
        signInInfo.saturday?.let {
            if(it >= 1){
                count++
            }
        }
        signInInfo.sunday?.let {
            if(it >= 1){
                count++
            }
        }
        // Shows the count followed by the unit character for days.
        ViewUtils.setTextConcatenated(count,"天",binding.tvTotalSignInDay)
        // The make-up sign-ins left are the sum of the gifted and monthly free counts. signIn
        // spends the monthly free ones first.
        binding.tvSignInCount.text = (signInInfo.giveSignNumber + signInInfo.monthlyFreeSignNumber).toString()
        // Each dot background is cast to QMUIRoundButtonDrawable so its fill can be changed with
        // setBgData. The cast throws ClassCastException if the layout gives a dot any other
        // background.
        val day1Dot = binding.day1Dot.background as QMUIRoundButtonDrawable
        val day2Dot = binding.day2Dot.background as QMUIRoundButtonDrawable
        val day3Dot = binding.day3Dot.background as QMUIRoundButtonDrawable
        val day4Dot = binding.day4Dot.background as QMUIRoundButtonDrawable
        val day5Dot = binding.day5Dot.background as QMUIRoundButtonDrawable
        val day6Dot = binding.day6Dot.background as QMUIRoundButtonDrawable
        val day7Dot = binding.day7Dot.background as QMUIRoundButtonDrawable
        // Colors the first count steps of the bar regardless of which weekdays were signed. With
        // count 3, dots 1 to 3 and the connectors up to day3View2 take the highlight color, even
        // if the signed days were Monday, Thursday and Sunday. Count 0 and any value above 7 leave
        // the bar untouched, and nothing here resets colors applied by an earlier call.
        when (count) {
            // One day fills only the first dot and its trailing connector.
            1 -> {
                day1Dot.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))
                binding.day1View.setBackgroundColor(Color.parseColor("#F96D6F"))
            }
            // Each higher case repeats the previous one, then adds the next dot and the two halves
            // of the connector after it. ViewUtils.applyBackgroundAndBgData receives a connector
            // view and the following dot, with the same color for both.
            2 -> {
                day1Dot.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day1View,
                    "#F96D6F",
                    day2Dot
                )
                binding.day2View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                binding.day2View2.setBackgroundColor(Color.parseColor("#F96D6F"))
            }
            3 -> {
                day1Dot.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day1View,
                    "#F96D6F",
                    day2Dot
                )
                binding.day2View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day2View2,
                    "#F96D6F",
                    day3Dot
                )
                binding.day3View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                binding.day3View2.setBackgroundColor(Color.parseColor("#F96D6F"))
            }
            4 -> {
                day1Dot.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day1View,
                    "#F96D6F",
                    day2Dot
                )
                binding.day2View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day2View2,
                    "#F96D6F",
                    day3Dot
                )
                binding.day3View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day3View2,
                    "#F96D6F",
                    day4Dot
                )
                binding.day4View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                binding.day4View2.setBackgroundColor(Color.parseColor("#F96D6F"))
            }
            5 -> {
                day1Dot.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day1View,
                    "#F96D6F",
                    day2Dot
                )
                binding.day2View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day2View2,
                    "#F96D6F",
                    day3Dot
                )
                binding.day3View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day3View2,
                    "#F96D6F",
                    day4Dot
                )
                binding.day4View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day4View2,
                    "#F96D6F",
                    day5Dot
                )
                binding.day5View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                binding.day5View2.setBackgroundColor(Color.parseColor("#F96D6F"))
            }
            6 -> {
                day1Dot.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day1View,
                    "#F96D6F",
                    day2Dot
                )
                binding.day2View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day2View2,
                    "#F96D6F",
                    day3Dot
                )
                binding.day3View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day3View2,
                    "#F96D6F",
                    day4Dot
                )
                binding.day4View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day4View2,
                    "#F96D6F",
                    day5Dot
                )
                binding.day5View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day5View2,
                    "#F96D6F",
                    day6Dot
                )
                binding.day6View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                binding.day6View2.setBackgroundColor(Color.parseColor("#F96D6F"))
            }
            // All seven fill every dot, ending with day7View, the single connector after the
            // seventh dot.
            7 -> {
                day1Dot.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day1View,
                    "#F96D6F",
                    day2Dot
                )
                binding.day2View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day2View2,
                    "#F96D6F",
                    day3Dot
                )
                binding.day3View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day3View2,
                    "#F96D6F",
                    day4Dot
                )
                binding.day4View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day4View2,
                    "#F96D6F",
                    day5Dot
                )
                binding.day5View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day5View2,
                    "#F96D6F",
                    day6Dot
                )
                binding.day6View1.setBackgroundColor(Color.parseColor("#F96D6F"))
                ViewUtils.applyBackgroundAndBgData(
                    "#F96D6F",
                    binding.day6View2,
                    "#F96D6F",
                    day7Dot
                )
                binding.day7View.setBackgroundColor(Color.parseColor("#F96D6F"))
            }
        }


        // Day values in Monday-to-Sunday order, so an index here matches nowWeek and the index
        // passed to signIn.
        val weekList = ArrayList<Int?>()
        weekList.add(signInInfo.monday)
        weekList.add(signInInfo.tuesday)
        weekList.add(signInInfo.wednesday)
        weekList.add(signInInfo.thursday)
        weekList.add(signInInfo.friday)
        weekList.add(signInInfo.saturday)
        weekList.add(signInInfo.sunday)
        // Maps the Chinese weekday name to 0 for Monday through 5 for Saturday. Sunday and any
        // other value, including an unexpected string, fall through to 6.
        nowWeek = when (signInInfo.dayOfWeek) {
            "星期一" -> 0
            "星期二" -> 1
            "星期三" -> 2
            "星期四" -> 3
            "星期五" -> 4
            "星期六" -> 5
            else -> 6
        }
        // Labels today's cell as today. For each earlier day, a value of exactly 1 shows the
        // signed icon and disables the cell, and anything else shows the missed icon. So null, 0
        // or 2 all show as missed, even though 2 counts toward the total above. Days after today
        // are left untouched.
        when (nowWeek) {
            // Monday has no earlier days, so only today's own state is set.
            0 -> {
                binding.tvWeek1.text = "今天"
                // For today, null or any value other than 1 leaves the cell and buttons unchanged.
                // Exactly 1 hides the sign-in button group and shows the signed group instead.
                weekList[0]?.let {
                    if (it == 1) {
                        binding.ivWeek1.setImageResource(R.mipmap.ic_sign_in_signed)
                        binding.llWeek1.isEnabled = false
                        binding.tvWeek1.isEnabled = false
                        binding.ivWeek1.isEnabled = false
                        binding.tvHour1.isEnabled = false
                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE
                    }
                }
            }
            1 -> {
                binding.tvWeek2.text = "今天"
                // == on a nullable Int sends a null value to the else branch, so an unknown day is
                // drawn as missed.
                if (weekList[0] == 1) {
                    binding.ivWeek1.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek1.isEnabled = false
                    binding.tvWeek1.isEnabled = false
                    binding.ivWeek1.isEnabled = false
                    binding.tvHour1.isEnabled = false
                } else {
                    binding.ivWeek1.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                weekList[1]?.let {
                    if (it == 1) {
                        binding.ivWeek2.setImageResource(R.mipmap.ic_sign_in_signed)
                        binding.llWeek2.isEnabled = false
                        binding.tvWeek2.isEnabled = false
                        binding.ivWeek2.isEnabled = false
                        binding.tvHour2.isEnabled = false
                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE
                    }
                }
            }
            2 -> {
                binding.tvWeek3.text = "今天"
                if (weekList[0] == 1) {
                    binding.ivWeek1.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek1.isEnabled = false
                    binding.tvWeek1.isEnabled = false
                    binding.ivWeek1.isEnabled = false
                    binding.tvHour1.isEnabled = false
                } else {
                    binding.ivWeek1.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[1] == 1) {
                    binding.ivWeek2.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek2.isEnabled = false
                    binding.tvWeek2.isEnabled = false
                    binding.ivWeek2.isEnabled = false
                    binding.tvHour2.isEnabled = false
                } else {
                    binding.ivWeek2.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                weekList[2]?.let {
                    if (it == 1) {
                        binding.ivWeek3.setImageResource(R.mipmap.ic_sign_in_signed)
                        binding.llWeek3.isEnabled = false
                        binding.tvWeek3.isEnabled = false
                        binding.ivWeek3.isEnabled = false
                        binding.tvHour3.isEnabled = false
                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE
                    }
                }
            }
            3 -> {
                binding.tvWeek4.text = "今天"
                if (weekList[0] == 1) {
                    binding.ivWeek1.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek1.isEnabled = false
                    binding.tvWeek1.isEnabled = false
                    binding.ivWeek1.isEnabled = false
                    binding.tvHour1.isEnabled = false
                } else {
                    binding.ivWeek1.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[1] == 1) {
                    binding.ivWeek2.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek2.isEnabled = false
                    binding.tvWeek2.isEnabled = false
                    binding.ivWeek2.isEnabled = false
                    binding.tvHour2.isEnabled = false
                } else {
                    binding.ivWeek2.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[2] == 1) {
                    binding.ivWeek3.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek3.isEnabled = false
                    binding.tvWeek3.isEnabled = false
                    binding.ivWeek3.isEnabled = false
                    binding.tvHour3.isEnabled = false
                } else {
                    binding.ivWeek3.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                weekList[3]?.let {
                    if (it == 1) {
                        binding.ivWeek4.setImageResource(R.mipmap.ic_sign_in_signed)
                        binding.llWeek4.isEnabled = false
                        binding.tvWeek4.isEnabled = false
                        binding.ivWeek4.isEnabled = false
                        binding.tvHour4.isEnabled = false
                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE
                    }
                }
            }
            4 -> {
                binding.tvWeek5.text = "今天"
                if (weekList[0] == 1) {
                    binding.ivWeek1.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek1.isEnabled = false
                    binding.tvWeek1.isEnabled = false
                    binding.ivWeek1.isEnabled = false
                    binding.tvHour1.isEnabled = false
                } else {
                    binding.ivWeek1.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[1] == 1) {
                    binding.ivWeek2.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek2.isEnabled = false
                    binding.tvWeek2.isEnabled = false
                    binding.ivWeek2.isEnabled = false
                    binding.tvHour2.isEnabled = false
                } else {
                    binding.ivWeek2.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[2] == 1) {
                    binding.ivWeek3.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek3.isEnabled = false
                    binding.tvWeek3.isEnabled = false
                    binding.ivWeek3.isEnabled = false
                    binding.tvHour3.isEnabled = false
                } else {
                    binding.ivWeek3.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[3] == 1) {
                    binding.ivWeek4.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek4.isEnabled = false
                    binding.tvWeek4.isEnabled = false
                    binding.ivWeek4.isEnabled = false
                    binding.tvHour4.isEnabled = false
                } else {
                    binding.ivWeek4.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                weekList[4]?.let {
                    if (it == 1) {
                        binding.ivWeek5.setImageResource(R.mipmap.ic_sign_in_signed)
                        binding.llWeek5.isEnabled = false
                        binding.tvWeek5.isEnabled = false
                        binding.ivWeek5.isEnabled = false
                        binding.tvHour5.isEnabled = false
                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE
                    }
                }
            }
            5 -> {
                binding.tvWeek6.text = "今天"
                if (weekList[0] == 1) {
                    binding.ivWeek1.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek1.isEnabled = false
                    binding.tvWeek1.isEnabled = false
                    binding.ivWeek1.isEnabled = false
                    binding.tvHour1.isEnabled = false
                } else {
                    binding.ivWeek1.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[1] == 1) {
                    binding.ivWeek2.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek2.isEnabled = false
                    binding.tvWeek2.isEnabled = false
                    binding.ivWeek2.isEnabled = false
                    binding.tvHour2.isEnabled = false
                } else {
                    binding.ivWeek2.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[2] == 1) {
                    binding.ivWeek3.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek3.isEnabled = false
                    binding.tvWeek3.isEnabled = false
                    binding.ivWeek3.isEnabled = false
                    binding.tvHour3.isEnabled = false
                } else {
                    binding.ivWeek3.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[3] == 1) {
                    binding.ivWeek4.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek4.isEnabled = false
                    binding.tvWeek4.isEnabled = false
                    binding.ivWeek4.isEnabled = false
                    binding.tvHour4.isEnabled = false
                } else {
                    binding.ivWeek4.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[4] == 1) {
                    binding.ivWeek5.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek5.isEnabled = false
                    binding.tvWeek5.isEnabled = false
                    binding.ivWeek5.isEnabled = false
                    binding.tvHour5.isEnabled = false
                } else {
                    binding.ivWeek5.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                weekList[5]?.let {
                    if (it == 1) {
                        binding.ivWeek6.setImageResource(R.mipmap.ic_sign_in_signed)
                        binding.llWeek6.isEnabled = false
                        binding.tvWeek6.isEnabled = false
                        binding.ivWeek6.isEnabled = false
                        binding.tvHour6.isEnabled = false
                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE
                    }
                }
            }
            // Sunday is the only case that marks all six earlier days.
            6 -> {
                binding.tvWeek7.text = "今天"
                if (weekList[0] == 1) {
                    binding.ivWeek1.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek1.isEnabled = false
                    binding.tvWeek1.isEnabled = false
                    binding.ivWeek1.isEnabled = false
                    binding.tvHour1.isEnabled = false
                } else {
                    binding.ivWeek1.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[1] == 1) {
                    binding.ivWeek2.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek2.isEnabled = false
                    binding.tvWeek2.isEnabled = false
                    binding.ivWeek2.isEnabled = false
                    binding.tvHour2.isEnabled = false
                } else {
                    binding.ivWeek2.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[2] == 1) {
                    binding.ivWeek3.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek3.isEnabled = false
                    binding.tvWeek3.isEnabled = false
                    binding.ivWeek3.isEnabled = false
                    binding.tvHour3.isEnabled = false
                } else {
                    binding.ivWeek3.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[3] == 1) {
                    binding.ivWeek4.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek4.isEnabled = false
                    binding.tvWeek4.isEnabled = false
                    binding.ivWeek4.isEnabled = false
                    binding.tvHour4.isEnabled = false
                } else {
                    binding.ivWeek4.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[4] == 1) {
                    binding.ivWeek5.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek5.isEnabled = false
                    binding.tvWeek5.isEnabled = false
                    binding.ivWeek5.isEnabled = false
                    binding.tvHour5.isEnabled = false
                } else {
                    binding.ivWeek5.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                if (weekList[5] == 1) {
                    binding.ivWeek6.setImageResource(R.mipmap.ic_sign_in_signed)
                    binding.llWeek6.isEnabled = false
                    binding.tvWeek6.isEnabled = false
                    binding.ivWeek6.isEnabled = false
                    binding.tvHour6.isEnabled = false
                } else {
                    binding.ivWeek6.setImageResource(R.mipmap.ic_sign_in_missed)
                }
                weekList[6]?.let {
                    if (it == 1) {
                        binding.ivWeek7.setImageResource(R.mipmap.ic_sign_in_signed)
                        binding.llWeek7.isEnabled = false
                        binding.tvWeek7.isEnabled = false
                        binding.ivWeek7.isEnabled = false
                        binding.tvHour7.isEnabled = false
                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE
                    }
                }
            }
        }
        // isDoubling plus one gives the hours shown: 0 reads as 1 hour and 1 reads as 2 hours.
        binding.tvSignInDuration.text = "已获得${signInInfo.isDoubling + 1}小时云手机时长"
    }

    /**
     * Forwards to setOnDismissListener, so a later call replaces the earlier listener.
     */
    fun setDismissCallback(dismissListener: DialogInterface.OnDismissListener) {
        setOnDismissListener(dismissListener)
    }

    /**
     * Makes up a past day. week is a Monday-based index from 0 to 6, and every caller passes an
     * index below nowWeek only after checking that at least one make-up sign-in is left. It writes
     * 1 to that day, spends one count, marks the record as supplementary and reports it with type
     * 3.
     */
    private fun signIn(week: Int) {
        // Cleared first so that a second tap before loadData cannot spend another count.
        canClick = false
        when (week) {
            0 -> signInInfo!!.monday = 1
            1 -> signInInfo!!.tuesday = 1
            2 -> signInInfo!!.wednesday = 1
            3 -> signInInfo!!.thursday = 1
            4 -> signInInfo!!.friday = 1
            5 -> signInInfo!!.saturday = 1
            else -> signInInfo!!.sunday = 1
        }

        // Monthly free counts are spent before gifted ones. Monthly 2 and gifted 5 become monthly
        // 1, flagged free. Monthly 0 and gifted 3 become gifted 2, flagged not free.
        if(signInInfo!!.monthlyFreeSignNumber > 0) {
            signInInfo!!.monthlyFreeSignNumber = (signInInfo!!.monthlyFreeSignNumber.minus(1))
            signInInfo!!.isFreeSignNumber = true
        }else{
            signInInfo!!.giveSignNumber = (signInInfo!!.giveSignNumber.minus(1))
            signInInfo!!.isFreeSignNumber = false
        }
        // Marks this as a make-up sign-in. Both today-handlers set it to false.
        signInInfo!!.isSupplementarySignature = true
        // Sends type 3 with the day index. The dialog stays open with actions disabled until
        // loadData is called.
        callBack?.onSignInCallback(3, week, signInInfo!!)
    }

    companion object {
        /**
         * Stores the record and callback before the dialog is shown, since initView reads
         * signInInfo with !!. The reference is kept as given, so the caller's own object is the
         * one the handlers later mutate.
         */
        fun newInstance(
            mContext: Context,
            signInInfo: SignInInfo,
            commonCallBack: SignInCallback
        ): SignInDialog {
            val dialog = SignInDialog(mContext)
            dialog.canClick = true
            dialog.signInInfo = signInInfo
            dialog.callBack = commonCallBack
            return dialog
        }

        /**
         * Makes up Monday, index 0. It is ignored while canClick is false, and ignored when today
         * is Monday, since only days before today can be made up. When the gifted and monthly free
         * counts total zero, a centered toast says there are not enough make-up sign-ins and
         * nothing changes.
         */
        @JvmStatic
        fun onDoubleSignInClick(dialog: SignInDialog, view: View) {
            if(!dialog.canClick) return
            if(dialog.nowWeek == 0) return
            if(dialog.signInInfo!!.giveSignNumber + dialog.signInInfo!!.monthlyFreeSignNumber == 0){
                Strings.makeStyledToast(
                    android.view.Gravity.CENTER,
                    0,
                    100,
                    R.drawable.bg_toast,
                    Color.WHITE
                ).show("您的补签次数不足，补签失败！")
                return
            }
            dialog.signIn(0)
        }

        /**
         * Makes up Tuesday, index 1, with the same three checks. It proceeds only when nowWeek is
         * 2 or more, that is, from Wednesday on.
         */
        @JvmStatic
        fun onWeek2Click(dialog: SignInDialog, view: View) {
            if(!dialog.canClick) return
            if(dialog.nowWeek <= 1) return
            if(dialog.signInInfo!!.giveSignNumber + dialog.signInInfo!!.monthlyFreeSignNumber == 0){
                Strings.makeStyledToast(
                    android.view.Gravity.CENTER,
                    0,
                    100,
                    R.drawable.bg_toast,
                    Color.WHITE
                ).show("您的补签次数不足，补签失败！")
                return
            }
            dialog.signIn(1)
        }

        /**
         * Makes up Wednesday, index 2. It proceeds only from Thursday on, when nowWeek is at least
         * 3.
         */
        @JvmStatic
        fun onWeek3Click(dialog: SignInDialog, view: View) {
            if(!dialog.canClick) return
            if(dialog.nowWeek <= 2) return
            if(dialog.signInInfo!!.giveSignNumber + dialog.signInInfo!!.monthlyFreeSignNumber == 0){
                Strings.makeStyledToast(
                    android.view.Gravity.CENTER,
                    0,
                    100,
                    R.drawable.bg_toast,
                    Color.WHITE
                ).show("您的补签次数不足，补签失败！")
                return
            }
            dialog.signIn(2)
        }

        /**
         * Makes up Thursday, index 3. It proceeds only from Friday on, when nowWeek is at least 4.
         */
        @JvmStatic
        fun onWeek4Click(dialog: SignInDialog, view: View) {
            if(!dialog.canClick) return
            if(dialog.nowWeek <= 3) return
            if(dialog.signInInfo!!.giveSignNumber + dialog.signInInfo!!.monthlyFreeSignNumber == 0){
                Strings.makeStyledToast(
                    android.view.Gravity.CENTER,
                    0,
                    100,
                    R.drawable.bg_toast,
                    Color.WHITE
                ).show("您的补签次数不足，补签失败！")
                return
            }
            dialog.signIn(3)
        }

        /**
         * Makes up Friday, index 4. It proceeds only on Saturday or Sunday, when nowWeek is at
         * least 5.
         */
        @JvmStatic
        fun onWeek5Click(dialog: SignInDialog, view: View) {
            if(!dialog.canClick) return
            if(dialog.nowWeek <= 4) return
            if(dialog.signInInfo!!.giveSignNumber + dialog.signInInfo!!.monthlyFreeSignNumber == 0){
                Strings.makeStyledToast(
                    android.view.Gravity.CENTER,
                    0,
                    100,
                    R.drawable.bg_toast,
                    Color.WHITE
                ).show("您的补签次数不足，补签失败！")
                return
            }
            dialog.signIn(4)
        }

        /**
         * Makes up Saturday, index 5. It proceeds only when today is Sunday, with nowWeek 6.
         */
        @JvmStatic
        fun onWeek6Click(dialog: SignInDialog, view: View) {
            if(!dialog.canClick) return
            if(dialog.nowWeek <= 5) return
            if(dialog.signInInfo!!.giveSignNumber + dialog.signInInfo!!.monthlyFreeSignNumber == 0){
                Strings.makeStyledToast(
                    android.view.Gravity.CENTER,
                    0,
                    100,
                    R.drawable.bg_toast,
                    Color.WHITE
                ).show("您的补签次数不足，补签失败！")
                return
            }
            dialog.signIn(5)
        }

        @JvmStatic
        fun onWeek7Click(dialog: SignInDialog, view: View) {
            if(!dialog.canClick) return
            if(dialog.nowWeek <= 6) return
            if(dialog.signInInfo!!.giveSignNumber + dialog.signInInfo!!.monthlyFreeSignNumber == 0){
                Strings.makeStyledToast(
                    android.view.Gravity.CENTER,
                    0,
                    100,
                    R.drawable.bg_toast,
                    Color.WHITE
                ).show("您的补签次数不足，补签失败！")
                return
            }
            dialog.signIn(6)
        }

        /** 关闭  */
        @JvmStatic
        fun onDismissClick(dialog: SignInDialog, view: View) {
            // Closes without checking canClick or touching the record, so it still works after a
            // sign-in has disabled the other actions.
            dialog.dismissDialog()
        }

        /**
         * Signs in for today: writes 1 to the day at nowWeek, sets isDoubling to 0 and
         * isSupplementarySignature to false, and reports type 1. Unlike onOrdinarySignInClick, it
         * leaves the dialog open and resets isDoubling rather than keeping the loaded value.
         */
        @JvmStatic
        fun onCloseClick(dialog: SignInDialog, view: View) {
            if(!dialog.canClick) return
            dialog.canClick = false
            // Uses the same Monday-based mapping as signIn, where 6 or any other value writes
            // Sunday.
            when (dialog.nowWeek) {
                0 -> dialog.signInInfo!!.monday = 1
                1 -> dialog.signInInfo!!.tuesday = 1
                2 -> dialog.signInInfo!!.wednesday = 1
                3 -> dialog.signInInfo!!.thursday = 1
                4 -> dialog.signInInfo!!.friday = 1
                5 -> dialog.signInInfo!!.saturday = 1
                else -> dialog.signInInfo!!.sunday = 1
            }
            // With isDoubling at 0, a reload through loadData shows 1 hour earned.
            dialog.signInInfo!!.isDoubling = 0
            dialog.signInInfo!!.isSupplementarySignature = false
            dialog.callBack?.onSignInCallback(
                1,
                dialog.nowWeek,
                dialog.signInInfo!!
            )
        }

        /**
         * Signs in for today and reports type 2. dismissDialog is called before the record is
         * changed and before the callback runs.
         */
        @JvmStatic
        fun onOrdinarySignInClick(dialog: SignInDialog, view: View) {
            if(!dialog.canClick) return
            dialog.canClick = false
            dialog.dismissDialog()
            // Writes 1 to today's field, so a later loadData shows today as signed and swaps in
            // the signed group.
            when (dialog.nowWeek) {
                0 -> dialog.signInInfo!!.monday = 1
                1 -> dialog.signInInfo!!.tuesday = 1
                2 -> dialog.signInInfo!!.wednesday = 1
                3 -> dialog.signInInfo!!.thursday = 1
                4 -> dialog.signInInfo!!.friday = 1
                5 -> dialog.signInInfo!!.saturday = 1
                else -> dialog.signInInfo!!.sunday = 1
            }
            // isDoubling is left as loaded, so the hours text after a reload follows whatever
            // value the record already held.
            dialog.signInInfo!!.isSupplementarySignature = false
            dialog.callBack?.onSignInCallback(
                2,
                dialog.nowWeek,
                dialog.signInInfo!!
            )
        }
    }
}
