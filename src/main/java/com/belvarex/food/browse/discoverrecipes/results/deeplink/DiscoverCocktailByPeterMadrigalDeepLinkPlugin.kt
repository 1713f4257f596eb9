/*
 * Routes one fixed deep link path to the discover recipes results screen, which shows a hardcoded
 * recipe collection selected by a tag filter and titled from string resources.
 */
package com.belvarex.food.browse.discoverrecipes.results.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.foundation.auth.plugin.LoginPlugin

object DiscoverCocktailByPeterMadrigalDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    /**
     * Matches only when the whole URI path equals the configured path, ignoring case; a URI
     * without a path never routes here.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        return input.path?.equals(context.getString(R.string.deeplink_discover_cocktailByPeterMadrigal), true) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        return DiscoverRecipesResultsActivity.newIntent(context, getCollection(context))
                .run {
                    // When the link opens before the main activity, the main activity intent goes
                    // first in the array, ahead of the results intent; otherwise only the results
                    // intent is returned.
                    if (isBeforeMainActivity) arrayOf(getMainActivityIntent(context), this)
                    else arrayOf(this)
                }
    }

    private fun getCollection(context: Context) = DiscoverCollection(
            internalFilter = "[\"contentTags.food_recipe collections.tags:Alex Moreno\"]",
            title = context.getString(R.string.recipe_collection_cocktail_by_peter_madrigal_title),
            subTitle = context.getString(R.string.recipe_collection_cocktail_by_peter_madrigal_subtitle)
    )

}
