/*
 * Drives a promotional page where the user guesses champion, runner-up and third place from a team
 * list, submits the guess once, and buys discounted packages. initData fires the initial
 * view-model requests and then wires the observers and click listeners. The bet-record observer
 * sets betStatus, and betStatus decides whether the team slots and the submit button edit a guess
 * or just scroll to the package section. A buy click fills finalChoosePackage, renewIds and
 * renewDevices and opens a GroupPackageDialog. That dialog's buy callback goes through
 * buildPayOrder, and the returned order reaches startPay. canBuy comes from a config value and is
 * checked both at each buy click and when an order comes back.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.base.RenewListener
import com.bridezo.cloud_phone.common.widget.CommonTipDialog
import com.bridezo.cloud_phone.common.widget.TeamSelectDialog
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.databinding.FragmentWorldCupActivitiesBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mine.MineBet
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseGBPackageDialog
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseRenewDialog
import com.bridezo.cloud_phone.mine.ui.dialog.GroupPackageDialog
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.ClickUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import dagger.hilt.android.AndroidEntryPoint
import dialog.buildPackageDialog
import app.toast.Strings

/**
 * Hilt-injected fragment typed on MineViewModel and its layout binding. Every view-model result
 * reaches it through the LiveData observers registered in addObserver.
 */
@AndroidEntryPoint
class WorldCupActivitiesFragment : Hilt_WorldCupActivitiesFragment<MineViewModel, FragmentWorldCupActivitiesBinding>() {


    /**
     * Factory with no arguments, so every instance starts with the default field state below.
     */
    companion object {
        fun newInstance(): WorldCupActivitiesFragment {
            return WorldCupActivitiesFragment()
        }

    }


    /**
     * Purchase dialog for the current package. It is rebuilt by initBuyDialog and set to null
     * after a buy, so code that uses it recreates it when it finds null.
     */
    private var buyDialog: GroupPackageDialog? = null
    /**
     * Created on first use in showChoosePackageDialog and reused afterwards, so its callback stays
     * the one captured at creation.
     */
    private var packageDialog: ChooseGBPackageDialog? = null

    /**
     * Must be set by showBuyDialog or the package chooser before the renewal observer, the
     * renew-device picker or buildPayOrder run, because all of them dereference it with !!.
     */
    private var finalChoosePackage: NewGroupPackageData? = null//最终选择的套餐

    /**
     * Set from the buy callback. When true, buildPayOrder sends renewIds with the order; when
     * false it sends null.
     */
    private var renewDevice = false
    /**
     * Holds at most one id in practice. Every writer clears it or replaces it before adding a
     * single device id.
     */
    private var renewIds = ArrayList<Long>()//待续费设备id


    /**
     * The four fixed tiers, each the entry for one channel code with vipCode VIP1 to VIP4, filled
     * by loadShowPackage.
     */
    private var vip1Package: NewGroupPackageData? = null
    private var vip2Package: NewGroupPackageData? = null
    private var vip3Package: NewGroupPackageData? = null
    private var vip4Package: NewGroupPackageData? = null
    /**
     * The cheapest same-channel package outside the four fixed tiers. Its vipCode is overwritten
     * to "VIP_CUSTOM" when its buy button is clicked.
     */
    private var vipCustomPackage: NewGroupPackageData? = null
    /**
     * Devices offered for renewal of the chosen package, indexed by the position the renew picker
     * reports back.
     */
    private val renewDevices = arrayListOf<CloudPhone>()
    /**
     * Every package from the last non-empty list response, rebuilt with display names and sorted
     * by vipCode and then channelCode.
     */
    private var allPackages = arrayListOf<NewGroupPackageData>()

    /**
     * Team indices into TeamSelectDialog.TEAM_NAMES, where -1 means the slot has not been picked
     * yet. Submit refuses to proceed while any slot is -1.
     */
    private var championIndex: Int = -1
    private var runnerUpIndex: Int = -1
    private var thirdPlaceIndex: Int = -1
    /**
     * Starts locked, so the team slots ignore clicks until a bet record with an id and no champion
     * arrives.
     */
    private var betStatus: Int = 1 // 0 可编辑竞猜 1 不可编辑
    /**
     * Record id the guess is submitted against. While it is -1, submit shows an error and calls
     * requestBet again instead of submitting.
     */
    private var betId = -1
    /**
     * Stays true until a config value arrives; afterwards it is true only when that value is
     * exactly "0".
     */
    private var canBuy = true

