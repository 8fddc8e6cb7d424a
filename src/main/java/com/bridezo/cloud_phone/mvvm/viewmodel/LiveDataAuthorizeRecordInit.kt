/*
 * Each call gives a new MutableLiveData for an ArrayList of EMPRecord, initially unset.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.mine.EMPRecord

val liveDataAuthorizeRecordInit = { MutableLiveData<ArrayList<EMPRecord>>() }
