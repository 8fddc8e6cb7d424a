/*
 * Holds one article record; content defaults to an empty string, the rest are required.
 */
package com.bridezo.cloud_phone.founding.mvp

data class FoundingData(var id: Int, var title: String, var coverUrl: String, var content: String? = "", var createTime:String, var createBy: String, var type: Int, var url: String)
