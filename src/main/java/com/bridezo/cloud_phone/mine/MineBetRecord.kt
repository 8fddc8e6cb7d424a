/*
 * Holds one user's entry in a top-three guessing activity: the predicted champion, runner-up and
 * third-place teams, alongside settlement states, reward days, a canBet flag and the official
 * top-three results for comparison. As a data class, its equality, hashing and copy cover all
 * fifteen constructor fields.
 */
package com.bridezo.cloud_phone.mine

/**
 * No parameter has a default, so callers must pass every argument; only canBet and the three
 * official result teams reject null.
 */
data class MineBetRecord(
    var id:Int?,
    var activityId:Int?,
    var userId:Int?,
    var phoneNumber:String?,
    var championTeam:String?,
    var runnerUpTeam:String?,
    var thirdPlaceTeam:String?,
    var correctCount:Int?,
    var settleGuessStatus:String?,
    var settleRewardStatus:String?,
    var rewardDays:String?,
    var canBet:Boolean,
    var officialResultsChampionTeam:String,
    var officialResultsRunnerUpTeam:String,
    var officialResultsThirdPlaceTeam:String,
) {
    // Custom format: canBet follows rewardDays without a label, and there is no closing parenthesis
    override fun toString(): String =
        "MineBetRecord(id=$id, activityId=$activityId, userId=$userId, phoneNumber=$phoneNumber" +
            ", championTeam=$championTeam, runnerUpTeam=$runnerUpTeam, thirdPlaceTeam=$thirdPlaceTeam" +
            ", correctCount=$correctCount, settleGuessStatus=$settleGuessStatus" +
            ", settleRewardStatus=$settleRewardStatus, rewardDays=$rewardDays$canBet" +
            ", officialResultsChampionTeam=$officialResultsChampionTeam" +
            ", officialResultsRunnerUpTeam=$officialResultsRunnerUpTeam" +
            ", officialResultsThirdPlaceTeam=$officialResultsThirdPlaceTeam"
}
