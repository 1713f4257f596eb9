/*
 * Caches the challenge achievement list in a database through generated queries, and runs reads on
 * the given dispatcher.
 */
package com.belvarex.rewards.challenges.data

import com.belvarex.rewards.challenges.db.model.OptInAchievementEntity
import com.belvarex.rewards.db.ChallengesDBQueries

import io.reactivex.Completable

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChallengesLocalSource(
  private val challengesQueries: ChallengesDBQueries,
  private val dispatcher: CoroutineDispatcher
) : ChallengesDataSource.Local {

  override suspend fun getAchievementEntities(): List<OptInAchievementEntity> =
    withContext(dispatcher) {
      // A missing row gives an empty list instead of null.
      challengesQueries.getChallenges().executeAsOneOrNull()?.challengeEntities ?: emptyList()
    }

  override fun putAchievementEntities(entities: List<OptInAchievementEntity>): Completable {
    // The insert runs at once on the caller's thread, not on subscription, so the returned
    // Completable is already done.
    challengesQueries.insertChallenges(entities)
    return Completable.complete()
  }

  override fun clear() {
    challengesQueries.removeAllChallenges()
  }
}
