/*
 * Immutable Mavericks state for the activity tab: an optional featured carousel, an optional
 * workshop list and an error flag, defaulting to null, null and false.
 */
package com.belvarex.explore.ui.tabs.activity

import com.airbnb.mvrx.MavericksState
import com.belvarex.explore.domain.model.common.Carousel
import com.belvarex.workshopfinder.modelv2.VirtualWorkshopEvent

data class ActivityTabState(
    val featuredVideoCarousel: Carousel? = null,
    val workshops: List<VirtualWorkshopEvent>? = null,
    val isError: Boolean = false
) : MavericksState
