package com.belvarex.rewards.common.util

/**
 * Represents the specific screen in the challenge flow
 */
enum class ChallengeScreen {
    /**
     * Entry names are used as preference keys, so renaming one resets its saved progress.
     */
    WELLNESS_WINS,
    CHALLENGES_LIBRARY,
    CHALLENGE_DETAILS,
    JOURNEY_CHALLENGES,
}
