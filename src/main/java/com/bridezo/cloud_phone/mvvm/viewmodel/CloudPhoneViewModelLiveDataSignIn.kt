package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.CloudPhone

/**
 * 签到
 */
internal val CloudPhoneViewModel.liveDataSignIn by lazy { MutableLiveData<CloudPhone>() }