    /**
     * Registers every LiveData observer with the fragment as owner. initData calls it once, after
     * the initial requests.
     */
    @SuppressLint("SetTextI18n")
    private fun addObserver() {

        //执行之前回显
        viewModel.betRecordLiveData.observe(this) {
            // A null record is ignored and leaves the page in its initial locked state.
            it?.let {
                // canBet splits the page into an open phase, where a guess can be submitted or
                // shown, and a closed phase, where results and rewards are shown.
                if (it.canBet) {
                    // A record without an id makes the elvis branch submit an empty guess with
                    // flag false. The let block ends in an if/else of assignments, so it yields
                    // Unit and the elvis branch fires only for a null id.
                    it.id?.let { _ ->
                        if (!it.championTeam.isNullOrEmpty()) {
                            // A champion already on record means the user has guessed. The saved
                            // teams are shown read-only, and the arrows and padding that signal
                            // tappable slots are removed.
                            binding.tvSubmit.setBackgroundResource(R.drawable.shape_gray_n_new_radius3)
                            binding.tvSubmit.text = "已参与竞猜"

                            binding.tv1st.setPadding(0, 0, 0, 0)
                            binding.iv1stArrow.visibility = View.GONE

                            binding.tv2nd.setPadding(0, 0, 0, 0)
                            binding.iv2ndArrow.visibility = View.GONE

                            binding.tv3rd.setPadding(0, 0, 0, 0)
                            binding.iv3rdArrow.visibility = View.GONE

                            binding.tv1st.text = it.championTeam
                            binding.tv2nd.text = it.runnerUpTeam
                            binding.tv3rd.text = it.thirdPlaceTeam
                        } else {
                            /**
                             *  要填写值 每个都要填满 才可以
                             */
                            betStatus = 0
                            // it.id is non-null inside this let, so the -1 fallback is not reached
                            // here. Storing the id is what lets tvSubmit submit.
                            betId = it.id ?: -1
                            binding.tvSubmit.setBackgroundResource(R.drawable.selector_btn_submit)
                            binding.tvSubmit.text = "提交竞猜"
                        }
                    } ?: viewModel.requestSubmitBet(
                        MineBet(
                            championTeam = "",
                            runnerUpTeam = "",
                            thirdPlaceTeam = ""
                        ),
                        false
                    )
                } else {
                    // Closed phase. The submit button is greyed out and never turns back into a
                    // submit control, because betStatus stays 1.
                    binding.tvSubmit.setBackgroundResource(R.drawable.shape_gray_n_new_radius3)

                    binding.tvVip1Tips.text = "最多送30天"
                    binding.tvVip2Tips.text = "最多送30天"
                    binding.tvVip3Tips.text = "最多送30天"
                    binding.tvVip4Tips.text = "最多送30天"
                    binding.tvVipTips.text = "最多送30天"
                    // A missing id or an empty champion means the user never guessed. The slots
                    // are made read-only, the button says the guess has ended, and the text offers
                    // a flat five-day bonus.
                    if (null == it.id || it.championTeam.isNullOrEmpty()) {
                        binding.tv1st.setPadding(
                            0,
                            0,
                            0,
                            0
                        )

                        binding.iv1stArrow.visibility = View.GONE

                        binding.tv2nd.setPadding(
                            0,
                            0,
                            0,
                            0
                        )
                        binding.iv2ndArrow.visibility = View.GONE


                        binding.tv3rd.setPadding(
                            0,
                            0,
                            0,
                            0
                        )
                        binding.iv3rdArrow.visibility = View.GONE

                        binding.tvSubmit.text = "竞猜已结束"

                        binding.tvBetResult.text = "您未参与竞猜，购520套餐可获赠5天时长！"
                    } else {
                        binding.tvSubmit.text = "已参与竞猜"

                        // The saved guess is shown next to the official results. Each position is
                        // compared on its own by exact string equality.
                        binding.tv1st.text = it.championTeam
                        binding.tv2nd.text = it.runnerUpTeam
                        binding.tv3rd.text = it.thirdPlaceTeam

                        val champion =
                            it.championTeam == it.officialResultsChampionTeam

                        val runnerUp =
                            it.runnerUpTeam == it.officialResultsRunnerUpTeam

                        val third =
                            it.thirdPlaceTeam == it.officialResultsThirdPlaceTeam

                        // For example, a correct champion and wrong runner-up and third place give
                        // (true, false, false). The first slot is then styled as correct and the
                        // other two as wrong.
                        handelQuizResult(champion, runnerUp, third)

                        // The reward line is written only when the server sent both counts. For
                        // example, correctCount 2 and rewardDays 10 congratulate two correct picks
                        // and promise 10 days. correctCount 0 falls back to the "did not take part
                        // or none correct" wording.
                        if (null != it.correctCount && null != it.rewardDays) {
                            binding.tvBetResult.text =
                                (if (it.correctCount != null && it.correctCount!! > 0) "恭喜您成功猜对${it.correctCount}个！" else "您未参与竞猜或一个都没猜中，") + "购520套餐可获赠${it.rewardDays ?: 5}天时长！"
                        }
                    }
                }
            }
        }
        viewModel.betIdLiveData.observe(this) {
            // A null id maps to -1, which sends the next submit back through requestBet.
            betId = it ?: -1
        }
        viewModel.betSubmittedLiveData.observe(this) {
            // A false value does nothing, so the slots stay editable and the user can submit
            // again.
            if (it) {
                binding.tvSubmit.setBackgroundResource(R.drawable.shape_gray_n_new_radius3)
                binding.tvSubmit.text = "已参与竞猜"

                binding.tv1st.setPadding(
                    0,
                    0,
                    0,
                    0
                )

                binding.iv1stArrow.visibility = View.GONE

                binding.tv2nd.setPadding(
                    0,
                    0,
                    0,
                    0
                )
                binding.iv2ndArrow.visibility = View.GONE


                binding.tv3rd.setPadding(
                    0,
                    0,
                    0,
                    0
                )
                binding.iv3rdArrow.visibility = View.GONE

                // Locks editing. From now on the slot clicks are ignored and tvSubmit only scrolls
                // to the packages.
                betStatus = 1
                // The confirm callback scrolls to the package block. Cancel just closes the
                // dialog.
                CommonTipDialog.newInstance(
                    requireActivity(),
                    "提示",
                    "参与竞猜成功，是否立即前往购买云手机？",
                    "取消",
                    "确定",
                    callback = object : GroupCallback {
                        override fun callback() {
                            binding.nsvContent.smoothScrollTo(0, binding.flPackage.top)
                        }
                    }
                ).showDialog()
            }
        }


        viewModel.packageListLiveData.observe(this) {
            // The loading view is hidden on every emission. An empty list leaves allPackages and
            // the shown prices as they were.
            binding.llLoading.visibility = View.GONE
            binding.nsvContent.visibility = View.VISIBLE
            if (it.isNotEmpty()) {
                allPackages.clear()
                // Each entry is rebuilt with device version "V10" and a display name made of
                // vipName, "-", B for one channel code or Z for any other, and an Android 10
                // suffix.
                it.forEach { item ->
                    allPackages.add(
                        NewGroupPackageData(
                            item.id,
                            item.packageName,
                            item.vipCode,
                            "V10",
                            "${item.vipName}-${if (item.channelCode == "baidu") "B" else "Z"} 安卓10",
                            salePrice = item.salePrice,
                            channelCode = item.channelCode,
                            originPrice = item.originPrice
                        )
                    )
                }
                allPackages.sortWith(compareBy({ it.vipCode }, { it.channelCode }))
                // Runs only when the list has entries. loadShowPackage throws if a required tier
                // is missing.
                loadShowPackage()
            }
        }


        // Each emission replaces the renewal list outright. The first device becomes the default
        // renewal target, and its instance name is shown in the buy dialog.
        viewModel.renewDevicesLiveData.observe(this) {
            renewDevices.clear()
            renewIds.clear()
            if (it.isNotEmpty()) {
                renewDevices.addAll(it)
                renewIds.add(renewDevices[0].id)
                if (buyDialog == null) {
                    // A null buyDialog means a buy already went through. The dialog is rebuilt for
                    // finalChoosePackage, which must be non-null by now.
                    initBuyDialog(finalChoosePackage!!)
                }
                buyDialog!!.setInstanceName(renewDevices[0].instanceName)
                if (!buyDialog!!.isShowing) {
                    buyDialog!!.showDialog()
                }
            } else {
                if (buyDialog == null) {
                    initBuyDialog(finalChoosePackage!!)
                }
                // With nothing to renew, the dialog still opens and shows a "no device to renew"
                // label in place of an instance name. renewIds stays empty, so a renewal buy is
                // refused in the buy callback.
                buyDialog!!.setInstanceName("该套餐暂无可续费云手机")
                if (!buyDialog!!.isShowing) {
                    buyDialog!!.showDialog()
                }
            }
        }


        viewModel.payOrderLiveData.observe(this) {
            // canBuy is checked again here because configValueLiveData may have turned it off after
            // the order was requested.
            if (!canBuy) {
                Strings.make(Gravity.CENTER, 0, 100, R.drawable.shape_pop_n, Color.WHITE).show("活动已过期！")
                return@observe
            }
            // The emitted order goes to startPay. Payment completion comes back through
            // requestPayResult.
            startPay(it)
        }

        viewModel.configValueLiveData.observe(this) {
            // Refreshed each time onSupportVisible requests the config, so a change takes effect
            // the next time the page becomes visible.
            canBuy = it == "0"
        }
    }

