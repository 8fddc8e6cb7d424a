package com.bridezo.cloud_phone.common.base

/**
 * One page of a paged list: the rows and the number of pages.
 */
data class BasePagingData<T>(val rows: ArrayList<T>, val totalPage: Int)
