/*
 * Applies a successful user-info update locally. The same UpdateUserBody that was sent is checked
 * field by field, the changed value is written to SharedPreferences, and then the view is told the
 * update succeeded. A non-200 code or a network error shows a message and reports failure to the
 * view.
 */
package com.bridezo.cloud_phone.mine.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.mine.mvp.UpdateUserBody
import com.blankj.utilcode.util.SPUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class RequestUpdateUserInfoSubscriber(
    private val body: UpdateUserBody,
    private val presenter: MinePresenter,
    handler: RxErrorHandler
) : ErrorHandleSubscriber<BaseResponse<Any>>(handler) {

    override fun onNext(result: BaseResponse<Any>) {
        if (result.code == 200) {
            // Only the first non-null field in this order is stored, so a body carrying several
            // fields persists just one of them; the flag fields arrive as strings and are stored
            // as true only when equal to "1".
            when {
                body.nickName != null -> {
                    SPUtils.getInstance().put("SP_USER_NICK_NAME", body.nickName)
                }
                body.avatar != null -> {
                    SPUtils.getInstance().put("SP_USER_AVATAR", body.avatar)
                }
                body.isCamera != null -> {
                    SPUtils.getInstance().put("SP_USE_CAMERA", body.isCamera == "1")
                }
                body.isMic != null -> {
                    SPUtils.getInstance().put("SP_USE_MIC", body.isMic == "1")
                }
                body.isVoice != null -> {
                    SPUtils.getInstance().put("SP_USE_SOUND", body.isVoice == "1")
                }
                body.isFull != null -> {
                    SPUtils.getInstance().put("SP_USE_FILL_SCREEN", body.isFull == "1")
                }
                body.authorizeCount != null -> {
                    // authorizeCount falls back to 1 if it reads null here, and the view gets
                    // onRequestSuccess before the onGetServerEntity call that follows.
                    SPUtils.getInstance().put("SP_AT_ONCE_ACTION", body.authorizeCount ?: 1)
                    presenter.mRootView?.onRequestSuccess(body.authorizeCount ?: 1)
                }
            }
            presenter.mRootView?.onGetServerEntity(true)
        } else {
            presenter.mRootView?.showMessage(result.msg)
            presenter.mRootView?.onRequestFailed()
        }
    }

    override fun onError(t: Throwable) {
        presenter.mRootView?.showMessage("网络连接异常，请稍后重试！")
        presenter.mRootView?.onRequestFailed()
    }
}
