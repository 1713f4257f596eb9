/*
 * Holds the tab's screen state: a carousel, a workshop list and section, and an error flag. Every
 * field has a default, so an empty state can be built without arguments.
 */
package com.belvarex.explore.ui.wte

import com.airbnb.mvrx.MavericksState
import com.belvarex.explore.domain.model.common.Carousel
import com.belvarex.explore.domain.model.common.WorkshopSection
import com.belvarex.workshopfinder.modelv2.VirtualWorkshopEvent

data class WhatToEatTabState(
    val featuredVideoCarousel: Carousel? = null,
    val workshops: List<VirtualWorkshopEvent>? = null,
    val workshopsSection: WorkshopSection? = null,
    val isError: Boolean = false
) : MavericksState
