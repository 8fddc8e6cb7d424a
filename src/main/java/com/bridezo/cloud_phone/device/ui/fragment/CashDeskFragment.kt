/*
 * Shows the checkout page for one package passed in the fragment arguments, and starts its
 * payment. newInstance stores the package and an entry flag in a bundle, which lazy fields read
 * back. initData then styles the page by the package's vipCode through initVipTip, fills in
 * prices, and wires up the pay-method radio group, the agreement toggle, the detail popup and the
 * pay button. A pay tap runs buildPayOrder; the view model publishes the order on
 * payOrderLiveData, and the observer hands each new order to startPay. rePay builds a fresh order,
 * and requestPayResult shows a waiting dialog that leads to the pay result page.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.utils.VipTip
import com.bridezo.cloud_phone.common.utils.defaultTips
import com.bridezo.cloud_phone.common.utils.vip1DefaultTips
import com.bridezo.cloud_phone.common.utils.vip1V10Tips
import com.bridezo.cloud_phone.common.utils.vip1V11Tips
import com.bridezo.cloud_phone.common.utils.vip1V15Tips
import com.bridezo.cloud_phone.common.utils.vip1V8Tips
import com.bridezo.cloud_phone.common.utils.vip2DefaultTips
import com.bridezo.cloud_phone.common.utils.vip2V10Tips
import com.bridezo.cloud_phone.common.utils.vip2V15Tips
import com.bridezo.cloud_phone.common.utils.vip2V8Tips
import com.bridezo.cloud_phone.common.utils.vip3DefaultTips
import com.bridezo.cloud_phone.common.utils.vip3V10Tips
import com.bridezo.cloud_phone.common.utils.vip3V8Tips
import com.bridezo.cloud_phone.common.utils.vip4DefaultTips
import com.bridezo.cloud_phone.common.utils.vip4V10Tips
import com.bridezo.cloud_phone.common.utils.vip4V8Tips
import com.bridezo.cloud_phone.common.widget.BuyDeviceDetailPopupView
import com.bridezo.cloud_phone.common.widget.CommonTipDialog
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.databinding.FragmentCashDeskBinding
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.PackageList
import com.bridezo.cloud_phone.device.ui.VipTipAdapter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.ClickUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils
import java.text.DecimalFormat

@AndroidEntryPoint
class CashDeskFragment : Hilt_CashDeskFragment<CloudPhoneViewModel, FragmentCashDeskBinding>() {

    /**
     * Read once from the arguments. It is true only when there is no arguments bundle at all; a
     * bundle without the key gives false from getBoolean, but newInstance always writes the key.
     */
    private val isFromNPE: Boolean by lazy {
        arguments?.getBoolean("FROM_NPE") ?: true
    }
    /**
     * The package being bought. The fragment must be built through newInstance: if the arguments
     * or the key are absent, the non-null assertion throws on first access, which happens in
     * initData.
     */
    private val checkPackage: PackageList by lazy {
        arguments?.getSerializable("CHECK_PACKAGE")!! as PackageList
    }
    /**
     * Created in initData and reused on every tap of the detail link, so it must not be used
     * before initData runs.
     */
    private lateinit var popupView: BuyDeviceDetailPopupView


    override fun getLayoutId(): Int {
        return R.layout.fragment_cash_desk
    }

    companion object {
        /**
         * Packs the package, which must be Serializable to go in the bundle, and the flag under
         * the same keys that the lazy fields read back.
         */
        fun newInstance(
            checkPackage: PackageList,
            fromNPE: Boolean = true,
        ): CashDeskFragment {
            val cashDeskFragment = CashDeskFragment()
            cashDeskFragment.arguments = bundleOf(
                "CHECK_PACKAGE" to checkPackage,
                "FROM_NPE" to fromNPE,
            )
            return cashDeskFragment
        }

        /** 协议链接：打开会员服务协议页 */
        @JvmStatic
        fun openVipPage(view: View) {
            // Starts the web page from the tapped view's context with the extra "title" set to
            // "vip". It is also the tap action of the agreement link set up in initData.
            val intent = Intent(view.context, WebViewActivity::class.java)
            intent.putExtra("title", "vip")
            view.context.startActivity(intent)
        }
    }

    /**
     * Whether the user has accepted the agreement. The pay button reads it, the agreement row
     * toggles it, and the consent dialog's confirm sets it to true.
     */
    private var checkPolicy: Boolean = false

    /** The last order that has already started a payment. */
    private var handledPayOrder: Any? = null

    /**
     * Asks the view model for an order built from the package id, its sale price, a fixed 1 and
     * the chosen pay method. The order comes back through payOrderLiveData, which initData
     * observes. Both id and salePrice must be non-null, or the assertions throw.
     */
    fun buildPayOrder() {
        checkPackage?.let {
            viewModel?.createPayOrder(it.id!!, it.salePrice!!, 1, payWays)
        }
    }


    /**
     * Backing list of the horizontal tip row. The adapter holds this same list, so initVipTip
     * changes it in place rather than replacing it.
     */
    private val vipTips = arrayListOf<Any>()
    private val vipTipAdapter = VipTipAdapter(vipTips)

    /**
     * Top backgrounds indexed by initVipTip's position: 0 to 3 for VIP1 to VIP4, and 4 for any
     * other code.
     */
    private val topBgs = arrayListOf(
        R.drawable.bg_vip_top1,
        R.drawable.bg_vip_top2,
        R.drawable.bg_vip_top3,
        R.drawable.bg_vip_top4,
        R.drawable.bg_vip_top
    )

    /**
     * Restyles the page for the package's tier. The system label maps the version code to an
     * Android number, and unknown codes show as 安卓10. Tips are picked by vipCode and then by
     * version; each tier covers only its own versions (VIP1 has V8, V10, V11 and V15, VIP3 and
     * VIP4 only V8 and V10), and any other version uses that tier's default list. Every branch
     * ends with notifyDataSetChanged because the whole list was replaced.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initVipTip(position: Int) {
        binding.viewTop.setBackgroundResource(topBgs[position])
        binding.itemPackage.tvActivityDesc.setTextColor(Color.WHITE)
        binding.tvSingleSystem.text = when (checkPackage.deviceVersionCode) {
            "V8" -> "安卓8 " + checkPackage.packageName
            "V10" -> "安卓10 " + checkPackage.packageName
            "V11" -> "安卓11 " + checkPackage.packageName
            "V12" -> "安卓12 " + checkPackage.packageName
            "V15" -> "安卓15 " + checkPackage.packageName
            else -> "安卓10 " + checkPackage.packageName
        }
        // Cleared before any branch refills it, so a repeated call never doubles the tips.
        vipTips.clear()
        // A base button background that each branch then overrides with its own.
        binding.btnPay.setBackgroundResource(R.drawable.bg_pay_btn1)
        when (checkPackage.vipCode) {
            "VIP1" -> {
                when (checkPackage.deviceVersionCode) {
                    "V8" -> vipTips.addAll(vip1V8Tips)
                    "V10" -> vipTips.addAll(vip1V10Tips)
                    "V11" -> vipTips.addAll(vip1V11Tips)
                    "V15" -> vipTips.addAll(vip1V15Tips)
                    else -> vipTips.addAll(vip1DefaultTips)
                }
                binding.tvSingleSystem.setTextColor(Color.parseColor("#FF497FFF"))
                binding.tvSingleSystem.setBackgroundResource(R.drawable.shape_vip_system1)
                binding.btnVip.setBgData(ColorStateList.valueOf(Color.parseColor("#FFD5E5FF")))
                binding.btnVip.text = "标准性能"
                binding.btnVip.setTextColor(Color.parseColor("#ff6c98d5"))
                binding.tvVip.setTextColor(Color.parseColor("#ff6c98d5"))
                binding.tvVip.text = "主流游戏，轻松掌握，性价比推荐"
                binding.nsvContent.setBackgroundResource(R.drawable.bg_vip1)
                binding.btnPay.setBackgroundResource(R.drawable.bg_pay_btn1)
                binding.llPackage.setBackgroundResource(R.drawable.shape_package_bg1)
                binding.itemPackage.viewBg.setBackgroundResource(R.drawable.bg_package1)
                binding.itemPackage.tvFront.setTextColor(Color.parseColor("#FF497FFF"))
                binding.itemPackage.tvAfter.setTextColor(Color.parseColor("#FF497FFF"))
                binding.itemPackage.unit.setTextColor(Color.parseColor("#FF497FFF"))
                binding.itemPackage.tvActivityDesc.setBgData(ColorStateList.valueOf(Color.parseColor("#FF7EABFF")))
                vipTipAdapter.notifyDataSetChanged()
            }

            "VIP2" -> {
                when (checkPackage.deviceVersionCode) {
                    "V8" -> vipTips.addAll(vip2V8Tips)
                    "V10" -> vipTips.addAll(vip2V10Tips)
                    "V15" -> vipTips.addAll(vip2V15Tips)
                    else -> vipTips.addAll(vip2DefaultTips)
                }
                binding.tvSingleSystem.setTextColor(Color.parseColor("#FF886DF3"))
                binding.tvSingleSystem.setBackgroundResource(R.drawable.shape_vip_system2)
                binding.btnVip.setBgData(ColorStateList.valueOf(Color.parseColor("#FFDBE5FF")))
                binding.btnVip.text = "畅玩性能"
                binding.btnVip.setTextColor(Color.parseColor("#FF886DF3"))
                binding.tvVip.setTextColor(Color.parseColor("#FF886DF3"))
                binding.tvVip.text = "性能飞跃，稳定托管，游戏发烧友推荐"
                binding.nsvContent.setBackgroundResource(R.drawable.bg_vip2)
                binding.btnPay.setBackgroundResource(R.drawable.bg_pay_btn2)
                binding.llPackage.setBackgroundResource(R.drawable.shape_package_bg2)
                binding.itemPackage.viewBg.setBackgroundResource(R.drawable.bg_package2)
                binding.itemPackage.tvFront.setTextColor(Color.parseColor("#FF886DF3"))
                binding.itemPackage.tvAfter.setTextColor(Color.parseColor("#FF886DF3"))
                binding.itemPackage.unit.setTextColor(Color.parseColor("#FF886DF3"))
                binding.itemPackage.tvActivityDesc.setBgData(ColorStateList.valueOf(Color.parseColor("#FFBCB6FD")))

                vipTipAdapter.notifyDataSetChanged()
            }

            "VIP3" -> {
                when (checkPackage.deviceVersionCode) {
                    "V8" -> vipTips.addAll(vip3V8Tips)
                    "V10" -> vipTips.addAll(vip3V10Tips)
                    else -> vipTips.addAll(vip3DefaultTips)
                }
                binding.tvSingleSystem.setTextColor(Color.parseColor("#FFA88B43"))
                binding.tvSingleSystem.setBackgroundResource(R.drawable.shape_vip_system3)
                binding.btnVip.setBgData(ColorStateList.valueOf(Color.parseColor("#FFF6E7CD")))
                binding.btnVip.text = "傲然性能"
                binding.btnVip.setTextColor(Color.parseColor("#FFA88B43"))
                binding.tvVip.setTextColor(Color.parseColor("#FFA88C43"))
                binding.tvVip.text = "旗舰机皇，真机体验，打破玩机边界"
                binding.nsvContent.setBackgroundResource(R.drawable.bg_vip3)
                binding.btnPay.setBackgroundResource(R.drawable.bg_pay_btn3)
                binding.llPackage.setBackgroundResource(R.drawable.shape_package_bg3)
                binding.itemPackage.viewBg.setBackgroundResource(R.drawable.bg_package3)
                binding.itemPackage.tvFront.setTextColor(Color.parseColor("#FFA88B43"))
                binding.itemPackage.tvAfter.setTextColor(Color.parseColor("#FFA88B43"))
                binding.itemPackage.unit.setTextColor(Color.parseColor("#FFA88B43"))
                binding.itemPackage.tvActivityDesc.setBgData(ColorStateList.valueOf(Color.parseColor("#FFDCBF91")))
                vipTipAdapter.notifyDataSetChanged()
            }

            "VIP4" -> {
                when (checkPackage.deviceVersionCode) {
                    "V8" -> vipTips.addAll(vip4V8Tips)
                    "V10" -> vipTips.addAll(vip4V10Tips)
                    else -> vipTips.addAll(vip4DefaultTips)
                }
                binding.tvSingleSystem.setTextColor(Color.parseColor("#FF9E7529"))
                binding.tvSingleSystem.setBackgroundResource(R.drawable.shape_vip_system4)
                binding.btnVip.setBgData(ColorStateList.valueOf(Color.parseColor("#FFF9E5C1")))
                binding.btnVip.text = "至尊性能"
                binding.btnVip.setTextColor(Color.parseColor("#FF9E7529"))
                binding.tvVip.setTextColor(Color.parseColor("#FF9E7529"))
                binding.tvVip.text = "专业客服，专业服务，享云端丝滑游戏体验"
                binding.nsvContent.setBackgroundResource(R.drawable.bg_vip5)
                binding.btnPay.setBackgroundResource(R.drawable.bg_pay_btn4)
                binding.llPackage.setBackgroundResource(R.drawable.shape_package_bg4)
                binding.itemPackage.viewBg.setBackgroundResource(R.drawable.bg_package4)
                binding.itemPackage.tvFront.setTextColor(Color.parseColor("#FFFFDFA3"))
                binding.itemPackage.tvAfter.setTextColor(Color.parseColor("#FFFFDFA3"))
                binding.itemPackage.unit.setTextColor(Color.parseColor("#FFFFDFA3"))
                binding.itemPackage.tvActivityDesc.setBgData(ColorStateList.valueOf(Color.parseColor("#FFE7CC9A")))
                vipTipAdapter.notifyDataSetChanged()
            }

            else -> {
                // Handles non-VIP packages. The second default tip is relabelled from the version:
                // "V12" becomes "安卓12", and a null or empty code gives "安卓系统". This changes the
                // shared defaultTips element itself, so the new text stays on that object after
                // this call.
                val defaultTip = defaultTips[1]
                defaultTip.text =
                    if (checkPackage.deviceVersionCode.isNullOrEmpty()) "安卓系统"
                    else checkPackage.deviceVersionCode!!.replace("V", "安卓")
                vipTips.addAll(defaultTips)
                // Only this branch shows ivCustom and hides tvVip; the VIP branches leave both as
                // they are.
                binding.ivCustom.visibility = View.VISIBLE
                binding.tvSingleSystem.setTextColor(Color.parseColor("#FF886DF3"))
                binding.tvSingleSystem.setBackgroundResource(R.drawable.shape_vip_system5)
                binding.btnVip.setBgData(ColorStateList.valueOf(Color.parseColor("#4DFFFFFF")))
                // For non-VIP packages, the tier chip shows the package title instead of a fixed
                // tier name.
                binding.btnVip.text = checkPackage.title
                binding.btnVip.setTextColor(Color.parseColor("#FFFFFF"))
                binding.tvVip.visibility = View.GONE
                binding.nsvContent.setBackgroundResource(R.drawable.bg_vip6)
                binding.btnPay.setBackgroundResource(R.drawable.bg_pay_btn2)
                binding.llPackage.setBackgroundResource(R.drawable.shape_package_bg5)
                binding.itemPackage.viewBg.setBackgroundResource(R.drawable.bg_package5)
                binding.itemPackage.tvFront.setTextColor(Color.parseColor("#FF886DF3"))
                binding.itemPackage.tvAfter.setTextColor(Color.parseColor("#FF886DF3"))
                binding.itemPackage.unit.setTextColor(Color.parseColor("#FF886DF3"))
                binding.itemPackage.tvActivityDesc.setBgData(ColorStateList.valueOf(Color.parseColor("#FFBCB6FD")))
                vipTipAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // BasePayFragment registers for the WeChat pay result here.
        super.initData(savedInstanceState)
        // The host activity is cast to DeviceActivity, so when the flag is false the fragment must
        // sit in that activity.
        if (!isFromNPE) {
            (requireActivity() as DeviceActivity).setTitle("新增云手机")
        }
        binding.ivBack.setOnClickListener {
            goBack()
        }
        // Posted so it runs after the title bar is attached and has layout params. It pushes the
        // bar below the status bar by giving it a top margin equal to the status bar height.
        binding.clTitle.post {
            val layoutParams = binding.clTitle.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, Utils.getStatusBarSize(requireActivity()), 0, 0)
            binding.clTitle.layoutParams = layoutParams
        }

        //刷新对应Vip的标签
        initVipTip(
            when (checkPackage.vipCode) {
                "VIP1" -> 0
                "VIP2" -> 1
                "VIP3" -> 2
                "VIP4" -> 3
                else -> 4
            }
        )

        // Highlights the agreement name inside the tip text and opens the agreement page through
        // openVipPage when it is tapped.
        CloudPhoneTipUtils.setHighlightLink(
            binding.qtvTip,
            getString(R.string.cloudphone_tip13),
            "《星河服务协议》"
        ) { openVipPage(it) }
        popupView = BuyDeviceDetailPopupView(requireActivity())


        // Keeps the inherited payWays in step with the radio group: 3 when the WeChat button is
        // checked, 1 for any other choice.
        binding.rgPayWay.setOnCheckedChangeListener { _, checkedId ->
            payWays =
                if (checkedId == R.id.rbWechat) {
                    3
                } else {
                    1
                }
        }
        // Debounced so rapid taps do not create several orders. WeChat availability is checked
        // first, then the agreement. Without consent, a dialog asks for it, and its confirm both
        // ticks the box and builds the order, so the user need not tap pay again.
        ClickUtils.applyGlobalDebouncing(binding.btnPay) {
            if ((payWays == 3) && !isWeChatInstalled()) {
                showMessage("您的手机未安装微信或当前微信版本过低！")
                return@applyGlobalDebouncing
            }

            if (!checkPolicy) {
                CommonTipDialog.newInstance(
                    requireActivity(),
                    titleStr = "温馨提示",
                    contentStr = "我已阅读并同意《星河服务协议》",
                    confirmStr = "确认并继续",
                    callback = object : GroupCallback {
                        override fun callback() {
                            // Set before building the order, so a later pay tap skips the dialog.
                            checkPolicy = true
                            binding.ivCheck.setImageResource(R.drawable.p_check)
                            buildPayOrder()
                        }
                    }
                ).showDialog()
                return@applyGlobalDebouncing
            }
            buildPayOrder()

        }

        // Toggles acceptance and swaps the check icon to match the new state.
        ClickUtils.applyGlobalDebouncing(binding.llAgreement) {
            checkPolicy = !checkPolicy
            binding.ivCheck.setImageResource(
                if (checkPolicy) {
                    R.drawable.p_check
                } else {
                    R.drawable.p_un_check
                }
            )
        }

        // Fills the shared popup with this package's name and sale price before each show, then
        // anchors it above llBottom.
        ClickUtils.applyGlobalDebouncing(binding.tvDetail) {
            popupView.setData(
                checkPackage.packageName,
                1,
                checkPackage.salePrice!!,
                null,
                false,
                0,
                checkPackage.salePrice!!,
                checkPackage.salePrice!!,
                "新人优惠"
            )
            XPopup.Builder(requireActivity()).atView(binding.llBottom).isViewMode(true)
                .popupPosition(PopupPosition.Top).asCustom(
                    popupView
                ).show()
        }
        // Splits the price text at the decimal point. For example, 19.9 gives "19" and ".9" for
        // the total, while the package card shows "19." and "9". This needs the price's text to
        // contain a dot.
        val totalPrices = checkPackage.salePrice.toString().split(".")
        binding.tvTotalFront.text = totalPrices[0]
        binding.tvTotalAfter.text = ".${totalPrices[1]}"
        binding.tvPackageTip1.text = checkPackage.title
        binding.tvPackageTip2.text = checkPackage.description
        binding.rvTip.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.rvTip.adapter = vipTipAdapter
        binding.itemPackage.tvName.text = checkPackage.packageName
        binding.itemPackage.tvFront.text = totalPrices[0] + "."
        binding.itemPackage.tvAfter.text = totalPrices[1]
        // The original price shows, struck through, only when it differs from the sale price. The
        // paint flags and text are set on the way to choosing VISIBLE.
        binding.itemPackage.tvAvg.visibility =
            if (checkPackage.salePrice == checkPackage.originPrice) View.GONE
            else {
                binding.itemPackage.tvAvg.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.itemPackage.tvAvg.paint.isAntiAlias = true
                binding.itemPackage.tvAvg.text = "¥${checkPackage.originPrice}"
                View.VISIBLE
            }
        // When buyTime is below 60 * 24 = 1440, the package gets a fixed trial label; otherwise it
        // shows a price per 1440 units. For example, salePrice 21.0 and buyTime 10080 give 10080 /
        // 1440 = 7, and 21.0 / 7 formats as ¥3.00/天.
        binding.itemPackage.tvActivityDesc.text =
            if (checkPackage.buyTime!! < 60 * 24) "2小时体验套餐"
            else "¥${decimalFormat.format(checkPackage.salePrice!! / (checkPackage.buyTime!! / 1440).toInt())}/天"


        // Reports the page visit with its event name, the code pay_novice and the package's
        // vipCode.
        viewModel.reportBuryingPoint(BuryingPointBody("新人体验支付页", "pay_novice", checkPackage.vipCode))

        // Observed with the view lifecycle, so LiveData delivers the latest order again to a newly
        // created view. The identity check against handledPayOrder skips an order already passed
        // to startPay, so that redelivery does not start a second payment. A new order object from
        // buildPayOrder passes the check.
        viewModel.payOrderLiveData.observe(viewLifecycleOwner) {
            if (it === handledPayOrder) return@observe
            handledPayOrder = it
            startPay(it!!)
        }

    }

    /**
     * Two decimals with at least one integer digit, so 0.5 formats as "0.50". It is initialized
     * with the instance, so it is ready before initData uses it for the per-day price.
     */
    val decimalFormat = DecimalFormat("#0.00")
    /**
     * Builds a new order from the current package and pay method. The new order object passes the
     * observer's identity check and is handed to startPay.
     */
    override fun rePay() {
        buildPayOrder()
    }

    /**
     * Calls localPaySuccessNotifyRefresh, then shows the waiting dialog. Its callback opens
     * DeviceActivity on the PAY_RESULT page, with the order number and pay method as extras.
     */
    override fun requestPayResult(orderNo: String, totalAmount: String, payWays: Int) {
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
