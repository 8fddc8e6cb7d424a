/*
 * Asks the common service whether an update exists for the given version code and passes the
 * answer to updateVersionLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.UpdateVersionBody

class CheckUpdateVersionAction(private val viewModel: MainViewModel, private val versionCode: Int) {

    suspend operator fun invoke() {
        val body = UpdateVersionBody(versionCode)
        val result = viewModel.mainRepository.getCommonService().requestCheckUpdateVersion(body)
        if (result.isSuccess) {
            viewModel.updateVersionLiveData.value.i(result.data)
        } else {
            // A failure passes null, so a value is sent either way.
            viewModel.updateVersionLiveData.value.i(null)
        }
    }
}
