/*
 * Lets the user pick a device model, an Android version, a package, a quantity and a coupon or red
 * packet, shows the total, then creates and pays an order through WeChat or Alipay. The chain runs
 * downward: the package response fills the models, selecting a model fills its versions, and
 * selecting a version fills its packages. Selecting a package sets the count and asks the view
 * model for usable coupons, and that answer finally renders the price. The companion's @JvmStatic
 * functions hold the click and checked-change logic and work on the fragment's private state.
 * Payment goes from onPayClick through buildPayOrder and the view model's order to startPay, and
 * Alipay's result returns on payHandler.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.utils.vipTipsOf
import com.bridezo.cloud_phone.common.widget.BuyDeviceDetailPopupView
import com.bridezo.cloud_phone.common.widget.CommonTipDialog
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.databinding.FragmentNewBuyDeviceDetailBinding
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.DeviceModel
import com.bridezo.cloud_phone.device.data.DevicePackage
import com.bridezo.cloud_phone.device.data.DeviceVersion
import com.bridezo.cloud_phone.device.data.NewDevicePackageRes
import com.bridezo.cloud_phone.device.ui.DeviceModelAdapter
import com.bridezo.cloud_phone.device.ui.DevicePackageAdapter
import com.bridezo.cloud_phone.device.ui.DeviceVersionAdapter
import com.bridezo.cloud_phone.device.ui.VipTipAdapter
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 套餐详情：选择机型、安卓版本、套餐、数量与优惠券后下单支付；购买（StandardPackageFragment 的每页）与续费
 * （RenewDeviceMainFragment）共用。
 */
