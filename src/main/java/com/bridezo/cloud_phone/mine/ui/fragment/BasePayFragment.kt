package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.BaseView
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.mvp.IPresenter
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.bridezo.cloud_phone.common.utils.Utils

/**
 * Pay base of the presenter (MVP) screens of the Double Eleven presale, the counterpart of
 * common.base.BasePayFragment: the presenter hands the order it built to basePayCallback, which
 * pays it with Alipay (pay way 1) or WeChat; a paid order (Alipay "9000" or WeChat's
 * WX_PAY_SUCCESS event) goes on to jump2PayResult, a RE_PAY event builds the order again.
 */
abstract class BasePayFragment<P : IPresenter> : BaseSupportFragment<P>(), BaseView {

    var orderNo: String? = null

    private val payResultHandler = Handler(Looper.getMainLooper()) { msg ->
        @Suppress("UNCHECKED_CAST")
        when ((msg.obj as Map<String, String>)["resultStatus"]) {
            "9000" -> jump2PayResult()
            "6001" -> showMessage("已取消支付")
            else -> showMessage("支付失败,请稍后重试")
        }
        true
    }

    abstract fun buildPayOrder()

    abstract fun jump2PayResult()

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun weChatPayCallback(event: BaseEvent) {
        if (event.eventType == "WX_PAY_SUCCESS") {
            jump2PayResult()
        } else if (event.eventType == "RE_PAY") {
            buildPayOrder()
        }
    }

    override fun basePayCallback(acPayOrder: ACPayOrder, payWays: Int) {
        orderNo = acPayOrder.orderNo
        if (payWays == 1) {
            val activity = requireActivity()
            // payV2 blocks until the payment page returns, so it runs off the main thread
            Thread {
                val result = PayTask(activity).payV2(acPayOrder.sign, true)
                payResultHandler.obtainMessage(1, result).sendToTarget()
            }.start()
        } else {
            Utils.appId = acPayOrder.appId
            val req = PayReq()
            req.appId = acPayOrder.appId
            req.partnerId = acPayOrder.partnerId
            req.prepayId = acPayOrder.prepayId
            req.packageValue = acPayOrder.packageValue
            req.nonceStr = acPayOrder.nonce
            req.timeStamp = acPayOrder.timeStamp
            req.sign = acPayOrder.sign
            WXAPIFactory.createWXAPI(requireActivity(), acPayOrder.appId).sendReq(req)
        }
    }
}
