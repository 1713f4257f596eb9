/*
 * Immutable Mavericks state in which every field has a default, so DateState() gives a starting
 * state with no alert and default dropdown configs.
 */
package com.belvarex.onboarding.compose.ui.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.onboarding.compose.ui.view.DropDownConfig

data class DateState(
    val showAlert: Boolean = false,
    val isAgeAppliedMenopause: Boolean = false,
    val dayConfig: DropDownConfig = DropDownConfig(),
    val monthConfig: DropDownConfig = DropDownConfig(),
    val yearConfig: DropDownConfig = DropDownConfig()
) : MavericksState
