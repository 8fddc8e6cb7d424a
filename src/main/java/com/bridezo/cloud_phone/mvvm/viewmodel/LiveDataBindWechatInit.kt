/*
 * Lambda returning a new Boolean MutableLiveData with no initial value, one per call.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

val liveDataBindWechatInit = { MutableLiveData<Boolean>() }
