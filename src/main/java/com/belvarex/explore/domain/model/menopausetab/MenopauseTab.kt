/*
 * Holds the menopause tab's content sections as one immutable value; every section is nullable and
 * defaults to null, so any of them may be absent.
 */
package com.belvarex.explore.domain.model.menopausetab

import com.belvarex.explore.domain.model.common.Carousel
import com.belvarex.explore.domain.model.common.MiniContentCardSection
import com.belvarex.explore.domain.model.common.PlaceHolder
import com.belvarex.explore.domain.model.common.WorkshopSection

/**
 * title and slug are private, yet they still count in the generated equals, hashCode and toString.
 */
data class MenopauseTab (
    private val title: String? = null,
    private val slug: String? = null,
    val heroCardCarousel: Carousel? = null,
    val healthAndNutrition: MiniContentCardSection? = null,
    val scienceOfMenopause: MiniContentCardSection? = null,
    val symptomManagement: MiniContentCardSection? = null,
    val workshopsSection: WorkshopSection? = null,
    val rDUpsell: PlaceHolder? = null,
    val clinicUpsell: PlaceHolder? = null,
    val menopauseConnectGroup: PlaceHolder? = null
)
