/*
 * Declares Load as the only action, a sealed BaseAction subtype.
 */
package com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object Load : Action()
}
