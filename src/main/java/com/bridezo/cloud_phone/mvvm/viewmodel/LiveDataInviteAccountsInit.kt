/*
 * Each invocation builds a new MutableLiveData for one BasePagingData page of InviteAccount items,
 * initially holding no value.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.mine.InviteAccount

val liveDataInviteAccountsInit = { MutableLiveData<BasePagingData<InviteAccount>>() }
