/*
 * Routes deep links that carry a recipe collection ID to the discover recipes results screen,
 * building the collection from that ID alone.
 */
package com.belvarex.food.browse.discoverrecipes.results.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.foundation.auth.plugin.LoginPlugin

object DiscoverRecipesByCollectionIdDeepLink : LoginPlugin.Route.DeepLink() {

    override suspend fun getIntents(context: Context,
                                      input: Uri,
                                      isBeforeMainActivity: Boolean): Array<Intent> {

        // The last path segment becomes the ID, so a path made of the route prefix plus /abc
        // yields the ID abc.
        val collectionId: String? = input.lastPathSegment

        return DiscoverRecipesResultsActivity
                .newIntent(context, DiscoverCollection(id = collectionId))
                .run {
                    if (isBeforeMainActivity) arrayOf(getMainActivityIntent(context), this)
                    else arrayOf(this)
                }
    }

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Prefix match ignoring case, so any deeper path under the configured one routes here; a
        // URI without a path never does.
        return input.path?.startsWith(context.getString(R.string.deeplink_discover_recipes_by_collection_id), true) ?: false
    }

}
