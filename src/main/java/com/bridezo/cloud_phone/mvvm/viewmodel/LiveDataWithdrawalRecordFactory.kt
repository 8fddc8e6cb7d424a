/*
 * Each call creates an empty MutableLiveData whose value type is an ArrayList of WithdrawalRecord;
 * no list is allocated up front, so the value starts null.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.bridezo.cloud_phone.mine.WithdrawalRecord

import java.util.ArrayList

internal object LiveDataWithdrawalRecordFactory :
    () -> MutableLiveData<ArrayList<WithdrawalRecord>> {

    override fun invoke(): MutableLiveData<ArrayList<WithdrawalRecord>> {
        return MutableLiveData()
    }
}
