package com.belvarex.rewards.challenges.presentation

/**
 * An [Action] object represents and intent by the UI.
 */
sealed class Action {
    /**
     * A single object serves as the request to load challenges.
     */
    object LoadChallenges : Action()
}
