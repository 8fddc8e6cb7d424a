/*
 * Reports failure and success counts with a list of UseActivationCode entries, and is Serializable
 * as long as those entries can be serialized too.
 */
package com.bridezo.cloud_phone.mine

import java.io.Serializable
import java.util.ArrayList

data class ActivationResult(
    val failNum: Int,
    val successNum: Int,
    val useActivationCodes: ArrayList<UseActivationCode>
) : Serializable
