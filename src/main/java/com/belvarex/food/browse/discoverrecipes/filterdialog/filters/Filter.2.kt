package com.belvarex.food.browse.discoverrecipes.filterdialog.filters

import com.belvarex.food.points.model.PointsRange

/**
 * The max of 12 is treated as open-ended when building the points facet.
 */
val defaultPointsRange = PointsRange(0f, 12f)

/**
 * The max of 60 is treated as open-ended when building the prep time facet.
 */
val defaultPrepTimeRange = listOf(0f, 60f)
