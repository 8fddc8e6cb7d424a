package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.BasePagingBody

/**
 * 获取我的消息列表
 */
suspend fun MineViewModel.messageListRequest(pageIndex:Int, pageSize:Int) {
    val resp = mineRepository.mineService.requestMessageList(BasePagingBody(pageIndex, pageSize))
    if (checkResponseOrToast(resp)) {
        messageListLazy.value.i(resp.data)
    } else {
        messageListLazy.value.i(null)
    }
}
