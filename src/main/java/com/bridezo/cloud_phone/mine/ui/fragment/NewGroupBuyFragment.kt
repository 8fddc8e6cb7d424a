/*
 * Runs a group-buy campaign screen. It loads campaign data through the presenter and shows one of
 * two things: the user's own open group, with a countdown, three member slots and price tiers, or
 * an entry point for starting a group. It also lists other groups, scrolls a feed of winners, and
 * plays a red-packet rain while envelopes are pending. Presenter replies reach onRequestSuccess,
 * onRequestFailed and onGetServerEntity, which route them by payload type. Purchase runs from the
 * buy dialog through the package and device pickers to buildPayOrder, then to Alipay (result via
 * mHandler) or WeChat (result via EventBus). Dialog callbacks write choosePackage, renewIds,
 * payWays and renewDevice before buildPayOrder reads them.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.base.GroupBuyDialogCallBack
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.utils.shareNewGroupBuy
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.common.widget.LooperLayoutManager
import com.bridezo.cloud_phone.common.widget.showGroupBuyRuleDialog
import com.bridezo.cloud_phone.common.widget.showRedPacketRecordDialog
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.databinding.FragmentNewGroupBuyBinding
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.common.utils.generateGroupTime
import com.bridezo.cloud_phone.mine.NewGroup
import com.bridezo.cloud_phone.mine.NewGroupBuyData
import com.bridezo.cloud_phone.mine.NewGroupMember
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mine.ReceiveData
import com.bridezo.cloud_phone.mine.RedEnvelopeRecordData
import com.bridezo.cloud_phone.mine.RedPacket
import com.bridezo.cloud_phone.mine.mvp.component.DaggerMineComponent
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.bridezo.cloud_phone.mine.mvp.module.MineModule
import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter
import com.bridezo.cloud_phone.mine.ui.GroupAdapter
import com.bridezo.cloud_phone.mine.ui.GroupMemberAdapter
import com.bridezo.cloud_phone.mine.ui.GroupWinningAdapter
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseDeviceDialog
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseGBPackageDialog
import com.bridezo.cloud_phone.mine.ui.dialog.GroupBuyDialog
import com.bridezo.cloud_phone.mine.ui.dialog.RedPacketDialog
import com.bridezo.cloud_phone.mine.widget.FallingSurfaceView
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dialog.buildPackageDialog
import java.text.DecimalFormat
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the MVP view for MinePresenter, so every network result arrives through the three
 * MineContract callbacks below rather than through return values.
 */
class NewGroupBuyFragment : BaseSupportFragment<MinePresenter>(), MineContract.View {

    /**
     * Set when group data arrives before the create-permission config value, so onGetServerEntity
     * knows it must still build the "create group" entry itself.
     */
    private var needInitData: Boolean = false
    /**
     * Signed order string handed to the Alipay PayTask; it is written just before payRunnable
     * starts and is read on that worker thread.
     */
    private var orderInfo: String? = null
    /**
     * Kept from the last built order so that either payment success path can open the result page
     * for it.
     */
    var orderNo: String? = null

    /**
     * Config value from requestSysConfigValue; null means it has not arrived yet, "0" shows the
     * create entry, and any other value leaves the own-group slot empty when no own group exists.
     */
    private var canCreate: String? = null
    /**
     * Copied from the buy dialog so buildPayOrder, which may run again on a re-pay event, still
     * knows whether to send renewIds.
     */
    private var renewDevice = false

    /**
     * Gates reloading in onSupportVisible; it is cleared once a payment starts and set again only
     * when a payment succeeds and the result page opens.
     */
    var needRefresh = true

    /**
     * Payment method chosen in the buy dialog; only the value 1 selects the Alipay branch when the
     * order arrives, and every other value takes the WeChat branch.
     */
    private var payWays = 3

    private var loadDialog: LoadingDialog? = null

    /**
     * Holds at most one device id in the shown code, because every write either clears it or
     * replaces it with a single-element list.
     */
    var renewIds = ArrayList<Long>()
    /**
     * Devices eligible for renewal under the current package, filled from the CloudPhone list
     * reply.
     */
    val renewDevices = ArrayList<CloudPhone>()
    /**
     * Rebuilt lazily by several callbacks whenever it is null; after a purchase starts it is set
     * to null so the next opening starts fresh.
     */
    var buyDialog: GroupBuyDialog? = null
    /**
     * Built once on first use and reused afterwards, so later openings only move its selection to
     * the current package.
     */
    private var packageDialog: ChooseGBPackageDialog? = null
    private var redPacketDialog: RedPacketDialog? = null

