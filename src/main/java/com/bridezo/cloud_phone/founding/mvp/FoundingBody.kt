/*
 * Paging request values: page 1 and 10 per page by default, type required.
 */
package com.bridezo.cloud_phone.founding.mvp

data class FoundingBody(var pageNum: Int = 1, var pageSize: Int = 10, var type: Int, var keyWord: String? = null)
