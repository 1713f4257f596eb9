/*
 * Holds the what-to-eat tab as a hero carousel and a workshop section, both optional.
 */
package com.belvarex.explore.domain.model.wte

import com.belvarex.explore.domain.model.common.Carousel
import com.belvarex.explore.domain.model.common.WorkshopSection

/**
 * The private title and slug still affect equality.
 */
data class WhatToEatTab (
    private val title: String? = null,
    private val slug: String? = null,
    val heroCardCarousel: Carousel? = null,
    val workshopsSection: WorkshopSection? = null
    )
