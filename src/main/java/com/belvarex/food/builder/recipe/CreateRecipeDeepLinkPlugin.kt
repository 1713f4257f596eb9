/*
 * Routes a deep link to a recipe builder screen. It matches when the link's path equals the
 * deeplink_create_recipe string resource. It opens BDSRecipeBuilderActivity when the
 * RECIPE_CREATION_BDS feature is enabled and RecipeBuilderActivity otherwise.
 */
package com.belvarex.food.builder.recipe

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.app.FoodFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin

object CreateRecipeDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    /**
     * The comparison ignores case, and a Uri with no path yields false instead of throwing.
     */
    override fun shouldRoute(context: Context, input: Uri) =
        input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_create_recipe), true) == true

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        return if (FoodFeature.RECIPE_CREATION_BDS.isEnabled()) {
            arrayOf(Intent().setClass(context, BDSRecipeBuilderActivity::class.java))
        } else {
            arrayOf(Intent().setClass(context, RecipeBuilderActivity::class.java))
        }
    }
}