    /**
     * Sends the purchase request for finalChoosePackage using payWays and renewDevice, which the
     * buy callback sets just before calling this.
     */
    private fun buildPayOrder() {
        if (!canBuy) {
            Strings.make(Gravity.CENTER, 0, 100, R.drawable.shape_pop_n, Color.WHITE).show("活动已过期！")
            return
        }
        // Payment type 3 needs the payment app that isWeChatInstalled checks for. Without it the
        // order is not requested.
        if (payWays == 3 && !isWeChatInstalled()) {
            showMessage("您的手机未安装微信或当前微信版本过低！")
            return
        }
        // The package id is narrowed to Int for the request. Renewal ids are sent only for a
        // renewal purchase.
        finalChoosePackage!!.apply {
            viewModel.requestBuildPayOrder(
                packageId.toInt(), salePrice, payWays, if (renewDevice) renewIds else null, null
            )
        }
    }


    /**
     * @param result1st  true 成功 false 失败
     * @param result2nd  true 成功 false 失败
     * @param result3rd  true 成功 false 失败
     */
    private fun handelQuizResult(
        result1st: Boolean,
        result2nd: Boolean,
        result3rd: Boolean
    ) {
        // Each slot's background must already be a QMUIRoundButtonDrawable set by the layout, or
        // this cast throws.
        val buttonDrawable1st: QMUIRoundButtonDrawable =
            binding.qll1st.background as QMUIRoundButtonDrawable

        // A 1dp white stroke is set on each slot, correct or not, so only the fill, text colour
        // and icon tell the two apart.
        buttonDrawable1st.setStrokeData(
            resources.getDimensionPixelSize(R.dimen.dp_1),
            ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
        )

        // The fill colour depends on the result: one colour for a correct pick and another for a
        // wrong one.
        buttonDrawable1st.setBgData(
            ColorStateList.valueOf(
                Color.parseColor(
                    if (result1st) "#B3B8DAFF" else "#B3FFE4E4"
                )
            )
        )

        // The mutated drawable is assigned back so the view redraws with the new stroke and fill.
        binding.qll1st.background = buttonDrawable1st

        binding.tv1st.setTextColor(Color.parseColor(if (result1st) "#597BFF" else "#FE4C4C"))

        // The arrow view is reused as a result icon, showing a check or a cross.
        binding.iv1stArrow.setImageResource(if (result1st) R.drawable.correct_n_new else R.drawable.wrong_n_new)

        val buttonDrawable2nd: QMUIRoundButtonDrawable =
            binding.qll2nd.background as QMUIRoundButtonDrawable

        buttonDrawable2nd.setStrokeData(
            resources.getDimensionPixelSize(R.dimen.dp_1),
            ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
        )

        buttonDrawable2nd.setBgData(
            ColorStateList.valueOf(
                Color.parseColor(
                    if (result2nd) "#B3B8DAFF" else "#B3FFE4E4"
                )
            )
        )

        binding.qll2nd.background = buttonDrawable2nd


        binding.tv2nd.setTextColor(Color.parseColor(if (result2nd) "#597BFF" else "#FE4C4C"))

        binding.iv2ndArrow.setImageResource(if (result2nd) R.drawable.correct_n_new else R.drawable.wrong_n_new)


        val buttonDrawable3rd: QMUIRoundButtonDrawable =
            binding.qll3rd.background as QMUIRoundButtonDrawable

        buttonDrawable3rd.setStrokeData(
            resources.getDimensionPixelSize(R.dimen.dp_1),
            ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
        )

        buttonDrawable3rd.setBgData(
            ColorStateList.valueOf(
                Color.parseColor(
                    if (result3rd) "#B3B8DAFF" else "#B3FFE4E4"
                )
            )
        )

        binding.qll3rd.background = buttonDrawable3rd


        // The condition is written inverted, but the result matches the other two slots: the
        // correct colour when result3rd is true.
        binding.tv3rd.setTextColor(Color.parseColor(if (!result3rd) "#FE4C4C" else "#597BFF"))

        binding.iv3rdArrow.setImageResource(if (result3rd) R.drawable.correct_n_new else R.drawable.wrong_n_new)
    }

