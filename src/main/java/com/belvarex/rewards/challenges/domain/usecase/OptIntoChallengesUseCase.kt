/*
 * Joins a challenge, then returns it by matching the new rule id against a freshly fetched opt-in
 * list. Cancellation is rethrown. An HTTP 409 whose error body parses as a conflicting-time-period
 * error becomes ConflictingTimePeriodException. Every other failure becomes
 * ChallengeJoinException.
 */
package com.belvarex.rewards.challenges.domain.usecase

import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.converter.DynamicResourceAdapter
import com.belvarex.rewards.challengedetails.domain.ConflictingTimePeriodChallengeError
import com.belvarex.rewards.challengedetails.domain.ConflictingTimePeriodException
import com.belvarex.rewards.challenges.domain.model.Challenge
import com.belvarex.rewards.challenges.domain.model.TimePeriod
import com.belvarex.rewards.challenges.domain.repository.ChallengesRepository
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class OptIntoChallengesUseCase(
    private val challengesRepository: ChallengesRepository,
    private val dynamicStringResourceAdapter: DynamicResourceAdapter<String>,
) {
    suspend fun optIn(optInId: String, requestedTimePeriod: TimePeriod): Challenge = runCatching {
        val ruleId = challengesRepository.optInToChallenge(optInId, requestedTimePeriod).value
        // This uses the default force of true. first throws if no challenge carries the new rule
        // id, and that failure ends up as ChallengeJoinException.
        challengesRepository.getOptInChallenges()
            .first { it.ruleId == ruleId }
    }.getOrElse { throwable ->
        if (throwable is CancellationException) throw throwable
        if (throwable is HttpException && throwable.code() == 409) {
            // A 409 whose body cannot be parsed still falls back to ChallengeJoinException.
            throw getConflictingTimePeriodException(throwable)?.let(::ConflictingTimePeriodException)
                ?: ChallengeJoinException()
        }
        throw ChallengeJoinException()
    }

    private fun getConflictingTimePeriodException(exception: HttpException): ConflictingTimePeriodChallengeError? {
        // A missing response or error body falls back to an empty string. Any parse exception is
        // caught below and gives null.
        val errorBody = exception.response()?.errorBody()?.string() ?: ""
        // Moshi is built on each call with the injected adapter registered, so the error model can
        // be parsed.
        val moshi = Moshi.Builder().add(dynamicStringResourceAdapter).build()
        val jsonAdapter = moshi.adapter(ConflictingTimePeriodChallengeError::class.java)

        return runCatching { jsonAdapter.fromJson(errorBody) }.getOrNull()
    }
}
