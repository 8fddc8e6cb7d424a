/*
 * Requests one page of invite accounts with the given page number and size, then posts the page
 * data to inviteHistoryLiveData, or null when the response check fails.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.BasePagingBody
import com.bridezo.cloud_phone.common.base.checkResponseOrToast

/**
 * 分页获取邀请账号
 */
class InviteAccountsCoroutine(
    private val viewModel: MineViewModel,
    private val pageNum: Int,
    private val pageSize: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {
            // pageNum and pageSize go into BasePagingBody as given, with no range check here.
            val body = BasePagingBody(pageNum, pageSize)
            val baseResponse = mineRepository.mineService.requestInviteAccounts(body)
            baseResponse.also { response ->
                when {
                    checkResponseOrToast(this, response) -> {
                        inviteHistoryLiveData.setValue(response.data)
                    }

                    else -> {
                        // Posting null lets observers tell a failed page apart from a page of
                        // results.
                        inviteHistoryLiveData.setValue(null)
                    }
                }
            }
        }
    }
}
