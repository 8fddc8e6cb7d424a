package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.UpdateDeviceNameBody

/**
 *  修改Device Name
 */
internal val CloudPhoneViewModel.liveDataUpdateName by lazy { MutableLiveData<UpdateDeviceNameBody>() }
