/*
 * Passes the reminder to stringLiveData5.i only when the call succeeds and data.show is true.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

internal suspend fun MainViewModel.reminderFetch() {
    mainRepository.mainService.requestReminder().let {
        if (it.isSuccess() && it.data?.show == true)
            stringLiveData5.i(it.data)
    }
}
