/*
 * Mavericks state holding loaded explore data, null until loaded or after failure.
 */
package com.belvarex.explore.ui.tabs

import com.airbnb.mvrx.MavericksState
import com.belvarex.explore.domain.model.ExploreData

data class ExploreState(
    val exploreData: ExploreData? = null
) : MavericksState
