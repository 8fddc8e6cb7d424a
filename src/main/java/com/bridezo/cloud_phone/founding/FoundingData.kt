/*
 * One item record; every field is required except content, which defaults to an empty string but
 * still accepts null.
 */
package com.bridezo.cloud_phone.founding

data class FoundingData(var id:Int,
                        var title:String,
                        var coverUrl:String,
                        var content:String? = "",
                        var createTime:String,
                        var createBy:String,
                        var type:Int,
                        var url:String)
