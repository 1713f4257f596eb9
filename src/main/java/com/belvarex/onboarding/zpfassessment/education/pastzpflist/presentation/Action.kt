/*
 * Defines Load, the only action, which the activity dispatches in onCreate.
 */
package com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object Load : Action()
}
