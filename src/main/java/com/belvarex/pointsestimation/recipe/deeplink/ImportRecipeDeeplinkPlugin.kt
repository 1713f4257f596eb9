/*
 * Routes deep links for the import-recipe path to the recipe points estimator screen, passing only
 * the recipe URL. When routing happens before the main activity, a main activity intent opened on
 * My Day goes first in the array, as in the add-from-web route.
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

object ImportRecipeDeeplinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(
        context: Context,
        input: Uri
    ): Boolean {
        val path = input.path
        return path?.equals(context.getString(R.string.deeplink_import_recipe), true) == true
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val recipeUrl: String? = input.getQueryParameter("recipe_url")
        val addRecipeIntent =
            RecipePointsEstimatorActivity.getIntent(context, recipeUrl, null, false, true)

        return when (isBeforeMainActivity) {
            true -> arrayOf(getMainActivityIntent(context, ScreenId.myDay), addRecipeIntent)
            false -> arrayOf(addRecipeIntent)
        }
    }
}
