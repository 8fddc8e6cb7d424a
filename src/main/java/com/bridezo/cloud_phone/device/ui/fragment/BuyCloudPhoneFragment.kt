/*
 * Runs a screen for buying or renewing cloud phone packages. It asks the presenter for packages,
 * shows them in a grid with a selectable quantity and a live total, and starts an Alipay or WeChat
 * payment from the order the presenter returns. initData picks buy or renew mode and requests
 * packages. Results come back through onGetServerEntity, either as a package list that fills
 * packageMap and packageList or as an ACPayOrder that starts payment. The click listeners and
 * those results share devicePackage, limitCount, payWays and orderNo, and buildPayOrder and the
 * payment-result paths later read them. An Alipay result is posted from a worker thread to
 * mHandler, while a WeChat result arrives as an EventBus event between the registration in
 * initView and the unregistration in onDestroyView.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.base.PayWayChooseCallBack
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.BuyDeviceDetailPopupView
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.common.widget.SystemSwitchLayout
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.common.widget.showPayWayDialog
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.DevicePackage
import com.bridezo.cloud_phone.device.data.DevicePackageRes
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.DevicePackageAdapter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ClickUtils.applyGlobalDebouncing
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import java.util.Locale
import org.greenrobot.eventbus.Subscribe

/**
 * Implements DeviceContract.View, so the presenter injected in setupFragmentComponent returns
 * results through onGetServerEntity, showMessage, showLoading and hideLoading.
 */
class BuyCloudPhoneFragment : BaseSupportFragment<DevicePresenter>(), DeviceContract.View {

    companion object {
        /**
         * Copies the arguments straight into private fields with apply. initData and
         * onSupportVisible read these fields, so they must be set before the view is created. The
         * defaults open buy mode for "VIP1".
         */
        fun newInstance(
            vipCode: String = "VIP1",
            renewId: Long? = null,
            isBuy: Boolean = true,
            deviceName: String? = null,
            needDefault: Boolean = false,
        ) =
            BuyCloudPhoneFragment().apply {
                this.vipCode = vipCode
                this.renewId = renewId
                this.isBuy = isBuy
                this.deviceName = deviceName
                this.needDefault = needDefault
            }
    }

    /**
     * Set when an ACPayOrder arrives. Both payment-success paths read it with !! to open
     * PayResultFragment, so they expect an order to have been built first.
     */
    var orderNo: String? = null

    private var vipCode = "VIP1"
    private var renewId: Long? = null
    private var isBuy = true
    private var deviceName: String? = null
    private var needDefault = false
    private lateinit var popupView: BuyDeviceDetailPopupView
    private var loadDialog: LoadingDialog? = null
    /**
     * Keyed by deviceVersionCode. Only the "V8" and "V10" keys are ever read, and a later response
     * entry with the same code replaces the earlier list.
     */
    private val packageMap = HashMap<String, ArrayList<DevicePackage>>()
    /**
     * The adapter holds this same list instance, so clear/addAll followed by notifyDataSetChanged
     * is how the grid gets refreshed.
     */
    private val packageList = ArrayList<DevicePackage>()
    private val adapter = DevicePackageAdapter(packageList)
    /**
     * The currently selected package, or null when none is selected. btnPay and tvDetail check it
     * for null, while updateTotalPrice and buildPayOrder dereference it with !!.
     */
    private var devicePackage: DevicePackage? = null
    /**
     * The order branch in onGetServerEntity tests only for 1, so any other value goes down the
     * WeChat path.
     */
    var payWays = 3 // 默认是微信支付 1支付宝 3微信支付
    /**
     * Holds the order's sign string until payRunnable passes it to PayTask.payV2 on the worker
     * thread.
     */
    private var orderInfo: String? = null
    /**
     * Upper bound on the typed quantity, enforced by the etCount watcher. It is replaced by the
     * selected package's limitCount, falling back to 20 when that is null.
     */
    private var limitCount = 20