    /**
     * Always builds a fresh dialog for checkPackage and replaces buyDialog. Its listener reads the
     * fragment's renewal fields live rather than copies of them.
     */
    private fun initBuyDialog(checkPackage: NewGroupPackageData) {
        val callback = (object : RenewListener{
            override fun checkPackage() {
                // The buy dialog is closed first and the package chooser opens 200ms later, so the
                // two dialogs are not shown at the same time.
                buyDialog?.dismissDialog()
                Handler().postDelayed({
                    showChoosePackageDialog()
                }, 200)
            }

            override fun checkRenewDevice() {
                // With no devices to renew the picker is not opened, and the buy dialog stays up.
                if (renewDevices.isEmpty()) {
                    showMessage("该套餐暂无可续费云手机")
                    return
                }
                buyDialog?.dismissDialog()
                Handler().postDelayed({
                    // The device whose id matches the current target is marked checked and every
                    // other device is unchecked. With no target, the devices keep the flags they
                    // already had.
                    if (renewIds.isNotEmpty()) {
                        renewDevices.forEach {
                            it.isCheck = (it.id == renewIds[0])
                        }
                    }

                    val activity = requireActivity()
                    // Read before the dialog opens, so the picker's adapter gets the tier of the
                    // package chosen at that moment.
                    val vipCode = finalChoosePackage!!.vipCode
                    ChooseRenewDialog(activity).apply {
                        listData.clear()
                        listData.addAll(renewDevices)
                        adapter.vipCode = vipCode
                        this.callback = object : GroupCallback {
                            override fun callback() {
                            }

                            // check is a position in renewDevices, and the device there becomes
                            // the only renewal target. The buy dialog is recreated if a buy has
                            // already cleared it, then reopened with the new instance name.
                            override fun checkCallback(check: Int) {
                                renewIds = arrayListOf()
                                renewIds.add(renewDevices[check].id)
                                if (buyDialog == null) {
                                    initBuyDialog(finalChoosePackage!!)
                                }
                                buyDialog!!.setInstanceName(renewDevices[check].instanceName)
                                if (buyDialog?.isShowing == false) {
                                    buyDialog?.showDialog()
                                }
                            }
                        }
                        showDialog()
                    }
                }, 200)

            }

            override fun buy( payWay: Int, isRenew: Boolean, groupId: Long?) {
                // A renewal purchase needs a target device. A purchase that is not a renewal can
                // proceed with renewIds empty.
                if (isRenew && renewIds.isEmpty()) {
                    showMessage("请选择续费设备")
                    return
                }
                // These two fields must be set before buildPayOrder, which reads them.
                renewDevice = isRenew
                payWays = payWay
                buildPayOrder()
                buyDialog?.dismissDialog()
                // Clearing the reference makes the next renewal emission or device pick build a
                // new dialog instead of reusing this one.
                buyDialog = null
            }
        })
        buyDialog =
            GroupPackageDialog(requireActivity()).apply {
                this.callback = callback
                // lastId is cleared and the chosen package bound before the caller shows the
                // dialog.
                lastId = null
                groupPackage = checkPackage
            }
    }

