/*
 * Enumerates three challenge groups: active, upcoming and not joined.
 */
package com.belvarex.journey.challenges.domain.model

enum class ChallengeGroup {
	ACTIVE,
	UPCOMING,
	NOT_JOINED
}
