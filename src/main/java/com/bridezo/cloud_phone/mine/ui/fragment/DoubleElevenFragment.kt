/*
 * Shows the Double Eleven pre-sale page in one of two modes: deposit mode lists packages that can
 * be reserved with a deposit, and final-payment mode lists the user's deposit orders that still
 * owe a balance. Presenter replies arrive in onRequestSuccess and onRequestFailed. These fill
 * preSaleOrDepositOrder, the list behind the adapter, and the four custom-package buckets. Tapping
 * a row stores checkDepositOrder and opens a payment dialog, whose callback sets payWays and calls
 * buildPayOrder. A balance payment can include one renewal device, picked through the device
 * request and ChooseDeviceDialog and kept in renewIds.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.base.DoubleElevenPayCallback
import com.bridezo.cloud_phone.common.widget.showDoubleElevenRuleDialog
import com.bridezo.cloud_phone.databinding.FragmentDoubleElevenBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mine.PreSalePackage
import com.bridezo.cloud_phone.mine.PreSalePackageRes
import com.bridezo.cloud_phone.mine.mvp.component.DaggerMineComponent
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.bridezo.cloud_phone.mine.mvp.module.MineModule
import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter
import com.bridezo.cloud_phone.mine.ui.DoubleElevenPackageAdapter
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseDeviceDialog
import com.bridezo.cloud_phone.mine.ui.dialog.DoubleElevenPayDepositDialog
import com.bridezo.cloud_phone.mine.ui.dialog.DoubleElevenPayFinalPaymentDialog
import com.blankj.utilcode.util.ClickUtils
import com.haife.mcas.di.component.AppComponent
import java.math.BigDecimal

class DoubleElevenFragment : BasePayFragment<MinePresenter>(), MineContract.View {

    /**
     * Non-null only between initView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentDoubleElevenBinding? = null
    private lateinit var adapter: DoubleElevenPackageAdapter
    private lateinit var payButtonClick: DoubleElevenPackageAdapter.OnPayButtonClick
    private val binding get() = _binding!!
    /**
     * True for the deposit stage. It flips to false when the server reports reservation closed or
     * once a balance payment starts, which changes the amount and constants buildPayOrder sends.
     */
    private var isDeposit = true
    /**
     * Chooses the second set of activity dates and is passed to showDoubleElevenRuleDialog.
     */
    private var isSecond = false
    /**
     * Shared by whichever adapter is current. Rows are packages or deposit orders depending on
     * isDeposit, and may end with placeholder copies whose id is -1.
     */
    private val preSaleOrDepositOrder = arrayListOf<PreSalePackage>()
    /**
     * Custom packages are split into four buckets by channelCode and deviceVersionCode. Each
     * bucket feeds one "more" button and hides its section when empty.
     */
    private val customB10PreSalePackages = arrayListOf<PreSalePackage>()
    private val customB8PreSalePackages = arrayListOf<PreSalePackage>()
    private val customB12PreSalePackages = arrayListOf<PreSalePackage>()
    private val customZPreSalePackages = arrayListOf<PreSalePackage>()
    /**
     * The row last tapped; the payment dialogs and buildPayOrder read it with !!, so it must be
     * set before any dialog opens.
     */
    private var checkDepositOrder: PreSalePackage? = null
    private var payFinalPaymentDialog: DoubleElevenPayFinalPaymentDialog? = null
    /**
     * Payment method from the last dialog callback, sent with the order and passed to the result
     * page.
     */
    private var payWays = 3
    /**
     * Holds at most one device id, since every writer clears it before adding; empty means no
     * renewal.
     */
    private var renewIds = arrayListOf<Long>()
    /**
     * Devices returned for the chosen package; indexes from ChooseDeviceDialog refer into this
     * list.
     */
    private val renewDevices = arrayListOf<CloudPhone>()

    companion object {
        // Sets the mode flags on the new instance's fields directly, before any lifecycle callback
        // reads them.
        fun newInstance(isDeposit: Boolean = true, isSecond: Boolean = false) =
            DoubleElevenFragment().apply {
                this.isDeposit = isDeposit
                this.isSecond = isSecond
            }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMineComponent //如找不到该类，请编译一下项目
            .builder()
            .appComponent(appComponent)
            .mineModule(MineModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDoubleElevenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding.title.apply {
            tvTitle.text = "双十一狂欢"
            ivBack.setOnClickListener { requireActivity().onBackPressed() }
        }
        // Must run before the adapter is attached below, because initPageData is what creates the
        // adapter.
        initPageData()
        ClickUtils.applyGlobalDebouncing(binding.btnRule) {
            showDoubleElevenRuleDialog(requireContext(), isSecond).showDialog()
        }
        binding.rvData.layoutManager = LinearLayoutManager(requireContext())
        binding.rvData.adapter = adapter
        payButtonClick = object : DoubleElevenPackageAdapter.OnPayButtonClick {
            override fun doPayFinalPayment(position: Int) {
                // Placeholder rows added as padding carry id -1, so taps on them do nothing.
                if (preSaleOrDepositOrder[position].id > 0) {
                    checkDepositOrder = preSaleOrDepositOrder[position]
                    showPayFinalPaymentDialog()
                }
            }

            override fun doPayDeposit(position: Int) {
                // The deposit dialog's callback only stores the pay way and builds the order,
                // leaving isDeposit true so the deposit amount is charged.
                checkDepositOrder = preSaleOrDepositOrder[position]
                DoubleElevenPayDepositDialog.newInstance(
                    requireContext(),
                    checkDepositOrder!!,
                    object : DoubleElevenPayCallback {
                        override fun payDeposit(payWay: Int) {
                            this@DoubleElevenFragment.payWays = payWay
                            buildPayOrder()
                        }
                    }).showDialog()
            }
        }
        // Kept in payButtonClick so the same listener can be re-registered when onRequestSuccess
        // swaps in a new adapter.
        adapter.setOnPayButtonClickListener(payButtonClick)
        // Each button opens the purchase page with its title and one bucket; the buckets stay
        // empty until a package response fills them.
        ClickUtils.applyGlobalDebouncing(binding.btnMore1) {
            start(
                DoubleElevenBuyCustomPackageFragment.newInstance(
                    "定制型套餐-B 10系统",
                    customB10PreSalePackages
                )
            )
        }
        ClickUtils.applyGlobalDebouncing(binding.btnMore2) {
            start(
                DoubleElevenBuyCustomPackageFragment.newInstance(
                    "定制型套餐-B 8系统",
                    customB8PreSalePackages
                )
            )
        }
        ClickUtils.applyGlobalDebouncing(binding.btnMore3) {
            start(
                DoubleElevenBuyCustomPackageFragment.newInstance(
                    "定制型套餐-Z 10系统",
                    customZPreSalePackages
                )
            )
        }
        ClickUtils.applyGlobalDebouncing(binding.btnMore4) {
            start(
                DoubleElevenBuyCustomPackageFragment.newInstance(
                    "定制型套餐-B 12系统",
                    customB12PreSalePackages
                )
            )
        }
        // Final-payment mode loads its orders from onSupportVisible instead, so that list
        // refreshes whenever the page becomes visible.
        if (isDeposit) mPresenter?.requestDoubleElevenPackages()
    }

    /**
     * Sets dates, tip text and custom-section visibility for the current mode, and creates a new
     * adapter over the same list, passing 1 only in final-payment mode. Callers must attach the
     * new adapter and listener themselves.
     */
    private fun initPageData() {
        if (isDeposit) {
            binding.tvActivityTime.text =
                if (isSecond) "11月03日 00:00-11月09日 23:59" else "10月24日 00:00-10月31日 23:59"
            binding.btnTips.text = "付定金享巨额折扣"
            binding.llCustom.visibility = View.VISIBLE
            adapter = DoubleElevenPackageAdapter(preSaleOrDepositOrder)
        } else {
            binding.tvActivityTime.text =
                if (isSecond) "11月10日 00:00-11月12日 23:59" else "11月01日 00:00-11月02日 23:59"
            binding.btnTips.text = "云手机最低至¥0.5/天"
            binding.llCustom.visibility = View.GONE
            adapter = DoubleElevenPackageAdapter(preSaleOrDepositOrder, 1)
        }
    }

    /**
     * Does nothing in deposit mode, where the package request from initData is the only load.
     */
    override fun onSupportVisible() {
        if (!isDeposit) mPresenter?.requestMineDepositOrder()
    }

    /**
     * Builds a new dialog on every call, shows it, then requests devices for the order's vipCode,
     * deviceVersionCode and channelCode. onRequestSuccess and onRequestFailed then set the
     * dialog's renewal field.
     */
    private fun showPayFinalPaymentDialog() {
        initPayFinalPaymentDialog()
        payFinalPaymentDialog?.showDialog()
        mPresenter?.requestInstanceBuyVipCode(
            checkDepositOrder!!.vipCode, checkDepositOrder!!.deviceVersionCode, checkDepositOrder!!.channelCode
        )
    }

    private fun initPayFinalPaymentDialog() {
        payFinalPaymentDialog = DoubleElevenPayFinalPaymentDialog.newInstance(
            requireContext(),
            checkDepositOrder!!,
            object : DoubleElevenPayCallback {
                override fun payFinalPayment(payWay: Int, isRenew: Boolean) {
                    // Choosing renewal with no device selected blocks payment, for example after a
                    // "renew" failure cleared renewIds.
                    if (isRenew && renewIds.isEmpty()) {
                        showMessage("请选择续费设备")
                        return
                    }
                    this@DoubleElevenFragment.payWays = payWay
                    // Clearing here makes buildPayOrder send null instead of a renewal list.
                    if (!isRenew) renewIds.clear()
                    // Leaves the fragment in balance mode, so later buildPayOrder calls also
                    // charge salePrice minus deposit.
                    isDeposit = false
                    buildPayOrder()
                    payFinalPaymentDialog?.dismissDialog()
                    // Nulled so later device callbacks rebuild the dialog rather than reuse a
                    // dismissed one.
                    payFinalPaymentDialog = null
                }

                override fun checkRenewDevice() {
                    if (renewDevices.isEmpty()) {
                        showMessage("该套餐暂无可续费云手机")
                    } else {
                        payFinalPaymentDialog?.dismissDialog()
                        // Opens the picker 200 ms after the payment dialog is dismissed, first
                        // marking the currently selected device as checked.
                        Handler().postDelayed({
                            if (renewIds.isNotEmpty()) {
                                renewDevices.forEach {
                                    it.isCheck = it.id == renewIds[0]
                                }
                            }
                            ChooseDeviceDialog.newInstance(
                                requireContext(),
                                renewDevices,
                                checkDepositOrder!!.vipCode,
                                object : CommonCallBack {
                                    // Replaces the single selection with the picked device,
                                    // recreates the payment dialog if it was dropped, and shows it
                                    // with the device name.
                                    override fun checkCallback(check: Int) {
                                        renewIds.clear()
                                        renewIds.add(renewDevices[check].id)
                                        if (payFinalPaymentDialog == null) {
                                            initPayFinalPaymentDialog()
                                        }
                                        payFinalPaymentDialog!!.setRenewDevice(renewDevices[check].instanceName)
                                        payFinalPaymentDialog!!.showDialog()
                                    }
                                }).showDialog()
                        }, 200)
                    }
                }
            })
    }

    /**
     * Sends the deposit, or else the remaining balance rounded half up to two places; for example
     * salePrice 99.9 and deposit 10.0 give 89.9. Renewal ids go only with a balance payment that
     * has a selected device. The deposit order's orderNo is sent only for a balance payment, and
     * the other constants switch between 6 and 7 and between 1 and 2.
     */
    override fun buildPayOrder() {
        mPresenter?.requestBuildDoubleElevenPayOrder(
            checkDepositOrder!!.id, if (isDeposit) checkDepositOrder!!.deposit else {
                BigDecimal(checkDepositOrder!!.salePrice - checkDepositOrder!!.deposit)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            },
            1, payWays, if (!(isDeposit || renewIds.isEmpty())) renewIds else null,
            if (isDeposit) 6 else 7,
            if (isDeposit) null else checkDepositOrder!!.orderNo,
            if (isDeposit) 1 else 2,
        )
    }

    /**
     * Opens the result page with the current orderNo and the pay way used.
     */
    override fun jump2PayResult() {
        start(DoubleElevenPayResultFragment.newInstance(orderNo!!, payWays))
    }

    override fun onRequestSuccess(data: Any) {
        // A device list is recognised by its first element's type. The first device becomes the
        // default renewal choice, and its name is shown in the payment dialog, which opens if it
        // is hidden.
        if (data is ArrayList<*> && data[0] is CloudPhone) {
            renewDevices.clear()
            renewDevices.addAll((data as ArrayList<CloudPhone>))
            renewIds.clear()
            renewIds.add(renewDevices[0].id)
            if (payFinalPaymentDialog == null) {
                initPayFinalPaymentDialog()
            }
            payFinalPaymentDialog!!.apply {
                setRenewDevice(renewDevices[0].instanceName)
                if (!this.isShowing) showDialog()
            }
        } else if (data is PreSalePackageRes) {
            // Type 0 is a package list for the deposit stage; any other type is treated as the
            // user's deposit orders.
            if (data.type == 0) {
                // Reservation closed, so this switches to final-payment mode, rebuilds the
                // adapter, reattaches the saved listener and loads deposit orders instead.
                if (data.isCanReserve == false) {
                    isDeposit = false
                    initPageData()
                    binding.rvData.adapter = adapter
                    adapter.setOnPayButtonClickListener(payButtonClick)
                    mPresenter?.requestMineDepositOrder()
                    return
                }
                preSaleOrDepositOrder.clear()
                val vipPackages = arrayListOf<PreSalePackage>()
                // VIP1 to VIP4 go to the main list. Among other codes, "baidu" packages split by
                // V8, V12 or anything else, and every other channel goes to the Z bucket.
                data.appProductVipPackageList?.forEach {
                    it.isCanReserve = data.isCanReserve
                    if (it.vipCode in arrayListOf("VIP1", "VIP2", "VIP3", "VIP4")) {
                        vipPackages.add(it)
                    } else {
                        if (it.channelCode == "baidu") {
                            when (it.deviceVersionCode) {
                                "V8" -> customB8PreSalePackages.add(it)
                                "V12" -> customB12PreSalePackages.add(it)
                                else -> customB10PreSalePackages.add(it)
                            }
                        } else customZPreSalePackages.add(it)
                    }
                }
                // VIP1 packages lead the list in arrival order.
                val nonVip1Packages = arrayListOf<PreSalePackage>()
                vipPackages.forEach {
                    if (it.vipCode == "VIP1") {
                        preSaleOrDepositOrder.add(it)
                    } else {
                        nonVip1Packages.add(it)
                    }
                }
                // The remaining VIP packages sort by vipCode descending, then channelCode
                // ascending; for example VIP2/baidu, VIP4/x and VIP2/a become VIP4/x, VIP2/a,
                // VIP2/baidu.
                nonVip1Packages.sortWith(compareByDescending<PreSalePackage> { it.vipCode }.thenBy { it.channelCode })
                preSaleOrDepositOrder.addAll(nonVip1Packages)
                adapter.notifyDataSetChanged()
                binding.qflB10.visibility = if (customB10PreSalePackages.isEmpty()) View.GONE else View.VISIBLE
                binding.qflB8.visibility = if (customB8PreSalePackages.isEmpty()) View.GONE else View.VISIBLE
                binding.qflB12.visibility = if (customB12PreSalePackages.isEmpty()) View.GONE else View.VISIBLE
                binding.qflZ10.visibility = if (customZPreSalePackages.isEmpty()) View.GONE else View.VISIBLE
                binding.llLoading.visibility = View.GONE
                binding.nsvContent.visibility = View.VISIBLE

            } else {
                preSaleOrDepositOrder.clear()
                // A null order list is treated as empty.
                preSaleOrDepositOrder.addAll(data.appProductVipPackageList ?: arrayListOf())
                preSaleOrDepositOrder.forEach { it.isCanReserve = data.isCanReserve }
                // With no orders an empty view is shown. One or two orders are padded to three
                // rows with copies of the first order given id -1, so one order gains two copies
                // and two orders gain one.
                if (preSaleOrDepositOrder.isEmpty()) {
                    val noDataView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.empty_view, null)
                    noDataView.findViewById<TextView>(R.id.tvTip).text = "没有可支付尾款的订单！"
                    adapter.setEmptyView(noDataView)
                } else if (preSaleOrDepositOrder.size < 3) {
                    // 添加占位子项（根据返回数量添加）
                    for (i in 0..(2 - preSaleOrDepositOrder.size)) {
                        preSaleOrDepositOrder.add(preSaleOrDepositOrder[0].copy(id = -1))
                    }
                }
                adapter.notifyDataSetChanged()
                binding.llLoading.visibility = View.GONE
                binding.nsvContent.visibility = View.VISIBLE
            }
        }
    }

    override fun onRequestFailed(data: Any) {
        // A "renew" failure clears the device selection and shows the no-device message in the
        // dialog, so payFinalPayment then rejects a renewal.
        if (data is String && data == "renew") {
            renewDevices.clear()
            renewIds.clear()
            if (payFinalPaymentDialog == null) {
                initPayFinalPaymentDialog()
            }
            payFinalPaymentDialog!!.apply {
                setRenewDevice("该套餐暂无可续费云手机")
                if (!this.isShowing) showDialog()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is destroyed; any later binding access throws.
        _binding = null
    }
}
