/*
 * Paging request that defaults to page 1 with 10 items; type is required and keyWord is optional.
 */
package com.bridezo.cloud_phone.founding

data class FoundingBody(
        var pageNum: Int = 1,
        var pageSize: Int = 10,
        var type: Int,
        var keyWord: String? = null,
)
