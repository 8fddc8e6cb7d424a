/*
 * Shows a weekly sign-in sheet for the SignInInfo passed in through the fragment arguments, and
 * records sign-ins into that same object before handing it to a SignInCallback. initView reads the
 * argument, calls loadData to paint the week, and then wires seven day tiles for make-up sign-ins,
 * plus the ordinary and double sign-in buttons. Every sign-in path sets canClick to false and
 * changes signInInfo. Only loadData sets canClick back to true, so after handling a callback the
 * host is expected to call loadData again with fresh data. The day index used by all paths runs
 * from 0 to 6, matching the monday through sunday fields.
 */
package com.bridezo.cloud_phone.common.widget

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseBottomSheetDialogFragment
import com.bridezo.cloud_phone.common.base.SignInCallback
import com.bridezo.cloud_phone.common.utils.ViewUtils
import com.bridezo.cloud_phone.databinding.DialogSignInBinding
import com.bridezo.cloud_phone.device.data.SignInInfo
import com.blankj.utilcode.util.ClickUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import app.toast.Strings

/**
 * Bottom-sheet dialog bound to DialogSignInBinding. A sign-in only leaves the sheet through the
 * callback given to setCallBack; each path calls it with a safe call, so with no callback set the
 * click changes local state and nothing else.
 */
