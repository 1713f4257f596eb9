/*
 * Holds the menopause tab's screen data as immutable Mavericks state: one nullable field per
 * content section, a separate workshop event list, and an error flag.
 */
package com.belvarex.explore.ui.tabs.menopausetab

import com.airbnb.mvrx.MavericksState
import com.belvarex.explore.domain.model.common.Carousel
import com.belvarex.explore.domain.model.common.MiniContentCardSection
import com.belvarex.explore.domain.model.common.PlaceHolder
import com.belvarex.explore.domain.model.common.WorkshopSection
import com.belvarex.workshopfinder.modelv2.VirtualWorkshopEvent

/**
 * Every field has a default, so the no-argument constructor gives the starting state, with every
 * section null and isError false.
 */
data class MenopauseTabState(
    val healthAndNutrition: MiniContentCardSection? = null,
    val featuredVideoCarousel: Carousel? = null,
    val workshopsSection: WorkshopSection? = null,
    val workshops: List<VirtualWorkshopEvent>? = null,
    val scienceOfMenopause: MiniContentCardSection? = null,
    val symptomManagement: MiniContentCardSection? = null,
    val rDUpsell: PlaceHolder? = null,
    val clinicUpsell: PlaceHolder? = null,
    val menopauseConnectGroup: PlaceHolder? = null,
    val isError: Boolean = false
) : MavericksState
