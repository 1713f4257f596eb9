/*
 * Routes a deep link to the recipe recommendations screen when the URI path equals a path kept as
 * a string resource. shouldRoute accepts or rejects the link, and getIntents builds the intents to
 * launch. When the link arrives before the main activity, the main activity intent is placed ahead
 * of the recommendations intent; otherwise only the recommendations intent is returned.
 */
package com.belvarex.food.browse.discoverrecipes.reciperecommendations

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.presentation.RecipeRecommendationsActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin

object RecipeRecommendationsDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val path = input.path
        val recipeRecommendations = `$InternalALPlugin`.getStringNoDefaultValue(
            context,
            R.string.deeplink_recipe_recommendations
        )
        // A URI with no path never matches, and a path that differs from the resource only in
        // letter case still matches.
        return path != null && path.equals(recipeRecommendations, ignoreCase = true)
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val recommendationActivity = Intent(context, RecipeRecommendationsActivity::class.java)
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), recommendationActivity)
        } else {
            arrayOf(recommendationActivity)
        }
    }
}