    /**
     * DeviceModule(this) hands this fragment to the presenter as its view, which is how
     * onGetServerEntity and the other callbacks reach it.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerDeviceComponent.builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so weChatPayCallback receives events
        // only while the view exists.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_buy_cloud_phone, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The movement method lets the touchable spans built by generateAgreementSp receive
        // clicks.
        view!!.findViewById<QMUISpanTouchFixTextView>(R.id.qtv_touch_user_tip).setMovementMethodDefault()
        view!!.findViewById<QMUISpanTouchFixTextView>(R.id.qtv_touch_user_tip)
            .text =
            generateAgreementSp(
                view!!.findViewById<TextView>(R.id.qtv_touch_user_tip),
                getString(R.string.buy_agreement_hint_desc)
            )
        view!!.findViewById<RecyclerView>(R.id.rvPackage).layoutManager =
            GridLayoutManager(requireContext(), 3)
        view!!.findViewById<RecyclerView>(R.id.rvPackage).adapter = adapter
        // Created once here; showLoading and hideLoading only show or dismiss this instance.
        loadDialog = showLoadingDialog(requireContext())
        // Buy mode requests packages by vipCode and shows the system switch. Renew mode hides the
        // switch, shows the device header and requests by renewId instead.
        if (isBuy) {
            //顶部显示切换选择框
            view!!.findViewById<ConstraintLayout>(R.id.clTop).visibility = View.GONE
            view!!.findViewById<SystemSwitchLayout>(R.id.flTop).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llDevice).visibility = View.GONE
            // The adapter level is set before the request so items bound from the response use the
            // right level; in renew mode the level comes from the response instead.
            adapter.level = vipCode
            mPresenter?.requestDevicePackageNew(vipCode)
            //购买页面插入埋点
            mPresenter?.requestBuryingPoint(BuryingPointBody("支付页", "pay", vipCode))
        } else {
            // In renew mode renewId is wrapped in a one-element list, or passed as null when
            // renewId is null.
            view!!.findViewById<SystemSwitchLayout>(R.id.flTop).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.llDevice).visibility = View.VISIBLE
            //续费页面
            mPresenter?.requestDevicePackageNew(renewIds = renewId?.let { arrayListOf(it) })
        }
        // Created once and reused by every tvDetail click; it is lateinit, so it must exist before
        // initListener wires that click.
        popupView = BuyDeviceDetailPopupView(requireContext())
        initListener()
    }

    /**
     * Wires every control with global debouncing, so rapid repeated taps within the debounce
     * window are dropped.
     */
    private fun initListener() {
        applyGlobalDebouncing(view!!.findViewById<View>(R.id.viewPayWay)) {
            showPayWayDialog(
                requireContext(),
                payWays,
                object : PayWayChooseCallBack {
                    override fun callback(payWay: Int) {
                        this@BuyCloudPhoneFragment.payWays = payWay
                        // The same branch sets both the icon and the label. A payWay of 1 shows
                        // the Alipay icon; any other value shows the WeChat one.
                        view!!.findViewById<TextView>(R.id.tvWay).text = if (payWay == 1) {
                            view!!.findViewById<ImageView>(R.id.ivPayWay)
                                .setImageResource(R.mipmap.icon_small_alipay)
                            "支付宝"
                        } else {
                            view!!.findViewById<ImageView>(R.id.ivPayWay)
                                .setImageResource(R.mipmap.icon_small_wechat)
                            "微信"
                        }
                    }
                }).showDialog()
        }
        applyGlobalDebouncing(view!!.findViewById<View>(R.id.tvDetail)) {
            if (devicePackage != null) {
                val edit = view!!.findViewById<EditText>(R.id.etCount).text
                // The popup opens only when a package is selected and a quantity is entered. Its
                // total is salePrice times quantity, e.g. 9.9 × 3 gives about 29.7.
                if (edit.isNotEmpty()) {
                    val count = view!!.findViewById<EditText>(R.id.etCount).text.toString().toInt()
                    val price = devicePackage!!.salePrice * count
                    // A null promotionType is passed as 0.
                    popupView.setData(devicePackage!!.packageName, count, price, null, false, devicePackage!!.promotionType ?: 0, devicePackage!!.originPrice, devicePackage!!.salePrice, devicePackage!!.promotionName)
                    XPopup.Builder(requireContext())
                        .atView(view!!.findViewById(R.id.llBottom))
                        .isViewMode(true)
                        .popupPosition(PopupPosition.Top)
                        .asCustom(popupView)
                        .show()
                }
            }
        }
        // Checks run in order: package first, then quantity, and only then is an order requested.
        applyGlobalDebouncing(view!!.findViewById<View>(R.id.btnPay)) {
            if (devicePackage == null) {
                ToastUtils.show("请选择购买的套餐类型")
                return@applyGlobalDebouncing
            }
            val edit = view!!.findViewById<EditText>(R.id.etCount).text
            if (edit.isNullOrEmpty()) {
                ToastUtils.show("请填写购买数量")
                return@applyGlobalDebouncing
            }
            buildPayOrder()
        }
        // The clicked item flips and every other item is cleared, so at most one item is checked.
        // Clicking the checked item again leaves none checked.
        adapter.setOnItemClickListener { adapter, _, position ->
            packageList.forEachIndexed { index, devicePackage ->
                if (index == position) {
                    devicePackage.isCheck = !devicePackage.isCheck
                } else {
                    devicePackage.isCheck = false
                }

            }
            adapter.notifyDataSetChanged()

            //先看一共选中了几个
            var checkIndex = -1
            // Finds the single checked item, if any, and makes it the selection.
            packageList.forEachIndexed { index, devicePackage ->
                if (devicePackage.isCheck) {
                    this.devicePackage = devicePackage
                    checkIndex = index
                }
            }
            // If the click deselected the item, no index is found and the else branch clears
            // devicePackage, which still held the old package until then.
            if (checkIndex != -1) {
                //有选择
                val priceArray = devicePackage?.salePrice.toString().split(".")
                // Set before the quantity is reset so the watcher checks against the new package's
                // limit.
                limitCount = devicePackage!!.limitCount ?: 20
                view!!.findViewById<TextView>(R.id.tvTotalFront).text = priceArray[0]
                view!!.findViewById<TextView>(R.id.tvTotalAfter).text = ".${priceArray[1]}"
                view!!.findViewById<EditText>(R.id.etCount).setText("1")
                view!!.findViewById<LinearLayout>(R.id.llCount).visibility = View.VISIBLE
            } else {
                devicePackage = null
                view!!.findViewById<TextView>(R.id.tvTotalFront).text = "00"
                view!!.findViewById<TextView>(R.id.tvTotalAfter).text = ".00"
                view!!.findViewById<LinearLayout>(R.id.llCount).visibility = View.GONE
            }
        }
        // An empty field becomes 1; otherwise the value drops by one only while it is above 1, so
        // this button never goes below 1. Each setText also runs the watcher, which recalculates
        // the total.
        applyGlobalDebouncing(view!!.findViewById<View>(R.id.viewReduce)) {
            //减少
            val edit = view!!.findViewById<EditText>(R.id.etCount).text
            if (edit.isNullOrEmpty()) {
                view!!.findViewById<EditText>(R.id.etCount).setText("1")
                updateTotalPrice()
            } else {
                if (view!!.findViewById<EditText>(R.id.etCount).text.toString().toInt() > 1) {
                    view!!.findViewById<EditText>(R.id.etCount)
                        .setText((view!!.findViewById<EditText>(R.id.etCount).text.toString().toInt() - 1).toString())
                    updateTotalPrice()
                }
            }
        }
        // This button stops at 20 no matter what limitCount is. If limitCount is lower, e.g. 5,
        // pressing at 5 sets 6, and the watcher shows the toast and puts 5 back.
        applyGlobalDebouncing(view!!.findViewById<View>(R.id.viewIncrease)) {
            //增加
            val edit = view!!.findViewById<EditText>(R.id.etCount).text
            if (edit.isNullOrEmpty()) {
                view!!.findViewById<EditText>(R.id.etCount).setText("1")
                updateTotalPrice()
            } else {
                if (view!!.findViewById<EditText>(R.id.etCount).text.toString().toInt() < 20) {
                    view!!.findViewById<EditText>(R.id.etCount)
                        .setText((view!!.findViewById<EditText>(R.id.etCount).text.toString().toInt() + 1).toString())
                    updateTotalPrice()
                }
            }
        }
        view!!.findViewById<EditText>(R.id.etCount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Clamps a typed value above limitCount, e.g. a limit of 10 and input "15" gives a
            // toast and "10". The setText re-enters this watcher with "10", which passes the
            // check, so the recursion stops after one round.
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (view!!.findViewById<EditText>(R.id.etCount).text.isNotEmpty()) {
                    if (view!!.findViewById<EditText>(R.id.etCount).text.toString()
                            .toInt() > limitCount
                    ) {
                        ToastUtils.show("每次最多购买${limitCount}台设备哦！")
                        view!!.findViewById<EditText>(R.id.etCount).setText(limitCount.toString())
                    }
                }
            }

            // A non-empty field recalculates the total, which dereferences devicePackage, so the
            // text is expected to change only while a package is selected. An emptied field shows
            // zero.
            override fun afterTextChanged(s: Editable?) {
                val edit = view!!.findViewById<EditText>(R.id.etCount).text
                if (edit.isNotEmpty()) {
                    updateTotalPrice()
                } else {
                    view!!.findViewById<TextView>(R.id.tvTotalFront).text = "00"
                    view!!.findViewById<TextView>(R.id.tvTotalAfter).text = ".00"
                }
            }

        })
        // Writes the same payWays field as the pay-way dialog: rbWechat maps to 3 and any other
        // checked id maps to 1.
        view!!.findViewById<RadioGroup>(R.id.rgPayWay)
            .setOnCheckedChangeListener { group, checkedId ->
                payWays = if (checkedId == R.id.rbWechat) {
                    3
                } else {
                    1
                }
            }

    }

    /**
     * Called by the SystemSwitchLayout callback. "V8" loads the V8 packages and any other value
     * loads V10. It clears every selection, resets the total and hides the quantity row, then
     * updates only the spec texts and not the theme icons.
     */
    private fun switchSystem(system: String) {
        packageList.clear()
        if (system == "V8") {
            packageMap["V8"]?.let { packageList.addAll(it) }
        } else {
            packageMap["V10"]?.let { packageList.addAll(it) }
        }
        packageList.forEach {
            it.isCheck = false
        }
        adapter.notifyDataSetChanged()
        devicePackage = null
        view!!.findViewById<TextView>(R.id.tvTotalFront).text = "00"
        view!!.findViewById<TextView>(R.id.tvTotalAfter).text = ".00"
        view!!.findViewById<LinearLayout>(R.id.llCount).visibility = View.GONE
        updateText(vipCode, system)
    }

    /**
     * The total is salePrice times the current quantity, and the package id is narrowed to Int.
     * The presenter's reply comes back as an ACPayOrder through onGetServerEntity. This method
     * also runs again on a "RE_PAY" event, using whatever selection, quantity and pay way are
     * current at that moment.
     */
    private fun buildPayOrder() {
        val count = view!!.findViewById<EditText>(R.id.etCount).text.toString().toInt()
        val price = devicePackage!!.salePrice * count
        mPresenter?.requestBuildPayOrder(
            devicePackage!!.id.toInt(),
            price,
            count,
            payWays,
            renewId?.let { arrayListOf(it) }, null, null
        )
    }

    private fun updateTotalPrice() {
        //更新价钱
        val count = view!!.findViewById<EditText>(R.id.etCount).text.toString().toInt()
        // Locale.US keeps the dot as the decimal separator so the split always yields two parts.
        // For example, 19.9 × 3 formats to "59.70", which gives "59" and ".70".
        val priceArray = "%.2f".format(Locale.US, devicePackage!!.salePrice * count).split(".")
        view!!.findViewById<TextView>(R.id.tvTotalFront).text = priceArray[0]
        view!!.findViewById<TextView>(R.id.tvTotalAfter).text = ".${priceArray[1]}"
    }

    /**
     * Makes every occurrence of the agreement title in strTip clickable inside the tip, and each
     * occurrence opens WebViewActivity with title "vip". An empty tip or one without the title is
     * returned unchanged as plain spannable text.
     */
    private fun generateAgreementSp(tv: TextView, tip: String): SpannableString {
        val longTip: String = tip
        val spTip = SpannableString(longTip)
        val strTip = "《示例云手机VIP会员服务协议》"
        var fromIndex = 0
        // The also block stores the match index in fromIndex before the comparison, so the loop
        // ends when indexOf returns -1.
        while (longTip.indexOf(strTip, fromIndex).also {
                fromIndex = it
            } > -1) {
            spTip.setSpan(
                object : QMUITouchableSpan(
                    tv,
                    R.attr.app_skin_span_normal_text_color,
                    R.attr.app_skin_span_pressed_text_color,
                    R.attr.app_skin_span_normal_bg_color,
                    R.attr.app_skin_span_pressed_bg_color
                ) {
                    override fun onSpanClick(widget: View) {
                        startActivity(
                            Intent(requireContext(), WebViewActivity::class.java).putExtra(
                                "title",
                                "vip"
                            )
                        )
                    }
                }, fromIndex, fromIndex + strTip.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The search skips past the current match so the next indexOf finds the following
            // occurrence instead of the same one.
            fromIndex += strTip.length
        }
        return spTip
    }

    /**
     * Dispatches on the result type: a list carries package groups and an ACPayOrder starts
     * payment. Any other type is ignored.
     */
    override fun onGetServerEntity(data: Any) {
        if (data is ArrayList<*>) {
            // Elements are treated as DevicePackageRes without checking.
            val resList = data as ArrayList<DevicePackageRes>
            if (isBuy) {
                // A promotionType of 0 maps to itemType 1. Any other value, including null, maps
                // to 2, the flash-sale kind.
                resList.forEach { res ->
                    val tempList = ArrayList<DevicePackage>()
                    res.packageList?.forEach { dp ->
                        if (dp.promotionType == 0) {
                            //非限时抢购
                            dp.itemType = 1
                        } else {
                            dp.itemType = 2
                        }
                        tempList.add(dp)
                    }
                    packageMap[res.deviceVersionCode] = tempList
                }
                packageList.clear()
                // When only one version has packages, that version is shown without a switch. If
                // V8 is empty, V10 is shown, which may itself be empty.
                if (packageMap["V8"].isNullOrEmpty() || packageMap["V10"].isNullOrEmpty()) {
                    // Within this branch an empty V8 means V10 is shown; otherwise V8 is known to
                    // be non-empty, so the !! below holds.
                    if (packageMap["V8"].isNullOrEmpty()) {
                        //只有v10
                        view!!.findViewById<SystemSwitchLayout>(R.id.flTop).onlyOneSystem("V10")
                        updateTheme(vipCode, "V10")
                        packageMap["V10"]?.let { packageList.addAll(it) }
                    } else {
                        //只有v8
                        updateTheme(vipCode, "V8")
                        packageList.addAll(packageMap["V8"]!!)
                    }
                } else {
                    //两个都有 显示切换
                    view!!.findViewById<ConstraintLayout>(R.id.clTop).visibility = View.VISIBLE
                    view!!.findViewById<SystemSwitchLayout>(R.id.flTop)
                        .setVipLevel(vipCode) { type ->
                            switchSystem(type)
                        }
                    if (needDefault) {
                        //需要选择v10
                        view!!.findViewById<SystemSwitchLayout>(R.id.flTop).switchSystem("V10")
                        updateTheme(vipCode, "V10")
                        packageList.addAll(packageMap["V10"]!!)
                    } else {
                        updateTheme(vipCode, "V8")
                        packageList.addAll(packageMap["V8"]!!)
                    }
                }
                //当第一个选项不是限时抢购则不显示选中态
                if (packageList.getOrNull(0)?.itemType == 2) {
                    // Only a first item of itemType 2 is preselected. This applies the same limit,
                    // total and quantity setup as a manual pick, and setText("1") fires the
                    // watcher to format the total.
                    packageList[0].isCheck = true
                    devicePackage = packageList[0]
                    //更新新价格
                    val priceArray = devicePackage!!.salePrice.toString().split(".")
                    limitCount = devicePackage!!.limitCount ?: 20
                    view!!.findViewById<TextView>(R.id.tvTotalFront).text = priceArray[0]
                    view!!.findViewById<TextView>(R.id.tvTotalAfter).text = ".${priceArray[1]}"
                    view!!.findViewById<EditText>(R.id.etCount).setText("1")
                    view!!.findViewById<LinearLayout>(R.id.llCount).visibility = View.VISIBLE
                }
                adapter.notifyDataSetChanged()
            } else {
                //如果是续费
                //续费页面插入埋点
                mPresenter?.requestBuryingPoint(BuryingPointBody("支付页", "pay", resList[0].vipCode))
                // Renewal uses only resList[0] and expects at least one entry. Its vipCode drives
                // the tracking event, the adapter level, the logo and the theme, instead of the
                // vipCode field.
                adapter.level = resList[0].vipCode
                view!!.findViewById<TextView>(R.id.tvDeviceName)
                    .setCompoundDrawables(
                        when (resList[0].vipCode) {
                            "VIP1" -> {
                                // VIP1, VIP2 and VIP3 each get their own logo; any other code gets
                                // the level-4 logo.
                                Utils.getDrawable(requireContext(), R.mipmap.icon_vip_level1_logo)
                            }
                            "VIP2" -> {
                                Utils.getDrawable(requireContext(), R.mipmap.icon_vip_level2_logo)
                            }
                            "VIP3" -> {
                                Utils.getDrawable(requireContext(), R.mipmap.icon_vip_level3_logo)
                            }
                            else -> {
                                Utils.getDrawable(requireContext(), R.mipmap.icon_vip_level4_logo)
                            }
                        }, null, null, null
                    )
                // Items are rebuilt with the same itemType rule as buy mode.
                packageList.clear()
                val tempList = ArrayList<DevicePackage>()
                resList[0].packageList?.forEach { res ->

                    if (res.promotionType == 0) {
                        //非限时抢购
                        res.itemType = 1
                    } else {
                        res.itemType = 2
                    }
                    tempList.add(res)
                }
                packageList.addAll(tempList)
                //当第一个选项不是限时抢购则不显示选中态
                if (packageList.getOrNull(0)?.itemType == 2) {
                    // Same first-item preselection as buy mode: only an itemType 2 item gets
                    // checked.
                    packageList[0].isCheck = true
                    devicePackage = packageList[0]
                    //更新新价格
                    val priceArray = devicePackage!!.salePrice.toString().split(".")
                    limitCount = devicePackage!!.limitCount ?: 20
                    view!!.findViewById<TextView>(R.id.tvTotalFront).text = priceArray[0]
                    view!!.findViewById<TextView>(R.id.tvTotalAfter).text = ".${priceArray[1]}"
                    view!!.findViewById<EditText>(R.id.etCount).setText("1")
                    view!!.findViewById<LinearLayout>(R.id.llCount).visibility = View.VISIBLE
                }

                adapter.notifyDataSetChanged()

                // The header shows the response's version name and level name, while the device
                // name comes from newInstance.
                view!!.findViewById<TextView>(R.id.tvSystemLevel).text =
                    "${resList[0].deviceVersionName} ${resList[0].vipName}"
                view!!.findViewById<TextView>(R.id.tvDeviceName).text = deviceName
                updateTheme(resList[0].vipCode, resList[0].deviceVersionCode)

            }
        } else if (data is ACPayOrder) {
            // orderNo is stored first so that either success path can open PayResultFragment. Pay
            // way 1 runs PayTask on a new thread because payV2 blocks until the payment finishes.
            // Any other value sends a WeChat PayReq built from the order's fields.
            val payOrder = data as ACPayOrder
            orderNo = payOrder.orderNo
            if (payWays == 1) {
                orderInfo = payOrder.sign
                val payThread = Thread(payRunnable)
                payThread.start()
            } else {
                // Stores the order's appId through Utils before the request is sent.
                Utils.setAppId(payOrder.appId)
                val req = PayReq()
                req.appId = payOrder.appId
                req.partnerId = payOrder.partnerId
                req.prepayId = payOrder.prepayId
                req.packageValue = payOrder.packageValue
                req.nonceStr = payOrder.nonce
                req.timeStamp = payOrder.timeStamp
                req.sign = payOrder.sign
                // sendReq only hands the request to WeChat. Success comes back later as a
                // "WX_PAY_SUCCESS" BaseEvent handled by weChatPayCallback.
                val api = WXAPIFactory.createWXAPI(requireContext(), payOrder.appId)
                // 发起微信支付请求
                api.sendReq(req)
            }
        }
    }

    /**
     * Always updates the spec texts. VIP1 then keeps the layout's default icons and button. VIP2
     * gets the level-2 icons and button, and VIP3 and VIP4 share the level-3/4 icons but get
     * separate buttons. Any other non-VIP1 code gets the level-2 icons and leaves the button
     * unchanged.
     */
    private fun updateTheme(
        vipCode: String,
        systemCode: String
    ) {
        updateText(vipCode, systemCode)
        if (vipCode == "VIP1") {//VIP1样式
            return
        } else {
            var dp1 = R.mipmap.icon_tip_level2_1
            var dp2 = R.mipmap.icon_tip_level2_2
            var dp3 = R.mipmap.icon_tip_level2_3
            var dp4 = R.mipmap.icon_tip_level2_4
            var dp5 = R.mipmap.icon_tip_level2_5
            var dp6 = R.mipmap.icon_tip_level2_6
            var dp7 = R.mipmap.icon_tip_level2_7
            when (vipCode) {
                "VIP2" -> {
                    view!!.findViewById<Button>(R.id.btnPay)
                        .setBackgroundResource(R.drawable.shape_level2_pay_button)
                }
                "VIP3", "VIP4" -> {
                    dp1 = R.mipmap.icon_tip_level3_4_1
                    dp2 = R.mipmap.icon_tip_level3_4_2
                    dp3 = R.mipmap.icon_tip_level3_4_3
                    dp4 = R.mipmap.icon_tip_level3_4_4
                    dp5 = R.mipmap.icon_tip_level3_4_5
                    dp6 = R.mipmap.icon_tip_level3_4_6
                    dp7 = R.mipmap.icon_tip_level3_4_7
                    if (vipCode == "VIP3") {
                        view!!.findViewById<Button>(R.id.btnPay)
                            .setBackgroundResource(R.drawable.shape_level3_pay_button)
                    } else {
                        view!!.findViewById<Button>(R.id.btnPay)
                            .setBackgroundResource(R.drawable.shape_level4_pay_button)
                    }
                }
            }
            //设置icon
            view!!.findViewById<TextView>(R.id.tvTip1)
                .setCompoundDrawables(null, Utils.getDrawable(requireContext(), dp1), null, null)
            view!!.findViewById<TextView>(R.id.tvSystem)
                .setCompoundDrawables(null, Utils.getDrawable(requireContext(), dp2), null, null)
            view!!.findViewById<TextView>(R.id.tvTip3)
                .setCompoundDrawables(null, Utils.getDrawable(requireContext(), dp3), null, null)
            view!!.findViewById<TextView>(R.id.tvTip4)
                .setCompoundDrawables(null, Utils.getDrawable(requireContext(), dp4), null, null)
            view!!.findViewById<TextView>(R.id.tvTip5)
                .setCompoundDrawables(null, Utils.getDrawable(requireContext(), dp5), null, null)
            view!!.findViewById<TextView>(R.id.tvTip6)
                .setCompoundDrawables(null, Utils.getDrawable(requireContext(), dp6), null, null)
            view!!.findViewById<TextView>(R.id.tvTip7)
                .setCompoundDrawables(null, Utils.getDrawable(requireContext(), dp7), null, null)
        }
    }

    /**
     * "V8" takes the first branch and any other system code takes the V10 texts. A vipCode outside
     * VIP1–VIP4 leaves tvTip3 and tvTip6 unchanged.
     */
    private fun updateText(vipCode: String, systemCode: String) {
        if (systemCode == "V8") {
            view!!.findViewById<TextView>(R.id.tvSystem).text = "安卓8"
            view!!.findViewById<TextView>(R.id.tvTip7).text = "骁龙845"
            //处理存储和运存
            when (vipCode) {
                "VIP1" -> {
                    view!!.findViewById<TextView>(R.id.tvTip3).text = "30G存储"
                    view!!.findViewById<TextView>(R.id.tvTip6).text = "2.5G运存"
                }
                "VIP2" -> {
                    view!!.findViewById<TextView>(R.id.tvTip3).text = "64G存储"
                    view!!.findViewById<TextView>(R.id.tvTip6).text = "4G运存"
                }
                "VIP3" -> {
                    view!!.findViewById<TextView>(R.id.tvTip3).text = "128G存储"
                    view!!.findViewById<TextView>(R.id.tvTip6).text = "8G运存"
                }
                "VIP4" -> {
                    view!!.findViewById<TextView>(R.id.tvTip3).text = "128G存储"
                    view!!.findViewById<TextView>(R.id.tvTip6).text = "8G运存"
                }
            }
        } else {
            view!!.findViewById<TextView>(R.id.tvSystem).text = "安卓10"
            view!!.findViewById<TextView>(R.id.tvTip7).text = "rk3588"
            //处理存储和运存
            when (vipCode) {
                "VIP1" -> {
                    view!!.findViewById<TextView>(R.id.tvTip3).text = "45G存储"
                    view!!.findViewById<TextView>(R.id.tvTip6).text = "4G运存"
                }
                "VIP2" -> {
                    view!!.findViewById<TextView>(R.id.tvTip3).text = "64G存储"
                    view!!.findViewById<TextView>(R.id.tvTip6).text = "5.3G运存"
                }
                "VIP3" -> {
                    view!!.findViewById<TextView>(R.id.tvTip3).text = "128G存储"
                    view!!.findViewById<TextView>(R.id.tvTip6).text = "8G运存"
                }
                "VIP4" -> {
                    view!!.findViewById<TextView>(R.id.tvTip3).text = "256G存储"
                    view!!.findViewById<TextView>(R.id.tvTip6).text = "16G运存"
                }
            }
        }
    }

    /**
     * The title is reapplied each time the fragment becomes visible, depending on mode. The cast
     * expects the host to be DeviceActivity.
     */
    override fun onSupportVisible() {
        if (isBuy) {
            (requireActivity() as DeviceActivity).setTitle("新增云手机")
        } else {
            (requireActivity() as DeviceActivity).setTitle("云手机续时")
        }
    }

    @SuppressLint("HandlerLeak")
    private val mHandler = @SuppressLint("HandlerLeak")
    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, so
     * handleMessage runs there and can show dialogs and toasts.
     */
    object : Handler() {
        override fun handleMessage(msg: Message) {
            // The map is payV2's result. "9000" shows the wait dialog and then opens
            // PayResultFragment, "6001" shows the cancelled toast, and any other status shows the
            // failure toast. The message's what field is not read.
            val map = msg.obj as HashMap<String, String>
            Utils.showLog("result.resultStatus = ${map["resultStatus"]}")
            when (map["resultStatus"]) {
                "9000" -> {
                    showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                        override fun callback() {
                            this@BuyCloudPhoneFragment.start(
                                PayResultFragment.newInstance(
                                    orderNo!!,
                                    payWays
                                )
                            )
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
     * Runs on the thread started in onGetServerEntity. It blocks in payV2 and then posts the
     * result map to mHandler, since the dialogs must be shown from the handler's thread.
     */
    private val payRunnable = Runnable {
        val payTask = PayTask(requireActivity())
        val payResult = payTask.payV2(orderInfo, true)
        val msg = Message().apply {
            what = 1
            obj = payResult
        }
        mHandler.sendMessage(msg)
    }

    override fun showMessage(message: String) {
        ToastUtils.show(message)
    }

    /**
     * "WX_PAY_SUCCESS" shows the same wait dialog as the Alipay success path. "RE_PAY" rebuilds an
     * order from the current selection, quantity and pay way. Any other event type is ignored.
     */
    @Subscribe
    fun weChatPayCallback(baseEvent: BaseEvent) {
        //微信支付成功
        if (baseEvent.eventType == "WX_PAY_SUCCESS") {
            showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                override fun callback() {
                    this@BuyCloudPhoneFragment.start(
                        PayResultFragment.newInstance(
                            orderNo!!,
                            payWays
                        )
                    )
                }
            }).showDialog()
        } else if (baseEvent.eventType == "RE_PAY") {
            //重新支付
            buildPayOrder()
        }

    }

    /**
     * Does nothing once onDestroyView has cleared loadDialog.
     */
    override fun showLoading() {
        loadDialog?.showDialog()
    }

    override fun hideLoading() {
        loadDialog?.dismissDialog()
    }

    /**
     * Unregisters from EventBus to match the registration in initView. Clearing loadDialog turns
     * any later showLoading or hideLoading call into a no-op.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        loadDialog = null
    }
}
