/*
 * Pairs one BDOrZNYServerTokenData with an Int position; both are required and non-null.
 */
package com.bridezo.cloud_phone.device.data

 data class ServerTokenResponseData (
    var data: BDOrZNYServerTokenData,

    var position :Int,


    )
