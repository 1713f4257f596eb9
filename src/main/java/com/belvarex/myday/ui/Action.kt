/*
 * The fixed set of payload-free actions the My Day screen can dispatch, each a singleton object.
 */
package com.belvarex.myday.ui

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object CheckHTSProviderErrors : Action()
    object CheckShouldBlockMyDay : Action()
    object ConnectionFailedAcknowledged : Action()
    object Fp2022AssessmentInitiated : Action()
    object ResetState : Action()
}
