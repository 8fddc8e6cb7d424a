package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.SignInInfo

/**
 * 本周签到状态
 */
internal val CloudPhoneViewModel.liveDataWeekSignIn by lazy { MutableLiveData<SignInInfo>() }