    /**
     * Every click uses ClickUtils global debouncing, so rapid taps across any of these views
     * trigger at most one action.
     */
    private fun initListener() {
        binding.apply {
            // Each fixed-tier buy button first checks canBuy, then opens the buy flow with its
            // package. The package must have been loaded, or the !! throws.
            ClickUtils.applyGlobalDebouncing(this.ivBuyVip1) {
                if (!canBuy) {
                    Strings.make(Gravity.CENTER, 0, 100, R.drawable.shape_pop_n, Color.WHITE).show("活动已过期！")
                    return@applyGlobalDebouncing
                }
                showBuyDialog(vip1Package!!)
            }

            ClickUtils.applyGlobalDebouncing(this.ivBuyVip2) {
                if (!canBuy) {
                    Strings.make(Gravity.CENTER, 0, 100, R.drawable.shape_pop_n, Color.WHITE).show("活动已过期！")
                    return@applyGlobalDebouncing
                }
                showBuyDialog(vip2Package!!)
            }

            ClickUtils.applyGlobalDebouncing(this.ivBuyVip3) {
                if (!canBuy) {
                    Strings.make(Gravity.CENTER, 0, 100, R.drawable.shape_pop_n, Color.WHITE).show("活动已过期！")
                    return@applyGlobalDebouncing
                }
                showBuyDialog(vip3Package!!)
            }

            ClickUtils.applyGlobalDebouncing(this.ivBuyVip4) {
                if (!canBuy) {
                    Strings.make(Gravity.CENTER, 0, 100, R.drawable.shape_pop_n, Color.WHITE).show("活动已过期！")
                    return@applyGlobalDebouncing
                }
                showBuyDialog(vip4Package!!)
            }

            ClickUtils.applyGlobalDebouncing(ivBuyVip) {
                if (!canBuy) {
                    Strings.make(Gravity.CENTER, 0, 100, R.drawable.shape_pop_n, Color.WHITE).show("活动已过期！")
                    return@applyGlobalDebouncing
                }
                // Renames the custom package's vipCode on the shared instance in allPackages. As a
                // result showBuyDialog does not call redeemVipCode for it, and the package chooser
                // sees the new code too.
                vipCustomPackage?.vipCode = "VIP_CUSTOM"
                showBuyDialog(vipCustomPackage!!)
            }

            // Slot clicks open the team picker only while editing is allowed. The first argument
            // picks the position (0 champion, 1 runner-up, 2 third), and teams already chosen for
            // the other two slots are passed as exclusions.
            ClickUtils.applyGlobalDebouncing(qll1st) {
                if (betStatus != 0) return@applyGlobalDebouncing
                TeamSelectDialog.newInstance(
                    requireActivity(),
                    0,
                    setOf(runnerUpIndex, thirdPlaceIndex).filter { it >= 0 }.toSet()
                ) { teamIndex ->
                    championIndex = teamIndex
                    binding.tv1st.text = TeamSelectDialog.TEAM_NAMES[teamIndex]
                }.showDialog()
            }

            ClickUtils.applyGlobalDebouncing(qll2nd) {
                if (betStatus != 0) return@applyGlobalDebouncing
                TeamSelectDialog.newInstance(
                    requireActivity(),
                    1,
                    setOf(championIndex, thirdPlaceIndex).filter { it >= 0 }.toSet()
                ) { teamIndex ->
                    runnerUpIndex = teamIndex
                    binding.tv2nd.text = TeamSelectDialog.TEAM_NAMES[teamIndex]
                }.showDialog()
            }

            ClickUtils.applyGlobalDebouncing(qll3rd) {
                if (betStatus != 0) return@applyGlobalDebouncing
                TeamSelectDialog.newInstance(
                    requireActivity(),
                    2,
                    setOf(championIndex, runnerUpIndex).filter { it >= 0 }.toSet()
                ) { teamIndex ->
                    thirdPlaceIndex = teamIndex
                    binding.tv3rd.text = TeamSelectDialog.TEAM_NAMES[teamIndex]
                }.showDialog()
            }

            // Random fill. Shuffling indices 0 to 3 and taking the first three gives three
            // distinct teams, so no slot repeats another.
            ClickUtils.applyGlobalDebouncing(ivForecast) {
                if (betStatus != 0) return@applyGlobalDebouncing

                // 创建队伍索引列表
                val teamIndices = arrayListOf(0, 1, 2, 3)
                // 打乱列表顺序
                val shuffledIndices = teamIndices.shuffled()

                // 随机分配给冠军、亚军、季军
                val championIdx = shuffledIndices[0]  // 冠军
                val runnerUpIdx = shuffledIndices[1]  // 亚军
                val thirdPlaceIdx = shuffledIndices[2]  // 季军

                // 更新UI显示
                binding.tv1st.text = TeamSelectDialog.TEAM_NAMES[championIdx]
                binding.tv2nd.text = TeamSelectDialog.TEAM_NAMES[runnerUpIdx]
                binding.tv3rd.text = TeamSelectDialog.TEAM_NAMES[thirdPlaceIdx]

                championIndex = championIdx
                runnerUpIndex = runnerUpIdx
                thirdPlaceIndex = thirdPlaceIdx
            }

            // While editing, all three slots must be picked and a record id must exist before
            // submitting. After locking, the same button scrolls to the packages.
            ClickUtils.applyGlobalDebouncing(tvSubmit) {
                if (betStatus == 0) {
                    if (championIndex == -1) {
                        Strings.make(Gravity.CENTER, 0, 100, R.drawable.shape_pop_n, Color.WHITE).show("请选择冠军竞猜球队")
                        return@applyGlobalDebouncing
                    }

                    if (runnerUpIndex == -1) {
                        Strings.make(Gravity.CENTER, 0, 100, R.drawable.shape_pop_n, Color.WHITE).show("请选择亚军竞猜球队")
                        return@applyGlobalDebouncing
                    }

                    if (thirdPlaceIndex == -1) {
                        Strings.make(Gravity.CENTER, 0, 100, R.drawable.shape_pop_n, Color.WHITE).show("请选择季军竞猜球队")
                        return@applyGlobalDebouncing
                    }
                    if (betId==-1){
                        Strings.make(Gravity.CENTER, 0, 100, R.drawable.shape_pop_n, Color.WHITE).show("提交竞猜异常，请稍候再试！")
                        viewModel.requestBet()
                    }else{
                        // The guess is submitted as the shown team names read from the TextViews,
                        // not as indices. The flag is true here and false for the empty
                        // auto-submit in the bet observer.
                        viewModel.requestSubmitBet(
                            MineBet(
                                id = betId,
                                championTeam = binding.tv1st.text.toString(),
                                runnerUpTeam = binding.tv2nd.text.toString(),
                                thirdPlaceTeam = binding.tv3rd.text.toString()
                            ),
                            true
                        )
                    }

                } else {
                    binding.nsvContent.smoothScrollTo(0, binding.flPackage.top)
                }
            }

        }
    }


