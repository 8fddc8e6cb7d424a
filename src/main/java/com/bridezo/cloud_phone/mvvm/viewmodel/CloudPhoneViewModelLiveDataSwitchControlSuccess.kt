package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.ServerTokenSwitchData
import java.util.WeakHashMap

private val switchControlSuccess = WeakHashMap<CloudPhoneViewModel, MutableLiveData<ServerTokenSwitchData>>()

/**
 * Each view model gets its own instance, made on first read and kept while that view model lives.
 */
internal val CloudPhoneViewModel.liveDataSwitchControlSuccess: MutableLiveData<ServerTokenSwitchData>
    get() = synchronized(switchControlSuccess) { switchControlSuccess.getOrPut(this) { MutableLiveData() } }
