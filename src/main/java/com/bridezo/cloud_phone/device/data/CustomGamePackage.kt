/*
 * Serializable game entry holding its CustomPackage list; isCheck is its only reassignable
 * property.
 */
package com.bridezo.cloud_phone.device.data

import java.io.Serializable

data class CustomGamePackage(
    val packageName:String?,
    val gameName:String?,
    val gamePicture:String?,
    val gameSort:Int,

    val customPackages:ArrayList<CustomPackage>,
    var isCheck: Boolean = false
):Serializable
