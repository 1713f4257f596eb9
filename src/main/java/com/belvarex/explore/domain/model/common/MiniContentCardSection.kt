package com.belvarex.explore.domain.model.common

/**
 * All section ui models specific to mini content card
 * **/
data class MiniContentCardSection(val heading: SectionTitle? = null,
                                  val tagsCarousel:Carousel? = null,
                                  val contentCarousel: Carousel? = null)
