/*
 * Contract for persisting a Filter's current selections to preferences storage.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog.filters

interface FilterRepository {

    fun cacheFilter(filter: Filter)
}
