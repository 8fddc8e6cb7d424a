/*
 * Each call builds a separate Boolean MutableLiveData, unset until something posts to it.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

val liveDataCancelAccountInit = { MutableLiveData<Boolean>() }
