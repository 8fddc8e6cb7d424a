/*
 * Holds one String LiveData, shared by every CloudPhoneViewModel through one lazy delegate.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

internal val CloudPhoneViewModel.liveDataSwitchControlEmpty by lazy { MutableLiveData<String>() }
