/*
 * Each call creates a new MutableLiveData of ArrayList<ActivationCodeDevice> with no value.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.mine.ActivationCodeDevice

val liveDataInstanceInit = { MutableLiveData<ArrayList<ActivationCodeDevice>>() }
