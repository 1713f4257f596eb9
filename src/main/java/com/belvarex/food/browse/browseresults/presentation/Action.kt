/*
 * Sealed set of actions for the browse results screen: loading a category item with an optional
 * query, applying a nullable filter, and loading category items with a replace flag.
 */
package com.belvarex.food.browse.browseresults.presentation

import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategoryBaseItem
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter

sealed class Action {
    data class Load(
        val browseCategoryBaseItem: BrowseCategoryBaseItem,
        val rawQuery: String = ""
    ) : Action()

    data class ApplyFilter(val filter: Filter?, val rawQuery: String?) : Action()
    data class LoadCategoryItems(val shouldReplace: Boolean, val rawQuery: String) : Action()
}
