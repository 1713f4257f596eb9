/*
 * Three labels for grouping challenges: active, upcoming and not joined.
 */
package com.belvarex.rewards.challenges.domain.model

enum class ChallengeGroup {
    ACTIVE,
    UPCOMING,
    NOT_JOINED,
}
