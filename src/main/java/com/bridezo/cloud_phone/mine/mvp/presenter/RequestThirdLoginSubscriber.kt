/*
 * Handles the response to a third-party login. On code 200 with a bound account, it records the
 * login platform and hands the returned user info to the presenter to save. Otherwise it shows a
 * message through the presenter's view.
 */
package com.bridezo.cloud_phone.mine.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.login.data.ThirdLoginResponse
import com.blankj.utilcode.util.SPUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class RequestThirdLoginSubscriber(
    private val loginType: Int,
    private val presenter: MinePresenter,
    handler: RxErrorHandler
) : ErrorHandleSubscriber<BaseResponse<ThirdLoginResponse>>(handler) {

    override fun onNext(result: BaseResponse<ThirdLoginResponse>) {
        if (result.code == 200) {
            if (result.data.bind) {
                // login type 1 is QQ (platform 3), otherwise WeChat (platform 2)
                SPUtils.getInstance().put("SP_LOGIN_PLATFORM", if (loginType == 1) 3 else 2)
                presenter.saveUserData(result.data.userInfo)
            } else {
                // For an unbound account nothing is stored; the prompt only names QQ or WeChat,
                // chosen by loginType.
                presenter.mRootView?.showMessage("此${if (loginType == 1) "QQ" else "微信"}尚未绑定账号，请使用其它方式添加！")
            }
        } else {
            presenter.mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
        }
    }

}
