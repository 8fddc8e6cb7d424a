package com.bridezo.cloud_phone.mine

data class MineBet(
    var id:Int?=null,
    var championTeam:String,
    var runnerUpTeam:String,
    var thirdPlaceTeam:String
) {
    // Custom format: no class-name prefix before the id
    override fun toString(): String =
        "$id, championTeam=$championTeam, runnerUpTeam=$runnerUpTeam, thirdPlaceTeam=$thirdPlaceTeam)"
}
