/*
 * Each call creates a new, unset MutableLiveData holding an ArrayList of ActivationCodePackage.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.mine.ActivationCodePackage

val liveDataCheckCodeFromAddInit = { MutableLiveData<ArrayList<ActivationCodePackage>>() }
