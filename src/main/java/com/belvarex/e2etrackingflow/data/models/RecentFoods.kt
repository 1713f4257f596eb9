/*
 * Holds one page of recent tracked items plus whether more can be loaded.
 */
package com.belvarex.e2etrackingflow.data.models

import com.belvarex.food.common.model.TrackedItem

data class RecentFoods(
    val items: List<TrackedItem>,
    val canLoadMore: Boolean
)
