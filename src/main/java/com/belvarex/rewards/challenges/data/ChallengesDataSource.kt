/*
 * Declares the two sources behind challenge data: a local cache of achievement entities and a
 * network API whose calls all take the user's UUID. Local pairs suspending reads with an Rx
 * Completable write.
 */
package com.belvarex.rewards.challenges.data

import com.belvarex.rewards.challenges.data.model.OptInAchievement
import com.belvarex.rewards.challenges.data.model.OptInChallengesResponse
import com.belvarex.rewards.challenges.data.model.OptInToChallengeRequest
import com.belvarex.rewards.challenges.data.model.OptInToChallengeResponse
import com.belvarex.rewards.challenges.db.model.OptInAchievementEntity

import io.reactivex.Completable

import retrofit2.Response

interface ChallengesDataSource {

  interface Local {
    suspend fun getAchievementEntities(): List<OptInAchievementEntity>
    fun putAchievementEntities(entities: List<OptInAchievementEntity>): Completable
    fun clear()
  }

  interface Network {

    suspend fun optIntoChallenge(userUuid: String, optInId: String, request: OptInToChallengeRequest): OptInToChallengeResponse

    /**
     * Returns the raw Retrofit Response, so the caller reads the status itself instead of
     * receiving a decoded body.
     */
    suspend fun optOutOfChallenge(userUuid: String, optInRuleId: String): Response<Void>

    suspend fun getChallengeByRuleRef(userUuid: String, ruleRef: String): OptInAchievement

    suspend fun getOptInChallenges(userUuid: String): OptInChallengesResponse
  }
}
