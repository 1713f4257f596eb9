/*
 * Routes deep links to GroceryListActivity when their path matches one of two grocery list route
 * strings, ignoring case, and the experiment enables custom grocery lists. shouldRoute and
 * getIntents both resolve the path through tabForRoute, and the recipes route turns on a boolean
 * extra. When the link arrives before the main activity, the main activity intent is placed first
 * in the returned array.
 */
package com.belvarex.food.grocerylists.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.e2etrackingflow.experiment.CustomGroceryListExperiment
import com.belvarex.food.R
import com.belvarex.food.grocerylists.presentation.GroceryListActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin

internal class GroceryListDeeplinkPlugin(
    private val groceryListExperiment: CustomGroceryListExperiment
) : LoginPlugin.Route.DeepLink() {

    /**
     * Order matters: tabForRoute returns the first entry whose string matches the path.
     */
    private val supportedRoutes = listOf(
        R.string.deeplink_my_grocery_list,
        R.string.deeplink_my_grocery_list_recipes
    )

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // The path is checked first, so the experiment is only queried for matching links.
        return tabForRoute(context, input.path) != -1 && groceryListExperiment.isCustomGroceryListEnabled()
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val groceryListIntent = GroceryListActivity.getIntent(context).apply {
            // True only for the recipes route; the plain grocery list path resolves to the other
            // id, giving false.
            putExtra(EXTRA_NAVIGATE_INTO_RECIPES_TAB, tabForRoute(context, input.path) == R.string.deeplink_my_grocery_list_recipes)
        }

        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), groceryListIntent)
        } else {
            arrayOf(groceryListIntent)
        }
    }

    /**
     * Returns the string resource id of the supported route matching [path]
     * (ignoring case), or -1 if none matches.
     */
    private fun tabForRoute(context: Context, path: String?): Int {
        // Each resource id is read as a string per call; a null path never matches and falls
        // through to -1.
        supportedRoutes.forEach { supportedRouteId ->
            if (path != null && path.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, supportedRouteId), true)) {
                return supportedRouteId
            }
        }

        return -1
    }

    companion object {
        private const val EXTRA_NAVIGATE_INTO_RECIPES_TAB = "navigate_into_recipes_tab"
    }
}
