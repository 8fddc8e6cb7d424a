/*
 * Receives WeChat payment results: onCreate and onNewIntent hand the intent to an IWXAPI built
 * with Utils.appId, which calls back onResp. Success posts a WX_PAY_SUCCESS event on the default
 * EventBus, failure and cancel show a styled toast, and the activity then finishes.
 */
package com.bridezo.cloud_phone.wxapi

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.bridezo.cloud_phone.common.utils.Utils
import org.greenrobot.eventbus.EventBus
import app.toast.Strings

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Null until onCreate; the safe calls skip handling if it was never set.
     */
    private var api: IWXAPI? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, Utils.appId)
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivered intent.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    /**
     * Incoming requests are ignored.
     */
    override fun onReq(req: BaseReq) {
    }

    // 0: 支付成功, -1: 支付失败, -2: 用户取消
    override fun onResp(resp: BaseResp?) {
        // Any other code, or a null response, shows nothing; finish runs in every case.
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> EventBus.getDefault().post(BaseEvent("WX_PAY_SUCCESS"))
            BaseResp.ErrCode.ERR_COMM -> Strings.makeStyledToast(Gravity.CENTER, 0, 100,
                R.drawable.toast_frame, Color.WHITE).show("支付失败,请稍后重试")
            BaseResp.ErrCode.ERR_USER_CANCEL -> Strings.makeStyledToast(Gravity.CENTER, 0, 100,
                R.drawable.toast_frame, Color.WHITE).show("已取消支付")
        }
        finish()
    }
}
