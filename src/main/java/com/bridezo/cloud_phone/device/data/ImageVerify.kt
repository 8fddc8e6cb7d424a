/*
 * Pairs an img string with a uuid string, and isSignIn defaults to false.
 */
package com.bridezo.cloud_phone.device.data

data class ImageVerify(var img:String, var uuid:String, var isSignIn:Boolean=false)
