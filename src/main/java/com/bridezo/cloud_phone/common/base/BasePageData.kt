package com.bridezo.cloud_phone.common.base

/**
 * A table answer that carries its rows beside the code, with no data envelope.
 */
data class BasePageData<T>(val code: Int, val rows: ArrayList<T>)
