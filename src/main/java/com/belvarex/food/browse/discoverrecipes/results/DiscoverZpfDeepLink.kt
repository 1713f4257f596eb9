/*
 * Deep-link route that matches a URI path and opens the recipe results screen for a fixed
 * collection. When the link is handled before the main activity exists, the main activity's intent
 * is put first in the returned array, so it sits under the results screen.
 */
package com.belvarex.food.browse.discoverrecipes.results

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.food.R
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.foundation.auth.plugin.LoginPlugin

object DiscoverZpfDeepLink : LoginPlugin.Route.DeepLink() {

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val discoverRecipesResultsIntent = DiscoverRecipesResultsActivity.newIntent(context, getCollection(context))

        // Order matters: the last intent in the array is the one on top, so the results screen
        // must come after the main activity.
        return if (isBeforeMainActivity) {
            arrayOf(
                getMainActivityIntent(context),
                discoverRecipesResultsIntent
            )
        } else {
            arrayOf(
                discoverRecipesResultsIntent
            )
        }
    }

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val path = input.path
        // The path is compared with the string resource ignoring case, and a URI with no path
        // never matches.
        return path != null && path.equals(context.getString(R.string.deeplink_recipes_zpf_recipes), true)
    }

    /**
     * A new collection is built on each call from a fixed facet literal plus a localized title and
     * description.
     */
    private fun getCollection(context: Context): DiscoverCollection =
        DiscoverCollection(
            "[\"contentTags.food_recipe collections.tags:ZeroPoint recipes\"]",
            context.getString(R.string.recipe_zpf_collection_deeplink_title),
            context.getString(R.string.recipe_zpf_collection_deeplink_description)
        )
}
