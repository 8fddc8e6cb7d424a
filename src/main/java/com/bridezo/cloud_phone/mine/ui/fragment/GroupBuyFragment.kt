/*
 * Drives a group-buy screen: it asks the presenter for the package list, the user's current group,
 * their group records and a group history feed, and renders each reply in onRequestSuccess or
 * onRequestEmpty, telling replies apart by their type or by a string tag. The current group's
 * member count becomes groupStatus, which later decides what the package, status and avatar
 * buttons do. Opening a group builds a pay order from the selected package, the pay way and any
 * chosen renewal device. The order reply goes to the Alipay SDK on a worker thread or out as a
 * WeChat pay request, and success on either path opens the result fragment for orderNo. Group data
 * is requested again each time the fragment becomes visible, and the event bus subscription and
 * the view binding last from initData until onDestroyView.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.base.CreateGroupCallBack
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.utils.shareGroupBuy
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.common.widget.LooperLayoutManager
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.databinding.FragmentGroupBuyBinding
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mine.GroupHistory
import com.bridezo.cloud_phone.mine.GroupInfo
import com.bridezo.cloud_phone.mine.GroupPackageData
import com.bridezo.cloud_phone.mine.GroupPackageRes
import com.bridezo.cloud_phone.mine.mvp.component.DaggerMineComponent
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.bridezo.cloud_phone.mine.mvp.module.MineModule
import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter
import com.bridezo.cloud_phone.mine.ui.GroupHistoryAdapter
import com.bridezo.cloud_phone.mine.ui.GroupRecordAdapter
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseDeviceDialog
import com.bridezo.cloud_phone.mine.ui.dialog.ChoosePackageDialog
import com.bridezo.cloud_phone.mine.ui.dialog.CreateGroupDialog
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the presenter's view: the presenter is injected through the Dagger component in
 * setupFragmentComponent and calls back into the MineContract.View methods below.
 */
class GroupBuyFragment : BaseSupportFragment<MinePresenter>(), MineContract.View {

    /**
     * Created only once the package list arrives in onRequestSuccess, so nothing may use it before
     * that reply.
     */
    private lateinit var packageDialog: ChoosePackageDialog
    private var _binding: FragmentGroupBuyBinding? = null
    private var loadDialog: LoadingDialog? = null
    private var groupInfo: GroupInfo? = null
    /**
     * 0 means no current group, 1 a group with no members, 2 one member and 3 two or more members;
     * set by updatePageContent and by the empty "Info" reply.
     */
    private var groupStatus = 0
    /**
     * Original drawables are captured in initData so the status and slot images can be restored
     * when a later group shows fewer members.
     */
    private var defaultStatusIcon: Drawable? = null
    private var defaultUser2: Drawable? = null
    private var defaultUser3: Drawable? = null

    private val groupRecords = arrayListOf<GroupInfo>()
    private val groupRecordAdapter = GroupRecordAdapter(groupRecords)

    private val groupHistories = arrayListOf<GroupHistory>()
    private val groupHistoryAdapter = GroupHistoryAdapter(groupHistories)

    private val decimalFormat = DecimalFormat("#0.00")
    /**
     * Holds at most one cloud phone id chosen for renewal; it is sent with the pay order and reset
     * whenever a different package is picked.
     */
    private var renewIds: ArrayList<Long>? = null

    /**
     * Index into groupPackages of the selected package; every price label and order request reads
     * groupPackages[currentPackage].
     */
    internal var currentPackage = 0
    internal val groupPackages = arrayListOf<GroupPackageData>()
    /**
     * 1 selects the Alipay path in onRequestSuccess and any other value takes the WeChat path; the
     * create-group dialog overwrites it with the user's choice.
     */
    internal var payWays = 3
    /**
     * Kept from the latest order reply so either payment callback can open the result fragment for
     * that order.
     */
    internal var orderNo: String? = null
    private var orderInfo: String? = null
    internal var createGroupDialog: CreateGroupDialog? = null

    companion object {
        fun newInstance() = GroupBuyFragment()
    }

