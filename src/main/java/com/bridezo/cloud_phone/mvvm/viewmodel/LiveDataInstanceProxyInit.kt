/*
 * Lambda yielding a new, unset MutableLiveData holding an ArrayList of ProxyData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.ProxyData

val liveDataInstanceProxyInit = { MutableLiveData<ArrayList<ProxyData>>() }
