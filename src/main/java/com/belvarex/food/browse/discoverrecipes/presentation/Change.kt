/*
 * Lists the states the discover-recipes presentation layer reports: loading, featured albums
 * loaded, or an error carrying its throwable.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.AllAlbumFeatured

sealed class Change {
    object Loading : Change()

    data class AllAlbumFeaturedLoaded(val allAlbumFeatured: ArrayList<AllAlbumFeatured>) : Change()

    data class Error(val throwable: Throwable) : Change()
}
