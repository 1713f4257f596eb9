/*
 * Routes deep links for the add-recipe-from-web path to the recipe points estimator screen. It
 * passes along the recipe URL, time of day and web-share flag taken from the query string. When
 * routing happens before the main activity, a main activity intent opened on My Day is placed
 * first in the returned array.
 */
package com.belvarex.pointsestimation.recipe.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.pointsestimation.recipe.R
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorActivity

object AddRecipeFromWebDeeplinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(
        context: Context,
        input: Uri
    ): Boolean {
        val path = input.path
        // A URI with no path yields false rather than throwing, and the comparison ignores case.
        return path?.equals(context.getString(R.string.deeplink_add_recipe_from_web), true) == true
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val recipeUrl: String? = input.getQueryParameter("recipe_url")
        val timeOfDayString = input.getQueryParameter("timeOfDay")
        // An absent web_share parameter gives false; "false" or "0" in any case also gives false,
        // and any other value gives true.
        val webShare = input.getBooleanQueryParameter("web_share", false)
        val addRecipeIntent =
            RecipePointsEstimatorActivity.getIntent(context, recipeUrl, timeOfDayString, webShare)

        return when (isBeforeMainActivity) {
            true -> arrayOf(getMainActivityIntent(context, ScreenId.myDay), addRecipeIntent)
            false -> arrayOf(addRecipeIntent)
        }
    }
}
