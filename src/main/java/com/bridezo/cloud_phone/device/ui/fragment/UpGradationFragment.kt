/*
 * Shows the upgrade screen for a set of cloud devices: it lists the VIP2 to VIP4 packages, lets
 * the user choose a package and a payment channel, and starts payment once the presenter delivers
 * an ACPayOrder to onGetServerEntity. When Alipay is chosen, the blocking PayTask call runs on a
 * worker thread and hands its result map to mHandler. When WeChat is chosen, a PayReq is sent and
 * the outcome comes back through the event-bus subscriber weChatPayCallback. Both success paths
 * show the wait dialog and then open PayResultFragment, using the shared orderNo and payWays
 * fields.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.BuyDeviceDetailPopupView
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.UpgradePackage
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.UpGradationPackageAdapter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ClickUtils
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.fragment_up_gradation.*

import org.greenrobot.eventbus.Subscribe as Subscriber

class UpGradationFragment : BaseSupportFragment<DevicePresenter>(), DeviceContract.View {

    companion object {
        fun newInstance(
            deviceIds: ArrayList<Long>,
            vipCode: String,
            system: String
        ): UpGradationFragment {
            // Values are assigned straight to fields instead of arguments, so an instance must
            // come from here: initData reads the lateinit currentVipCode and currentSystem and
            // would throw if they were unset.
            val result = UpGradationFragment()
            result.deviceIds = deviceIds
            result.currentVipCode = vipCode
            result.currentSystem = system
            return result
        }
    }

    private lateinit var currentVipCode: String
    private lateinit var currentSystem: String
    private var deviceIds: ArrayList<Long>? = null
    private var orderInfo: String? = null
    var orderNo: String? = null
    private lateinit var popupView: BuyDeviceDetailPopupView

    /**
     * 3 means WeChat and 1 means Alipay, as set by the radio group below; the default 3 matches
     * the WeChat button.
     */
    var payWays = 3

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Injects the DevicePresenter, with DeviceModule bound to this fragment as the contract
        // view.
        DaggerDeviceComponent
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
        return inflater.inflate(R.layout.fragment_up_gradation, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The default movement method lets the touchable spans built below receive clicks.
        qtv_touch_user_tip.setMovementMethodDefault()
        qtv_touch_user_tip.text = generateAgreementSp(qtv_touch_user_tip, getString(R.string.buy_agreement_hint_desc))

        popupView = BuyDeviceDetailPopupView(requireContext())

        rgPayWay.setOnCheckedChangeListener { _, checkedId ->
            payWays = if (checkedId == R.id.rbWechat) {
                3
            } else {
                1
            }
        }

        // Any system other than "V8" is labelled Android 10, and any code other than VIP1 to VIP3
        // gets the top-tier name.
        tvCurrentPackage.text = "当前套餐：${if (currentSystem == "V8") "安卓8" else "安卓10"} ${when (currentVipCode) {
            "VIP1" -> "标准型"
            "VIP2" -> "畅玩型"
            "VIP3" -> "傲然型"
            else -> "至尊型"
        }}"

        updateTheme(currentVipCode)

        ClickUtils.applyGlobalDebouncing(btnPay) { buildPayOrder() }
        ClickUtils.applyGlobalDebouncing(tvDetail) {
            val detailPopup = XPopup.Builder(requireContext())
                .atView(llBottom)
                .isViewMode(true)
                .popupPosition(PopupPosition.Top)
                .asCustom(popupView)
            detailPopup.show()
        }
        rvPackage.layoutManager = LinearLayoutManager(requireContext())
        rvPackage.adapter = adapter

        // The adapter holds the same packages list, so adding items and then calling
        // notifyDataSetChanged is enough to show them; no item starts checked.
        adapter.setCurrentData(currentVipCode, currentSystem)
        packages.add(UpgradePackage("VIP2"))
        packages.add(UpgradePackage("VIP3"))
        packages.add(UpgradePackage("VIP4"))

        adapter.notifyDataSetChanged()

        adapter.setOnItemClickListener { adapter, view, position ->
            packages.forEach {
                // Checks only the entries whose code equals the clicked one and retints the pay
                // button to that tier.
                it.isCheck = it.vipCode == packages[position].vipCode
                if (it.isCheck) {
                    updateTheme(it.vipCode)
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun buildPayOrder() {
    }

    override fun onGetServerEntity(data: Any) {
        when (data) {
            is ACPayOrder -> {
                orderNo = data.orderNo
                if (payWays == 1) {
                    // orderInfo must be set before the thread starts, because payRunnable reads
                    // the field and not a parameter.
                    orderInfo = data.sign
                    Thread(payRunnable).start()
                } else {
                    // The app id is registered before sending; the WeChat result is not returned
                    // here but through weChatPayCallback.
                    Utils.setAppId(data.appId)
                    val req = PayReq()
                    req.appId = data.appId
                    req.partnerId = data.partnerId
                    req.prepayId = data.prepayId
                    req.packageValue = data.packageValue
                    req.nonceStr = data.nonce
                    req.timeStamp = data.timeStamp
                    req.sign = data.sign
                    WXAPIFactory.createWXAPI(requireContext(), data.appId)
                        .sendReq(req)
                }
            }
            else -> {}
        }
    }

    private val mHandler = @SuppressLint("HandlerLeak")
    /**
     * Created with no looper argument, so it handles messages on the thread that constructed the
     * fragment; it ignores msg.what and casts obj to the map that payV2 returns.
     */
    object : Handler() {
        @SuppressWarnings("unchecked")
        override fun handleMessage(msg: Message) {
            val result = (msg.obj as HashMap<String, String>)
            Utils.showLog("result.resultStatus = " + result["resultStatus"])

            when (result["resultStatus"]) {
                "9000" -> {
                    //请求处理成功，具体支付结果请参考异步通知
                    showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                        override fun callback() {
                            // Runs only when the wait dialog calls back, passing the order number
                            // and channel to the result screen.
                            start(PayResultFragment.newInstance(orderNo!!, payWays))
                        }
                    }).showDialog()
                }

                "6001" -> {
                    //用户中途取消支付操作，错误原因：用户取消。
                    ToastUtils.show("已取消支付")
                }

                else -> {
                    ToastUtils.show("支付失败,请稍后重试")
                }
            }
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so this runs on its own thread and only posts the
     * result map back through mHandler.
     */
    private var payRunnable = Runnable {
        val alipay =
            PayTask(requireActivity())
        val result = alipay.payV2(orderInfo, true)
        val msg = Message()
        msg.what = 1
        msg.obj = result
        mHandler.sendMessage(msg)
    }

    private val packages = arrayListOf<UpgradePackage>()

    private val adapter = UpGradationPackageAdapter(packages)

    private fun updateTheme(vipCode: String) {
        // VIP1 is the base tier and never a choice, so the button keeps its layout background;
        // unknown codes fall through unchanged.
        if (vipCode == "VIP1") {
            return
        }
        when (vipCode) {
            "VIP2" -> btnPay.setBackgroundResource(R.drawable.shape_level2_pay_button)
            "VIP3" -> btnPay.setBackgroundResource(R.drawable.shape_level3_pay_button)
            "VIP4" -> btnPay.setBackgroundResource(R.drawable.shape_level4_pay_button)
            else -> {}
        }
    }

    override fun onSupportVisible() {
        (requireActivity() as DeviceActivity).setTitle("套餐升级")
    }

    /**
     * Makes every occurrence of the agreement title clickable, and each click opens
     * WebViewActivity with title "vip".
     */
    private fun generateAgreementSp(tv: TextView, text: String): SpannableString {
        val sp = SpannableString(text)
        var startIndex = 0
        while (true) {
            val hintStart: Int = text.indexOf("《童话云手机VIP会员服务协议》", startIndex)
            if (hintStart > -1) {
                // The bracketed title is 16 characters long, so hintEnd is the index of its
                // closing bracket; for a match at 4, hintEnd is 19 and the span covers [4, 20).
                val hintEnd = hintStart + 15
                sp.setSpan(object :
                    QMUITouchableSpan(tv, R.attr.app_skin_span_normal_text_color, R.attr.app_skin_span_pressed_text_color, R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                    override fun onSpanClick(widget: View) {
                        val intent: Intent = Intent(requireContext(), WebViewActivity::class.java)
                        intent.putExtra("title", "vip")
                        startActivity(intent)
                    }
                }, hintStart, hintEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // The next search starts just past this match (20 in the example), so the loop
                // ends once indexOf returns -1.
                startIndex = hintEnd + 1
            } else {
                break
            }
        }
        return sp
    }

    /**
     * Event-bus handler for the WeChat payment outcome: WX_PAY_SUCCESS follows the same
     * wait-dialog flow as Alipay status 9000.
     */
    @Subscriber
    fun weChatPayCallback(event: BaseEvent) {
        if (event.eventType == "WX_PAY_SUCCESS") {
            showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                override fun callback() {
                    start(PayResultFragment.newInstance(orderNo!!, payWays))
                }
            }).showDialog()
        } else if (event.eventType == "RE_PAY") {
            // RE_PAY asks for the order to be placed again through the same method as the pay
            // button.
            buildPayOrder()
        }
    }
}
