/*
 * Holds one user's weekly sign-in record with its counters and flags. It implements Serializable,
 * so an instance can be passed whole through Java serialization.
 */
package com.bridezo.cloud_phone.device.data

import java.io.Serializable

/**
 * Only id, the seven weekday slots, isDoubling and the two Boolean flags have defaults. userId,
 * the four counters and dayOfWeek must be given at every construction.
 */
data class SignInInfo(
    var id: Int? = null,
    var userId: Int,
    var monday: Int? = null,
    var tuesday: Int? = null,
    var wednesday: Int? = null,
    var thursday: Int? = null,
    var friday: Int? = null,
    var saturday: Int? = null,
    var sunday: Int? = null,
    var monthlyFreeSignNumber : Int,
    var giveSignNumber : Int,//一周给签次数
    var accumulateGainDuration : Int, //累计获得签到时长
    var accumulateSignNumber : Int,
    var dayOfWeek: String,
    var isDoubling: Int = 0,// 0未续费 1 已经续费
    // 本月免费续签变量，true表示已经使用，false表示未使用。
    var isFreeSignNumber : Boolean =false,
    //当天是否已补签
    var isSupplementarySignature : Boolean =false
) : Serializable