    /**
     * Requires allPackages to hold VIP1 to VIP4 for the fixed channel and at least one other
     * package on that channel. Otherwise first or [0] throws.
     */
    @SuppressLint("DefaultLocale")
    private fun loadShowPackage() {
        vip1Package = allPackages.first { it.channelCode == "baidu" && it.vipCode == "VIP1" }
        vip2Package = allPackages.first {  it.channelCode == "baidu" && it.vipCode == "VIP2" }
        vip3Package = allPackages.first {  it.channelCode == "baidu" && it.vipCode == "VIP3" }
        vip4Package = allPackages.first {  it.channelCode == "baidu" && it.vipCode == "VIP4" }

        // For example, other packages on that channel priced 99.0 and 49.0 give the 49.0 one.
        vipCustomPackage =
            allPackages.filter {
                !listOf("VIP1", "VIP2", "VIP3", "VIP4").contains(it.vipCode)
                        && it.channelCode == "baidu"
            }
                .sortedWith(
                    compareBy { it.salePrice }
                )[0]

        // Prices are formatted to two decimals. The original price gets a currency prefix and the
        // strike-through set up in initData.
        binding.tvVip1OriginalPrice.text =
            String.format("原价¥%.2f", vip1Package?.originPrice)
        binding.tvVip2OriginalPrice.text =
            String.format("原价¥%.2f", vip2Package?.originPrice)
        binding.tvVip3OriginalPrice.text =
            String.format("原价¥%.2f", vip3Package?.originPrice)
        binding.tvVip4OriginalPrice.text =
            String.format("原价¥%.2f", vip4Package?.originPrice)

        binding.tvVipOriginalPrice.text =
            String.format("原价¥%.2f", vipCustomPackage?.originPrice)
        binding.tvVip1Price.text = String.format("%.2f", vip1Package?.salePrice)
        binding.tvVip2Price.text = String.format("%.2f", vip2Package?.salePrice)
        binding.tvVip3Price.text = String.format("%.2f", vip3Package?.salePrice)
        binding.tvVip4Price.text = String.format("%.2f", vip4Package?.salePrice)
        binding.tvVipPrice.text = String.format("%.2f", vipCustomPackage?.salePrice)

    }

