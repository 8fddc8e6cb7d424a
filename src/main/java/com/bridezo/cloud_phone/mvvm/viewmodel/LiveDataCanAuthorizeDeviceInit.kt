/*
 * Each invocation creates a new MutableLiveData of ArrayList<AuthorizeDevice> that holds no value
 * yet.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.AuthorizeDevice

val liveDataCanAuthorizeDeviceInit = { MutableLiveData<ArrayList<AuthorizeDevice>>()}
