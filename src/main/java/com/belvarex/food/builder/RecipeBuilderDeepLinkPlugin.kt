/*
 * Routes recipe-builder deep links. shouldRoute accepts a path equal, ignoring case, to either of
 * two configured strings. getIntents returns the main intent followed by a builder screen, chosen
 * by the RECIPE_CREATION_BDS feature flag. During a tutorial only the main intent is returned.
 */
package com.belvarex.food.builder

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.builder.recipe.BDSRecipeBuilderActivity
import com.belvarex.food.builder.recipe.RecipeBuilderActivity
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.tutorial.TutorialManager

object RecipeBuilderDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val mainIntent = getMainIntent(context)
        if (TutorialManager.isInTutorial(context)) {
            return arrayOf(mainIntent)
        }

        // The main intent is included whatever isBeforeMainActivity says.
        return if (isEnabled(FoodFeature.RECIPE_CREATION_BDS)) {
            arrayOf(mainIntent, Intent().setClass(context, BDSRecipeBuilderActivity::class.java))
        } else {
            arrayOf(mainIntent, Intent().setClass(context, RecipeBuilderActivity::class.java))
        }
    }

    /**
     * Each path must match exactly rather than by prefix, and a null path makes that comparison
     * false.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean =
            input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_recipe_builder), true) ?: false
                || input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_recipe_builder_compat), true)
        ?: false
}
