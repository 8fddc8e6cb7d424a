/*
 * Token result with success and error lists plus ZNYServerToken lists; any list may be null.
 */
package com.bridezo.cloud_phone.device.data

import java.util.ArrayList

data class BDOrZNYServerTokenData(
    var successList: ArrayList<NewServerTokenData>?,
    var errorList: ArrayList<NewServerTokenData>?,
    var securityTokenList: ArrayList<ZNYServerToken>?,
    var unbindErr: ArrayList<ZNYServerToken>?
)
