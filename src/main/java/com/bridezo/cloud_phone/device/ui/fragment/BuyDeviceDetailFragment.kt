/*
 * Shows the device packages on offer for one VIP level, lets the user pick a system version, a
 * package, a count, a coupon and a pay way, and then places the order and opens Alipay or WeChat
 * pay. onCreate reads the launch arguments, and initData asks the presenter for packages.
 * onGetServerEntity groups the reply by version into packageMap, picks which list and radio group
 * to show and preselects a package. Every package or count change goes through updateTotalPrice:
 * it either asks the presenter for a coupon, whose reply (onRequestSuccess or onRequestEmpty)
 * triggers the local price calculation, or it computes the price at once. The pay button sends the
 * displayed total to the presenter, whose ACPayOrder reply comes back through onGetServerEntity
 * and starts the chosen payment SDK, with Alipay results returned through mHandle.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.base.PayWayChooseCallBack
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.BuyDeviceDetailPopupView
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.common.widget.showPayWayDialog
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.DevicePackage
import com.bridezo.cloud_phone.device.data.DevicePackageRes
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.DevicePackageAdapter
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ClickUtils
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_buy_device_detail.*

import org.greenrobot.eventbus.EventBus

/**
 * @description ：设备类型选择
 */
class BuyDeviceDetailFragment : BaseSupportFragment<DevicePresenter>(), DeviceContract.View {

    /**
     * Created in initData and shown or hidden by showDialog and hideDialog; onDestroy nulls it, so
     * later safe calls on it do nothing.
     */
    private var loadDialog: LoadingDialog? = null

    /**
     * Built once in initData and refilled through setData on every click of the price detail view.
     */
    private lateinit var popupView: BuyDeviceDetailPopupView
    /**
     * Packages grouped by the server's deviceVersionCode ("V8", "V10", "V10-Pro"), cleared and
     * rebuilt on each package reply.
     */
    private val packageMap = hashMapOf<String, ArrayList<DevicePackage>>()
    /**
     * The same list instance is held by the adapter, so clearing or adding to it followed by
     * notifyDataSetChanged redraws the grid.
     */
    private val packageList = arrayListOf<DevicePackage>()
    private val adapter = DevicePackageAdapter(packageList)
    /**
     * The checked package, or null when none is checked; the price and order code dereference it
     * with !!.
     */
    private var devicePackage: DevicePackage? = null
    /**
     * The coupon in use, set from a coupon reply or from the coupon chooser, and cleared when the
     * system changes, the package is unchecked or the coupon reply is empty.
     */
    private var coupon: Coupon? = null

    //订单相关信息
    private var orderNo: String? = null
    /**
     * The signed Alipay order string taken from ACPayOrder.sign and handed to PayTask.payV2.
     */
    private var orderInfo: String? = null
    /**
     * Set by rgPayWay, read by buildPayOrder and by the ACPayOrder branch of onGetServerEntity to
     * pick the payment SDK, and exposed through getPayWays.
     */
    internal var payWays = 3//默认移动端微信支付3，1支付宝。

    //数量
    private var defaultCount = 1
    /**
     * Per-package maximum count, taken from the package or 20 when it has none; the count watcher
     * clamps the input to it.
     */
    private var limitCount = 20

    /**
     * Key into packageMap used by switchSystem and selector of the spec texts in updateText; any
     * value other than "V8" or "V10-Pro" is treated as Android 10.
     */
    private var systemCode: String = "V10"

    /**
     * Number of devices covered by one order unit: 1 when buying and the size of renewIds when
     * renewing. Every price multiplies the entered count by it.
     */
    private var renewCount = 1

