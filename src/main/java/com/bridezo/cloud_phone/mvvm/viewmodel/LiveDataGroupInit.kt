/*
 * Lambda producing a new, empty MutableLiveData for an ArrayList of GroupPhoneData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.GroupPhoneData

val liveDataGroupInit = { MutableLiveData<ArrayList<GroupPhoneData>>() }
