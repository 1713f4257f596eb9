/*
 * Routes a deep link whose path matches a string resource to the recipe results screen with a
 * fixed collection. getIntents wraps that collection in a results intent and puts the main
 * activity intent ahead of it when needed.
 */
package com.belvarex.food.browse.discoverrecipes.results

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.foundation.auth.plugin.LoginPlugin

object DiscoverRecipePicklesDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Case-insensitive path match. A null path falls through the elvis to false.
        return input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_discover_recipe_pickles), ignoreCase = true) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val resultsIntent = DiscoverRecipesResultsActivity.newIntent(context, getCollection(context))
        // The two-element order, main activity then results, is used only when launching before
        // the main activity.
        return when {
            isBeforeMainActivity -> arrayOf(getMainActivityIntent(context), resultsIntent)
            else -> arrayOf(resultsIntent)
        }
    }

    /**
     * Image and id are not passed, so DiscoverCollection's defaults apply. Only the filter, title
     * and subtitle are set.
     */
    private fun getCollection(context: Context) = DiscoverCollection(
            internalFilter = "[\"contentTags.food_recipe collections.tags:Grillo's pickles\"]",
            title = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.recipe_collection_we_heart_pickles_title),
            subTitle = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.recipe_collection_we_heart_pickles_subtitle))
}
