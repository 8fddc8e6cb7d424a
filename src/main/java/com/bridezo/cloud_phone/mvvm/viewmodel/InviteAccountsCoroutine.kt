package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.BasePagingBody
import com.bridezo.cloud_phone.common.base.checkResponseOrToast

/**
 * 分页获取邀请账号
 */
internal suspend fun MineViewModel.inviteAccountsCoroutine(pageNum: Int, pageSize: Int) {
    val body = BasePagingBody(pageNum, pageSize)
    val baseResponse = mineRepository.mineService.requestInviteAccounts(body)
    baseResponse.also { response ->
        when {
            checkResponseOrToast(this, response) -> {
                inviteAccountsLiveData.i(response.data)
            }

            else -> {
                // A failed check emits null rather than an empty page, so observers must handle
                // null.
                inviteAccountsLiveData.i(null)
            }
        }
    }
}
