/*
 * Lets a component push the current query text to the screen.
 */
package com.belvarex.food.browse.discoverrecipes.search

interface UpdateSearchQuery {

    fun updateSearchQuery(searchQuery: String)
}