    /**
     * Non-null accessor, valid only between initView and onDestroyView, where _binding is cleared.
     */
    private val binding get() = _binding!!

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMineComponent.builder().appComponent(appComponent).mineModule(MineModule(this))
            .build().inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGroupBuyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroyView, so WeChat payment events reach
        // weChatPayCallback only while the view exists.
        EventBus.getDefault().register(this)
        loadDialog = showLoadingDialog(requireContext())
        binding.title.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.title.tvTitle.text = "拼团钜惠"
        // Saved before any group data changes these images; updatePageContent puts them back for
        // groups with fewer members.
        defaultStatusIcon = binding.ivStatus.drawable
        defaultUser2 = binding.ivUser2.drawable
        defaultUser3 = binding.ivUser3.drawable

        // Draws both VIP price labels with a strike-through line; assigning flags replaces any
        // other paint flags, which is why anti-aliasing is set again after it.
        binding.tvVip1Price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvVip1Price.paint.isAntiAlias = true
        binding.tvVip2Price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvVip2Price.paint.isAntiAlias = true

        binding.rvRecord.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRecord.adapter = groupRecordAdapter
        // The history list uses the looping layout manager, and onRequestSuccess starts its auto
        // scrolling once history rows arrive.
        binding.rvHistory.layoutManager = LooperLayoutManager()
        binding.rvHistory.adapter = groupHistoryAdapter

        ClickUtils.applyGlobalDebouncing(binding.tvBuyVip1) {
            val intent = Intent(mContext, DeviceActivity::class.java)
            intent.putExtra("EXTRA_KEY_FRAGMENT", "BUY_DEVICE_MAIN")
            intent.putExtra("vipCode", "VIP1")
            startActivity(intent)
        }
        ClickUtils.applyGlobalDebouncing(binding.tvBuyVip2) {
            val intent = Intent(mContext, DeviceActivity::class.java)
            intent.putExtra("EXTRA_KEY_FRAGMENT", "BUY_DEVICE_MAIN")
            intent.putExtra("vipCode", "VIP3")
            startActivity(intent)
        }
        ClickUtils.applyGlobalDebouncing(binding.llPackage) {
            // A new package may only be picked when there is no group (0) or the current one is
            // complete (3); the dialog opens with the current choice checked.
            if (groupStatus == 0 || groupStatus == 3) {
                packageDialog.setCurrentCheck(currentPackage)
                packageDialog.showDialog()
            } else {
                showMessage("当前拼团尚未完成,无法再次开团!")
            }
        }

        // The dialog shows the selected package; picking a pay way builds the order and drops the
        // dialog, while asking for a renewal device hides it and requests that package's devices,
        // whose reply reopens it from the device picker.
        ClickUtils.applyGlobalDebouncing(binding.ivCreateGroup) {
            createGroupDialog = CreateGroupDialog.newInstance(mContext,
                groupPackages[currentPackage], object : CreateGroupCallBack {
                    override fun onButtonClick(payWay: Int) {
                        payWays = payWay
                        buildPayOrder()
                        createGroupDialog?.dismissDialog()
                        createGroupDialog = null
                    }

                    override fun checkRenewDevice() {
                        createGroupDialog?.dismissDialog()
                        mPresenter?.requestDeviceListByPackage(
                            groupPackages[currentPackage].skuId
                        )
                    }
                })
            createGroupDialog!!.showDialog()
        }

        // With a complete group the status image opens a new group through the same dialog flow as
        // ivCreateGroup; in any other state it shares the current group.
        ClickUtils.applyGlobalDebouncing(binding.ivStatus) {
            if (groupStatus == 3) {
                createGroupDialog = CreateGroupDialog.newInstance(mContext,
                    groupPackages[currentPackage], object : CreateGroupCallBack {
                        override fun onButtonClick(payWay: Int) {
                            payWays = payWay
                            buildPayOrder()
                            createGroupDialog?.dismissDialog()
                            createGroupDialog = null
                        }

                        override fun checkRenewDevice() {
                            createGroupDialog?.dismissDialog()
                            mPresenter?.requestDeviceListByPackage(
                                groupPackages[currentPackage].skuId
                            )
                        }
                    })
                createGroupDialog!!.showDialog()
            } else {
                shareGroupBuy(requireActivity(), groupInfo?.id!!)
            }
        }

