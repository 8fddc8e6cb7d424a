/*
 * Lambda producing a new, empty MutableLiveData for one EMPManageDeviceData on each call.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.mine.EMPManageDeviceData

val liveDataAuthorizeInstanceInit = { MutableLiveData<EMPManageDeviceData>() }
