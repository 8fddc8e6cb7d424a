package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * 配置信息
 */
internal val CloudPhoneViewModel.liveDataSysConfigValue by lazy { MutableLiveData<String>() }
