/*
 * Holds a withdrawal amount and type; the source defaults to 0 if omitted.
 */
package com.bridezo.cloud_phone.mine

data class WithdrawalBody(var amount: Double, var withdrawalType: Int, var withdrawalSource: Int? = 0)
