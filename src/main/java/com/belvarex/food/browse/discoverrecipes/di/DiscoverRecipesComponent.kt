/*
 * Declares what the discover-recipes dependency graph offers: injecting a DiscoverRecipesActivity
 * and handing out a DiscoverRecipesUseCase.
 */
package com.belvarex.food.browse.discoverrecipes.di

import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity
import com.belvarex.food.browse.discoverrecipes.domain.DiscoverRecipesUseCase

interface DiscoverRecipesComponent {

    fun inject(activity: DiscoverRecipesActivity)
    fun discoverRecipesUseCase() : DiscoverRecipesUseCase
}
