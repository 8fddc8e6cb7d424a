/*
 * Creates a new MutableLiveData<UnreadMessage> on every invoke; because none is retained here,
 * repeated calls give unrelated holders.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.bridezo.cloud_phone.mine.UnreadMessage

internal object LiveDataUnreadMessageFactory : () -> MutableLiveData<UnreadMessage> {

    override fun invoke(): MutableLiveData<UnreadMessage> {
        return MutableLiveData()
    }
}
