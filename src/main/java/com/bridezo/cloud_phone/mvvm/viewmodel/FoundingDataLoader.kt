/*
 * Loads founding data for a page index and type, and passes the result, or null on failure, to
 * foundingDataLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.founding.FoundingBody

class FoundingDataLoader(private val viewModel: MainViewModel, private val pageIndex: Int, private val type: Int) {

    suspend operator fun invoke() {
        // The middle argument is fixed at 20 for every call.
        val body = FoundingBody(pageIndex, 20, type)
        val result = viewModel.mainRepository.mainService.value.requestFoundingData(body)
        if (result.isSuccess) {
            viewModel.foundingDataLiveData.value.i(result.data)
        } else {
            viewModel.foundingDataLiveData.value.i(null)
        }
    }
}