class SignInBottomSheet : BaseBottomSheetDialogFragment<DialogSignInBinding>() {
    companion object {
        const val TAG = "SignInBottomSheet"

        /**
         * Stores the info as a Serializable under the "signInInfo" key, and initView reads it back
         * with the same key, so the two strings must stay in step.
         */
        fun newInstance(signInInfo: SignInInfo): SignInBottomSheet {
            return SignInBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable("signInInfo", signInInfo)
                }
            }
        }
    }

    /**
     * Assigned in initView and again by every loadData call. The click handlers change this
     * instance in place, so the object passed to the callback is the one most recently loaded,
     * carrying the new flags.
     */
    private lateinit var signInInfo: SignInInfo
    /**
     * Index of today, from 0 for Monday to 6 for Sunday, set by loadData from dayOfWeek. Day tiles
     * with an index below it accept make-up sign-ins, and the ordinary and double buttons mark the
     * day at this index.
     */
    private var nowWeek = 0
    /**
     * Blocks a second sign-in while one is pending. Each sign-in path sets it to false, and only
     * the start of loadData sets it back to true.
     */
    private var canClick = true

    /**
     * Stays null until setCallBack runs. Until then, sign-ins still change signInInfo and
     * canClick, but nothing is reported.
     */
    private var callBack: SignInCallback? = null


    override val hideDefaultDragHandle: Boolean = false

    /**
     * Requires the binding to be ready, because loadData writes to views straight away. The cast
     * of the argument needs the sheet to have been built with newInstance: a missing argument is
     * null and cannot be cast to the non-null SignInInfo.
     */
    override fun initView() {
        (arguments?.getSerializable("signInInfo") as SignInInfo).let {
            signInInfo = it
            loadData(signInInfo)
        }

        // Tile for index 0. All seven tile handlers run the same checks in the same order. A
        // pending sign-in blocks the click. A tile whose index is not below nowWeek, meaning today
        // or later, is ignored. A zero balance of make-up sign-ins shows a toast. Only after all
        // three checks does signIn run with the tile's index. For example, with nowWeek 3, tiles 0
        // to 2 pass the second check and tiles 3 to 6 do nothing.
        ClickUtils.applyGlobalDebouncing(binding.llWeek1) {
            if (!canClick) {
                return@applyGlobalDebouncing
            }
            // This is the nowWeek <= 0 case of the later tiles: on a Monday, tile 0 is today and
            // goes through the sign-in buttons instead.
            if (nowWeek == 0) {
                return@applyGlobalDebouncing
            }
            // The balance is granted plus monthly free make-up sign-ins, the same sum shown in
            // tvSignInCount. With 0 granted and 2 free the check passes, and signIn then spends a
            // free one.
            if (signInInfo.giveSignNumber + signInInfo.monthlyFreeSignNumber == 0) {
                // Shows the toast and leaves signInInfo, canClick and the tile as they were, so
                // the user can try again once the balance changes.
                Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("您的补签次数不足，补签失败！")
                return@applyGlobalDebouncing
            }
            signIn(0)
        }

        // Tile for index 1, accepted only when today is index 2 or later.
        ClickUtils.applyGlobalDebouncing(binding.llWeek2) {
            if (!canClick) {
                return@applyGlobalDebouncing
            }
            if (nowWeek <= 1) {
                return@applyGlobalDebouncing
            }
            if (signInInfo.giveSignNumber + signInInfo.monthlyFreeSignNumber == 0) {
                Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("您的补签次数不足，补签失败！")
                return@applyGlobalDebouncing
            }
            signIn(1)
        }

        // Tile for index 2, accepted only when nowWeek is 3 or more.
        ClickUtils.applyGlobalDebouncing(binding.llWeek3) {
            if (!canClick) {
                return@applyGlobalDebouncing
            }
            if (nowWeek <= 2) {
                return@applyGlobalDebouncing
            }
            if (signInInfo.giveSignNumber + signInInfo.monthlyFreeSignNumber == 0) {
                Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("您的补签次数不足，补签失败！")
                return@applyGlobalDebouncing
            }
            signIn(2)
        }

        // Tile for index 3, accepted only when nowWeek is 4 or more.
        ClickUtils.applyGlobalDebouncing(binding.llWeek4) {
            if (!canClick) {
                return@applyGlobalDebouncing
            }
            if (nowWeek <= 3) {
                return@applyGlobalDebouncing
            }
            if (signInInfo.giveSignNumber + signInInfo.monthlyFreeSignNumber == 0) {
                Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("您的补签次数不足，补签失败！")
                return@applyGlobalDebouncing
            }
            signIn(3)
        }

        // Tile for index 4, accepted only when nowWeek is 5 or more.
        ClickUtils.applyGlobalDebouncing(binding.llWeek5) {
            if (!canClick) {
                return@applyGlobalDebouncing
            }
            if (nowWeek <= 4) {
                return@applyGlobalDebouncing
            }
            if (signInInfo.giveSignNumber + signInInfo.monthlyFreeSignNumber == 0) {
                Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("您的补签次数不足，补签失败！")
                return@applyGlobalDebouncing
            }
            signIn(4)
        }

        // Tile for index 5, accepted only when nowWeek is 6.
        ClickUtils.applyGlobalDebouncing(binding.llWeek6) {
            if (!canClick) {
                return@applyGlobalDebouncing
            }
            if (nowWeek <= 5) {
                return@applyGlobalDebouncing
            }
            if (signInInfo.giveSignNumber + signInInfo.monthlyFreeSignNumber == 0) {
                Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("您的补签次数不足，补签失败！")
                return@applyGlobalDebouncing
            }
            signIn(5)
        }

        // Tile for index 6 can never pass the nowWeek check, because nowWeek is at most 6. So the
        // Sunday tile never starts a make-up sign-in.
        ClickUtils.applyGlobalDebouncing(binding.llWeek7) {
            if (!canClick) {
                return@applyGlobalDebouncing
            }
            if (nowWeek <= 6) {
                return@applyGlobalDebouncing
            }
            if (signInInfo.giveSignNumber + signInInfo.monthlyFreeSignNumber == 0) {
                Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("您的补签次数不足，补签失败！")
                return@applyGlobalDebouncing
            }
            signIn(6)
        }

        // Close only dismisses. It sends nothing to the callback and leaves signInInfo and
        // canClick untouched.
        binding.ivClose.setOnClickListener {
            safeDismiss()
        }

        // Ordinary sign-in for today. It sets the weekday flag at nowWeek to 1, clears isDoubling,
        // and reports type 1 with today's index. The sheet stays open, so the host's later
        // loadData call is what re-enables clicks and shows the signed group.
        binding.ivOrdinarySignIn.setOnClickListener {
            if (!canClick) {
                return@setOnClickListener
            }
            canClick = false
            // After loadData, nowWeek is always 0 to 6, so the else branch stands only for index
            // 6, Sunday.
            when (nowWeek) {
                0 -> {
                    signInInfo.monday = 1
                }

                1 -> {
                    signInInfo.tuesday = 1
                }

                2 -> {
                    signInInfo.wednesday = 1
                }

                3 -> {
                    signInInfo.thursday = 1
                }

                4 -> {
                    signInInfo.friday = 1
                }

                5 -> {
                    signInInfo.saturday = 1
                }

                else -> {
                    signInInfo.sunday = 1
                }
            }
            // loadData reads isDoubling as extra hours in the duration text. Clearing it here
            // means that reloading this object shows isDoubling + 1 = 1 hour.
            signInInfo.isDoubling = 0
            // Marks this as a sign-in for today rather than a make-up. signIn sets the same flag
            // to true.
            signInInfo.isSupplementarySignature = false
            callBack?.onSignInCallback(1, nowWeek, signInInfo)
        }
        // Double sign-in marks today's flag in the same way as the ordinary button. Unlike it,
        // this path dismisses the sheet and reports type 2, and it leaves isDoubling as loaded
        // instead of clearing it.
        binding.ivDoubleSignIn.setOnClickListener {
            if (!canClick) {
                return@setOnClickListener
            }
            canClick = false
            // The dismiss comes before the flag change and the callback. The callback still
            // receives the updated signInInfo, but the sheet has already been asked to close, so
            // no loadData call on this sheet is needed to re-arm clicks.
            safeDismiss()
            when (nowWeek) {
                0 -> {
                    signInInfo.monday = 1
                }

                1 -> {
                    signInInfo.tuesday = 1
                }

                2 -> {
                    signInInfo.wednesday = 1
                }

                3 -> {
                    signInInfo.thursday = 1
                }

                4 -> {
                    signInInfo.friday = 1
                }

                5 -> {
                    signInInfo.saturday = 1
                }

                else -> {
                    signInInfo.sunday = 1
                }
            }
            signInInfo.isSupplementarySignature = false
            callBack?.onSignInCallback(2, nowWeek, signInInfo)
        }

    }

    /**
     * Repaints the sheet from signInInfo and re-arms clicks. The host can call it again after a
     * callback. It fills in the totals, colours the progress dots by how many days are signed,
     * works out today's index, and then styles the tiles up to today. Views here are only moved
     * toward signed, disabled or highlighted states and never back. So calling it again with fewer
     * signed days than before leaves the earlier styling in place.
     */
    @SuppressLint("SetTextI18n")
    fun loadData(signInInfo: SignInInfo) {
        // Stored in the field so that later clicks change the newly loaded object, not the one
        // from the arguments.
        this.signInInfo = signInInfo
        // This is the only place clicks are re-armed after a sign-in path disabled them.
        canClick = true
        // accumulateGainDuration is divided by 3600 before being shown with the hours label, so
        // the field is read as seconds.
        binding.tvTotalDuration.text = "已累计获得${signInInfo.accumulateGainDuration / 3600}小时"
        // Counts the days whose flag is non-null and at least 1; null counts as unsigned. For
        // example, monday 1, tuesday null and wednesday 2 give a sum of 2. A flag of 2 counts
        // here, while the tile styling further down tests for exactly 1.
        var sum = 0
        if (null != signInInfo.monday && signInInfo.monday!! >= 1) {
            sum += 1
        }
        if (null != signInInfo.tuesday && signInInfo.tuesday!! >= 1) {
            sum += 1
        }
        if (null != signInInfo.wednesday && signInInfo.wednesday!! >= 1) {
            sum += 1
        }
        if (null != signInInfo.thursday && signInInfo.thursday!! >= 1) {
            sum += 1
        }
        if (null != signInInfo.friday && signInInfo.friday!! >= 1) {
            sum += 1
        }
        if (null != signInInfo.saturday && signInInfo.saturday!! >= 1) {
            sum += 1
        }
        if (null != signInInfo.sunday && signInInfo.sunday!! >= 1) {
            sum += 1
        }
        // The sum is shown as a day count and also chooses how far the progress colouring below
        // reaches.
        binding.tvTotalSignInDay.text = "${sum}天"
        // Shows the same balance that the tile handlers check before allowing a make-up sign-in.
        binding.tvSignInCount.text =
            "${signInInfo.giveSignNumber + signInInfo.monthlyFreeSignNumber}"


        // Each cast expects the dot's background to be a QMUIRoundButtonDrawable. Any other
        // background type throws a ClassCastException here.
        val drawable1 = binding.day1Dot.background as QMUIRoundButtonDrawable
        val drawable2 = binding.day2Dot.background as QMUIRoundButtonDrawable
        val drawable3 = binding.day3Dot.background as QMUIRoundButtonDrawable
        val drawable4 = binding.day4Dot.background as QMUIRoundButtonDrawable
        val drawable5 = binding.day5Dot.background as QMUIRoundButtonDrawable
        val drawable6 = binding.day6Dot.background as QMUIRoundButtonDrawable
        val drawable7 = binding.day7Dot.background as QMUIRoundButtonDrawable
        // Colour the dots and connecting lines of the days signed so far
        when (sum) {
            // The colouring depends only on the count, not on which days are signed. With sum 3,
            // the first three dots light up even if the signed days were Friday to Sunday. A sum
            // of 0 matches no branch and leaves the dots and lines as the layout set them.
            1 -> {
                // A single signed day lights dot 1 and the line after it, and nothing further.
                drawable1.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))

                binding.day1View.setBackgroundColor(Color.parseColor("#F96D6F"))
            }

            // Each step of the chain passes the highlight colour, the current line view and, where
            // there is one, the next dot's drawable to ViewUtils. It casts the returned object to
            // DialogSignInBinding and takes the next line view from it. The last view in the chain
            // is coloured directly. With sum 2 the chain reaches day1View, dot 2, day2View1 and
            // day2View2.
            2 -> {
                drawable1.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))

                (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                    "#F96D6F",
                    binding.day1View,
                    "#F96D6F",
                    drawable2,
                    this
                ) as DialogSignInBinding).day2View1.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day2View2
                }.setBackgroundColor(Color.parseColor("#F96D6F"))

            }

            // Same chain as for 2, extended by one segment: dots 1 to 3 and the lines up to
            // day3View2.
            3 -> {
                drawable1.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))

                (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                    "#F96D6F",
                    binding.day1View,
                    "#F96D6F",
                    drawable2,
                    this
                ) as DialogSignInBinding).day2View1.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day2View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable3,
                        this
                    ) as DialogSignInBinding).day3View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day3View2
                }.setBackgroundColor(Color.parseColor("#F96D6F"))
            }


            // Dots 1 to 4 and the lines up to day4View2.
            4 -> {
                drawable1.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))

                (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                    "#F96D6F",
                    binding.day1View,
                    "#F96D6F",
                    drawable2,
                    this
                ) as DialogSignInBinding).day2View1.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day2View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable3,
                        this
                    ) as DialogSignInBinding).day3View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day3View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable4,
                        this
                    ) as DialogSignInBinding).day4View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day4View2
                }.setBackgroundColor(Color.parseColor("#F96D6F"))
            }

            // Dots 1 to 5 and the lines up to day5View2.
            5 -> {
                drawable1.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))

                (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                    "#F96D6F",
                    binding.day1View,
                    "#F96D6F",
                    drawable2,
                    this
                ) as DialogSignInBinding).day2View1.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day2View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable3,
                        this
                    ) as DialogSignInBinding).day3View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day3View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable4,
                        this
                    ) as DialogSignInBinding).day4View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day4View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable5,
                        this
                    ) as DialogSignInBinding).day5View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day5View2
                }.setBackgroundColor(Color.parseColor("#F96D6F"))
            }

            // Dots 1 to 6 and the lines up to day6View2.
            6 -> {
                drawable1.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))

                (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                    "#F96D6F",
                    binding.day1View,
                    "#F96D6F",
                    drawable2,
                    this
                ) as DialogSignInBinding).day2View1.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day2View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable3,
                        this
                    ) as DialogSignInBinding).day3View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day3View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable4,
                        this
                    ) as DialogSignInBinding).day4View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day4View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable5,
                        this
                    ) as DialogSignInBinding).day5View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day5View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable6,
                        this
                    ) as DialogSignInBinding).day6View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day6View2
                }.setBackgroundColor(Color.parseColor("#F96D6F"))
            }

            // All seven dots. The last segment is day7View, a single view rather than the View1
            // and View2 pair used for the other days.
            7 -> {
                drawable1.setBgData(ColorStateList.valueOf(Color.parseColor("#F96D6F")))

                (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                    "#F96D6F",
                    binding.day1View,
                    "#F96D6F",
                    drawable2,
                    this
                ) as DialogSignInBinding).day2View1.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day2View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable3,
                        this
                    ) as DialogSignInBinding).day3View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day3View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable4,
                        this
                    ) as DialogSignInBinding).day4View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day4View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable5,
                        this
                    ) as DialogSignInBinding).day5View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day5View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable6,
                        this
                    ) as DialogSignInBinding).day6View1
                }.let {
                    (ViewUtils.applyBackgroundAndGetBinding("#F96D6F", it, this) as DialogSignInBinding).day6View2
                }.let {
                    (ViewUtils.applyBackgroundAndDrawableAndGetBinding(
                        "#F96D6F",
                        it,
                        "#F96D6F",
                        drawable7,
                        this
                    ) as DialogSignInBinding).day7View
                }.setBackgroundColor(Color.parseColor("#F96D6F"))
            }
        }


        // The weekday flags in index order, Monday at 0 and Sunday at 6, matching nowWeek, so
        // list[nowWeek] is today's flag.
        val list = mutableListOf<Int?>()
        list.add(signInInfo.monday)
        list.add(signInInfo.tuesday)
        list.add(signInInfo.wednesday)
        list.add(signInInfo.thursday)
        list.add(signInInfo.friday)
        list.add(signInInfo.saturday)
        list.add(signInInfo.sunday)

        // dayOfWeek is matched against the weekday names. Any other value, including null or a
        // different spelling, falls to 6 and is treated as Sunday.
        nowWeek = when (signInInfo.dayOfWeek) {
            "星期一" -> {
                0
            }

            "星期二" -> {
                1
            }

            "星期三" -> {
                2
            }

            "星期四" -> {
                3
            }

            "星期五" -> {
                4
            }

            "星期六" -> {
                5
            }

            else -> {
                6
            }
        }
        // Tiles before today are styled as signed when their flag is exactly 1: they are disabled
        // and given the day2 icon. Otherwise they get the day3 icon. Today's tile gets its label
        // replaced and, if its flag is 1, also becomes disabled and switches the sheet from
        // groupSignIn to groupSigned. Tiles after today are not touched. For example, with nowWeek
        // 2 and flags 1, null, 1: tile 0 is signed, tile 1 gets day3, and tile 2 is signed with
        // the signed group shown.
        when (nowWeek) {
            // Monday has no earlier tiles, so only today's tile is checked.
            0 -> {
                binding.tvWeek1.text = "今天"
                //今天已签到
                list[0]?.let {
                    // If today is not signed, the tile stays enabled and groupSignIn stays
                    // visible, so the ordinary and double buttons remain usable.
                    if (it == 1) {
                        binding.ivWeek1.setImageResource(R.drawable.ic_sign_in_day2)
                        // Disabling the tile means it no longer delivers clicks, so its make-up
                        // handler cannot run for a day that is already signed.
                        binding.llWeek1.isEnabled = false
                        binding.tvWeek1.isEnabled = false
                        binding.ivWeek1.isEnabled = false
                        binding.tvHour1.isEnabled = false

                        // Hides the sign-in buttons and shows the signed state. This is the only
                        // place in the file that changes either group's visibility.
                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE

                    }
                }
            }

            // Tuesday: tile 0 is styled from its flag before today's tile is checked.
            1 -> {
                binding.tvWeek2.text = "今天"
                // An equality test against the nullable flag, so null or any value other than 1
                // takes the else branch and shows as unsigned.
                if (list[0] == 1) {
                    binding.ivWeek1.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek1.isEnabled = false
                    binding.tvWeek1.isEnabled = false
                    binding.ivWeek1.isEnabled = false
                    binding.tvHour1.isEnabled = false
                } else {
                    // The unsigned past tile stays enabled, so its make-up handler can still fire.
                    binding.ivWeek1.setImageResource(R.drawable.ic_sign_in_day3)
                }

                //今天已签到
                list[1]?.let {
                    if (it == 1) {
                        binding.ivWeek2.setImageResource(R.drawable.ic_sign_in_day2)
                        binding.llWeek2.isEnabled = false
                        binding.tvWeek2.isEnabled = false
                        binding.ivWeek2.isEnabled = false
                        binding.tvHour2.isEnabled = false

                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE

                    }
                }

            }

            // Wednesday: tiles 0 and 1 are past days.
            2 -> {
                binding.tvWeek3.text = "今天"
                if (list[0] == 1) {
                    binding.ivWeek1.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek1.isEnabled = false
                    binding.tvWeek1.isEnabled = false
                    binding.ivWeek1.isEnabled = false
                    binding.tvHour1.isEnabled = false
                } else {
                    binding.ivWeek1.setImageResource(R.drawable.ic_sign_in_day3)
                }

                if (list[1] == 1) {
                    binding.ivWeek2.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek2.isEnabled = false
                    binding.tvWeek2.isEnabled = false
                    binding.ivWeek2.isEnabled = false
                    binding.tvHour2.isEnabled = false
                } else {
                    binding.ivWeek2.setImageResource(R.drawable.ic_sign_in_day3)
                }

                //今天已签到
                list[2]?.let {
                    if (it == 1) {
                        binding.ivWeek3.setImageResource(R.drawable.ic_sign_in_day2)
                        binding.llWeek3.isEnabled = false
                        binding.tvWeek3.isEnabled = false
                        binding.ivWeek3.isEnabled = false
                        binding.tvHour3.isEnabled = false

                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE

                    }
                }

            }

            // Thursday: tiles 0 to 2 are past days.
            3 -> {
                binding.tvWeek4.text = "今天"
                if (list[0] == 1) {
                    binding.ivWeek1.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek1.isEnabled = false
                    binding.tvWeek1.isEnabled = false
                    binding.ivWeek1.isEnabled = false
                    binding.tvHour1.isEnabled = false
                } else {
                    binding.ivWeek1.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[1] == 1) {
                    binding.ivWeek2.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek2.isEnabled = false
                    binding.tvWeek2.isEnabled = false
                    binding.ivWeek2.isEnabled = false
                    binding.tvHour2.isEnabled = false
                } else {
                    binding.ivWeek2.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[2] == 1) {
                    binding.ivWeek3.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek3.isEnabled = false
                    binding.tvWeek3.isEnabled = false
                    binding.ivWeek3.isEnabled = false
                    binding.tvHour3.isEnabled = false
                } else {
                    binding.ivWeek3.setImageResource(R.drawable.ic_sign_in_day3)
                }

                //今天已签到
                list[3]?.let {
                    if (it == 1) {
                        binding.ivWeek4.setImageResource(R.drawable.ic_sign_in_day2)
                        binding.llWeek4.isEnabled = false
                        binding.tvWeek4.isEnabled = false
                        binding.ivWeek4.isEnabled = false
                        binding.tvHour4.isEnabled = false

                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE

                    }
                }


            }

            // Friday: tiles 0 to 3 are past days.
            4 -> {
                binding.tvWeek5.text = "今天"
                if (list[0] == 1) {
                    binding.ivWeek1.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek1.isEnabled = false
                    binding.tvWeek1.isEnabled = false
                    binding.ivWeek1.isEnabled = false
                    binding.tvHour1.isEnabled = false
                } else {
                    binding.ivWeek1.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[1] == 1) {
                    binding.ivWeek2.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek2.isEnabled = false
                    binding.tvWeek2.isEnabled = false
                    binding.ivWeek2.isEnabled = false
                    binding.tvHour2.isEnabled = false
                } else {
                    binding.ivWeek2.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[2] == 1) {
                    binding.ivWeek3.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek3.isEnabled = false
                    binding.tvWeek3.isEnabled = false
                    binding.ivWeek3.isEnabled = false
                    binding.tvHour3.isEnabled = false
                } else {
                    binding.ivWeek3.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[3] == 1) {
                    binding.ivWeek4.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek4.isEnabled = false
                    binding.tvWeek4.isEnabled = false
                    binding.ivWeek4.isEnabled = false
                    binding.tvHour4.isEnabled = false
                } else {
                    binding.ivWeek4.setImageResource(R.drawable.ic_sign_in_day3)
                }

                //今天已签到
                list[4]?.let {
                    if (it == 1) {
                        binding.ivWeek5.setImageResource(R.drawable.ic_sign_in_day2)
                        binding.llWeek5.isEnabled = false
                        binding.tvWeek5.isEnabled = false
                        binding.ivWeek5.isEnabled = false
                        binding.tvHour5.isEnabled = false

                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE

                    }
                }

            }

            // Saturday: tiles 0 to 4 are past days.
            5 -> {
                binding.tvWeek6.text = "今天"
                if (list[0] == 1) {
                    binding.ivWeek1.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek1.isEnabled = false
                    binding.tvWeek1.isEnabled = false
                    binding.ivWeek1.isEnabled = false
                    binding.tvHour1.isEnabled = false
                } else {
                    binding.ivWeek1.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[1] == 1) {
                    binding.ivWeek2.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek2.isEnabled = false
                    binding.tvWeek2.isEnabled = false
                    binding.ivWeek2.isEnabled = false
                    binding.tvHour2.isEnabled = false
                } else {
                    binding.ivWeek2.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[2] == 1) {
                    binding.ivWeek3.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek3.isEnabled = false
                    binding.tvWeek3.isEnabled = false
                    binding.ivWeek3.isEnabled = false
                    binding.tvHour3.isEnabled = false
                } else {
                    binding.ivWeek3.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[3] == 1) {
                    binding.ivWeek4.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek4.isEnabled = false
                    binding.tvWeek4.isEnabled = false
                    binding.ivWeek4.isEnabled = false
                    binding.tvHour4.isEnabled = false
                } else {
                    binding.ivWeek4.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[4] == 1) {
                    binding.ivWeek5.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek5.isEnabled = false
                    binding.tvWeek5.isEnabled = false
                    binding.ivWeek5.isEnabled = false
                    binding.tvHour5.isEnabled = false
                } else {
                    binding.ivWeek5.setImageResource(R.drawable.ic_sign_in_day3)
                }

                //今天已签到
                list[5]?.let {
                    if (it == 1) {
                        binding.ivWeek6.setImageResource(R.drawable.ic_sign_in_day2)
                        binding.llWeek6.isEnabled = false
                        binding.tvWeek6.isEnabled = false
                        binding.ivWeek6.isEnabled = false
                        binding.tvHour6.isEnabled = false

                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE

                    }
                }

            }

            // Sunday, which is also reached by any unrecognised dayOfWeek: tiles 0 to 5 are past
            // days.
            6 -> {
                binding.tvWeek7.text = "今天"
                if (list[0] == 1) {
                    binding.ivWeek1.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek1.isEnabled = false
                    binding.tvWeek1.isEnabled = false
                    binding.ivWeek1.isEnabled = false
                    binding.tvHour1.isEnabled = false
                } else {
                    binding.ivWeek1.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[1] == 1) {
                    binding.ivWeek2.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek2.isEnabled = false
                    binding.tvWeek2.isEnabled = false
                    binding.ivWeek2.isEnabled = false
                    binding.tvHour2.isEnabled = false
                } else {
                    binding.ivWeek2.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[2] == 1) {
                    binding.ivWeek3.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek3.isEnabled = false
                    binding.tvWeek3.isEnabled = false
                    binding.ivWeek3.isEnabled = false
                    binding.tvHour3.isEnabled = false
                } else {
                    binding.ivWeek3.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[3] == 1) {
                    binding.ivWeek4.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek4.isEnabled = false
                    binding.tvWeek4.isEnabled = false
                    binding.ivWeek4.isEnabled = false
                    binding.tvHour4.isEnabled = false
                } else {
                    binding.ivWeek4.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[4] == 1) {
                    binding.ivWeek5.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek5.isEnabled = false
                    binding.tvWeek5.isEnabled = false
                    binding.ivWeek5.isEnabled = false
                    binding.tvHour5.isEnabled = false
                } else {
                    binding.ivWeek5.setImageResource(R.drawable.ic_sign_in_day3)
                }
                if (list[5] == 1) {
                    binding.ivWeek6.setImageResource(R.drawable.ic_sign_in_day2)
                    binding.llWeek6.isEnabled = false
                    binding.tvWeek6.isEnabled = false
                    binding.ivWeek6.isEnabled = false
                    binding.tvHour6.isEnabled = false
                } else {
                    binding.ivWeek6.setImageResource(R.drawable.ic_sign_in_day3)
                }

                //今天已签到
                list[6]?.let {
                    if (it == 1) {
                        binding.ivWeek7.setImageResource(R.drawable.ic_sign_in_day2)
                        binding.llWeek7.isEnabled = false
                        binding.tvWeek7.isEnabled = false
                        binding.ivWeek7.isEnabled = false
                        binding.tvHour7.isEnabled = false

                        binding.groupSignIn.visibility = View.GONE
                        binding.groupSigned.visibility = View.VISIBLE

                    }
                }

            }

            else -> {

            }
        }

        //双倍领取时长
        binding.tvSignInDuration.text =
            "已获得${signInInfo.isDoubling + 1}小时云手机时长"
    }

    /**
     * Replaces any earlier callback; only one is held at a time.
     */
    fun setCallBack(callBack: SignInCallback) {
        this.callBack = callBack
    }

    /**
     * Make-up sign-in for an earlier day. It sets that day's flag, spends one make-up sign-in, and
     * reports type 3 with the day's index. It is only reached from the tile handlers, after they
     * have checked canClick, that the day is in the past, and that the balance is not zero.
     */
    private fun signIn(dayOfWeek: Int) {
        // Blocks further clicks until the host calls loadData again; this path does not dismiss
        // the sheet.
        canClick = false
        // Index 6, or any value outside 0 to 5, marks sunday. The tile handlers pass only 0 to 5
        // here.
        when (dayOfWeek) {
            0 -> {
                signInInfo.monday = 1
            }

            1 -> {
                signInInfo.tuesday = 1
            }

            2 -> {
                signInInfo.wednesday = 1
            }

            3 -> {
                signInInfo.thursday = 1
            }

            4 -> {
                signInInfo.friday = 1
            }

            5 -> {
                signInInfo.saturday = 1
            }

            else -> {
                signInInfo.sunday = 1
            }
        }
        // Use the monthly free make-up sign-ins first, then the granted ones
        if (signInInfo.monthlyFreeSignNumber > 0) {
            // For example, 1 free and 3 granted becomes 0 free with isFreeSignNumber true. After a
            // reload, the next make-up sign-in would take granted from 3 to 2 and set the flag to
            // false.
            signInInfo.monthlyFreeSignNumber = signInInfo.monthlyFreeSignNumber - 1
            signInInfo.isFreeSignNumber = true
        } else {
            // Reached only when the free count is 0 or less. The callers have already refused a
            // total of exactly 0, so with non-negative counts granted is at least 1 here.
            signInInfo.giveSignNumber = signInInfo.giveSignNumber - 1
            signInInfo.isFreeSignNumber = false
        }
        // Marks the report as a make-up. The two sign-in buttons set this flag to false.
        signInInfo.isSupplementarySignature = true
        // Passes the tile's own index rather than nowWeek, so the host can tell which past day was
        // filled in.
        callBack?.onSignInCallback(3, dayOfWeek, signInInfo)
    }

    /**
     * Inflates the layout with attachToRoot false, so the root is not added to container during
     * inflation.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSignInBinding {
        return DialogSignInBinding.inflate(inflater, container, false)
    }
}
