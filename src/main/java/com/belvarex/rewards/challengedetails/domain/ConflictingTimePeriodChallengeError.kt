/*
 * JSON error payload for a time-period conflict, whose message field carries a StringResKey
 * qualifier.
 */
package com.belvarex.rewards.challengedetails.domain

import com.squareup.moshi.JsonClass
import com.belvarex.moshifactories.converter.qualifier.StringResKey

@JsonClass(generateAdapter = true)
internal data class ConflictingTimePeriodChallengeError(
        @StringResKey val errorMessage: Int? = 0,
        val optinRuleId: String = ""
)
