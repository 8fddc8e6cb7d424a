package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.ServerTokenSwitchData

/**
 * The lazy delegate is top-level, so all view models share this instance.
 */
internal val CloudPhoneViewModel.liveDataSwitchControlSuccess by lazy { MutableLiveData<ServerTokenSwitchData>() }
