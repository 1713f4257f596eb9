package com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.mvi

import com.belvarex.foundation.mvi.BaseAction

/**
 * Represents the set of actions for handling events.
 *
 */
sealed class Action : BaseAction {
    /**
     * Load carries no payload, so every request to load the education content looks the same.
     */
    object Load : Action()
}
