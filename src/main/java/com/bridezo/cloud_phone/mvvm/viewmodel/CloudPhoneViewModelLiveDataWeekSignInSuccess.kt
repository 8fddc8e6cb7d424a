package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * 签到
 */
internal val CloudPhoneViewModel.liveDataWeekSignInSuccess by lazy { MutableLiveData<Int>() }
