/*
 * Maps the data-layer ChallengeTimePeriod onto a stored enum that carries its raw string.
 */
package com.belvarex.rewards.challenges.db.model

import com.belvarex.rewards.challenges.data.model.ChallengeTimePeriod

enum class TimePeriodEntity(val rawValue: String) {
  CURRENT("current"), NEXT("next");

  companion object {
    /**
     * Adding a ChallengeTimePeriod constant stops this `when` from compiling until it is mapped.
     */
    fun getTimePeriodEntity(challengeTimePeriod: ChallengeTimePeriod): TimePeriodEntity {
      return when (challengeTimePeriod) {
        ChallengeTimePeriod.NEXT -> NEXT
        ChallengeTimePeriod.CURRENT -> CURRENT
      }
    }
  }
}
