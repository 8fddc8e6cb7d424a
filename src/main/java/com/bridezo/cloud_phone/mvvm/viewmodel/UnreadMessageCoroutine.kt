/*
 * Used as a suspend lambda that fetches the unread count and publishes response.data only when
 * checkResponse passes. The continuation argument is accepted but never used.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponse
import kotlin.coroutines.Continuation

/**
 * 未读消息数: a failed request leaves unreadMessage as it was.
 */
class UnreadMessageCoroutine(
    private val viewModel: MineViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.mineRepository.mineService.requestUnreadMessage()
        if (checkResponse(response, false)) {
            viewModel.unreadMessage.setValue(response.data)
        }
    }
}
