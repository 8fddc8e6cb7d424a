/*
 * Applies the same result mapping as SignInBottomSheetCallback, with the code arriving in the
 * parameter named hour. A value of 0 marks SignInInfo as doubled and signs in for week; 1 reports
 * a failed share; any other value reports a cancelled share.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.device.data.SignInInfo

class SignInDialogCallback(f: CloudPhoneFragment, signInInfo: SignInInfo, week: Int) : CommonCallBack {
    private val fragment = f
    private val signInInfo = signInInfo
    private val week = week
    override fun callback() {
    }

    override fun callback(flag: Boolean) {
    }

    override fun callback(hour: Int) {
        when (hour) {
            0 -> {
                // loadingText is set before signIn is called, and isDoubling changes the caller's
                // SignInInfo object itself.
                fragment.loadingText = "签到中"
                //标识是否双倍
                signInInfo.isDoubling = 1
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

    override fun checkCallback(position: Int) {
    }

}
