/*
 * Lambda that creates a new MutableLiveData for a single EMPManageDevice, initially empty.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.mine.EMPManageDevice

val liveDataCancelAuthorizeInit = { MutableLiveData<EMPManageDevice>() }
