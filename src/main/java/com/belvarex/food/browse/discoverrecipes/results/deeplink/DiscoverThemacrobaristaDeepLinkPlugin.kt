/*
 * Routes one fixed deep link path to the discover recipes results screen, which shows a hardcoded
 * collection chosen by a tag filter and titled from string resources.
 */
package com.belvarex.food.browse.discoverrecipes.results.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsActivity
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.foundation.auth.plugin.LoginPlugin

object DiscoverThemacrobaristaDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Whole-path match ignoring case; a URI without a path returns false.
        return input.path?.equals(context.getString(R.string.deeplink_discover_themacrobarista), true) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        return DiscoverRecipesResultsActivity.newIntent(context, getCollection(context))
                .run {
                    // Before the main activity exists, its intent is placed first, ahead of the
                    // results intent; otherwise only the results intent is returned.
                    if (isBeforeMainActivity) arrayOf(getMainActivityIntent(context), this)
                    else arrayOf(this)
                }
    }

    /**
     * Builds a new collection on each call; the filter is a fixed JSON array string holding one
     * tag clause.
     */
    private fun getCollection(context: Context) = DiscoverCollection(
            internalFilter = "[\"contentTags.food_recipe collections.tags:@samplecreator x WW Coffee Hacks\"]",
            title = context.getString(R.string.recipe_collection_themacrobarista_title),
            subTitle = context.getString(R.string.recipe_collection_themacrobarista_subtitle)
    )

}
