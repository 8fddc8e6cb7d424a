/*
 * Lambda returning a new Boolean MutableLiveData per call, with no initial value.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

val liveDataExchangeTimeInit = { MutableLiveData<Boolean>() }
