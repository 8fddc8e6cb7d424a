/*
 * One ServerTokenData LiveData, shared by all view models via one lazy delegate.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.ServerTokenData

internal val CloudPhoneViewModel.liveDataSwitchServerToken by lazy { MutableLiveData<ServerTokenData>() }
