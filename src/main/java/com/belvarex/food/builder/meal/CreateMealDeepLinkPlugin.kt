/*
 * Routes the create-meal deep link to one of two meal builder activities. A feature flag, read
 * when the intents are built, decides which one opens.
 */
package com.belvarex.food.builder.meal

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.food.R
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin

object CreateMealDeepLinkPlugin: LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Matches when the URI path equals the deeplink_create_meal string, ignoring case. A null
        // path gives false.
        return input.path?.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_create_meal), ignoreCase = true) == true
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        // Determine if we are going into BDS meal builder or old create form
        val newMealBuilder = FoodFeature.MEAL_CREATION_BDS.isEnabled()
        // The BDS builder opens when MEAL_CREATION_BDS is enabled, otherwise MealBuilderActivity.
        // isBeforeMainActivity does not affect the choice.
        val builderActivityClass = if (newMealBuilder) BDSMealBuilderActivity::class.java else MealBuilderActivity::class.java

        // Exactly one intent is returned, and it carries nothing from the URI.
        return arrayOf(
            Intent().setClass(context, builderActivityClass)
        )
    }
}
