/*
 * Asks the mine service to mark all messages read and ignores the result.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

class ReadAllMessagesAction(private val viewModel: MineViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.mineRepository.mineService.requestReadAllMessage()
    }
}
