/*
 * Acts on the share result code from the sign-in bottom sheet. Code 0 signs in with the doubling
 * flag set for the given week, 1 reports a failed share, and any other code reports a cancelled
 * share.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.data.SignInInfo

class SignInBottomSheetCallback(
    private val fragment: CloudPhoneFragment,
    private val signInInfo: SignInInfo,
    private val week: Int
) : CommonCallBack {

    override fun callback() {}

    override fun callback(flag: Boolean) {}

    override fun callback(code: Int) {
        when (code) {
            0 -> {
                fragment.loadingText = "签到中"
                // The flag is written onto the passed-in SignInInfo before signIn, so the request
                // carries it.
                signInInfo.isDoubling = 1  // 标记双倍奖励
                fragment.viewModel.signIn(signInInfo, week, true)
            }
            1 -> {
                fragment.showMessage("分享失败，请重试！")
            }
            else -> {
                fragment.showMessage("您已取消分享！")
            }
        }
    }

    override fun checkCallback(position: Int) {}
}
