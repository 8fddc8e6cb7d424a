/*
 * A Serializable activation outcome that holds failure and success counts and the list of
 * UseActivationCode entries.
 */
package com.bridezo.cloud_phone.mine.mvp

import java.io.Serializable
import java.util.ArrayList

data class ActivationResult(
        val failNum: Int,
        val successNum: Int,
        val useActivationCodes: ArrayList<UseActivationCode>
) : Serializable