    /**
     * Starts a purchase for checkPackage. Renewal state from the previous purchase is dropped, and
     * a new buy dialog is shown right away.
     */
    private fun showBuyDialog(
        checkPackage: NewGroupPackageData
    ) {
        finalChoosePackage = checkPackage
        renewIds.clear()
        renewDevices.clear()
        initBuyDialog(checkPackage)
        buyDialog!!.showDialog()
        // Only the four fixed tiers trigger redeemVipCode. The custom package, renamed
        // "VIP_CUSTOM", skips it.
        if (listOf(
                "VIP1", "VIP2", "VIP3", "VIP4"
            ).contains(checkPackage.vipCode)
        ) {
            viewModel.redeemVipCode(
                checkPackage.vipCode,
                checkPackage.deviceVersionCode,
                checkPackage.channelCode
            )
        }
    }


    /**
     * Opens the package chooser. A pick replaces finalChoosePackage, rebinds the buy dialog and
     * calls redeemVipCode for any tier.
     */
    private fun showChoosePackageDialog() {
        if (packageDialog == null) {
            packageDialog =
                requireActivity().buildPackageDialog(
                    finalChoosePackage!!, allPackages, object : GroupCallback {
                        override fun checkCallback(checkPackage: NewGroupPackageData) {
                            // Clears the renewal target because it belonged to the old package.
                            // renewDevices is left as it was.
                            this@WorldCupActivitiesFragment.renewIds.clear()
                            finalChoosePackage = checkPackage
                            if (buyDialog == null) {
                                initBuyDialog(checkPackage)
                            }
                            buyDialog!!.bindPackage(finalChoosePackage!!)
                            if (buyDialog?.isShowing == false) {
                                buyDialog?.showDialog()
                            }
                            viewModel.redeemVipCode(
                                finalChoosePackage!!.vipCode,
                                finalChoosePackage!!.deviceVersionCode, finalChoosePackage!!.channelCode
                            )
                        }
                    }
                )
        } else {
            // On reuse, the chooser is only re-synced to the current package, and its callback
            // stays the one from creation.
            packageDialog!!.selectPackage(finalChoosePackage!!)
        }
        packageDialog!!.showDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_world_cup_activities
    }

