/*
 * Groups a titled list of Card items; cards defaults to null rather than an empty list.
 */
package com.belvarex.explore.domain.model.common

data class Carousel (
    val id: String? = null,
    val type: String? = null,
    val cards: List<Card>? = null,
    val title: String? = null,
    val subtitle: String? = null
)
