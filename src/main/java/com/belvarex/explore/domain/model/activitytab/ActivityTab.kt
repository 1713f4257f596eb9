/*
 * Holds an activity tab's optional title, slug and hero card carousel, each defaulting to null.
 */
package com.belvarex.explore.domain.model.activitytab

import com.belvarex.explore.domain.model.common.Carousel

data class ActivityTab(
    val title: String? = null,
    val slug: String? = null,
    val heroCardCarousel: Carousel? = null
)
