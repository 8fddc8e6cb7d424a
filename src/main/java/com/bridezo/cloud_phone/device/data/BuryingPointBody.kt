/*
 * Pairs two required strings with an optional third that defaults to null.
 */
package com.bridezo.cloud_phone.device.data

data class BuryingPointBody(
    var pageName:String,
    var pageCode:String,
    var pageParam:String?=null
)