    /**
     * Views are set up first. The initial requests come next, and observers and listeners are
     * registered after them.
     */
    override fun initData(savedInstanceState: Bundle?) {
        binding.apply {
            this.commonTitle.tvTitle.text = "共赴决赛夜 同庆三周年"
            this.commonTitle.ivBack.setOnClickListener {
                goBack()
            }
            // Assigning flags replaces every paint flag with just strike-through and anti-alias,
            // which draws the original prices crossed out.
            tvVip1OriginalPrice.paint.apply {
                isAntiAlias = true // 抗锯齿
                flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG // 中划线标志位
            }

            tvVip2OriginalPrice.paint.apply {
                isAntiAlias = true // 抗锯齿
                flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG // 中划线标志位
            }
            tvVip3OriginalPrice.paint.apply {
                isAntiAlias = true // 抗锯齿
                flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG // 中划线标志位
            }

            tvVip4OriginalPrice.paint.apply {
                isAntiAlias = true // 抗锯齿
                flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG // 中划线标志位
            }

            tvVipOriginalPrice.paint.apply {
                isAntiAlias = true // 抗锯齿
                flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG // 中划线标志位
            }
        }

        viewModel.requestBet()
        viewModel.requestPackageList_Guess_Activity()
        addObserver()
        initListener()

    }


    override fun onSupportVisible() {
        // Requests the config each time the fragment becomes visible, so canBuy can change while
        // the page stays open.
        viewModel.requestConfig("ac_3rd_anniversary")
    }

    /**
     * Runs after a payment. It triggers the local refresh and shows a waiting dialog whose confirm
     * opens DeviceActivity on its pay-result screen, passing the order number and payment type.
     */
    override fun requestPayResult(orderNo: String, totalAmount: String, payWays: Int) {
        /**
         * 支付结果刷新
         */
        localPaySuccessNotifyRefresh()
        showWaitPayResultDialog(requireActivity(), object : GroupCallback {
            override fun callback() {
                val intent = Intent(requireActivity(), DeviceActivity::class.java)
                intent.putExtra("EXTRA_KEY_FRAGMENT", "PAY_RESULT")
                intent.putExtra("orderNo", orderNo)
                intent.putExtra("payWays", payWays)
                startActivity(intent)
            }
        }).showDialog()
    }
}
