/*
 * Holds featured albums for an upper section as a list, alongside exactly one album for the lower
 * section.
 */
package com.belvarex.food.browse.discoverrecipes.presentation.model

import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.AllAlbumFeatured

data class AllAlbumFeaturedUiModel(
        val upperAlbumFeatured: ArrayList<AllAlbumFeatured>,
        val lowerAlbumFeatured: AllAlbumFeatured)
