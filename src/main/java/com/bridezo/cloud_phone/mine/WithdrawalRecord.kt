/*
 * Describes one withdrawal: its cash amount, its time as text, and a status code.
 */
package com.bridezo.cloud_phone.mine

data class WithdrawalRecord(var cashAmount: Double, var withdrawalTime: String, var withdrawalStatus: Int)
