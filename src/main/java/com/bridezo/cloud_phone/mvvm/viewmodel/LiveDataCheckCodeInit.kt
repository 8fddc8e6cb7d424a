/*
 * Lambda producing a new Long MutableLiveData with no value until one is posted.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

val liveDataCheckCodeInit = { MutableLiveData<Long>() }
