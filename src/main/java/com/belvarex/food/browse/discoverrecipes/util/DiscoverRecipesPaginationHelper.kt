/*
 * Chooses how Discover recipes results are paged: offset paging with a fixed step when the feature
 * flag is on and the filter has a points range, otherwise page paging from page 0.
 */
package com.belvarex.food.browse.discoverrecipes.util

import com.belvarex.food.app.FoodFeature
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.ui.adapter.PaginationType

internal const val ITEM_COUNT_HOURLY = 30

class DiscoverRecipesPaginationHelper {

    private fun isFlagOn() = FoodFeature.NEW_MAXPOINTS_DISCOVER_SEARCH_2021.isEnabled()

    /**
     * Both conditions must hold, and the flag is read again on every call.
     */
    fun getPaginationType(filter: Filter): PaginationType = if (isFlagOn() && filter.hasPointsRange)
        PaginationType.Offset(ITEM_COUNT_HOURLY)
    else
        PaginationType.Page(0)

    companion object

}
