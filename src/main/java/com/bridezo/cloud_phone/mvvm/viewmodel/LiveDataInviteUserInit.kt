/*
 * Lambda returning a new, empty MutableLiveData for an ArrayList of InviteRegisterUser.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.mine.InviteRegisterUser

val liveDataInviteUserInit = { MutableLiveData<ArrayList<InviteRegisterUser>>() }
