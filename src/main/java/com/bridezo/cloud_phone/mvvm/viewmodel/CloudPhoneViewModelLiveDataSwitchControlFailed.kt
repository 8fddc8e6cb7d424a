package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

//切换控制失败
internal val CloudPhoneViewModel.liveDataSwitchControlFailed by lazy { MutableLiveData<String>() }
