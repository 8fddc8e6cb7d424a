/*
 * Returns a new MutableLiveData<UpdateVersion> per call; observers get no callback until a value
 * is set or posted.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.bridezo.cloud_phone.common.UpdateVersion

internal object LiveDataUpdateVersionFactory : () -> MutableLiveData<UpdateVersion> {

    override fun invoke(): MutableLiveData<UpdateVersion> {
        return MutableLiveData()
    }
}
