/*
 * Sends a user-info update and, on success, mirrors the changed setting into SPUtils preferences,
 * then signals the view model: authorizeCount updates go to authorizeCountData, all others post
 * updateNickNameResult.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.mvp.UpdateUserBody
import com.blankj.utilcode.util.SPUtils

class UpdateUserInfoLambda(
    private val viewModel: MineViewModel,
    private val body: UpdateUserBody,
) : suspend () -> Unit {
    override suspend fun invoke() {
            val response = viewModel.mineRepository.commonService.requestUpdateUserInfo(body)
            val success = checkResponseOrToast(viewModel, response)

            if (success) {
                // Only the first non-null setting of the body is stored locally.
                body.nickName?.also {
                    SPUtils.getInstance().put("SP_USER_NICK_NAME", it)
                } ?: body.avatar?.also {
                    SPUtils.getInstance().put("SP_USER_AVATAR", it)
                } ?: body.isCamera?.also {
                    // Only the value "1" is stored as true; any other value is stored as false.
                    SPUtils.getInstance().put("SP_USE_CAMERA", it == "1")
                } ?: body.isMic?.also {
                    SPUtils.getInstance().put("SP_USE_MIC", it == "1")
                } ?: body.isVoice?.also {
                    SPUtils.getInstance().put("SP_USE_SOUND", it == "1")
                } ?: body.isFull?.also {
                    SPUtils.getInstance().put("SP_USE_FILL_SCREEN", it == "1")
                }

                // When authorizeCount is set, updateNickNameResult is never posted. That branch
                // uses setValue, which must run on the main thread.
                body.authorizeCount?.also {
                    SPUtils.getInstance().put("SP_AT_ONCE_ACTION", it)
                    viewModel.authorizeCountData.value = it
                } ?: viewModel.updateNickNameResult.postValue(true)
            } else {
                body.authorizeCount?.also {
                    // -1 marks a failed authorizeCount update, while a failure without
                    // authorizeCount publishes nothing.
                    viewModel.authorizeCountData.value = -1
                }
            }
    }
}
