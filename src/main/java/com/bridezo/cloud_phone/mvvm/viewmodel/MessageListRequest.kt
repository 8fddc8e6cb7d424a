/*
 * A callable request object that loads one page of messages into MineViewModel, usable wherever a
 * suspend () -> Unit block is expected.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.common.BasePagingBody

/**
 * 获取我的消息列表
 */
class MessageListRequest(
    private val viewModel: MineViewModel,
    private val pageIndex:Int,
    private val pageSize:Int
) : suspend () -> Unit {
    /**
     * A rejected response posts null rather than keeping the previous page. Unlike MineBetRequest,
     * exceptions are not caught here and reach the invoker.
     */
    override suspend fun invoke() {
        with(viewModel) {
            val resp = mineRepository.mineService.requestMessageList(BasePagingBody(pageIndex, pageSize))
            if (checkResponseOrToast(resp)) {
                messageLiveData.setValue(resp.data)
            } else {
                messageLiveData.setValue(null)
            }
        }
    }
}