@AndroidEntryPoint
class NewBuyDeviceDetailFragment :
    Hilt_NewBuyDeviceDetailFragment<CloudPhoneViewModel, FragmentNewBuyDeviceDetailBinding>() {

    /**
     * These values come from the Bundle built in newInstance. The ?: fallbacks apply when
     * arguments is null, and for the string keys also when the stored value is null.
     */
    private val vipCode: String by lazy { arguments?.getString("VIP_CODE") ?: "VIP1" }
    private val isBuy: Boolean by lazy { arguments?.getBoolean("IS_BUY") ?: true }
    /**
     * A missing or null RENEW_IDS array gives an empty list. An empty list marks a new purchase in
     * the coupon query, in order creation and in the coupon page's isAdd extra.
     */
    private val renewIds: ArrayList<Long> by lazy {
        arguments?.getLongArray("RENEW_IDS")?.toList()?.let { ArrayList(it) } ?: arrayListOf()
    }
    /**
     * Starting quantity written into the count field each time a package is chosen, unless it
     * exceeds that package's limit.
     */
    private val defaultCount: Int by lazy { arguments?.getInt("DEFAULT_COUNT") ?: 1 }
    private val expireSeconds: Long by lazy { arguments?.getLong("EXPIRE") ?: 0L }
    /**
     * Passed to getPackageByVipCode, with an empty string when null.
     */
    private val channelCode: String? by lazy { arguments?.getString("CHANNEL_CODE") }

    //订单相关信息
    var orderNo: String? = null
    /**
     * Alipay order string, taken from the order's sign in startPay and read by runPayTask on a
     * background thread.
     */
    private var orderInfo: String? = null
    var payWays = 3 //默认微信支付3，1支付宝
    /**
     * Flipped by toggleCheckPolicy. While false, onPayClick shows the confirmation dialog instead
     * of ordering.
     */
    var checkPolicy = false

    /**
     * Sorted by channelSort. Index i here matches index i in models, and selectModel and
     * selectVersion rely on that.
     */
    private val packageRes = arrayListOf<NewDevicePackageRes>()
    private val models = arrayListOf<DeviceModel>()
    /**
     * Each adapter wraps the list declared just before it. The lists are cleared and refilled in
     * place, then notified, and never reassigned.
     */
    private val modelAdapter = DeviceModelAdapter(models)
    private val versions = arrayListOf<DeviceVersion>()
    private val versionAdapter = DeviceVersionAdapter(versions)
    private val packageList = arrayListOf<DevicePackage>()
    private val packageAdapter = DevicePackageAdapter(packageList)
    private val vipTips = arrayListOf<Any>()
    private val vipTipAdapter = VipTipAdapter(vipTips)
    /**
     * Created in initData and reused by every showBuyDetailPopup call.
     */
    private lateinit var popupView: BuyDeviceDetailPopupView

    /**
     * Index into packageRes of the checked model. selectVersion reads packageRes[modelIndex], so
     * this must be set before a version is selected.
     */
    private var modelIndex = 0
    /**
     * Code of the selected version. It feeds vipTipsOf, and onSystemChanged overwrites it before
     * switchSystem looks it up.
     */
    private var systemCode = "V10"
    /**
     * Package currently being priced. Null means nothing is chosen, and pricing, the popup, the
     * coupon page and ordering all return early.
     */
    private var devicePackage: DevicePackage? = null
    /**
     * The coupon answer and the coupon branch of onActivityResult clear the red packet when they
     * set a coupon. The red-packet branch sets this to null.
     */
    private var coupon: Coupon? = null
    //红包：金额与券id（选择优惠券页返回）
    private var rpAmount = 0.0
    private val rpCouponIds = arrayListOf<Long>()
    /**
     * Upper bound for the count field. It comes from the selected package (20 when the package has
     * none) and the text watcher enforces it.
     */
    private var limitCount = 20
    /**
     * Multiplier in every total. It stays 1 when buying.
     */
    private var renewCount = 1

    //标记切换套餐，输入数量变化时不直接计算总价格
    private var switchPackage = false
    /**
     * Locale.US fixes '.' as the separator, so the split in updateTotalPrice always yields two
     * parts. For example, 26.0 becomes "26.00", which splits into "26" and "00".
     */
    private val decimalFormat = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))
    /**
     * Formats ten times the discount rate, e.g. 0.85 gives "8.5" and 0.8 gives "8.0" for the 折
     * label.
     */
    private val discountFormat = DecimalFormat("#0.0")

    /** 支付宝结果：9000 已支付，6001 取消，其它失败 */
    private val payHandler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the UI work that follows the blocking payV2 call happens on
        // the main thread. msg.obj is the Map that payV2 returned.
        override fun handleMessage(msg: Message) {
            @Suppress("UNCHECKED_CAST")
            when ((msg.obj as Map<String, String?>)["resultStatus"]) {
                "9000" -> {
                    (parentFragment as? RenewDeviceMainFragment)?.needRetain = false
                    (parentFragment?.parentFragment as? NewBuyDeviceMainFragment)?.needRetain = false
                    // By this point the retain flag is cleared on whichever host is present: a
                    // RenewDeviceMainFragment parent or a NewBuyDeviceMainFragment grandparent.
                    // The safe casts skip the other. After the local refresh, the wait-for-result
                    // dialog opens with this fragment's callback.
                    localPaySuccessNotifyRefresh()
                    showWaitPayResultDialog(requireActivity(), NewBuyDeviceDetailHandlerCallback(this@NewBuyDeviceDetailFragment)).showDialog()
                }
                "6001" -> showMessage("已取消支付")
                else -> showMessage("支付失败,请稍后重试")
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_new_buy_device_detail

    /**
     * Order matters here: renewCount is fixed before any price is computed, adapters and listeners
     * are attached before data can arrive, and the package request is sent last, after the loading
     * state is shown.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // In renew mode every price is multiplied by the number of devices being renewed.
        if (!isBuy) renewCount = renewIds.size
        popupView = BuyDeviceDetailPopupView(requireActivity())
        // Each of the three selection adapters receives vipCode as its level.
        modelAdapter.level = vipCode
        versionAdapter.level = vipCode
        packageAdapter.level = vipCode
        binding.rvModel.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.rvModel.adapter = modelAdapter
        binding.rvVersion.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.rvVersion.adapter = versionAdapter
        // Packages are laid out three per row.
        binding.rvPackage.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.rvPackage.adapter = packageAdapter
        binding.rvTip.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.rvTip.adapter = vipTipAdapter
        // INVISIBLE keeps the tip's space for levels other than VIP4.
        binding.tvTip8.visibility = if (vipCode == "VIP4") View.VISIBLE else View.INVISIBLE
        // Checked before the checked-change listener is attached below, so no change callback
        // fires for this initial state.
        binding.rgPayWay.check(if (payWays == 3) R.id.rbWechat else R.id.rbAlipay)
        // A tap on the highlighted agreement text passes the view to openVipDetailPage.
        CloudPhoneTipUtils.setHighlightLink(
            binding.qtvTip, getString(R.string.buy_agreement_hint_desc), "《示例云手机服务协议》"
        ) { openVipDetailPage(it) }

        // Each listener is constructed with this fragment and a distinct index for its source
        // view.
        modelAdapter.setOnItemClickListener(NewBuyDeviceDetailItemClickListener(this, 0))
        versionAdapter.setOnItemClickListener(NewBuyDeviceDetailItemClickListener(this, 1))
        packageAdapter.setOnItemClickListener(NewBuyDeviceDetailItemClickListener(this, 2))
        binding.viewIncrease.setOnClickListener(NewBuyDeviceDetailClickListener(this, 0))
        binding.tvDetail.setOnClickListener(NewBuyDeviceDetailClickListener(this, 1))
        binding.llCoupon.setOnClickListener(NewBuyDeviceDetailClickListener(this, 2))
        binding.btnPay.setOnClickListener(NewBuyDeviceDetailClickListener(this, 3))
        binding.llAgreement.setOnClickListener(NewBuyDeviceDetailClickListener(this, 4))
        binding.viewReduce.setOnClickListener(NewBuyDeviceDetailClickListener(this, 5))
        binding.rgPayWay.setOnCheckedChangeListener(NewBuyDeviceDetailCheckedListener(this, 0))
        binding.rgSystem.setOnCheckedChangeListener(NewBuyDeviceDetailCheckedListener(this, 1))
        // onTextChanged clamps the count to limitCount, and afterTextChanged reprices.
        binding.etCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: with limitCount 5, typing 8 shows the message and resets the text to
                // "5". That setText re-enters this watcher, which then finds 5 within range.
                if (binding.etCount.text.isNotEmpty()) {
                    val number = binding.etCount.text.toString().toInt()
                    if (number > limitCount) {
                        showMessage("每次最多购买${limitCount}台设备哦！")
                        binding.etCount.setText(limitCount.toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.etCount.text.isNotEmpty()) {
                    // While switchPackage is true (a package was just chosen and its coupon answer
                    // is pending), edits do not reprice. Otherwise the price is recomputed locally
                    // with the current coupon, without a new request.
                    if (!switchPackage) updateTotalPrice(false)
                } else {
                    // An empty field shows the same 00 / .00 placeholder as clearPackage.
                    binding.tvTotalFront.text = "00"
                    binding.tvTotalAfter.text = ".00"
                }
            }
        })

        // Each package response rebuilds the whole model, version and package chain through
        // showPackages.
        viewModel.vipPackageLiveData.value.observe(this) { showPackages(it) }
        // This handles the answer to canUseCoupon. It ends the package switch, drops any red
        // packet, applies the first coupon or none, then prices with needReqCoupon false so no
        // further request is made.
        viewModel.couponData.observe(this) {
            switchPackage = false
            rpAmount = 0.0
            rpCouponIds.clear()
            if (it.isNullOrEmpty()) {
                coupon = null
                binding.tvCoupon.text = "暂无可用优惠券"
            } else {
                // Only the first usable coupon is applied.
                setCoupon(it[0])
            }
            updateTotalPrice(false)
        }
        // A null order is ignored. A non-null order starts payment with the current payWays.
        viewModel.payOrderData.observe(this) { it?.let { order -> startPay(order) } }

        // Content and the bottom bar stay hidden until showPackages runs.
        binding.flLoading.visibility = View.VISIBLE
        binding.nsvContent.visibility = View.GONE
        binding.clBottom.visibility = View.GONE
        viewModel.getPackageByVipCode(vipCode, renewIds, channelCode ?: "")
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reports a pay-page event carrying vipCode each time onSupportVisible is called.
        viewModel.reportBuryingPoint(BuryingPointBody("支付页", "pay", vipCode))
    }

    /** 套餐返回：按渠道排序的机型，选中第一个机型 */
    @SuppressLint("NotifyDataSetChanged")
    private fun showPackages(list: ArrayList<NewDevicePackageRes>) {
        // The loading overlay is hidden first. The empty case below shows it again with a message.
        binding.flLoading.visibility = View.GONE
        binding.nsvContent.visibility = View.VISIBLE
        binding.clBottom.visibility = View.VISIBLE
        packageRes.clear()
        // Sorted ascending by channelSort. models is built in the same order, so a model position
        // indexes packageRes directly.
        packageRes.addAll(list.sortedBy { it.channelSort })
        models.clear()
        packageRes.forEach { models.add(DeviceModel(it.alias, it.channelSort)) }
        // The model row only shows when there is a choice.
        binding.groupModel.visibility = if (models.size > 1) View.VISIBLE else View.GONE
        binding.groupSystem.visibility = View.GONE
        if (models.isEmpty()) {
            binding.tvLoading.text = "暂无可购买的套餐"
            binding.flLoading.visibility = View.VISIBLE
            return
        }
        // Selecting the first model cascades into its first version and a preselected package.
        selectModel(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectModel(index: Int) {
        modelIndex = index
        models.forEachIndexed { i, item -> item.isCheck = i == index }
        modelAdapter.notifyDataSetChanged()
        versions.clear()
        // Versions are rebuilt from productVersionVos in order, so a version position also indexes
        // productVersionVos.
        packageRes[index].productVersionVos.forEach { versions.add(DeviceVersion(it.deviceVersionCode, it.deviceVersionName)) }
        binding.title1.visibility = if (versions.isEmpty()) View.GONE else View.VISIBLE
        // With no versions, the version and package lists are emptied and the package is cleared,
        // leaving the price at 00.00.
        if (versions.isNotEmpty()) selectVersion(0) else {
            versionAdapter.notifyDataSetChanged()
            packageList.clear()
            packageAdapter.notifyDataSetChanged()
            clearPackage()
        }
    }

    /** 选中安卓版本：刷新套餐列表，优先选中促销类型为5的套餐 */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectVersion(index: Int) {
        versions.forEachIndexed { i, item -> item.isCheck = i == index }
        versionAdapter.notifyDataSetChanged()
        val versionRes = packageRes[modelIndex].productVersionVos[index]
        systemCode = versionRes.deviceVersionCode
        binding.tvSystem.text = versionRes.deviceVersionName
        vipTips.clear()
        vipTips.addAll(vipTipsOf(vipCode, systemCode))
        vipTipAdapter.notifyDataSetChanged()
        packageList.clear()
        versionRes.packageList?.forEach {
            it.isCheck = false
            // itemType is 1 for packages with a null or 0 promotionType and 2 otherwise. Every
            // package is unchecked before one is picked.
            it.itemType = if (it.promotionType == null || it.promotionType == 0) 1 else 2
            packageList.add(it)
        }
        // The countdown comes from groupRenewActivityTime, or 0 when it is absent.
        packageAdapter.countdownSeconds = versionRes.groupRenewActivityTime ?: 0L
        if (packageList.isEmpty()) {
            packageAdapter.notifyDataSetChanged()
            clearPackage()
            return
        }
        var selectPosition = 0
        // The last package with promotionType 5 wins, because later matches overwrite
        // selectPosition; with no match, position 0 is used. For example, types [0,5,1,5] select
        // position 3.
        packageList.forEachIndexed { position, item -> if (item.promotionType == 5) selectPosition = position }
        packageList[selectPosition].isCheck = true
        packageAdapter.notifyDataSetChanged()
        selectPackage(packageList[selectPosition])
    }

    private fun selectPackage(item: DevicePackage) {
        devicePackage = item
        // Falls back to 20. For example, limit 5 with defaultCount 10 starts the count at 1, while
        // limit 20 with defaultCount 3 starts at 3.
        limitCount = item.limitCount ?: 20
        // If the package allows fewer than defaultCount, the count starts at 1.
        val count = if (limitCount < defaultCount) 1 else defaultCount
        // Set before setText so the watcher does not price with the previous package's coupon;
        // the coupon answer renders the price.
        switchPackage = true
        binding.etCount.setText(count.toString())
        // With the default needReqCoupon true, this only requests coupons. The price appears when
        // couponData answers.
        updateTotalPrice()
        binding.llCount.visibility = View.VISIBLE
    }

    /**
     * Returns to the no-selection state: placeholder price, hidden count row, no coupon, and
     * switchPackage false so later edits are not blocked.
     */
    private fun clearPackage() {
        devicePackage = null
        binding.tvTotalFront.text = "00"
        binding.tvTotalAfter.text = ".00"
        binding.llCount.visibility = View.GONE
        coupon = null
        switchPackage = false
        binding.tvCoupon.text = "暂无可用优惠券"
    }

    /**
     * Only stores the coupon and sets its label; callers reprice. Type 1 shows the amount, and
     * other types show ten times the discount.
     */
    private fun setCoupon(item: Coupon) {
        coupon = item
        binding.tvCoupon.text = if (item.couponType == 1) {
            "${item.couponAmount}元优惠券"
        } else {
            "${discountFormat.format(10 * item.couponDiscount!!)}折折扣券"
        }
    }

    /**
     * 更新总价格：needReqCoupon 时先查可用优惠券（结果到来后再计算）
     */
    private fun updateTotalPrice(needReqCoupon: Boolean = true) {
        val pkg = devicePackage ?: return
        if (needReqCoupon) {
            // The coupon query type is 1 when renewIds is empty and 2 otherwise. The result
            // arrives through couponData.
            viewModel.canUseCoupon(pkg.id, if (renewIds.isEmpty()) 1 else 2)
            return
        }
        if (binding.etCount.text.isEmpty()) return
        val count = binding.etCount.text.toString().toInt()
        val myCoupon = coupon
        // Branch order sets precedence: coupon, then red packet, then promotionType 1, then plain
        // price. With salePrice 10, count 3 and renewCount 1, a coupon amount of 5 gives 25. A 0.8
        // discount with couponCount 2 gives 10×2×0.8+10×1=26. A couponCount of 0 means no cap and
        // gives 24.
        val total = if (myCoupon != null) {
            val limitAmount = myCoupon.couponCount
            if (myCoupon.couponType == 1) {
                // A fixed-amount coupon is subtracted once from the whole total.
                pkg.salePrice * count * renewCount - myCoupon.couponAmount!!
            } else if (limitAmount == 0 || count * renewCount <= limitAmount) {
                pkg.salePrice * count * renewCount * myCoupon.couponDiscount!!
            } else {
                // Only the first limitAmount items get the discount.
                pkg.salePrice * limitAmount * myCoupon.couponDiscount!! + pkg.salePrice * (count * renewCount - limitAmount)
            }
        } else if (rpAmount > 0) {
            // Red packets are taken off the full salePrice total.
            pkg.salePrice * count * renewCount - rpAmount
        } else if (pkg.promotionType == 1 && count > 1) {
            // With promotionType 1 and no coupon or red packet, only the first unit per renewed
            // device costs salePrice; the rest cost originPrice, or salePrice when that is null.
            // For example, sale 10, origin 15 and count 3 give 10+15×2=40.
            pkg.salePrice * renewCount + (pkg.originPrice ?: pkg.salePrice) * (count - 1) * renewCount
        } else {
            pkg.salePrice * count * renewCount
        }
        // The two parts feed the large and small price views, e.g. 40.0 becomes "40" and ".00".
        val priceSplit = decimalFormat.format(total).split(".")
        binding.tvTotalFront.text = priceSplit[0]
        binding.tvTotalAfter.text = ".${priceSplit[1]}"
    }

    /**
     * 构建订单：价格取当前展示的总价
     */
    fun buildPayOrder() {
        val pkg = devicePackage ?: return
        // onPayClick has already ensured the field is not empty.
        val count = binding.etCount.text.toString().toInt()
        // The price is parsed back from the two displayed parts, e.g. "26" + ".00" gives 26.0, so
        // it equals what updateTotalPrice last showed.
        val price = "${binding.tvTotalFront.text}${binding.tvTotalAfter.text}".toDouble()
        // renewIds and rpCouponIds are sent as null when empty, and the coupon id is null without
        // a coupon.
        viewModel.createPayOrder(pkg.id.toInt(), price, count, payWays, if (renewIds.isEmpty()) null else renewIds, coupon?.id, rpCouponIds.ifEmpty { null })
    }

    private fun startPay(order: ACPayOrder) {
        // Kept on the fragment, where it can be read from outside.
        orderNo = order.orderNo
        if (payWays == 1) {
            orderInfo = order.sign
            // payV2 blocks until the payment finishes, so it runs off the main thread.
            Thread(NewBuyDeviceDetailRunnable(this, 1)).start()
        } else {
            // Utils.appId is set before the request is sent. The PayReq fields are copied one to
            // one from the order.
            Utils.appId = order.appId
            val req = PayReq()
            req.appId = order.appId
            req.partnerId = order.partnerId
            req.prepayId = order.prepayId
            req.packageValue = order.packageValue
            req.nonceStr = order.nonce
            req.timeStamp = order.timeStamp
            req.sign = order.sign
            WXAPIFactory.createWXAPI(requireActivity(), order.appId).sendReq(req)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun switchSystem() {
        // Looks up the version whose code matches systemCode. If the current model has no such
        // version, nothing changes.
        val index = versions.indexOfFirst { it.versionCode == systemCode }
        if (index >= 0) selectVersion(index)
    }

    private fun changeCount(step: Int) {
        // An empty field becomes "1" whatever the step.
        if (binding.etCount.text.isNullOrEmpty()) {
            binding.etCount.setText("1")
        } else {
            // The step applies only within 1..20, so 20 with +1 or 1 with −1 leaves the text
            // unchanged. Every setText runs through the count watcher.
            val count = binding.etCount.text.toString().toInt()
            // The buttons keep the count within 1..20; the watcher clamps to limitCount.
            if ((step < 0 && count > 1) || (step > 0 && count < 20)) {
                binding.etCount.setText((count + step).toString())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any OK result with data is read as a coupon-page result.
        // Picking the same coupon id again, or returning neither a coupon nor a red packet, leaves
        // the state unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val resultCoupon = data.getSerializableExtra("chooseCoupon") as Coupon?
            if (resultCoupon != null && resultCoupon.id != coupon?.id) {
                rpAmount = 0.0
                rpCouponIds.clear()
                setCoupon(resultCoupon)
                updateTotalPrice(false)
            } else if (resultCoupon == null && data.getDoubleExtra("rpAmount", 0.0) > 0) {
                // 红包：不与优惠券同用
                coupon = null
                // The amount and ids replace any earlier red packet. The label shows two decimals,
                // e.g. 3.5 gives "3.50元红包".
                rpAmount = data.getDoubleExtra("rpAmount", 0.0)
                rpCouponIds.clear()
                // The couponIds extra is required in this branch; the !! throws if it is absent.
                rpCouponIds.addAll(data.getLongArrayExtra("couponIds")!!.toList())
                binding.tvCoupon.text = "${decimalFormat.format(rpAmount)}元红包"
                updateTotalPrice(false)
            }
        }
    }

    companion object {
        fun newInstance(
            vipCode: String,
            isBuy: Boolean,
            renewIds: ArrayList<Long>?,
            defaultCount: Int = 1,
            expireSeconds: Long = 0L,
            channelCode: String? = null,
            buyNew: Boolean = false
        ): NewBuyDeviceDetailFragment = NewBuyDeviceDetailFragment().apply {
            // Every key is written, so the lazy getters read these values. A null renewIds list
            // stores a null array.
            arguments = bundleOf(
                "VIP_CODE" to vipCode,
                "IS_BUY" to isBuy,
                "RENEW_IDS" to renewIds?.toLongArray(),
                "DEFAULT_COUNT" to defaultCount,
                "EXPIRE" to expireSeconds,
                "CHANNEL_CODE" to channelCode,
                "BUY_NEW" to buyNew
            )
        }

        @JvmStatic
        fun onPayWayChanged(fragment: NewBuyDeviceDetailFragment, group: RadioGroup, checkedId: Int) {
            // Any id other than rbWechat maps to 1 (Alipay).
            fragment.payWays = if (checkedId == R.id.rbWechat) 3 else 1
        }

        @JvmStatic
        fun onSystemChanged(fragment: NewBuyDeviceDetailFragment, group: RadioGroup, checkedId: Int) {
            // Radio ids map to version codes, and unknown ids fall back to "V10".
            fragment.systemCode = when (checkedId) {
                R.id.rb10Pro -> "V10-Pro"
                R.id.rb8 -> "V8"
                else -> "V10"
            }
            fragment.switchSystem()
        }

        @JvmStatic
        fun onIncreaseClick(fragment: NewBuyDeviceDetailFragment, view: View) = fragment.changeCount(1)

        @JvmStatic
        fun onReduceClick(fragment: NewBuyDeviceDetailFragment, view: View) = fragment.changeCount(-1)

        @JvmStatic
        fun showBuyDetailPopup(fragment: NewBuyDeviceDetailFragment, view: View) {
            val pkg = fragment.devicePackage ?: return
            if (fragment.binding.etCount.text.isEmpty()) return
            // count here is the total number of units: the entered count times renewCount. For
            // example, 2 per device while renewing 3 devices gives 6. With promotionType 1, that
            // costs sale×3 + origin×3. The total passed here is before any coupon or red packet.
            val count = fragment.binding.etCount.text.toString().toInt() * fragment.renewCount
            val origin = pkg.originPrice ?: pkg.salePrice
            val total = if (pkg.promotionType == 1 && count > 1) pkg.salePrice * fragment.renewCount + origin * (count - fragment.renewCount) else pkg.salePrice * count
            fragment.popupView.setData(
                pkg.packageName, count, total, fragment.coupon, false, pkg.promotionType ?: 0, origin, pkg.salePrice,
                !fragment.isBuy, pkg.buyDay ?: 0, fragment.renewCount, pkg.promotionName
            )
            // The popup is anchored above the bottom bar in view mode.
            XPopup.Builder(fragment.requireActivity()).atView(fragment.binding.clBottom).isViewMode(true)
                .popupPosition(PopupPosition.Top).asCustom(fragment.popupView).show()
        }

        /** 选择优惠券：仅当该套餐已有可用优惠券（或已选红包）时打开 */
        @JvmStatic
        fun openCouponSelect(fragment: NewBuyDeviceDetailFragment, view: View) {
            val pkg = fragment.devicePackage ?: return
            // Opens only when a coupon or red packet is already applied.
            if (fragment.coupon == null && fragment.rpCouponIds.isEmpty()) return
            val intent = Intent(fragment.requireActivity(), MineActivity::class.java)
            intent.putExtra("EXTRA_KEY_FRAGMENT", "SELECT_COUPON")
            intent.putExtra("isAdd", fragment.renewIds.isEmpty())
            intent.putExtra("packageId", pkg.id)
            // 0 is sent when no coupon is applied. The result is read in onActivityResult under
            // request code 1000.
            intent.putExtra("couponId", fragment.coupon?.id ?: 0L)
            intent.putExtra("rpCouponIds", fragment.rpCouponIds.toLongArray())
            intent.putExtra("packagePrice", pkg.salePrice)
            fragment.startActivityForResult(intent, 1000)
        }

        @JvmStatic
        fun onPayClick(fragment: NewBuyDeviceDetailFragment, view: View) {
            // Checks run in order and the first failure wins: package, count, WeChat availability
            // (only for payWays 3), then the policy confirmation. buildPayOrder runs only when all
            // of them pass.
            when {
                fragment.devicePackage == null -> fragment.showMessage("请选择购买的套餐类型")
                fragment.binding.etCount.text.isNullOrEmpty() -> fragment.showMessage("请填写购买数量")
                fragment.payWays == 3 && !fragment.isWeChatInstalled() ->
                    fragment.showMessage("您的手机未安装微信或当前微信版本过低！")
                !fragment.checkPolicy -> confirmPolicyAndPay(fragment)
                else -> fragment.buildPayOrder()
            }
        }

        @JvmStatic
        fun toggleCheckPolicy(fragment: NewBuyDeviceDetailFragment, view: View) {
            fragment.checkPolicy = !fragment.checkPolicy
            // The icon follows the new checkPolicy value.
            fragment.binding.ivCheck.setImageResource(
                if (fragment.checkPolicy) R.mipmap.icon_policy_select_true else R.drawable.p_un_check
            )
        }

        @JvmStatic
        fun onModelItemClick(fragment: NewBuyDeviceDetailFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // A click on the current model is ignored, so its version and package choice survive.
            if (position != fragment.modelIndex) fragment.selectModel(position)
        }

        @JvmStatic
        fun onVersionItemClick(fragment: NewBuyDeviceDetailFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // A click on the already checked version is ignored.
            if (!fragment.versions[position].isCheck) fragment.selectVersion(position)
        }

        /** 点选套餐；再点已选中的套餐取消选择 */
        @JvmStatic
        @SuppressLint("NotifyDataSetChanged")
        fun onPackageItemClick(fragment: NewBuyDeviceDetailFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // A click on the checked package unchecks every package, while a click on another
            // package checks only that one. For example, clicking the checked item leaves none
            // checked, and clearPackage runs.
            fragment.packageList.forEachIndexed { index, item ->
                item.isCheck = if (index == position) !item.isCheck else false
            }
            fragment.packageAdapter.notifyDataSetChanged()
            val selected = fragment.packageList.firstOrNull { it.isCheck }
            if (selected != null) fragment.selectPackage(selected) else fragment.clearPackage()
        }

        /** 未勾选协议：弹窗确认后勾选并下单 */
        @JvmStatic
        fun confirmPolicyAndPay(fragment: NewBuyDeviceDetailFragment) {
            CommonTipDialog.newInstance(
                fragment.requireActivity(),
                "温馨提示",
                "我已阅读并同意《示例云手机服务协议》",
                confirmStr = "确认并继续",
                callback = NewBuyDeviceDetailPayCallback(fragment)
            ).showDialog()
        }

        @JvmStatic
        fun runPayTask(fragment: NewBuyDeviceDetailFragment) {
            // Runs on the thread started by startPay and blocks there until the Alipay flow ends.
            // The result map is posted with what 1 to payHandler, which handles it on the main
            // thread.
            val result = PayTask(fragment.requireActivity()).payV2(fragment.orderInfo, true)
            val msg = Message()
            msg.what = 1
            msg.obj = result
            fragment.payHandler.sendMessage(msg)
        }

        @JvmStatic
        fun openVipDetailPage(view: View) {
            // Starts WebViewActivity from the clicked view's context with the title "vip"; no
            // other extras are set here.
            val intent = Intent(view.context, WebViewActivity::class.java)
            intent.putExtra("title", "vip")
            view.context.startActivity(intent)
        }
    }
}
