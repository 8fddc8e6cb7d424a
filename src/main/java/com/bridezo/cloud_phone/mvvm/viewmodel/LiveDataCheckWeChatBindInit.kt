/*
 * Each call returns a separate Boolean MutableLiveData that starts empty.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

val liveDataCheckWeChatBindInit = { MutableLiveData<Boolean>() }
