/*
 * Maps each challenge opt-in operation of the network data source to a Retrofit endpoint; the
 * member UUID fills the {uuid} segment of every path, and each call suspends until its response
 * arrives.
 */
package com.belvarex.rewards.common.service

import com.belvarex.rewards.challenges.data.ChallengesDataSource
import com.belvarex.rewards.challenges.data.model.OptInAchievement
import com.belvarex.rewards.challenges.data.model.OptInChallengesResponse
import com.belvarex.rewards.challenges.data.model.OptInToChallengeRequest
import com.belvarex.rewards.challenges.data.model.OptInToChallengeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ChallengesService :
    ChallengesDataSource.Network {

    @GET("/v1/achievements/opt-in/member/{uuid}")
    override suspend fun getOptInChallenges(
        @Path("uuid") userUuid: String
    ): OptInChallengesResponse

    @GET("/v1/achievements/opt-in/rule/{rule-id}/member/{uuid}")
    override suspend fun getChallengeByRuleRef(
        @Path("uuid") userUuid: String,
        @Path("rule-id") ruleRef: String
    ): OptInAchievement

    @POST("/v1/achievements/opt-in/{optInId}/member/{uuid}")
    override suspend fun optIntoChallenge(
        @Path("uuid") userUuid: String,
        @Path("optInId") optInId: String,
        @Body request: OptInToChallengeRequest
    ): OptInToChallengeResponse

    /**
     * Returning the raw Response leaves an error status for the caller to check, rather than
     * having it thrown as an exception.
     */
    @DELETE("/v1/achievements/opt-out/{optInRuleId}/member/{uuid}")
    override suspend fun optOutOfChallenge(
        @Path("uuid") userUuid: String,
        @Path("optInRuleId") optInRuleId: String
    ): Response<Void>
}
