/*
 * Page parameters that default to page number 1 and page size 10.
 */
package com.bridezo.cloud_phone.common

data class BasePagingBody(
    var pageNum: Int = 1,
    var pageSize: Int = 10,
)
