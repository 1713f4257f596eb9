/*
 * Opens the grocery list's recipes screen. It parses a deep-link URL from string resources and
 * routes it through LoginPlugin's deep-link route.
 */
package com.belvarex.food.details.recipe.presentation

import android.content.Context
import android.net.Uri
import com.belvarex.food.R
import com.belvarex.foundation.auth.plugin.LoginPlugin
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class NavigateToGroceryList(
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val url = context.getString(R.string.deeplink_my_grocery_list_recipes)
        val uri = Uri.parse(url)
        val routed = LoginPlugin.Route.DeepLink.route(context, uri)
        // A false result is only logged with the parsed URI, and the caller gets no signal of the
        // failure.
        if (!routed) {
            Timber.tagged("RecipeDetailsActivity").e { "Routing failed for $uri" }
        }
    }
}
