/*
 * Builds a separate MutableLiveData<LoginUserData> per invocation, starting without a value; the
 * singleton stores nothing between calls.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.bridezo.cloud_phone.login.data.LoginUserData

internal object LiveDataUserInfoFactory : () -> MutableLiveData<LoginUserData> {

    override fun invoke(): MutableLiveData<LoginUserData> {
        return MutableLiveData()
    }
}
