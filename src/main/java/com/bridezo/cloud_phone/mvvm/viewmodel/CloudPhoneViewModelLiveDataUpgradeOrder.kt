package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.ACPayOrder

//升级订单
internal val CloudPhoneViewModel.liveDataUpgradeOrder by lazy { MutableLiveData<ACPayOrder>() }
