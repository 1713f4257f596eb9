/*
 * Module class with no members, so it provides no dependencies.
 */
package com.belvarex.food.browse.discoverrecipes.di

class DiscoverRecipesModule {
}
