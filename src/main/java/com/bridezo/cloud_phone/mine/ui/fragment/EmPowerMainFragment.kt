/*
 * Menu screen for device authorization: each debounced button pushes one screen with start, either
 * granting access (EmPowerDeviceFragment), managing grants or viewing records.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.databinding.FragmentEmPowerMainBinding
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.blankj.utilcode.util.ClickUtils
import com.bridezo.cloud_phone.common.base.BaseSupportFragment
import com.king.frame.mvvmframe.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 我的 -> 设备授权
 */
@AndroidEntryPoint
class EmPowerMainFragment :
    BaseSupportFragment<BaseViewModel, FragmentEmPowerMainBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_em_power_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        //授权界面
        ClickUtils.applyGlobalDebouncing(binding.btnEPDevice) {
            start(EmPowerDeviceFragment.newInstance())
        }
        //授权管理
        ClickUtils.applyGlobalDebouncing(binding.btnEPManage) {
            start(EmPowerManageFragment.newInstance())
        }
        //授权记录
        ClickUtils.applyGlobalDebouncing(binding.btnEPRecord) {
            start(EmPowerRecordFragment.newInstance())
        }
    }

    /**
     * Sets the title again each time this screen becomes visible, since the pushed screens share
     * the same DeviceActivity title.
     */
    override fun onSupportVisible() {
        (requireActivity() as DeviceActivity).setTitle("设备授权")
    }

    companion object {
        fun newInstance(): EmPowerMainFragment {
            return EmPowerMainFragment()
        }
    }
}
