/*
 * Fetches the channel list and passes it to channelsLiveData only on success; a failure sends
 * nothing.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

class ChannelListLoader(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.mainRepository.mainService.value.requestChannels()
        if (result.isSuccess) {
            // A null list on success becomes an empty one.
            viewModel.channelsLiveData.value.i(result.data ?: ArrayList())
        }
    }
}
