/*
 * Carousel layout settings, defaulting to spacing 10 and maximum child width 240.
 */
package com.sendbird.message.template.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CarouselStyle(
    val spacing: Int = 10,
    val maxChildWidth: Int = 240
)
