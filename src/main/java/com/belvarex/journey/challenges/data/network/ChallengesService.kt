/*
 * Declares the Retrofit GET endpoint that serves as the network data source, putting the member's
 * UUID into the path to fetch their opt-in challenges.
 */
package com.belvarex.journey.challenges.data.network

import com.belvarex.journey.challenges.data.ChallengesDataSource
import com.belvarex.journey.challenges.data.model.OptInChallengesResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface ChallengesService : ChallengesDataSource.Network {
    @GET("/v1/achievements/opt-in/member/{uuid}")
    override suspend fun getOptInChallenges(@Path("uuid") userUuid: String): OptInChallengesResponse
}