    private val decimalFormat = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))
    /**
     * Formats a discount coupon as tenths, so a couponDiscount of 0.85 shows as "8.5" followed by
     * 折.
     */
    private val discountFormat = DecimalFormat("#0.0")

    /**
     * Full-reduction flag from the presenter, delivered as a Boolean to onRequestSuccess; when
     * true, updateTotalPrice applies the 40/70 reduction.
     */
    private var fullReduction = false

    //标记切换套餐，输入数量变化时不直接计算总价格
    private var switchPackage = false

    //当前VIP等级
    private lateinit var vipCode: String

    /**
     * False means a renewal, in which case initData reads renewIds with !!, so the caller must
     * pass a non-null list.
     */
    private var isBuy = true

    private var expireSeconds: Long = 0L

    /**
     * IDs of the devices being renewed; null or empty means a purchase. It picks the package
     * request overload, the coupon order type (1 buy, 2 renew) and the "isAdd" extra.
     */
    private var renewIds: ArrayList<Long>? = null

    companion object {
        /**
         * Packs every parameter into the fragment's arguments; defaultCount and expireSeconds
         * default to 1 and 0.
         */
        fun newInstance(
            vipCode: String,
            isBuy: Boolean,
            renewIds: ArrayList<Long>?,
            defaultCount: Int = 1,
            expireSeconds: Long = 0L
        ) =
            BuyDeviceDetailFragment().apply {
                // vipCode is lateinit; onCreate sets it from these arguments before initData runs.
                arguments = bundleOf(
                    "vipCode" to vipCode,
                    "isBuy" to isBuy,
                    "renewIds" to renewIds,
                    "defaultCount" to defaultCount,
                    "expireSeconds" to expireSeconds
                )
            }
    }

    /**
     * Restores the launch values; vipCode is read with !!, so a bundle without it throws here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments outlive a recreation by the system, which uses the no-argument constructor.
        arguments?.apply {
            vipCode = getString("vipCode")!!
            isBuy = getBoolean("isBuy")
            renewIds = getSerializable("renewIds") as ArrayList<Long>?
            defaultCount = getInt("defaultCount")
            expireSeconds = getLong("expireSeconds")
        }
    }

    /**
     * Builds the Dagger device component around a DeviceModule for this view and injects this
     * fragment.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerDeviceComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_buy_device_detail, container, false)
    }

    /**
     * Order matters here: renewCount is set before any price can be computed, the listeners are
     * attached before the package request goes out, and the grid uses three columns.
     */
    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        loadDialog = showLoadingDialog(requireContext())
        qtv_touch_user_tip.setMovementMethodDefault()
        qtv_touch_user_tip.text = generateAgreementSp(
            qtv_touch_user_tip,
            resources.getString(R.string.buy_agreement_hint_desc)
        )
        rvPackage.layoutManager = GridLayoutManager(requireContext(), 3)
        rvPackage.adapter = adapter
        adapter.countdownSeconds = expireSeconds
        adapter.level = vipCode
        // A renewal prices every entered unit once per renewed device.
        if (!isBuy) {
            renewCount = renewIds!!.size
        }
        initTheme()
        popupView = BuyDeviceDetailPopupView(requireContext())
        initListener()
        // With renewal IDs, the package request also carries them.
        if (renewIds.isNullOrEmpty()) {
            mPresenter?.requestDevicePackageNew(vipCode)
        } else {
            mPresenter?.requestDevicePackageNew(vipCode, renewIds!!)
        }
    }

    /**
     * Picks seven tip icons and the pay button background for vipCode. VIP3 and VIP4 share icons
     * but get different buttons, and any other code gets the custom-package set. tvTip8 is shown
     * only for VIP4.
     */
    @SuppressLint("SetTextI18n")
    private fun initTheme() {
        updateText()
        tvTip8.visibility = if (vipCode == "VIP4") View.VISIBLE else View.INVISIBLE
        btnPay.setBackgroundResource(R.drawable.shape_level1_pay_button)
        //默认VIP1的图片
        var icon1 = R.mipmap.icon_tip_1
        var icon2 = R.mipmap.icon_tip_2
        var icon3 = R.mipmap.icon_tip_3
        var icon4 = R.mipmap.icon_tip_4
        var icon5 = R.mipmap.icon_tip_5
        var icon6 = R.mipmap.icon_tip_6
        var icon7 = R.mipmap.icon_tip_7
        when (vipCode) {
            "VIP1" -> {//默认VIP1
                icon1 = R.mipmap.icon_tip_1
                icon2 = R.mipmap.icon_tip_2
                icon3 = R.mipmap.icon_tip_3
                icon4 = R.mipmap.icon_tip_4
                icon5 = R.mipmap.icon_tip_5
                icon6 = R.mipmap.icon_tip_6
                icon7 = R.mipmap.icon_tip_7
                btnPay.setBackgroundResource(R.drawable.shape_level1_pay_button)
            }
            "VIP2" -> {
                icon1 = R.mipmap.icon_tip_level2_1
                icon2 = R.mipmap.icon_tip_level2_2
                icon3 = R.mipmap.icon_tip_level2_3
                icon4 = R.mipmap.icon_tip_level2_4
                icon5 = R.mipmap.icon_tip_level2_5
                icon6 = R.mipmap.icon_tip_level2_6
                icon7 = R.mipmap.icon_tip_level2_7
                btnPay.setBackgroundResource(R.drawable.shape_level2_pay_button)
            }
            "VIP3", "VIP4" -> {
                icon1 = R.mipmap.icon_tip_level3_4_1
                icon2 = R.mipmap.icon_tip_level3_4_2
                icon3 = R.mipmap.icon_tip_level3_4_3
                icon4 = R.mipmap.icon_tip_level3_4_4
                icon5 = R.mipmap.icon_tip_level3_4_5
                icon6 = R.mipmap.icon_tip_level3_4_6
                icon7 = R.mipmap.icon_tip_level3_4_7
                if (vipCode == "VIP3") {
                    btnPay.setBackgroundResource(R.drawable.shape_level3_pay_button)
                } else {
                    btnPay.setBackgroundResource(R.drawable.shape_level4_pay_button)
                }
            }
            else -> {
                icon1 = R.mipmap.icon_tip_cp_1
                icon2 = R.mipmap.icon_tip_cp_2
                icon3 = R.mipmap.icon_tip_cp_3
                icon4 = R.mipmap.icon_tip_cp_4
                icon5 = R.mipmap.icon_tip_cp_5
                icon6 = R.mipmap.icon_tip_cp_6
                icon7 = R.mipmap.icon_tip_cp_7
                btnPay.setBackgroundResource(R.drawable.shape_custom_package_pay_button)
            }
        }
        // Each icon is placed above its label text.
        tvTip1.setCompoundDrawables(null, Utils.getDrawable(requireContext(), icon1), null, null)
        tvSystem.setCompoundDrawables(null, Utils.getDrawable(requireContext(), icon2), null, null)
        tvTip3.setCompoundDrawables(null, Utils.getDrawable(requireContext(), icon3), null, null)
        tvTip4.setCompoundDrawables(null, Utils.getDrawable(requireContext(), icon4), null, null)
        tvTip5.setCompoundDrawables(null, Utils.getDrawable(requireContext(), icon5), null, null)
        tvTip6.setCompoundDrawables(null, Utils.getDrawable(requireContext(), icon6), null, null)
        tvTip7.setCompoundDrawables(null, Utils.getDrawable(requireContext(), icon7), null, null)
    }

    /**
     * Writes the spec labels for the current systemCode and vipCode. Only the non-VIP branches
     * also rewrite tvTip1 and tvTip7 with custom-package wording; VIP branches leave tvTip1
     * unchanged.
     */
    @SuppressLint("SetTextI18n")
    private fun updateText() {
        if (systemCode == "V8") {
            //更新安卓8的描述
            tvSystem.text = "安卓8"
            tvTip7.text = "骁龙845"
            when (vipCode) {
                "VIP1" -> {
                    tvTip3.text = "30G存储"
                    tvTip6.text = "3G运存"
                }
                "VIP2" -> {
                    tvTip3.text = "64G存储"
                    tvTip6.text = "4G运存"
                }
                "VIP3" -> {
                    tvTip3.text = "128G存储"
                    tvTip6.text = "8G运存"
                }
                "VIP4" -> {
                    tvTip3.text = "128G存储"
                    tvTip6.text = "8G运存"
                }
                else -> {
                    tvTip1.text = "定制"
                    tvTip3.text = "超大内存"
                    tvTip6.text = "强劲运存"
                    tvTip7.text = "云端运行"
                }
            }
        } else if (systemCode == "V10-Pro") {
            //更新安卓10Pro的描述
            tvSystem.text = "安卓10"
            tvTip7.text = "骁龙865"
            tvTip3.text = "超大内存"
            when (vipCode) {
                "VIP1" -> {
                    tvTip6.text = "4G运存"
                }
                "VIP2" -> {
                    tvTip6.text = "5.3G运存"
                }
                "VIP3" -> {
                    tvTip6.text = "8G运存"
                }
                "VIP4" -> {
                    tvTip6.text = "16G运存"
                }
                else -> {
                    tvTip1.text = "定制"
                    tvTip6.text = "强劲运存"
                    tvTip7.text = "云端运行"
                }
            }
        } else {
            //更新安卓10的描述
            tvSystem.text = "安卓10"
            tvTip7.text = "rk3588"
            when (vipCode) {
                "VIP1" -> {
                    tvTip3.text = "45G存储"
                    tvTip6.text = "4G运存"
                }
                "VIP2" -> {
                    tvTip3.text = "64G存储"
                    tvTip6.text = "5.3G运存"
                }
                "VIP3" -> {
                    tvTip3.text = "128G存储"
                    tvTip6.text = "8G运存"
                }
                "VIP4" -> {
                    tvTip3.text = "256G存储"
                    tvTip6.text = "16G运存"
                }
                else -> {
                    tvTip1.text = "定制"
                    tvTip3.text = "超大内存"
                    tvTip6.text = "强劲运存"
                    tvTip7.text = "云端运行"
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        // Opens the pay way dialog preset to the current payWays.
        ClickUtils.applyGlobalDebouncing(viewPayWay) {
            showPayWayDialog(requireContext(), payWays, PayWayChooseCallback(this@BuyDeviceDetailFragment)).showDialog()
        }

        // Shows a price breakdown popup above the bottom bar; it does nothing without a selected
        // package or an entered count.
        ClickUtils.applyGlobalDebouncing(tvDetail) {
            if (devicePackage == null) {
                return@applyGlobalDebouncing
            } else if (etCount.text.isEmpty()) {
                return@applyGlobalDebouncing
            }
            var total = 0.0
            // This count already includes renewCount, so below the sale price is charged once per
            // device. For example, sale 5, origin 10, field 3 and renewCount 2 give 5*2
            // + 10*4 = 50. This total carries no coupon or full reduction; those are passed to the
            // popup separately.
            val count = etCount.text.toString().toInt() * renewCount
            // Under promotion type 1, only renewCount units get the sale price and the rest pay
            // the origin price; a single unit pays the sale price.
            if (devicePackage!!.promotionType == 1) {
                total = if (count > 1) {
                    devicePackage!!.salePrice * renewCount + devicePackage!!.originPrice * (count - renewCount)
                } else {
                    devicePackage!!.salePrice * count
                }
            } else {
                total = devicePackage!!.salePrice * count
            }
            // The popup gets a new Coupon built from the current coupon's fields, or null, plus
            // the full-reduction flag, which is forced off for promotion type 97.
            popupView.setData(
                devicePackage!!.packageName,
                count,
                total,
                coupon?.run { Coupon(id, couponCode, couponCount, couponType, overlayStatus, couponAmount, couponDiscount, rangeDescribe, orderType, startTime, endTime) },
                if (devicePackage!!.promotionType == 97) false else fullReduction,
                devicePackage!!.promotionType ?: 0,
                devicePackage!!.originPrice,
                devicePackage!!.salePrice,
                devicePackage!!.promotionName
            )
            XPopup.Builder(requireContext())
                .atView(clBottom)
                .isViewMode(true)
                .popupPosition(PopupPosition.Top)
                .asCustom(popupView)
                .show()
        }

        // Validates that a package and a count exist, then places the order with the currently
        // displayed total.
        ClickUtils.applyGlobalDebouncing(btnPay) {
            when {
                devicePackage == null -> {
                    ToastUtils.show("请选择购买的套餐类型")
                }
                etCount.text.isNullOrEmpty() -> {
                    ToastUtils.show("请填写购买数量")
                }
                else -> {
                    buildPayOrder()
                }
            }
        }

        // Single-choice toggle: clicking the checked item unchecks it and leaves nothing selected,
        // while clicking another item moves the check there.
        adapter.setOnItemClickListener { adapter, view, position ->
            packageList.forEachIndexed { index, item ->
                if (index == position) {
                    item.isCheck = !item.isCheck
                } else {
                    item.isCheck = false
                }
            }
            adapter.notifyDataSetChanged()

            // Finds the remaining checked item, if any, to become devicePackage.
            var selectIndex = -1
            packageList.forEachIndexed { index, item ->
                if (item.isCheck) {
                    devicePackage = item
                    selectIndex = index
                }
            }
            // switchPackage is raised before setText so the text watcher skips its local
            // calculation; updateTotalPrice() then asks for a coupon, and the coupon reply clears
            // switchPackage and computes the price. A default count above the limit falls back to
            // 1: defaultCount 5 with limitCount 3 gives 1.
            if (selectIndex != -1) {
                limitCount = devicePackage!!.limitCount ?: 20
                var count = if (limitCount < defaultCount) 1 else defaultCount
                switchPackage = true
                etCount.setText(count.toString())
                updateTotalPrice()
                llCount.visibility = View.VISIBLE
            } else {
                devicePackage = null
                tvTotalFront.text = "00"
                tvTotalAfter.text = ".00"
                llCount.visibility = View.GONE
                if (coupon != null) {
                    tvCoupon.text = "暂无可用优惠券"
                    coupon = null
                }
            }
        }

        // An empty field becomes 1; otherwise the count drops by one but never below 1.
        ClickUtils.applyGlobalDebouncing(viewReduce) {
            if (etCount.text.isNullOrEmpty()) {
                etCount.setText("1")
                updateTotalPrice(false)
            } else {
                val count = etCount.text.toString().toInt()
                if (count > 1) {
                    etCount.setText((count - 1).toString()) //减1，必须添加该条件
                    updateTotalPrice(false)
                }
            }
        }

        // The hard ceiling here is 20; a lower package limit is enforced by the text watcher,
        // which turns 11 back into 10 when limitCount is 10.
        ClickUtils.applyGlobalDebouncing(viewIncrease) {
            if (etCount.text.isNullOrEmpty()) {
                etCount.setText("1")
                updateTotalPrice(false)
            } else {
                val count = etCount.text.toString().toInt()
                if (count < 20) {
                    etCount.setText((count + 1).toString()) //加1，必须添加该条件
                    updateTotalPrice(false)
                }
            }
        }

        // onTextChanged clamps the count to limitCount with a toast; afterTextChanged recomputes
        // the price locally unless a package switch is pending, or shows 00.00 when the field is
        // empty.
        etCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (etCount.text.isNotEmpty()) {
                    val count = etCount.text.toString().toInt()
                    if (count > limitCount) {
                        ToastUtils.show("每次最多购买${limitCount}台设备哦！")
                        etCount.setText(limitCount.toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (etCount.text.isNotEmpty()) {
                    if (!switchPackage) {
                        updateTotalPrice(false)
                    }
                } else {
                    tvTotalFront.text = "00"
                    tvTotalAfter.text = ".00"
                }
            }
        })

        // rbWechat selects 3 and any other button selects 1.
        rgPayWay.setOnCheckedChangeListener { group, i ->
            payWays = if (i == R.id.rbWechat) {
                3
            } else {
                1
            }
        }

        // Three radio groups cover the three version combinations, and onGetServerEntity shows
        // only the one that fits. rgSystem offers all three versions, rgSystem2 offers V10 and
        // V10-Pro, and rgSystem3 offers V10-Pro and V8; each change ends in switchSystem.
        rgSystem.setOnCheckedChangeListener { group, i ->
            systemCode = if (i == R.id.rb10Pro) {
                "V10-Pro"
            } else if (i == R.id.rbDj) {
                "V8"
            } else {
                "V10"
            }
            switchSystem()
        }

        rgSystem2.setOnCheckedChangeListener { group, i ->
            systemCode = if (i == R.id.rb10_2) {
                "V10"
            } else {
                "V10-Pro"
            }
            switchSystem()
        }

        rgSystem3.setOnCheckedChangeListener { group, i ->
            systemCode = if (i == R.id.rb10Pro_3) {
                "V10-Pro"
            } else {
                "V8"
            }
            switchSystem()
        }

        // The chooser opens only when a coupon is already in use and a package is selected;
        // onActivityResult handles its reply.
        ClickUtils.applyGlobalDebouncing(llCoupon) {
            if (coupon != null && devicePackage != null) {
                val intent = Intent(requireContext(), MineActivity::class.java)
                intent.putExtra("EXTRA_KEY_FRAGMENT", "SELECT_COUPON")
                //是否是购买
                intent.putExtra("isAdd", renewIds.isNullOrEmpty())
                intent.putExtra("packageId", devicePackage!!.id)
                intent.putExtra("couponId", coupon!!.id)
                startActivityForResult(intent, 1000)
            }
        }
    }

    /**
     * 选择了安卓多套系统的设备
     */
    private fun switchSystem() {
        packageList.clear()
        if (systemCode == "V8") {
            if (packageMap["V8"] != null) {
                packageList.addAll(packageMap["V8"]!!)
            }
        } else if (systemCode == "V10-Pro") {
            if (packageMap["V10-Pro"] != null) {
                packageList.addAll(packageMap["V10-Pro"]!!)
            }
        } else {
            if (packageMap["V10"] != null) {
                packageList.addAll(packageMap["V10"]!!)
            }
        }

        packageList.forEachIndexed { index, item ->
            item.isCheck = false
        }

        adapter.notifyDataSetChanged()
        devicePackage = null
        tvTotalFront.text = "00"
        tvTotalAfter.text = ".00"
        llCount.visibility = View.GONE
        coupon = null
        switchPackage = false
        tvCoupon.text = "暂无可用优惠券"

        updateText()
    }

    /**
     * The request code is not checked; a returned coupon replaces the current one only when its id
     * differs, and the price is recomputed locally without a new coupon request. coupon is read
     * with !!, which the chooser click guarantees by opening only with a coupon set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val resultCoupon = data.getSerializableExtra("chooseCoupon") as Coupon?
            resultCoupon?.let {
                if (resultCoupon.id != coupon!!.id) {
                    coupon = resultCoupon
                    tvCoupon.text = if (coupon!!.couponType == 1) {
                        "${coupon?.couponAmount}元优惠券"
                    } else {
                        "${discountFormat.format(10 * coupon?.couponDiscount!!)}折折扣券"
                    }
                    updateTotalPrice(false)
                }
            }
        }
    }

    /**
     * While loading, the spinner replaces both the scrolling content and the bottom bar;
     * hideLoading reverses this.
     */
    override fun showLoading() {
        flLoading.visibility = View.VISIBLE
        nsvContent.visibility = View.GONE
        clBottom.visibility = View.GONE
    }

    override fun hideLoading() {
        flLoading.visibility = View.GONE
        nsvContent.visibility = View.VISIBLE
        clBottom.visibility = View.VISIBLE
    }

    override fun showDialog() {
        loadDialog?.showDialog()
    }

    override fun hideDialog() {
        loadDialog?.dismissDialog()
    }

    override fun onDestroy() {
        loadDialog = null
        super.onDestroy()
    }

    /**
     * Handles two replies: a list of DevicePackageRes for the package grid, and an ACPayOrder for
     * starting payment.
     */
    override fun onGetServerEntity(data: Any) {
        if (data is ArrayList<*>) {
            data as ArrayList<DevicePackageRes>

            // Promotion type 0 maps to itemType 1 and any other value, null included, maps to 2.
            // Groups without a packageList are skipped, and a repeated version code replaces the
            // earlier list.
            packageMap.clear()
            data.forEachIndexed { index, item ->
                if (item.packageList != null) {
                    val list = arrayListOf<DevicePackage>()
                    item.packageList!!.forEachIndexed { index2, item2 ->
                        if (item2.promotionType == 0) {
                            item2.itemType = 1//普通套餐
                        } else {
                            item2.itemType = 2//促销、周年庆促销
                        }
                        list.add(item2)
                    }
                    packageMap[item.deviceVersionCode] = list
                }
            }

            packageList.clear()
            adapter.level = vipCode

            // All three versions show rgSystem with its Android 10 Pro button, V8 with V10 shows
            // rgSystem without that button, V10 with V10-Pro shows rgSystem2, and V8 with V10-Pro
            // shows rgSystem3. The first three cases start on the V10 list and the last on
            // V10-Pro.
            if (!(packageMap["V8"] == null || packageMap["V8"]!!.isEmpty()) && !(packageMap["V10"] == null || packageMap["V10"]!!.isEmpty()) && !(packageMap["V10-Pro"] == null || packageMap["V10-Pro"]!!.isEmpty())) {
                //有多套系统
                flSystem.visibility = View.VISIBLE
                rgSystem.visibility = View.VISIBLE
                rgSystem2.visibility = View.GONE
                rgSystem3.visibility = View.GONE
                rb10Pro.visibility = View.VISIBLE
                tvSingleSystem.visibility = View.GONE

                packageList.addAll(packageMap["V10"]!!)

            } else if (!(packageMap["V8"] == null || packageMap["V8"]!!.isEmpty()) && !(packageMap["V10"] == null || packageMap["V10"]!!.isEmpty()) && packageMap["V10-Pro"] == null) {
                //安卓8和安卓10
                flSystem.visibility = View.VISIBLE
                rgSystem.visibility = View.VISIBLE
                rgSystem2.visibility = View.GONE
                rgSystem3.visibility = View.GONE
                rb10Pro.visibility = View.GONE
                tvSingleSystem.visibility = View.GONE

                packageList.addAll(packageMap["V10"]!!)

            } else if (packageMap["V8"] == null && !(packageMap["V10"] == null || packageMap["V10"]!!.isEmpty()) && !(packageMap["V10-Pro"] == null || packageMap["V10-Pro"]!!.isEmpty())) {
                //安卓10和10Pro
                flSystem.visibility = View.VISIBLE
                rgSystem.visibility = View.GONE
                rgSystem2.visibility = View.VISIBLE
                rgSystem3.visibility = View.GONE
                tvSingleSystem.visibility = View.GONE

                packageList.addAll(packageMap["V10"]!!)

            } else if (!(packageMap["V8"] == null || packageMap["V8"]!!.isEmpty()) && packageMap["V10"] == null && !(packageMap["V10-Pro"] == null || packageMap["V10-Pro"]!!.isEmpty())) {
                //安卓8和安卓10Pro
                flSystem.visibility = View.VISIBLE
                rgSystem.visibility = View.GONE
                rgSystem2.visibility = View.GONE
                rgSystem3.visibility = View.VISIBLE
                tvSingleSystem.visibility = View.GONE

                packageList.addAll(packageMap["V10-Pro"]!!)

            } else {
                //单系统套餐,设备只有一个系统版本
                flSystem.visibility = View.GONE
                tvSingleSystem.visibility = View.VISIBLE

                if (packageMap["V8"].isNullOrEmpty() && !packageMap["V10-Pro"].isNullOrEmpty()) {//只有安卓10Pro
                    tvSingleSystem.text = "安卓10Pro"

                    packageList.addAll(packageMap["V10-Pro"]!!)

                } else if (packageMap["V8"].isNullOrEmpty() && packageMap["V10-Pro"].isNullOrEmpty()) {//只有安卓10
                    tvSingleSystem.text = "安卓10"

                    packageList.addAll(packageMap["V10"]!!)

                } else {
                    tvSingleSystem.text = "安卓8"

                    packageList.addAll(packageMap["V8"]!!)
                    if (!isBuy) {
                        systemCode = "V8"
                        updateText()
                    }
                }
            }
            // Preselects the last package with promotion type 5, or the first package when none
            // has it.
            var selectPosition = 0
            packageList.forEachIndexed { position, item ->
                if (item.promotionType == 5) {//优先选中促销类型为5的套餐
                    selectPosition = position
                }
            }

            packageList[selectPosition].isCheck = true
            devicePackage = packageList[selectPosition]
            limitCount = devicePackage!!.limitCount ?: 20
            // Same count rule as a manual selection. switchPackage is false here, so setText
            // already runs a local calculation before updateTotalPrice() asks for a coupon.
            val count = if (limitCount < defaultCount) 1 else defaultCount
            etCount.setText(count.toString())

            updateTotalPrice()
            llCount.visibility = View.VISIBLE

            adapter.notifyDataSetChanged()
        } else if (data is ACPayOrder) {
            orderNo = data.orderNo
            if (payWays == 1) {//支付宝云机订单
                orderInfo = data.sign
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its
                // result map is posted to mHandle with what = 1.
                val payRunnable = Runnable {
                    val alipay = PayTask(requireActivity())
                    val result = alipay.payV2(orderInfo, true)
                    val msg = Message()
                    msg.what = 1
                    msg.obj = result
                    mHandle.sendMessage(msg)
                }
                Thread(payRunnable).start()
            } else {//微信移动应用支付订单
                //设置微信APP_ID
                Utils.setAppId(data.appId)
                val orderReq = PayReq()
                //appid
                orderReq.appId = data.appId
                //商户号
                orderReq.partnerId = data.partnerId
                //预支付订单
                orderReq.prepayId = data.prepayId
                //扩展字段
                orderReq.packageValue = data.packageValue
                //随机字符串
                orderReq.nonceStr = data.nonce
                //时间戳
                orderReq.timeStamp = data.timeStamp
                //签名
                orderReq.sign = data.sign

                val msgApi = WXAPIFactory.createWXAPI(requireContext(), data.appId)
                msgApi.sendReq(orderReq)
            }
        }
    }

    /**
     * Runs on the Looper it was created with and reads resultStatus from the Alipay result map.
     * 9000 marks the parent RenewDeviceMainFragment as needing no retention dialog, posts a
     * REFRESH event and shows a dialog that finishes the activity. 6001 shows a cancel toast, and
     * any other status shows a failure toast.
     */
    private val mHandle: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            val result = msg.obj as Map<String, String?>
            Utils.showLog("result.resultStatus = " + result["resultStatus"])
            when (result["resultStatus"]) {
                "9000" -> {
                    (parentFragment as RenewDeviceMainFragment).needRetain = false//不需要弹留客框
                    EventBus.getDefault().post(BaseEvent("REFRESH", true))
                    showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                        override fun callback() {
                            requireActivity().finish()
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
     * 构建订单
     */
    fun buildPayOrder() {
        val count = etCount.text.toString().toInt()
        val price = "${tvTotalFront.text}${tvTotalAfter.text}".toDouble()
        mPresenter?.requestBuildPayOrder(
            devicePackage!!.id.toInt(),
            price,
            count,
            payWays,
            renewIds,
            coupon?.id, null
        )
    }

    /**
     * 更新总价格、优惠券类型、满减标识
     */
    private fun updateTotalPrice(needReqCoupon: Boolean = true) {
        if (needReqCoupon) {
            mPresenter?.requestCanUseCoupon(
                devicePackage!!.id, if (renewIds.isNullOrEmpty()) 1 else 2
            )
        } else {
            var total = 0.0
            val count = etCount.text.toString().toInt()
            val myCoupon = coupon
            // A type 1 coupon subtracts its amount: sale 30, count 2 and amount 10 give 50. Other
            // types discount all units when couponCount is 0, or only the first couponCount units:
            // sale 30, count 3, couponCount 2 and discount 0.8 give 30*2*0.8 + 30 = 78. With a
            // coupon, promotion type 1 pricing is not used.
            if (myCoupon != null) {
                //使用优惠券
                val limitAmount = myCoupon.couponCount
                val type = myCoupon.couponType
                total = if (type != null && type == 1) {
                    devicePackage!!.salePrice * count * renewCount - myCoupon.couponAmount!!
                } else {
                    if (limitAmount != null && limitAmount == 0) {
                        devicePackage!!.salePrice * count * renewCount * myCoupon.couponDiscount!!
                    } else {
                        //满n件使用
                        if ((count * renewCount) > limitAmount!!) {
                            devicePackage!!.salePrice * limitAmount * myCoupon.couponDiscount!! + devicePackage!!.salePrice * (count * renewCount - limitAmount)
                        } else {
                            //没达标
                            devicePackage!!.salePrice * count * renewCount * myCoupon.couponDiscount!!
                        }
                    }
                }
            } else {
                // Promotion type 1 charges the sale price once per renewed device and the origin
                // price for every further unit: sale 5, origin 10, count 2 and renewCount 1 give
                // 15.
                if (devicePackage!!.promotionType == 1) {
                    total = if (count > 1) {
                        //需要*renewCount
                        devicePackage!!.salePrice * renewCount + devicePackage!!.originPrice * (count - 1) * renewCount
                    } else {
                        devicePackage!!.salePrice * count * renewCount
                    }
                } else {
                    total = devicePackage!!.salePrice * count * renewCount
                }
            }

            //叠加满减,条件：周年庆不参与满减
            if (devicePackage!!.promotionType == 97) {
                tvFullReduction.text = "周年庆套餐不参与满减"
            } else if (fullReduction) {
                if (total >= 40 && total < 70) {
                    total -= 10
                } else if (total >= 70) {
                    // Each full 70 takes off 20, and a leftover of 40 or more takes off another
                    // 10. For example, 150 gives 2*20 = 40 off, leaving 110, while 110 gives 20 +
                    // 10 = 30 off, leaving 80. A total of exactly 40 takes off 10 and exactly 70
                    // takes off 20.
                    total -= ((total / 70).toInt() * 20 + if (total % 70 >= 40) 10 else 0)
                }
                tvFullReduction.text = "满40减10；每满70减20，可叠加"
            }

            // A total of 78 formats as "78.00" and is split into "78" and ".00" for the two
            // labels.
            val priceStr = decimalFormat.format(total)
            val priceSplit = priceStr.split(".")
            tvTotalFront.text = priceSplit[0]
            tvTotalAfter.text = ".${priceSplit[1]}"
        }
    }

    /**
     * A list reply takes its first element as the coupon in use, clears the pending switch and
     * recomputes the price. A Boolean reply only sets the full-reduction flag and shows or hides
     * its banner, without recomputing.
     */
    @SuppressLint("SetTextI18n")
    override fun onRequestSuccess(data: Any) {
        if (data is ArrayList<*>) {
            if (data[0] is Coupon) {//优惠券
                switchPackage = false
                coupon = data[0] as Coupon

                tvCoupon.text = if (coupon!!.couponType == 1) {
                    "${coupon?.couponAmount}元优惠券"
                } else {
                    "${discountFormat.format(10 * coupon?.couponDiscount!!)}折折扣券"
                }

                updateTotalPrice(false)
            }
        } else if (data is Boolean) {//满减标识
            fullReduction = data
            llFullReduction.visibility = if (data) View.VISIBLE else View.GONE
        }
    }

    /**
     * No usable coupon: the coupon is cleared and the price recomputed without one.
     */
    override fun onRequestEmpty() {
        coupon = null
        switchPackage = false
        tvCoupon.text = "暂无可用优惠券"
        updateTotalPrice(false)
    }

    /**
     * 设置用户规则协议
     */
    private fun generateAgreementSp(tv: TextView, text: String): SpannableString {
        val agreeSpannable = SpannableString(text)
        val agree = "《示例云手机服务协议》"
        var from = 0
        while (true) {
            val start = text.indexOf(agree, from)
            if (start <= -1) {
                return agreeSpannable
            }
            from = start + agree.length
            agreeSpannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        tv.highlightColor = Color.TRANSPARENT
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                },
                start,
                from,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Throws until an ACPayOrder reply has set orderNo.
     */
    fun getOrderNo(): String = orderNo!!

    fun getPayWays(): Int = payWays

    /**
     * Sends a tracking event for the pay page with vipCode each time the fragment becomes visible.
     */
    override fun onSupportVisible() {
        mPresenter?.requestBuryingPoint(BuryingPointBody("支付页", "pay", vipCode))
    }

    /**
     * Messages are dropped while the fragment is not visible; otherwise the DeviceContract.View
     * default shows them.
     */
    override fun showMessage(message: String) {
        if (isSupportVisible) {
            super<DeviceContract.View>.showMessage(message)
        }
    }
}