        ClickUtils.applyGlobalDebouncing(binding.ivUser2) {
            // The second slot invites others only while the group has no members yet.
            if (groupStatus == 1) {
                shareGroupBuy(requireActivity(), groupInfo?.id!!)
            }
        }

        ClickUtils.applyGlobalDebouncing(binding.ivUser3) {
            // The third slot invites while a group is open but not complete, that is in states 1
            // and 2.
            if (groupStatus != 3 && groupStatus != 0) {
                shareGroupBuy(requireActivity(), groupInfo?.id!!)
            }
        }

        // Each record row shares the group it shows, by that group's id.
        groupRecordAdapter.setOnItemClickListener { _, _, position ->
            shareGroupBuy(requireActivity(), groupRecords[position].id!!)
        }
        // Only the package list is requested here; group info, records and history are requested
        // in onSupportVisible.
        mPresenter?.requestGroupPackage()
    }

    /**
     * Single callback for every presenter reply, dispatched on the runtime type; lists are told
     * apart by the type of their first element.
     */
    override fun onRequestSuccess(data: Any) {
        if (data is GroupPackageRes) {
            binding.qflSingle.isVisible = data.shelfDate
            groupPackages.clear()
            groupPackages.addAll(data.resultList)
            // Fills the price labels for currentPackage, so that index must still be in range for
            // the new list.
            initPackageData()
            packageDialog = ChoosePackageDialog.newInstance(requireContext(),
                groupPackages, object : CommonCallBack {
                    override fun checkCallback(check: Int) {
                        // Picking a package discards any renewal device, because that device was
                        // chosen for the previous package's SKU.
                        renewIds?.clear()
                        renewIds = null
                        currentPackage = check
                        initPackageData()
                    }
                })
        } else if (data is GroupInfo) {
            updatePageContent(data)
        } else if (data is ACPayOrder) {
            orderNo = data.orderNo
            // Alipay's payV2 blocks, so it runs on a new thread with the signed order string kept
            // in orderInfo; the result comes back through mHandler.
            if (payWays == 1) {
                orderInfo = data.sign
                Thread(payRunnable).start()
            } else {
                // WeChat path: the app id is stored through Utils and a PayReq is filled from the
                // order fields; the outcome arrives later as a BaseEvent.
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
        } else if (data is ArrayList<*>) {
            if (data[0] is CloudPhone) {
                val phones = data as ArrayList<CloudPhone>
                // Re-checks the device chosen earlier, so reopening the picker shows the same
                // selection; for example, with renewIds [42] only the phone whose id is 42 gets
                // isCheck true.
                renewIds?.let {
                    if (it.isNotEmpty()) {
                        phones.forEach { phone ->
                            phone.isCheck = phone.id == it[0]
                        }
                    }
                }
                ChooseDeviceDialog.newInstance(requireContext(),
                    phones, object : CommonCallBack {
                        override fun checkCallback(check: Int) {
                            // A new list replaces any earlier pick, keeping renewIds to one id;
                            // the create-group dialog then reopens showing that device's name.
                            renewIds = arrayListOf()
                            renewIds!!.add(phones[check].id)
                            createGroupDialog?.setRenewDeviceName(phones[check].instanceName)
                            createGroupDialog?.showDialog()
                        }
                    }).showDialog()
            } else if (data[0] is GroupInfo) {
                // Replaces the records and swaps the empty placeholder for the list.
                groupRecords.clear()
                groupRecords.addAll(data as ArrayList<GroupInfo>)
                groupRecordAdapter.notifyDataSetChanged()
                binding.llEmptyGroup.isVisible = false
                binding.rvRecord.isVisible = true
            } else if (data[0] is GroupHistory) {
                groupHistories.clear()
                groupHistories.addAll(data as ArrayList<GroupHistory>)
                groupHistoryAdapter.notifyDataSetChanged()
                // Auto scrolling starts only after the adapter holds the new rows.
                binding.rvHistory.startAutoScrolling()
                binding.llEmpty.isVisible = false
                binding.rvHistory.isVisible = true
            }
        }
    }

    /**
     * The two-person and three-person labels both show salePrice, and both discount labels show
     * spreadPrice; the "#0.00" format turns 5 into 5.00 and 0.5 into 0.50.
     */
    private fun initPackageData() {
        groupPackages[currentPackage].run {
            binding.tvPackage.text = packageName
            binding.tvTwoPrice.text = decimalFormat.format(salePrice)
            binding.tvThreePrice.text = decimalFormat.format(salePrice)
            binding.tvPreferential1.text = decimalFormat.format(spreadPrice)
            binding.tvPreferential2.text = decimalFormat.format(spreadPrice)
        }
    }

    /**
     * Empty replies carry a tag naming which request came back empty.
     */
    override fun onRequestEmpty(data: Any) {
        if (data is String) {
            if (data == "Info") {
                // No current group: the create button shows, progress hides, and state 0 unlocks
                // the package picker.
                groupStatus = 0
                binding.ivCreateGroup.isVisible = true
                binding.llProgress.isVisible = false
            } else if (data == "Device")
                showMessage("该套餐暂无可续费云手机")
            else if (data == "Record") {
                binding.llEmptyGroup.isVisible = true
                binding.rvRecord.isVisible = false
            } else if (data == "History") {
                binding.llEmpty.isVisible = true
                binding.rvHistory.isVisible = false
            }
        }
    }

    /**
     * Renders the current group from its member list: no members gives 25% progress and state 1,
     * one member gives 50% and state 2, two or more give 100%, the done icon and state 3.
     */
    private fun updatePageContent(data: GroupInfo) {
        groupInfo = data
        binding.ivCreateGroup.isVisible = false
        Glide.with(requireActivity()).load(data.avatar)
            .error(R.mipmap.icon_default_avatar).into(binding.ivUser1)
        binding.ivCreator.isVisible = true
        val members = data.members
        // Reset first so a group that has fewer members than the last one shown does not keep the
        // done icon.
        binding.ivStatus.setImageDrawable(defaultStatusIcon)
        if (members.isNullOrEmpty()) {
            binding.tvTip2.isVisible = true
            binding.tvTip3.isVisible = true
            binding.tvTip2.text =
                Html.fromHtml(getString(R.string.string_format_invite_tip1))
            binding.tvTip3.text =
                Html.fromHtml(getString(R.string.string_format_invite_tip2))
            binding.pbGroup.progress = 25
            // Glide requests on the slots are cleared before the defaults are set, so a late
            // avatar load cannot overwrite the placeholder.
            Glide.with(requireActivity()).clear(binding.ivUser2)
            binding.ivUser2.setImageDrawable(defaultUser2)
            Glide.with(requireActivity()).clear(binding.ivUser3)
            binding.ivUser3.setImageDrawable(defaultUser3)
            groupStatus = 1
        } else {
            // Only members[0] and members[1] are shown; any further members do not change the
            // display.
            if (members.size == 1) {
                binding.tvTip2.isVisible = true
                binding.tvTip2.text = Html.fromHtml(
                    String.format(
                        getString(R.string.string_format_reward_time),
                        members[0].awardDay
                    )
                )
                binding.tvTip3.isVisible = true
                binding.tvTip3.text =
                    Html.fromHtml(getString(R.string.string_format_invite_tip2))
                binding.pbGroup.progress = 50
                Glide.with(requireActivity()).load(members[0].memberAvatar)
                    .error(R.mipmap.icon_default_avatar).into(binding.ivUser2)
                Glide.with(requireActivity()).clear(binding.ivUser3)
                binding.ivUser3.setImageDrawable(defaultUser3)
                groupStatus = 2
            } else {
                binding.ivStatus.setImageResource(R.mipmap.icon_group_buy_done)
                binding.tvTip2.isVisible = true
                binding.tvTip3.isVisible = true
                binding.tvTip2.text = Html.fromHtml(
                    String.format(
                        getString(R.string.string_format_reward_time),
                        members[0].awardDay
                    )
                )
                binding.tvTip3.text = Html.fromHtml(
                    String.format(
                        getString(R.string.string_format_reward_time),
                        members[1].awardDay
                    )
                )
                binding.pbGroup.progress = 100
                Glide.with(requireActivity()).load(members[0].memberAvatar)
                    .error(R.mipmap.icon_default_avatar).into(binding.ivUser2)
                Glide.with(requireActivity()).load(members[1].memberAvatar)
                    .error(R.mipmap.icon_default_avatar).into(binding.ivUser3)
                groupStatus = 3
            }
        }
        // Progress shows for any group, the reverse of the "Info" empty case, which hides it and
        // shows the create button.
        binding.llProgress.isVisible = true
    }

    /**
     * Requests an order for the selected package at its salePrice, with the literal 1, the current
     * pay way and the renewal id list, which may be null; the reply arrives as an ACPayOrder in
     * onRequestSuccess.
     */
    internal fun buildPayOrder() {
        mPresenter?.requestBuildPayOrder(
            groupPackages[currentPackage].packageId,
            groupPackages[currentPackage].salePrice,
            1, payWays, renewIds
        )
    }

    /**
     * On WeChat success it shows the waiting dialog, whose callback opens the result fragment for
     * orderNo; on a re-pay event it builds a fresh order from the same package, pay way and
     * renewal id.
     */
    @Subscribe
    fun weChatPayCallback(event: BaseEvent) {
        if (event.eventType == "WX_PAY_SUCCESS")
            showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                override fun callback() {
                    start(CreateGroupResultFragment.newInstance(orderNo!!))
                }
            }).showDialog()
        else if (event.eventType == "RE_PAY") {
            buildPayOrder()
        }
    }

    /**
     * A Handler built with the no-argument constructor binds to the looper of the thread that
     * creates the fragment, so Alipay results posted from the worker thread are handled there,
     * where the dialogs and toasts can run.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            @Suppress("UNCHECKED_CAST")
            val result = msg.obj as HashMap<String, String>
            Utils.showLog("result.resultStatus = " + result["resultStatus"])
            // A missing status and any code other than the two matched ones both show the failure
            // toast; "9000" follows the same waiting-dialog path as WeChat success.
            if (result["resultStatus"] != null) {
                when (result["resultStatus"]) {
                    "6001" -> ToastUtils.show("已取消支付")
                    "9000" -> showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                        override fun callback() {
                            start(CreateGroupResultFragment.newInstance(orderNo!!))
                        }
                    }).showDialog()
                    else -> ToastUtils.show("支付失败,请稍后重试")
                }
            } else {
                ToastUtils.show("支付失败,请稍后重试")
            }
        }
    }

    /**
     * alipay
     */
    private var payRunnable: Runnable = Runnable {
        // 构造PayTask 对象
        val alipay = PayTask(requireActivity())
        // 调用支付接口，获取支付结果
        val result = alipay.payV2(orderInfo, true)
        // The result map goes to mHandler rather than being used here, because this code runs on
        // the worker thread.
        val msg = Message()
        msg.what = 1
        msg.obj = result
        mHandler.sendMessage(msg)
    }

    override fun showLoading() {
        loadDialog?.showDialog()
    }

    override fun hideLoading() {
        loadDialog?.dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with initData: the bus registration, loading dialog and binding end with the view.
        EventBus.getDefault().unregister(this)
        loadDialog = null
        _binding = null
    }

    /**
     * Runs each time the fragment becomes visible, so the group, record and history sections
     * reflect the latest server state.
     */
    override fun onSupportVisible() {
        mPresenter?.requestGroupInfo()
        mPresenter?.requestMineGroupRecord()
        mPresenter?.requestGroupHistory()
    }

}
