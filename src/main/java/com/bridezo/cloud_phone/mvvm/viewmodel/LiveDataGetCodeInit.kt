/*
 * Every call makes a separate Boolean MutableLiveData that starts unset.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

val liveDataGetCodeInit = { MutableLiveData<Boolean>() }
