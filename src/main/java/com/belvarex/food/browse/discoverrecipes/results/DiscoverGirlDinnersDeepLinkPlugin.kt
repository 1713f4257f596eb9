/*
 * Sends a deep link whose path matches a string resource to the recipe results screen, always with
 * one fixed collection. shouldRoute checks the path, and getIntents builds the results intent from
 * getCollection.
 */
package com.belvarex.food.browse.discoverrecipes.results

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.foundation.auth.plugin.LoginPlugin

object DiscoverGirlDinnersDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // The match ignores case. A URI with no path gives null, which the elvis turns into false,
        // so it is never routed.
        return input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_discover_girl_dinner), ignoreCase = true) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val resultsIntent: Intent = DiscoverRecipesResultsActivity.newIntent(context, getCollection(context))
        // When isBeforeMainActivity is true, the main activity intent comes first and the array
        // holds two intents. Otherwise it holds only the results intent.
        return if (isBeforeMainActivity) {
            arrayOf(LoginPlugin.Route.DeepLink.getMainActivityIntent(context), resultsIntent)
        } else {
            arrayOf(resultsIntent)
        }
    }

    private fun getCollection(context: Context): DiscoverCollection {
        // The filter is a constant tag query string. The title and subtitle are read from string
        // resources through the given context, so they follow its locale.
        return DiscoverCollection(
                internalFilter = "[\"contentTags.food_recipe collections.tags:Girl dinners\"]",
                title = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.recipe_collection_we_girl_dinners_title),
                subTitle = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.recipe_collection_we_girl_dinners_subtitle))
    }
}
