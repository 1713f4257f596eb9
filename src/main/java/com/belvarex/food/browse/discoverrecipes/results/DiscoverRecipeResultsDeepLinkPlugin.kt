/*
 * Routes a deep link to the recipe results screen like the fixed-collection plugins. Here the
 * collection is built from the URI's query parameters, so one path can open any collection.
 * getIntents adds the main activity intent first when launching before it.
 */
package com.belvarex.food.browse.discoverrecipes.results

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.foundation.auth.plugin.LoginPlugin

object DiscoverRecipeResultsDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Ignores case. A missing path yields false.
        return input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_discover_recipe_result), ignoreCase = true) ?: false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val resultsIntent = DiscoverRecipesResultsActivity.newIntent(context, getCollection(input))
        // Before the main activity, the main intent precedes the results intent. Otherwise only
        // the results intent is returned.
        return when {
            isBeforeMainActivity -> arrayOf(getMainActivityIntent(context), resultsIntent)
            else -> arrayOf(resultsIntent)
        }
    }

    private fun getCollection(input: Uri): DiscoverCollection {
        // getQueryParameter returns the decoded value, or null when a parameter is absent. The
        // nulls pass straight into DiscoverCollection. Names are case-sensitive, so "subTitle"
        // must match exactly. Example: "?id=7&title=Soups" gives id "7" and title "Soups", with
        // filter, image and subTitle all null.
        val id = input.getQueryParameter("id")
        val filter = input.getQueryParameter("filter")
        val title = input.getQueryParameter("title")
        val image = input.getQueryParameter("image")
        val subTitle = input.getQueryParameter("subTitle")

        return DiscoverCollection(
                internalFilter = filter,
                title = title,
                subTitle = subTitle,
                image = image,
                id = id)
    }
}
