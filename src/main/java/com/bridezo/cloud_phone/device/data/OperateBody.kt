/*
 * Holds a mutable list of instance codes to send together as one request body.
 */
package com.bridezo.cloud_phone.device.data

import java.util.ArrayList

data class OperateBody(
    var instanceCodes: ArrayList<String>
)
