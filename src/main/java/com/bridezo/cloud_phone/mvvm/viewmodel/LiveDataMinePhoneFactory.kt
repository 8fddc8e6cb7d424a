/*
 * A stateless singleton usable as a zero-argument function; every call returns a new holder for an
 * ArrayList of CloudPhone, initially unset.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.bridezo.cloud_phone.device.data.CloudPhone

import java.util.ArrayList

internal object LiveDataMinePhoneFactory : () -> MutableLiveData<ArrayList<CloudPhone>> {

    override fun invoke(): MutableLiveData<ArrayList<CloudPhone>> {
        return MutableLiveData()
    }
}