    /**
     * Nulled in onDestroyView; after that point, reading binding throws instead of touching views
     * that are gone.
     */
    private var _binding: FragmentNewGroupBuyBinding? = null
    private val binding get() = _binding!!
    /**
     * Only one countdown may run; initMineGroup cancels the previous timer before replacing it,
     * and onDestroyView cancels the last one.
     */
    private var countDownTimer: CountDownTimer? = null

    private var allPackages = ArrayList<NewGroupPackageData>()
    /**
     * Package used by the buy dialog and the order; it stays null until the package list arrives,
     * and showBuyDialog refuses to open before then.
     */
    private var choosePackage: NewGroupPackageData? = null

    /**
     * Queue of pending envelopes; its head is always the one shown in the red-packet dialog, and
     * the head is removed only after a successful receive reply.
     */
    private val redPackets = LinkedList<RedPacket>()

    private val groupList = ArrayList<NewGroup>()
    /**
     * Shares the groupList instance, so the code mutates that list in place and then calls
     * notifyDataSetChanged rather than handing the adapter a new list.
     */
    private val groupAdapter = GroupAdapter(R.layout.item_group_buy, groupList as MutableList<Any>)

    private val winningRecord = ArrayList<ReceiveData>()
    /**
     * Same shared-list arrangement as groupAdapter, but for the winners feed.
     */
    private val winningAdapter = GroupWinningAdapter(winningRecord as ArrayList<Any>)

    /**
     * Formats amounts with no fraction digits using the default half-even rounding, so 179.4
     * becomes "179" and 18.5 becomes "18".
     */
    private val decimalFormat = DecimalFormat("#0")

