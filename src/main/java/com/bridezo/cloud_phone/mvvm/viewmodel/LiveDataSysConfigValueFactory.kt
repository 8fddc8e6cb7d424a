/*
 * Produces an empty String MutableLiveData per call; no default string is stored in it.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

internal object LiveDataSysConfigValueFactory : () -> MutableLiveData<String> {

    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
