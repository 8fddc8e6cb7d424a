/*
 * Runs a group-buy campaign page: a card for the user's own group, a list of other groups, an
 * auto-scrolling winning record and a purchase or renewal flow. All data arrives through
 * MineViewModel LiveData observers registered in addObserver, which initData calls last;
 * onSupportVisible requests group data and lottery records while needRefresh is true. The
 * own-group slot flSelfGroup gets the initMineGroup card, the notHaveGroup card or nothing, based
 * on both the group data and the config value canCreate, and needInitData covers group data
 * arriving before the config. Buying runs showBuyDialog, initBuyDialog, the GroupPackageDialog
 * callbacks, buildPayOrder, the getPayOrder observer and startPay; requestPayResult then shows the
 * waiting dialog. choosePackage, allPackages, renewIds, renewDevices and buyDialog are shared by
 * all these steps.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.formatDuration
import com.bridezo.cloud_phone.common.widget.LooperLayoutManager
import com.bridezo.cloud_phone.common.widget.showGroupBuyRuleDialog
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.databinding.Fragment51GroupBuyBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mine.NewGroup
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mine.ReceiveData
import com.bridezo.cloud_phone.mine.ui.GroupAdapter
import com.bridezo.cloud_phone.mine.ui.GroupWinningAdapter
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseGBPackageDialog
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseRenewDialog
import com.bridezo.cloud_phone.mine.ui.dialog.GroupPackageDialog
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.base.RenewListener
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import dialog.buildPackageDialog
import com.bridezo.cloud_phone.common.utils.shareNewGroupBuy
import java.util.concurrent.TimeUnit

class GroupBuy51Fragment : Hilt_GroupBuy51Fragment<MineViewModel, Fragment51GroupBuyBinding>() {
    /**
     * Timer for the own-group card only; initMineGroup cancels and replaces it, and onDestroyView
     * cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Last config value; it stays null until getConfigValue emits, and "0" selects the no-group
     * card with its start button.
     */
    private var canCreate: String? = null
    /**
     * Set when group data showed no own group while canCreate was still null, so the config
     * observer builds the no-group card once the value arrives.
     */
    private var needInitData = false

    /**
     * Packages offered in the package chooser; whichever of the two package observers emits last
     * replaces the contents.
     */
    private var allPackages = ArrayList<NewGroupPackageData>()
    /**
     * Package the buy flow works on; it is null until a package list arrives, and only
     * showBuyDialog checks for null before the !! uses.
     */
    private var choosePackage: NewGroupPackageData? = null
    /**
     * Shared purchase dialog; buy sets it to null, so the next open builds a new one.
     */
    private var buyDialog: GroupPackageDialog? = null
    /**
     * Gates the reloads in onSupportVisible; cleared once a pay order arrives and set again by the
     * wait-dialog callback.
     */
    private var needRefresh = true
    /**
     * Records whether the last buy was a renewal, which decides whether buildPayOrder sends
     * renewIds.
     */
    private var renewDevice = false
    /**
     * Device ids to renew; every path here that fills it adds exactly one id.
     */
    private var renewIds = ArrayList<Long>()
    /**
     * Devices offered for renewal of the current package, as delivered by getRenewDeviceList.
     */
    private val renewDevices = ArrayList<CloudPhone>()
    /**
     * Built once in showChoosePackageDialog, then reused with selectPackage.
     */
    private var packageDialog: ChooseGBPackageDialog? = null

    companion object {
        fun newInstance(): GroupBuy51Fragment {
            return GroupBuy51Fragment()
        }
    }

    /**
     * Groups shown in rvGroup; the adapter holds this same list object, so clearing and refilling
     * it and then notifying refreshes the list.
     */
    private val groupList = ArrayList<NewGroup>()
    @Suppress("UNCHECKED_CAST")
    private val groupAdapter = GroupAdapter(R.layout.item_group_buy, groupList as MutableList<Any>).apply {
        countDownTimers = SparseArray()
    }


    /**
     * Records for rvWinning, shared with the adapter in the same way as groupList.
     */
    private val winningRecord = ArrayList<ReceiveData>()
    @Suppress("UNCHECKED_CAST")
    private val winningAdapter = GroupWinningAdapter(winningRecord as ArrayList<Any>)


    /**
     * Registers every observer with this fragment as lifecycle owner; it must run only once, or
     * each LiveData gets duplicate observers.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addObserver() {
        viewModel.apply {
            getConfigValue().observe(this@GroupBuy51Fragment) {
                canCreate = it
                // Completes the case where group data came first with no own group: build the
                // no-group card and fetch packages so the start button has a choosePackage.
                if (it == "0" && needInitData) {
                    needInitData = false
                    binding.flSelfGroup.removeAllViews()
                    binding.flSelfGroup.addView(notHaveGroup())
                    launchSafely(checkLogin = false, lambda = { getGroupBuyPackages() })
                }
            }

            // Default pick: the first package if its vipCode is "VIP1", otherwise the first entry
            // with "VIP1"; first throws NoSuchElementException when no entry has that code. An
            // empty list leaves allPackages and choosePackage unchanged.
            getPackageList().observe(this@GroupBuy51Fragment) { list ->
                if (list.isNotEmpty()) {
                    allPackages.clear()
                    allPackages.addAll(list)
                    choosePackage = allPackages[0]
                    if (choosePackage!!.vipCode != "VIP1") {
                        choosePackage = allPackages.first { it.vipCode == "VIP1" }
                    }
                }
            }


            // Maps each multi-group entry to a package with fixed deviceVersionCode "V10" and
            // channelCode "baidu"; groupDesc joins vipName, "-B ", buyDay and a fixed suffix, so
            // vipName "X" with buyDay 30 gives "X-B 30天 安卓10".
            getMultiGroupPackageList().observe(this@GroupBuy51Fragment) { list ->
                if (list.isNotEmpty()) {
                    allPackages.clear()
                    list.forEach {
                        allPackages.add(
                            NewGroupPackageData(
                                packageId = it.id,
                                packageName = it.packageName,
                                vipCode = it.vipCode,
                                deviceVersionCode = "V10",
                                groupDesc = it.vipName + "-B " + it.buyDay + "天 安卓10",
                                salePrice = it.salePrice,
                                channelCode = "baidu"
                            )
                        )
                    }

                    // Sorts by vipCode as a string, so "VIP1" < "VIP10" < "VIP2", which puts a
                    // "VIP1" entry first when there is one.
                    allPackages.sortBy { it.vipCode }
                    choosePackage = allPackages[0]
                    if (choosePackage!!.vipCode != "VIP1") {
                        choosePackage = allPackages.first { it.vipCode == "VIP1" }
                    }
                }
            }



            // An empty result leaves the earlier records and scrolling unchanged.
            getWinningRecordList().observe(this@GroupBuy51Fragment) { list ->
                if (list.isNotEmpty()) {
                    winningRecord.clear()
                    winningRecord.addAll(list)
                    winningAdapter.notifyDataSetChanged()
                    binding.rvWinning.startAutoScrolling()
                }
            }

            // Splits the groups: the user's own open, unfilled group goes to the card, and every
            // other group goes to the list.
            getGroupBuyData().observe(this@GroupBuy51Fragment) { data ->
                if (data != null) {
                    groupList.clear()
                    if (!data.groupBuying.isNullOrEmpty()) {
                        var mineGroup: NewGroup? = null
                        data.groupBuying!!.forEach {
                            // Own group means commander is SP_USER_ID, isEnd is 0 and memberNum is
                            // not 2. If several match, the later one replaces the earlier, and the
                            // earlier is left out of groupList too.
                            if (it.commanderId == SPUtils.getInstance().getInt("SP_USER_ID").toLong() && it.isEnd == 0 && it.memberNum != 2) {
                                mineGroup = it
                            } else {
                                groupList.add(it)
                            }
                        }

                        // mineGroup is a local var captured and written in the forEach lambda, so
                        // Kotlin cannot smart-cast it and needs !!.
                        if (mineGroup != null) {
                            binding.flSelfGroup.removeAllViews()
                            binding.flSelfGroup.addView(initMineGroup(mineGroup!!))
                        } else {
                            // With no own group: a null canCreate defers the choice to the config
                            // observer, "0" shows the no-group card and loads packages, and any
                            // other value leaves the slot empty.
                            if (canCreate != null) {
                                if (canCreate == "0") {
                                    needInitData = false
                                    binding.flSelfGroup.removeAllViews()
                                    binding.flSelfGroup.addView(notHaveGroup())
                                    launchSafely(checkLogin = false, lambda = { getGroupBuyPackages() })
                                } else {
                                    binding.flSelfGroup.removeAllViews()
                                }
                            } else {
                                needInitData = true
                            }

                        }
                        // The subtitle is only ever made visible here.
                        if (groupList.size > 0) {
                            binding.tvSubTitle.visibility = View.VISIBLE
                        }
                    } else {
                        // Same three-way choice as above, for data whose groupBuying is null or
                        // empty.
                        if (canCreate != null) {
                            if (canCreate == "0") {
                                needInitData = false
                                binding.flSelfGroup.removeAllViews()
                                binding.flSelfGroup.addView(notHaveGroup())
                                launchSafely(checkLogin = false, lambda = { getGroupBuyPackages() })
                            } else {
                                binding.flSelfGroup.removeAllViews()
                            }
                        } else {
                            needInitData = true
                        }
                    }
                    // Both branches end by refreshing the list and swapping the loading view for
                    // the content.
                    groupAdapter.notifyDataSetChanged()
                    binding.nsvContent.visibility = View.VISIBLE
                    binding.llLoading.visibility = View.GONE
                }

            }

            // Preselects the first renewable device and shows its name in the buy dialog. With no
            // devices a fixed notice replaces the name and renewIds stays empty, so a renewal buy
            // is refused later. Either way it creates the dialog if none exists and calls
            // showDialog only when it is not already showing.
            getRenewDeviceList().observe(this@GroupBuy51Fragment) { devices ->
                renewDevices.clear()
                renewIds.clear()
                if (devices.isNotEmpty()) {
                    renewDevices.addAll(devices)
                    renewIds.add(renewDevices[0].id)
                    if (buyDialog == null) {
                        initBuyDialog()
                    }
                    buyDialog!!.setInstanceName(renewDevices[0].instanceName)
                    if (!buyDialog!!.isShowing) {
                        buyDialog!!.showDialog()
                    }
                } else {
                    if (buyDialog == null) {
                        initBuyDialog()
                    }
                    buyDialog!!.setInstanceName("该套餐暂无可续费云手机")
                    if (!buyDialog!!.isShowing) {
                        buyDialog!!.showDialog()
                    }
                }
            }



            // needRefresh is cleared so that becoming visible again during payment does not reload
            // the page; requestPayResult's callback sets it back.
            getPayOrder().observe(this@GroupBuy51Fragment) { payOrderInfoRespStr ->
                //开始购买
                startPay(payOrderInfoRespStr)
                needRefresh = false
            }

        }
    }


    /**
     * 支付参数
     */
    private fun buildPayOrder(groupId: Long?) {
        // When payWays is 3 and isWeChatInstalled() returns false, a message is shown and no order
        // is requested.
        if (payWays == 3 && !isWeChatInstalled()) {
            showMessage("您的手机未安装微信或当前微信版本过低！")
            return
        }
        // Sends packageId converted to Int, salePrice and payWays; renewIds only for a renewal;
        // groupId; and the current user id only when groupId is non-null, that is, when joining a
        // group.
        viewModel.requestBuildPayOrder(
            choosePackage!!.packageId.toInt(),
            choosePackage!!.salePrice,
            payWays,
            if (renewDevice) renewIds else null,
            groupId,
            if (groupId != null) SPUtils.getInstance().getInt("SP_USER_ID").toLong() else null
        )
    }

    /**
     * Always builds a new dialog and overwrites buyDialog, passing groupId in as lastId and the
     * current package, so choosePackage must be non-null here.
     */
    private fun initBuyDialog(groupId: Long? = null) {
        buyDialog = GroupPackageDialog(requireActivity()).apply {
            callback = object : RenewListener {
                // Closes the buy dialog and opens the chooser 200 ms later on a Handler bound to
                // the calling thread's looper.
                override fun checkPackage() {
                    buyDialog?.dismissDialog()
                    Handler().postDelayed({
                        showChoosePackageDialog()
                    }, 200)
                }

                // Marks isCheck on the device whose id matches the selected renewal id. It then
                // opens ChooseRenewDialog with the current vipCode after the same 200 ms delay.
                override fun checkRenewDevice() {
                    if (renewDevices.isEmpty()) {
                        showMessage("该套餐暂无可续费云手机")
                        return
                    }
                    buyDialog?.dismissDialog()
                    Handler().postDelayed({
                        if (renewIds.isNotEmpty()) {
                            renewDevices.forEach {
                                it.isCheck = it.id == renewIds[0]
                            }
                        }
                        val vipCode = choosePackage!!.vipCode
                        ChooseRenewDialog(requireActivity()).apply {
                            listData.clear()
                            listData.addAll(renewDevices)
                            adapter.vipCode = vipCode
                            callback = object : GroupCallback {
                                override fun checkCallback(data: NewGroupPackageData) {
                                }

                                // check is an index into renewDevices; the selection replaces
                                // renewIds with that single id and updates the name in the buy
                                // dialog.
                                override fun checkCallback(check: Int) {
                                    renewIds = arrayListOf()
                                    renewIds.add(renewDevices[check].id)
                                    if (buyDialog == null) {
                                        initBuyDialog()
                                    }
                                    buyDialog!!.setInstanceName(renewDevices[check].instanceName)
                                    buyDialog!!.showDialog()
                                }

                                override fun callback(check: Boolean) {
                                }

                                override fun callback() {
                                }

                                override fun callback(time: Int) {
                                }
                            }
                        }.showDialog()
                    }, 200)
                }


                // A renewal needs a selected device id. Otherwise the flags are stored, the order
                // is built, and the dialog is closed and dropped so the next showBuyDialog starts
                // fresh.
                override fun buy(payWay: Int, isRenew: Boolean, groupId: Long?) {
                    if (isRenew) {
                        if (renewIds.isEmpty()) {
                            showMessage("请选择续费设备")
                            return
                        }
                    }
                    renewDevice = isRenew
                    payWays = payWay
                    buildPayOrder(groupId)
                    buyDialog?.dismissDialog()
                    buyDialog = null
                }
            }
            lastId = groupId
            groupPackage = choosePackage!!
        }
    }


    @SuppressLint("SetTextI18n")
    private fun initMineGroup(group: NewGroup): View {
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.item_group_buy, null)
        //左侧数据
        val tvDay = view.findViewById<TextView>(R.id.tv_count_day)
        val tvHour = view.findViewById<TextView>(R.id.tv_count_hour)
        val tvMinute = view.findViewById<TextView>(R.id.tv_count_minute)
        val tvSecond = view.findViewById<TextView>(R.id.tv_count_second)
        if (group.isEnd == 1) {
            tvDay.text = "00"
            tvHour.text = "00"
            tvMinute.text = "00"
            tvSecond.text = "00"
        } else {
            // countdown is in seconds. The extra 500 ms makes the first tick show the full count:
            // countdown 10 gives 10500 ms, the first tick sees about 10500 (10 s) and the next
            // about 9500 (9 s).
            if (group.countdown > 0) {
                // Only one timer field exists, so the previous card's timer is cancelled before a
                // rebuilt card starts a new one.
                countDownTimer?.cancel()
                countDownTimer = object : CountDownTimer(
                    TimeUnit.SECONDS.toMillis(group.countdown) + 500,
                    TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
                ) {
                    override fun onTick(millisLeft: Long) {
                        // Writes the remaining seconds back into the group so a rebuilt card
                        // continues from here.
                        group.countdown = millisLeft / 1000

                        val time = millisLeft.formatDuration()

                        // Reads four colon-separated fields from formatDuration, in day, hour,
                        // minute and second order.
                        val array = time.split(":")
                        tvDay.text = array[0]
                        tvHour.text = array[1]
                        tvMinute.text = array[2]
                        tvSecond.text = array[3]

                    }

                    override fun onFinish() {
                        // Only the flag changes; the card's images and texts are not redrawn on
                        // finish.
                        group.isEnd = 1
                    }
                }.start()
            }

        }
        // Shows the HTML prompt while the group is not full (memberNum other than 2) and a success
        // text when it is.
        view.findViewById<TextView>(R.id.tv_desc)
            .setText(if (group.memberNum != 2) Html.fromHtml(requireActivity().getString(R.string.confirm_join_group_buy)) else "恭喜拼团成功")
        //右侧数据
        //1左侧
        val ivAvater1 = view.findViewById<QMUIRadiusImageView>(R.id.iv_avater_1)
        // The left slot always shows the current user's avatar and nickname from SPUtils.
        val tvName1 = view.findViewById<TextView>(R.id.tv_name_1)
        //头像
        Glide.with(this)
            .load(SPUtils.getInstance().getString("SP_USER_AVATAR"))
            .placeholder(R.mipmap.ic_default_avatar)
            .into(ivAvater1)
        //昵称
        tvName1.text = SPUtils.getInstance().getString("SP_USER_NICK_NAME")
        //2右侧
        val ivAvater2 = view.findViewById<QMUIRadiusImageView>(R.id.iv_avater_2)
        val tvName2 = view.findViewById<TextView>(R.id.tv_name_2)
        // The partner slot shows the first member and is disabled, so a disabled view does not
        // deliver the click; with no member it shows a placeholder and accepts taps for inviting.
        if (!group.appGroupBookingMemberRespList.isNullOrEmpty()) {
            val member = group.appGroupBookingMemberRespList!![0]
            //头像
            Glide.with(this)
                .load(member.avatar)
                .placeholder(R.mipmap.ic_default_avatar)
                .into(ivAvater2)
            //昵称
            tvName2.text = member.nickName
            //设置不可点
            ivAvater2.isEnabled = false
        } else {
            //头像
            ivAvater2.setImageResource(R.mipmap.ic_normal_avatar)
            //昵称
            tvName2.text = "待邀请"
            ivAvater2.isEnabled = true
        }

        // Sharing is allowed only while the group is open (isEnd 0) and has fewer than 2 members.
        ClickUtils.applyGlobalDebouncing(ivAvater2) {
            //邀请好友
            if (group.isEnd == 0 && group.memberNum < 2) {
                shareNewGroupBuy(
                    requireActivity(),
                    SPUtils.getInstance().getInt("SP_USER_ID").toLong(),
                    group.id
                )
            }
        }

        //分享按钮
        val ivInvite = view.findViewById<ImageView>(R.id.iv_invite)
        //免单按钮
        val ivReceivable = view.findViewById<ImageView>(R.id.iv_receivable)
        // memberNum 2 shows success, otherwise isEnd 1 shows failure, otherwise the invite image;
        // the receivable button becomes visible only in that last case.
        ivInvite.setImageResource(
            if (group.memberNum == 2) {
                R.mipmap.ic_group_buy_success
            } else if (group.isEnd == 1) {
                R.mipmap.ic_group_buy_failed
            } else {
                ivReceivable.visibility = View.VISIBLE
                R.mipmap.ic_to_invite
            }
        )
        ClickUtils.applyGlobalDebouncing(ivInvite) {
            //邀请好友
            if (group.isEnd == 0 && group.memberNum < 2) {
                shareNewGroupBuy(
                    requireActivity(),
                    SPUtils.getInstance().getInt("SP_USER_ID").toLong(),
                    group.id
                )
            }
        }
        // Opens the buy flow with this group's id, so buildPayOrder also sends the user id.
        ClickUtils.applyGlobalDebouncing(ivReceivable) {
            showBuyDialog(group.id)
        }

        return view
    }

    /**
     * Placeholder card for a user with no group; it hides the description and timer, and all three
     * views open the buy flow without a group id, which starts a new group.
     */
    private fun notHaveGroup(): View {
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.item_group_buy, null)
        //右侧数据
        //1左侧
        val ivAvater1 = view.findViewById<QMUIRadiusImageView>(R.id.iv_avater_1)
        //头像
        ivAvater1.setImageResource(R.mipmap.ic_normal_avatar)
        //昵称
        view.findViewById<TextView>(R.id.tv_name_1).text = "待开团"
        //2右侧
        val ivAvater2 = view.findViewById<QMUIRadiusImageView>(R.id.iv_avater_2)
        //头像
        ivAvater2.setImageResource(R.mipmap.ic_normal_avatar)
        //昵称
        view.findViewById<TextView>(R.id.tv_name_2).text = "待邀请"
        view.findViewById<TextView>(R.id.tv_desc).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.ll_time).visibility = View.GONE
        //发起拼团
        val ivInvite = view.findViewById<ImageView>(R.id.iv_invite)
        ivInvite.setImageResource(R.mipmap.ic_to_group_buy)
        ClickUtils.applyGlobalDebouncing(arrayOf(ivAvater1, ivAvater2, ivInvite)) {
            showBuyDialog()
        }
        return view
    }

    private fun showBuyDialog(groupId: Long? = null) {
        // Refuses when packages have not loaded yet, with a message that says starting or joining
        // depending on groupId.
        if (choosePackage == null || allPackages.isEmpty()) {
            showMessage("${if (groupId == null) "发起拼团失败" else "加入拼团失败"}，请稍后重试或重新打开页面！")
            return
        }
        initBuyDialog(groupId)
        // The renewal observer reuses this dialog and skips showDialog while it is already
        // showing.
        buyDialog!!.showDialog()
        //查询续费设备列表
        viewModel.redeemVipCode(
            choosePackage!!.vipCode,
            choosePackage!!.deviceVersionCode,
            choosePackage!!.channelCode
        )
    }

    /**
     * The chooser is built once from the current package and allPackages; later calls only move
     * its selection to choosePackage.
     */
    private fun showChoosePackageDialog() {
        if (packageDialog == null) {
            packageDialog = requireActivity().buildPackageDialog(
                choosePackage!!,
                allPackages,
                object : GroupCallback {
                    override fun callback() {
                    }

                    override fun checkCallback(check: Int) {
                    }

                    override fun callback(time: Int) {
                    }

                    // A new package clears renewIds, since the old device choice belongs to the
                    // previous package. It then updates the buy dialog and queries again with the
                    // new codes.
                    override fun checkCallback(data: NewGroupPackageData) {
                        renewIds.clear()
                        choosePackage = data
                        if (buyDialog == null) {
                            initBuyDialog()
                        }
                        buyDialog!!.bindPackage(choosePackage!!)
                        buyDialog!!.showDialog()
                        viewModel.redeemVipCode(
                            choosePackage!!.vipCode,
                            choosePackage!!.deviceVersionCode,
                            choosePackage!!.channelCode
                        )
                    }

                    override fun callback(check: Boolean) {
                    }
                })
        } else {
            packageDialog!!.selectPackage(choosePackage!!)
        }
        packageDialog!!.showDialog()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.fetchConfig("create_group_2026")
        binding.commonTitle.tvTitle.text = "五一狂欢"
        binding.commonTitle.ivBack.setOnClickListener {
            goBack()
        }

        binding.rvGroup.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvGroup.adapter = groupAdapter

        // LooperLayoutManager drives rvWinning, whose scrolling the winning-record observer
        // starts.
        binding.rvWinning.layoutManager = LooperLayoutManager()
        binding.rvWinning.adapter = winningAdapter

        //规则弹窗
        ClickUtils.applyGlobalDebouncing(binding.viewRule) {
            showGroupBuyRuleDialog(requireActivity()).showDialog()
        }

        addObserver()
    }

    /**
     * Stops the own-card timer so it no longer writes into the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_51_group_buy
    }

    /**
     * Each call with needRefresh true reloads group data and lottery records in separate launches.
     */
    override fun onSupportVisible() {
        if (needRefresh) {
            viewModel.launchSafely(checkLogin = false, lambda = { requestGroupBuyData() })
            viewModel.launchSafely(checkLogin = false, lambda = { getGroupLotteryRecord() })
        }
    }

    /**
     * The waiting dialog's no-argument callback re-enables refresh and opens DeviceActivity with
     * the order number and group id; a null group id is sent as -1L.
     */
    override fun requestPayResult(orderNo: String, groupId: Long?) {
        showWaitPayResultDialog(requireActivity(), object : GroupCallback {
            override fun checkCallback(check: Int) {
            }

            override fun checkCallback(data: NewGroupPackageData) {
            }

            override fun callback(check: Boolean) {
            }

            override fun callback() {
                needRefresh = true
                startActivity(
                    Intent(requireActivity(), DeviceActivity::class.java)
                        .putExtra("EXTRA_KEY_FRAGMENT", "GB_PAY_RESULT")
                        .putExtra("orderNo", orderNo)
                        .putExtra("groupId", groupId ?: -1L)
                )
            }

            override fun callback(time: Int) {
            }

        }).showDialog()

    }
}
