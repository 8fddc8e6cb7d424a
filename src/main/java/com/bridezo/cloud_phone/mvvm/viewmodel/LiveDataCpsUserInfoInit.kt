/*
 * Each invocation yields a new, value-less MutableLiveData holding one CPSUserInfo.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.mine.CPSUserInfo

val liveDataCpsUserInfoInit = { MutableLiveData<CPSUserInfo>() }
