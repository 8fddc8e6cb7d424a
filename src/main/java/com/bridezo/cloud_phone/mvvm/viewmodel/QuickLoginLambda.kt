/*
 * A suspend function object that runs a quick login with the given user id, uuid and password when
 * invoked. On success it writes the returned session and settings, and only after all writes sets
 * loginLiveData to true, so an observer reacting to it can read them. Code 405 sets it to false.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.mine.QuickLoginBody
import com.blankj.utilcode.util.SPUtils

//region 快捷登录 requestQuickLogin

// 登录成功后把用户数据保存到 SPUtils
class QuickLoginLambda(
    private val viewModel: MineViewModel,
    private val userId: String,
    private val uuid: String,
    private val password: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {

            mineRepository.mineService.requestQuickLogin(
                QuickLoginBody(
                    userId = userId,
                    uuid = uuid,
                    password = password,
                )
            ).let {
                if (checkResponseOrToast(it)) {
                    SPUtils.getInstance().put("SP_LOGIN_PLATFORM", 1)
                    // A successful response is assumed to carry data; a null here throws.
                    val loginUserData = it.data!!
                    // This shadows the constructor's userId, so from here userId is the
                    // server-returned id, used for the login-date key and SP_USER_ID.
                    val userId = loginUserData.id
                    // The login time is kept per user, e.g. key LOGIN_DATE_42 for id 42.
                    SPUtils.getInstance().put("LOGIN_DATE_$userId", System.currentTimeMillis())
                    SPUtils.getInstance().put("SP_LOGIN_TOKEN", loginUserData.token)
                    SPUtils.getInstance().put("SP_USER_ID", userId)
                    SPUtils.getInstance().put("SP_USER_UUID", loginUserData.uuid)
                    SPUtils.getInstance().put("SP_USER_PASSWORD", loginUserData.password)
                    SPUtils.getInstance().put("SP_USER_PHONE", loginUserData.phoneNumber)
                    SPUtils.getInstance().put("SP_USER_NICK_NAME", loginUserData.nickName)
                    SPUtils.getInstance().put("SP_USER_SEX", loginUserData.sex)
                    SPUtils.getInstance().put("SP_USER_AVATAR", loginUserData.avatar)
                    // These flags arrive as strings; only exactly "1" stores true, and any other
                    // value, null included, stores false.
                    SPUtils.getInstance().put("SP_USE_MIC", loginUserData.isMic == "1")
                    SPUtils.getInstance().put("SP_USE_CAMERA", loginUserData.isCamera == "1")
                    SPUtils.getInstance().put("SP_USE_SOUND", loginUserData.isVoice == "1")
                    SPUtils.getInstance().put("SP_USE_FILL_SCREEN", loginUserData.isFull == "1")
                    // A missing authorizeCount defaults to 1.
                    SPUtils.getInstance().put("SP_AT_ONCE_ACTION", loginUserData.authorizeCount ?: 1)
                    // These three flags are fixed values, whatever the response holds.
                    SPUtils.getInstance().put("SP_AGREE_AGREEMENT", true)
                    SPUtils.getInstance().put("SP_FIRST_OPEN", false)
                    SPUtils.getInstance().put("SP_QUERY_LOGIN_STATUS", true)
                    loginLiveData.setValue(true)
                } else when (it.code) {
                    // Other failure codes leave loginLiveData unchanged.
                    405 -> loginLiveData.setValue(false)
                }
            }

        //endregion
        }
    }
}
