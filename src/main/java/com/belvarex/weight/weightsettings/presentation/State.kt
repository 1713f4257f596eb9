/*
 * Immutable Mavericks state that pairs the current Screen with the loaded settings, the start
 * weight and the last failure; the defaults give a valid empty State before anything loads.
 */
package com.belvarex.weight.weightsettings.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightsettings.data.model.WeightSettings

data class State(
    val weightSettings: WeightSettings? = null,
    val startWeight: CmxWeightItem? = null,
    val throwable: Throwable? = null,
    val screen: Screen = Screen.Idle
) : MavericksState
