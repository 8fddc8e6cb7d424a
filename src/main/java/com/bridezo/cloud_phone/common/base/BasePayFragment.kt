/*
 * Starts an Alipay or WeChat payment from an ACPayOrder and reacts to payment events delivered on
 * EventBus. startPay stores the order fields first. When payWays is 1, it runs Alipay's payV2 on a
 * new thread and hands the result map to mHandler. Otherwise it builds a PayReq and sends it
 * through the WeChat API. A BaseEvent "WX_PAY_SUCCESS" triggers both requestPayResult overloads
 * with the stored fields, and "RE_PAY" triggers rePay. The subscription lasts from initData until
 * onDestroyView.
 */
package com.bridezo.cloud_phone.common.base

import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.databinding.ViewDataBinding
import app.tasks2.GlHandler
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.alipay.sdk.app.PayTask
import com.king.frame.mvvmframe.base.BaseViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.bridezo.cloud_phone.common.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @Description: 支付基础类
 */
abstract class BasePayFragment<VM : BaseViewModel, VDB : ViewDataBinding?> : BaseSupportFragment<VM, VDB>() {

    open var orderNo: String = ""
    @JvmField
    var groupId: Long? = null
    /**
     * startPay treats 1 as Alipay; any other value takes the WeChat path.
     */
    @JvmField
    var payWays = 1 //1支付宝支付 2微信支付
    open var totalAmount: String = ""
    open var orderInfo: String? = null
    private val mHandler: Handler = GlHandler(this)
    /**
     * Each Alipay payment in startPay runs this on a fresh thread.
     */
    private var payRunnable: Runnable = Runnable { runPayTask(this) }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun weChatPayCallback(event: BaseEvent) {
        if (event.eventType == "WX_PAY_SUCCESS") {
            // Both overloads are called, using the values stored by the most recent startPay;
            // subclasses override whichever one they need.
            requestPayResult(orderNo, totalAmount, payWays)
            requestPayResult(orderNo, groupId)
        } else if (event.eventType == "RE_PAY") {
            rePay()
        }
    }

    open fun rePay() {}

    open fun requestPayResult(orderNo: String, totalAmount: String, payWays: Int) {}

    open fun requestPayResult(orderNo: String, groupId: Long?) {}

    abstract override fun getLayoutId(): Int

    fun startPay(payOrder: ACPayOrder) {
        orderNo = payOrder.orderNo
        groupId = payOrder.groupId
        payWays = payOrder.payWay
        totalAmount = payOrder.totalAmount
        if (payWays == 1) {
            orderInfo = payOrder.sign
            Thread(payRunnable).start()
        } else {
            Utils.appId = payOrder.appId
            val req = PayReq()
            req.appId = payOrder.appId
            req.partnerId = payOrder.partnerId
            req.prepayId = payOrder.prepayId
            req.packageValue = payOrder.packageValue
            req.nonceStr = payOrder.nonce
            req.timeStamp = payOrder.timeStamp
            req.sign = payOrder.sign
            val api = WXAPIFactory.createWXAPI(requireActivity(), payOrder.appId)
            api.sendReq(req)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initData, so events stop once the view is destroyed.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun runPayTask(baseFragment: BasePayFragment<*, *>) {
            val alipay = PayTask(baseFragment.requireActivity())
            // payV2 blocks until the Alipay flow returns, which is why this runs on the thread
            // started in startPay.
            val result: Map<String, String> = alipay.payV2(baseFragment.orderInfo, true)
            val msg = Message()
            // The result map travels as obj with what set to 1; what happens next depends on
            // mHandler.
            msg.what = 1
            msg.obj = result
            baseFragment.mHandler.sendMessage(msg)
        }
    }
}
