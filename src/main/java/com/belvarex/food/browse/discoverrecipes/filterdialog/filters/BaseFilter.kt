package com.belvarex.food.browse.discoverrecipes.filterdialog.filters

/**
 * Something that can tell whether any filter is applied.
 */
interface BaseFilter {

    /**
     * true if a filter is applied, false otherwise.
     */
    val hasFilters: Boolean
}