    /**
     * Receives payment events for the WeChat path through EventBus. Success opens the same waiting
     * dialog and result page as the Alipay 9000 branch, and "RE_PAY" re-submits an order using the
     * choices stored earlier.
     */
    @Subscribe
    fun weChatPayCallback(event: BaseEvent) {
        if (event.eventType == "WX_PAY_SUCCESS")
            showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                override fun callback() {
                    needRefresh = true
                    // Setting needRefresh first makes the group data reload when this fragment
                    // becomes visible again after the result page closes.
                    val createGroupResultFragment =
                        CreateNewGroupResultFragment.newInstance(orderNo!!, -1L)
                    start(createGroupResultFragment)
                }
            }).showDialog()
        else if (event.eventType == "RE_PAY") {
            buildPayOrder()
        }
    }


    /**
     * Injects mPresenter with this fragment as its view; mPresenter is used null-safely throughout
     * in case injection has not happened.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMineComponent.builder().appComponent(appComponent).mineModule(MineModule(this))
            .build().inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewGroupBuyBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Registers with EventBus here and unregisters in onDestroyView, so WeChat payment events are
     * only delivered while the view exists.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // The reply to this request arrives as a String in onGetServerEntity, and it may arrive
        // before or after the group data.
        mPresenter?.requestSysConfigValue("create_group_2025")
        binding.commonTitle.tvTitle.text = "开学焕新季"
        binding.commonTitle.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.rvGroup.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGroup.adapter = groupAdapter
        // Pairs with startAutoScrolling, which is called once winner records are loaded.
        binding.rvWinning.layoutManager = LooperLayoutManager()
        binding.rvWinning.adapter = winningAdapter
        ClickUtils.applyGlobalDebouncing(binding.viewRule) {
            showGroupBuyRuleDialog(requireContext()).showDialog()
        }
    }

    /**
     * Fires on the first display and again when returning from pushed fragments; the reload
     * happens only while needRefresh is true.
     */
    override fun onSupportVisible() {
        if (needRefresh) {
            mPresenter?.requestNewGBData()
            mPresenter?.requestNewGBRecord()
        }
    }

    /**
     * Builds the purchase dialog for choosePackage, so choosePackage must already be set. Its
     * callbacks link to the package picker, the device picker and order creation.
     */
    fun initBuyDialog() {
        buyDialog = GroupBuyDialog.newInstance(
            requireContext(), choosePackage!!,
            object : GroupBuyDialogCallBack {
                override fun checkPackage() {
                    buyDialog?.dismissDialog()
                    // The 200 ms delay gives the buy dialog time to finish dismissing before the
                    // package picker opens over it.
                    Handler().postDelayed({
                        showChoosePackageDialog()
                    }, 200)
                }

                override fun checkRenewDevice() {
                    if (renewDevices.isEmpty()) {
                        showMessage("该套餐暂无可续费云手机")
                        return
                    }
                    buyDialog?.dismissDialog()
                    Handler().postDelayed({
                        // Marks only the device that is currently chosen as checked, so the picker
                        // opens with the existing selection shown.
                        if (renewIds.isNotEmpty()) {
                            renewDevices.forEach {
                                it.isCheck = it.id == renewIds[0]
                            }
                        }
                        val chooseDialog = ChooseDeviceDialog.newInstance(
                            requireContext(),
                            renewDevices,
                            choosePackage!!.vipCode,
                            object : CommonCallBack {
                                override fun checkCallback(check: Int) {
                                    // A new list replaces the old one, keeping renewal to a single
                                    // device.
                                    renewIds = ArrayList()
                                    renewIds.add(renewDevices[check].id)
                                    if (buyDialog == null) {
                                        initBuyDialog()
                                    }
                                    buyDialog!!.setRenewDevice(renewDevices[check].instanceName)
                                    buyDialog!!.showDialog()
                                }
                            }
                        )
                        chooseDialog.showDialog()
                    }, 200)
                }

                // Renewal requires a chosen device. The choices are stored before buildPayOrder
                // reads them, and the dialog is then discarded so the next purchase builds a new
                // one.
                override fun buy(payWay: Int, isRenew: Boolean) {
                    if (isRenew && renewIds.isEmpty()) {
                        showMessage("请选择续费设备")
                        return
                    }
                    renewDevice = isRenew
                    payWays = payWay
                    buildPayOrder()
                    buyDialog?.dismissDialog()
                    buyDialog = null
                }
            })
    }

    /**
     * Opens the buy dialog and asks the presenter for renewable devices; the answer arrives later
     * as a CloudPhone list, or as a "renew" failure.
     */
    private fun showBuyDialog() {
        if (choosePackage != null && allPackages.isNotEmpty()) {
            initBuyDialog()
            buyDialog!!.showDialog()
            mPresenter?.requestInstanceBuyVipCode(
                choosePackage!!.vipCode,
                choosePackage!!.deviceVersionCode,
                choosePackage!!.channelCode
            )
        } else {
            showMessage("发起拼团失败，请稍后重试或重新打开页面！")
        }
    }

    /**
     * On a pick, the previous device choice is cleared because it belonged to the old package, and
     * the device list is requested again for the new package.
     */
    private fun showChoosePackageDialog() {
        if (packageDialog == null) {
            packageDialog = requireActivity().buildPackageDialog(
                choosePackage!!,
                allPackages,
                object : CommonCallBack {
                    override fun checkCallback(checkPackage: NewGroupPackageData) {
                        renewIds.clear()
                        choosePackage = checkPackage
                        if (buyDialog == null) {
                            initBuyDialog()
                        }
                        buyDialog!!.resetPackage(choosePackage!!)
                        buyDialog!!.showDialog()
                        mPresenter?.requestInstanceBuyVipCode(
                            choosePackage!!.vipCode,
                            choosePackage!!.deviceVersionCode,
                            choosePackage!!.channelCode
                        )
                    }
                })
        } else {
            packageDialog!!.selectPackage(choosePackage!!)
        }
        packageDialog!!.showDialog()
    }

    /**
     * The renewal ids are sent only for renewal orders; the reply comes back as an ACPayOrder in
     * onRequestSuccess.
     */
    private fun buildPayOrder() {
        mPresenter?.requestBuildPayOrder(
            choosePackage!!.packageId.toInt(),
            choosePackage!!.salePrice,
            1,
            payWays,
            if (renewDevice) renewIds else null,
            4
        )
    }

    /**
     * Starts the falling animation, and each listener call shows the head of redPackets in one
     * reused dialog. Opening a packet requests receipt; the Double reply then shows the amount and
     * removes the head.
     */
    private fun showRedPacketRain() {
        val fallSurfaceView =
            FallingSurfaceView(requireContext())
        fallSurfaceView.run()
        // While the queue still holds only one packet, showing it stops the rain, so no further
        // packets fall after the final one.
        fallSurfaceView.setListener {
            if (redPacketDialog == null) {
                redPacketDialog =
                    RedPacketDialog.newInstance(
                        requireContext(),
                        redPackets.first,
                        object : RedPacketDialog.RedPacketDialogCallback {
                            override fun onRedPacketOpen(rpId: Long) {
                                mPresenter?.requestReceiveRedEnvelope(rpId)
                            }
                        })
                // Runs only once the queue is empty, then scrolls the content so the own-group
                // section sits near the top.
                redPacketDialog!!.setOnDismissListener {
                    if (redPackets.isEmpty()) {
                        val position = IntArray(2)
                        binding.flSelfGroup.getLocationOnScreen(position)

                        val contentPosition = IntArray(2)
                        binding.nsvContent.getLocationOnScreen(contentPosition)
                        // Example: if flSelfGroup is at screen y 1400 and nsvContent is at 200,
                        // the scroll target is 1400 - 200 - 100 = 1100, which leaves 100 px above
                        // the section.
                        val y = position[1] - contentPosition[1] - 100
                        // Posting defers the scroll until the dismissal has been laid out.
                        binding.nsvContent.post {
                            binding.nsvContent.smoothScrollTo(0, y)
                        }
                    }
                }
            } else {
                redPacketDialog!!.resetLayout(redPackets.first)
            }
            redPacketDialog!!.showDialog()
            if (redPackets.size == 1) {
                fallSurfaceView.stop()
            }
        }
    }

    /**
     * Branches on the payload's runtime type. NewGroupBuyData is the page data, Double is a
     * received envelope amount, ArrayList holds winners, packages or devices,
     * RedEnvelopeRecordData is the envelope history, and ACPayOrder is a payment order to hand to
     * the SDK.
     */
    override fun onRequestSuccess(data: Any) {
        if (data is NewGroupBuyData) {
            // Both collections are rebuilt from scratch on every page load, so repeated refreshes
            // never duplicate entries.
            redPackets.clear()
            groupList.clear()
            if (!data.redEnvelope.isNullOrEmpty()) {
                redPackets.addAll(data.redEnvelope!!)
                showRedPacketRain()
            }
            if (!data.groupBuying.isNullOrEmpty()) {
                var selfGroup: NewGroup? = null
                // An unfinished group led by the stored user id becomes the own group; if several
                // match, the last one wins, and every other group goes to the list.
                data.groupBuying!!.forEach {
                    if (it.commanderId == SPUtils.getInstance().getInt("SP_USER_ID")
                            .toLong() && it.isEnd == 0
                    )
                        selfGroup = it
                    else
                        groupList.add(it)
                }

                // When no own group exists, the outcome depends on canCreate. If it is still null,
                // needInitData defers the decision to onGetServerEntity; otherwise "0" shows the
                // create entry and loads packages.
                if (selfGroup != null) {
                    binding.flSelfGroup.removeAllViews()
                    binding.flSelfGroup.addView(initMineGroup(selfGroup!!))
                } else if (canCreate != null) {
                    if (canCreate == "0") {
                        needInitData = false
                        binding.flSelfGroup.removeAllViews()
                        binding.flSelfGroup.addView(notHaveGroup())
                        mPresenter?.requestNewGBPackage()
                    } else {
                        binding.flSelfGroup.removeAllViews()
                    }
                } else
                    needInitData = true

                // The subtitle is only ever made visible here and is never hidden again by this
                // code.
                if (groupList.size > 0) {
                    binding.tvSubTitle.visibility = View.VISIBLE
                }
            } else if (canCreate != null) {
                if (canCreate == "0") {
                    needInitData = false
                    binding.flSelfGroup.removeAllViews()
                    binding.flSelfGroup.addView(notHaveGroup())
                    mPresenter?.requestNewGBPackage()
                } else {
                    binding.flSelfGroup.removeAllViews()
                }
            } else
                needInitData = true
            groupAdapter.notifyDataSetChanged()

            // The loading view stays until the first page data arrives.
            binding.nsvContent.visibility = View.VISIBLE
            binding.llLoading.visibility = View.GONE
        } else if (data is Double) {
            // The 1500 ms delay lets the opening animation play before the amount is shown; the
            // head is removed only here, on success.
            Handler().postDelayed(
                {
                    redPacketDialog!!.openResult(true, decimalFormat.format(data))
                    redPackets.removeFirst()
                }, 1500
            )
        } else if (data is ArrayList<*>) {
            // An empty list is ignored, because the first element decides what kind of data the
            // list holds.
            if (data.isNotEmpty()) {
                if (data[0] is ReceiveData) {
                    winningRecord.clear()
                    winningRecord.addAll(data as ArrayList<ReceiveData>)
                    winningAdapter.notifyDataSetChanged()
                    binding.rvWinning.startAutoScrolling()
                } else if (data[0] is NewGroupPackageData) {
                    allPackages.clear()
                    allPackages.addAll(data as ArrayList<NewGroupPackageData>)
                    // Defaults to the first package, then prefers one whose vipCode is "VIP1",
                    // taking the last such package if several exist; with no "VIP1", the first
                    // package stays.
                    choosePackage = allPackages[0]
                    if (choosePackage!!.vipCode != "VIP1") {
                        allPackages.forEach {
                            if (it.vipCode == "VIP1")
                                choosePackage = it
                        }
                    }
                } else if (data[0] is CloudPhone) {
                    // The first device is preselected as the renewal target, and the buy dialog is
                    // shown if it is not already open.
                    renewDevices.clear()
                    renewDevices.addAll(data as ArrayList<CloudPhone>)
                    renewIds.clear()
                    renewIds.add(renewDevices[0].id)
                    if (buyDialog == null) {
                        initBuyDialog()
                    }
                    buyDialog!!.setRenewDevice(renewDevices[0].instanceName)
                    if (!buyDialog!!.isShowing) {
                        buyDialog!!.showDialog()
                    }
                }
            }
        } else if (data is RedEnvelopeRecordData) {
            showRedPacketRecordDialog(requireContext(), data).showDialog()
        } else if (data is ACPayOrder) {
            // orderNo is kept for the result page. A payWays value of 1 runs Alipay's blocking
            // payV2 on a new thread, and any other value sends a WeChat PayReq whose outcome
            // returns through EventBus.
            orderNo = data.orderNo
            if (payWays == 1) {
                orderInfo = data.sign
                Thread(payRunnable).start()
            } else {
                // Stores the order's app id before the request is sent.
                Utils.setAppId(data.appId)
                val req = PayReq()
                req.appId = data.appId
                req.partnerId = data.partnerId
                req.prepayId = data.prepayId
                req.packageValue = data.packageValue
                req.nonceStr = data.nonce
                req.timeStamp = data.timeStamp
                req.sign = data.sign
                WXAPIFactory.createWXAPI(requireContext(), data.appId).sendReq(req)
            }
            // Keeps the page from reloading while the user returns from the payment app.
            needRefresh = false
        }
    }

    /**
     * Failures are identified by string tags; any other payload is ignored.
     */
    override fun onRequestFailed(data: Any) {
        if (data is String) {
            // Shows a failed opening. The packet stays at the head of the queue because only the
            // success branch removes it.
            if (data == "redPacket") {
                redPacketDialog?.openResult(false)
            } else if (data == "renew") {
                renewDevices.clear()
                renewIds.clear()
                if (buyDialog == null) {
                    initBuyDialog()
                }
                buyDialog!!.setRenewDevice("该套餐暂无可续费云手机")
                if (!buyDialog!!.isShowing) {
                    buyDialog!!.showDialog()
                }
            }
        }
    }

    /**
     * Records the create permission. If group data already arrived without an own group, the
     * create entry is built here, which completes the deferred case.
     */
    override fun onGetServerEntity(data: Any) {
        if (data is String) {
            canCreate = data
            if (canCreate == "0" && needInitData) {
                binding.flSelfGroup.removeAllViews()
                binding.flSelfGroup.addView(notHaveGroup())
                mPresenter?.requestNewGBPackage()
            }
        }
    }

    /**
     * Created with the no-argument constructor while the fragment is being constructed, so it uses
     * that thread's looper; the Alipay result posted from the worker thread is therefore handled
     * there and can touch views.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            // payV2 returns a string map, and only its "resultStatus" entry is read.
            val result = msg.obj as HashMap<String, String>
            Utils.showLog("result.resultStatus = ${result["resultStatus"]}")
            // "9000" takes the success path shared with WeChat, "6001" shows a cancellation toast,
            // and every other status shows a failure toast.
            when (result["resultStatus"]) {
                "9000" -> {
                    showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                        override fun callback() {
                            needRefresh = true
                            val createNewGroupResultFragment =
                                CreateNewGroupResultFragment.newInstance(orderNo!!, -1L)
                            start(createNewGroupResultFragment)
                        }
                    }).showDialog()
                }

                "6001" -> {
                    ToastUtils.show("已取消支付")
                }

                else -> {
                    ToastUtils.show("支付失败,请稍后重试")
                }
            }
        }
    }

    /**
     * Runs on its own thread because payV2 blocks until the Alipay flow ends; the result is
     * forwarded to mHandler instead of touching views here.
     */
    private val payRunnable = Runnable {
        val alipay = PayTask(requireActivity())
        val result = alipay.payV2(orderInfo, true)
        val msg = Message()
        msg.what = 1
        msg.obj = result
        mHandler.sendMessage(msg)
    }

    /**
     * Builds the own-group card: a countdown, progress nodes, member slots with invite-on-empty,
     * the invite button state and price tiers, all taken from one NewGroup.
     */
    private fun initMineGroup(selfGroup: NewGroup): View {
        // The view is inflated without a parent because the caller adds it to flSelfGroup.
        val groupView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_mine_group, null)
        val tvDay = groupView.findViewById<TextView>(R.id.tvDay)
        val tvHour = groupView.findViewById<TextView>(R.id.tvHour)
        val tvMinute = groupView.findViewById<TextView>(R.id.tvMinute)
        val tvSecond = groupView.findViewById<TextView>(R.id.tvSecond)
        if (selfGroup.isEnd == 1) {
            tvDay.text = "00"
            tvHour.text = "00"
            tvMinute.text = "00"
            tvSecond.text = "00"
        } else {
            // No timer starts for a countdown of zero or less, so the digit views keep their
            // layout defaults.
            if (selfGroup.countdown > 0) {
                countDownTimer?.cancel()
                // The extra 500 ms means the first tick's millisUntilFinished / 1000 still gives
                // the full count. For a countdown of 3600, the timer runs for 3,600,500 ms and the
                // first tick stores 3600, not 3599.
                countDownTimer = object : CountDownTimer(
                    (500 + TimeUnit.SECONDS.toMillis(selfGroup.countdown)),
                    TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
                ) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Writing the remaining seconds back into the model keeps the object
                        // current while the timer runs.
                        selfGroup.countdown = millisUntilFinished / 1000
                        // The helper's output is split on ":" into four parts, used in order as
                        // days, hours, minutes and seconds.
                        val times =
                            generateGroupTime(millisUntilFinished).split(":")
                        tvDay.text = times[0]
                        tvHour.text = times[1]
                        tvMinute.text = times[2]
                        tvSecond.text = times[3]
                    }

                    override fun onFinish() {
                        // Only the model is marked as ended; the digit views and button text are
                        // not redrawn here.
                        selfGroup.isEnd = 1
                    }
                }
                countDownTimer?.start()
            }
        }
        val tvType = groupView.findViewById<TextView>(R.id.tvType)
        tvType.text = selfGroup.groupBuyingPackageDesc
        val tvPb = groupView.findViewById<TextView>(R.id.tvPB)
        // Below three members, the format string is filled with the current count and the number
        // still needed; for example, 2 members gives arguments 2 and 1.
        tvPb.text =
            if (selfGroup.memberNum != 3)
                Html.fromHtml(
                    String.format(
                        requireContext().getString(R.string.string_format_gb_pb),
                        selfGroup.memberNum,
                        3 - selfGroup.memberNum
                    )
                )
            else "恭喜拼团成功"

        val iv2 = groupView.findViewById<ImageView>(R.id.iv2)
        val iv3 = groupView.findViewById<ImageView>(R.id.iv3)
        // The first node is not set here; node two lights at 2 or more members and node three at 3
        // or more.
        iv2.setImageResource(
            if (selfGroup.memberNum > 1) R.mipmap.img_node_done
            else R.mipmap.img_node_undone
        )
        iv3.setImageResource(
            if (selfGroup.memberNum > 2) R.mipmap.img_node_done
            else R.mipmap.img_node_undone
        )

        val rvMember = groupView.findViewById<RecyclerView>(R.id.rvMember)
        rvMember.layoutManager = GridLayoutManager(requireContext(), 3)
        // The leader always takes the first slot, followed by the returned members in order.
        val memberList = ArrayList<NewGroupMember>()
        memberList.add(
            NewGroupMember(selfGroup.commanderId, selfGroup.avatar, selfGroup.nickName)
        )
        selfGroup.appGroupBookingMemberRespList?.forEach {
            memberList.add(it)
        }
        // The list is padded to three slots with placeholders. A size of 1 runs the loop for 0..1
        // and adds two; a size of 2 runs for 0..0 and adds one.
        if (memberList.size < 3) {
            for (i in 0..(2 - memberList.size)) {
                memberList.add(NewGroupMember(-1, "add", ""))
            }
        }
        val memberAdapter = GroupMemberAdapter(memberList)
        rvMember.adapter = memberAdapter
        // Tapping any slot with an empty nickName, which includes every placeholder, opens the
        // share flow for this group.
        memberAdapter.setOnItemClickListener { _, _, position ->
            if (memberList[position].nickName.isEmpty())
                shareNewGroupBuy(
                    requireActivity(),
                    SPUtils.getInstance().getInt("SP_USER_ID").toLong(),
                    selfGroup.id
                )
        }
        val btnInvite = groupView.findViewById<TextView>(R.id.btnInvite)
        // A full group takes priority over an ended one when choosing the button text.
        btnInvite.text =
            if (selfGroup.memberNum == 3)
                "拼团成功"
            else if (selfGroup.isEnd == 1)
                "已结束"
            else
                "邀请好友加入"
        // Sharing only happens for an open group that still has room; otherwise the tap does
        // nothing.
        ClickUtils.applyGlobalDebouncing(btnInvite) {
            if (selfGroup.isEnd == 0 && selfGroup.memberNum < 3) {
                shareNewGroupBuy(
                    requireActivity(),
                    SPUtils.getInstance().getInt("SP_USER_ID").toLong(),
                    selfGroup.id
                )
            }
        }

        val viewBubble = groupView.findViewById<View>(R.id.viewBubble)
        viewBubble.visibility =
            if (selfGroup.isEnd == 1 || selfGroup.memberNum == 3) View.GONE else View.VISIBLE

        val tv1 = groupView.findViewById<TextView>(R.id.tv1)
        val tv2 = groupView.findViewById<TextView>(R.id.tv2)
        val tv3 = groupView.findViewById<TextView>(R.id.tv3)
        // The original price is the plain salePrice; the two tiers below are fixed deductions from
        // it.
        tv1.text = "原价" + decimalFormat.format(selfGroup.salePrice) + "元"
        // Group price and lowest price depend on the package type, VIP code and device version
        when (selfGroup.groupBuyingPackageDesc) {
            "99天团" -> {
                // Example: with salePrice 199, vipCode "VIP2" and "V10", the group price shows
                // "179元" and the lowest price "最低价159元".
                when (selfGroup.vipCode) {
                    "VIP-WXNN",
                    "VIP-DDXJJQ",
                    "VIP-LZGSJZY",
                    "VIP2",
                    "VIP-MWDLHSJS" -> {
                        // Only this package type and this vipCode group split on deviceVersionCode
                        // in the 99-day branch; any value other than "V10" takes the larger
                        // deductions.
                        if (selfGroup.deviceVersionCode == "V10") {
                            tv2.text =
                                decimalFormat.format(selfGroup.salePrice - 20) + "元"
                            tv3.text =
                                "最低价" + decimalFormat.format(selfGroup.salePrice - 40) + "元"
                        } else {
                            tv2.text =
                                decimalFormat.format(selfGroup.salePrice - 30) + "元"
                            tv3.text =
                                "最低价" + decimalFormat.format(selfGroup.salePrice - 50) + "元"
                        }
                    }

                    "VIP-BLYXJQ", "VIP3" -> {
                        tv2.text =
                            decimalFormat.format(selfGroup.salePrice - 30) + "元"
                        tv3.text =
                            "最低价" + decimalFormat.format(selfGroup.salePrice - 50) + "元"
                    }

                    "VIP4" -> {
                        tv2.text =
                            decimalFormat.format(selfGroup.salePrice - 40) + "元"
                        tv3.text =
                            "最低价" + decimalFormat.format(selfGroup.salePrice - 70) + "元"
                    }

                    else -> {
                        tv2.text =
                            decimalFormat.format(selfGroup.salePrice - 20) + "元"
                        tv3.text =
                            "最低价" + decimalFormat.format(selfGroup.salePrice - 30) + "元"
                    }
                }
            }

            "季卡团" -> {
                // This branch ignores deviceVersionCode entirely.
                when (selfGroup.vipCode) {
                    "VIP-WXNN", "VIP-DDXJJQ", "VIP-LZGSJZY", "VIP2", "VIP-MWDLHSJS" -> {
                        tv2.text =
                            decimalFormat.format(selfGroup.salePrice - 20) + "元"
                        tv3.text =
                            "最低价" + decimalFormat.format(selfGroup.salePrice - 50) + "元"
                    }

                    "VIP-BLYXJQ", "VIP3" -> {
                        tv2.text =
                            decimalFormat.format(selfGroup.salePrice - 30) + "元"
                        tv3.text =
                            "最低价" + decimalFormat.format(selfGroup.salePrice - 70) + "元"
                    }

                    "VIP4" -> {
                        tv2.text =
                            decimalFormat.format(selfGroup.salePrice - 70) + "元"
                        tv3.text =
                            "最低价" + decimalFormat.format(selfGroup.salePrice - 110) + "元"
                    }

                    else -> {
                        tv2.text =
                            decimalFormat.format(selfGroup.salePrice - 22) + "元"
                        tv3.text =
                            "最低价" + decimalFormat.format(selfGroup.salePrice - 39) + "元"
                    }
                }
            }

            "年卡团" -> {
                // Same shape as the other branches, with larger deductions; for example, "VIP4"
                // with salePrice 500 shows 354 and 154.
                when (selfGroup.vipCode) {
                    "VIP-WXNN", "VIP-DDXJJQ", "VIP-LZGSJZY", "VIP2", "VIP-MWDLHSJS" -> {
                        tv2.text =
                            decimalFormat.format(selfGroup.salePrice - 104) + "元"
                        tv3.text =
                            "最低价" + decimalFormat.format(selfGroup.salePrice - 150) + "元"
                    }

                    "VIP-BLYXJQ", "VIP3" -> {
                        tv2.text =
                            decimalFormat.format(selfGroup.salePrice - 130) + "元"
                        tv3.text =
                            "最低价" + decimalFormat.format(selfGroup.salePrice - 300) + "元"
                    }

                    "VIP4" -> {
                        tv2.text =
                            decimalFormat.format(selfGroup.salePrice - 146) + "元"
                        tv3.text =
                            "最低价" + decimalFormat.format(selfGroup.salePrice - 346) + "元"
                    }

                    else -> {
                        tv2.text =
                            decimalFormat.format(selfGroup.salePrice - 68) + "元"
                        tv3.text =
                            "最低价" + decimalFormat.format(selfGroup.salePrice - 98) + "元"
                    }
                }
            }

            else -> {
                // Any other package description falls through here. Both vipCode groups below
                // split on "V10", and a missing or unknown vipCode uses the 10 and 20 deductions.
                when (selfGroup.vipCode) {
                    "VIP-WXNN", "VIP-DDXJJQ", "VIP-LZGSJZY", "VIP2", "VIP-MWDLHSJS" -> {
                        if (selfGroup.deviceVersionCode == "V10") {
                            tv2.text =
                                decimalFormat.format(selfGroup.salePrice - 16) + "元"
                            tv3.text =
                                "最低价" + decimalFormat.format(selfGroup.salePrice - 34) + "元"
                        } else {
                            tv2.text =
                                decimalFormat.format(selfGroup.salePrice - 16) + "元"
                            tv3.text =
                                "最低价" + decimalFormat.format(selfGroup.salePrice - 32) + "元"
                        }
                    }

                    "VIP-BLYXJQ", "VIP3" -> {
                        // Unlike the 99-day branch, "V10" here takes the larger deductions.
                        if (selfGroup.deviceVersionCode == "V10") {
                            tv2.text =
                                decimalFormat.format(selfGroup.salePrice - 30) + "元"
                            tv3.text =
                                "最低价" + decimalFormat.format(selfGroup.salePrice - 60) + "元"
                        } else {
                            tv2.text =
                                decimalFormat.format(selfGroup.salePrice - 25) + "元"
                            tv3.text =
                                "最低价" + decimalFormat.format(selfGroup.salePrice - 50) + "元"
                        }
                    }

                    "VIP4" -> {
                        tv2.text =
                            decimalFormat.format(selfGroup.salePrice - 35) + "元"
                        tv3.text =
                            "最低价" + decimalFormat.format(selfGroup.salePrice - 70) + "元"
                    }

                    else -> {
                        tv2.text =
                            decimalFormat.format(selfGroup.salePrice - 10) + "元"
                        tv3.text =
                            "最低价" + decimalFormat.format(selfGroup.salePrice - 20) + "元"
                    }
                }
            }
        }
        return groupView
    }

    /**
     * Builds the "start a group" entry; both tap targets open the same buy flow, which requires
     * the package list to have loaded.
     */
    private fun notHaveGroup(): View {
        val emptyView =
            LayoutInflater.from(requireContext()).inflate(R.layout.empty_group, null)
        ClickUtils.applyGlobalDebouncing(emptyView.findViewById<View>(R.id.createGB)) {
            showBuyDialog()
        }
        ClickUtils.applyGlobalDebouncing(emptyView.findViewById<View>(R.id.llMember)) {
            showBuyDialog()
        }
        return emptyView
    }

    companion object {
        fun newInstance(): NewGroupBuyFragment {
            return NewGroupBuyFragment()
        }
    }

    /**
     * Tears down in reverse of initData and initMineGroup. Event delivery and the countdown both
     * stop before the binding is released, so neither can touch views that no longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
        loadDialog = null
        _binding = null
    }
}
