/*
 * Suspend callable that sends the logout request for a MineViewModel and ignores the response.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

class LoginOutLambda(
    private val viewModel: MineViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            mineRepository.mineService.requestLoginOut()
        }
    }
}
