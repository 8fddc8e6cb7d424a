/*
 * Paging request body that defaults to pageNum 1 and pageSize 10.
 */
package com.bridezo.cloud_phone.common.mvp

data class BasePagingBody(
    var pageNum: Int = 1,
    var pageSize: Int = 10,
)
