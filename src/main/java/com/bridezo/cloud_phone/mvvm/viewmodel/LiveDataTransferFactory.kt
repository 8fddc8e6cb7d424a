/*
 * Returns a new MutableLiveData meant to hold an ArrayList of Int; the list itself is not created,
 * so the value starts null.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import java.util.ArrayList

internal object LiveDataTransferFactory : () -> MutableLiveData<ArrayList<Int>> {

    override fun invoke(): MutableLiveData<ArrayList<Int>> {
        return MutableLiveData()
    }
}
