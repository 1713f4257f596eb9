/*
 * Routes item-details deep links to a food, meal or recipe details screen. shouldRoute matches
 * paths that start, ignoring case, with the deeplink_item_details string. getIntents then reads
 * the "type" and "id" query parameters, maps the type to a details activity, and builds an intent
 * carrying an Arguments extra. During a tutorial, or when the type cannot be resolved, only the
 * main intent is returned. When called before the main activity exists, the main activity intent
 * is placed ahead of the details intent.
 */
package com.belvarex.food.builder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
import com.belvarex.food.R
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.details.meal.presentation.MealDetailsActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.tutorial.TutorialManager
import kotlin.reflect.KClass

object MyDayDetailsDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val mainIntent = getMainIntent(context)
        if (TutorialManager.isInTutorial(context)) {
            return arrayOf(mainIntent)
        }

        // When getType yields null, for example because the "type" parameter is absent, only the
        // main intent is returned.
        val type = FoodSourceType.getType(input.getQueryParameter("type"))
                ?: return arrayOf(mainIntent)
        // A missing id becomes an empty string rather than stopping the route.
        val id = input.getQueryParameter("id") ?: ""

        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), getDetailsIntent(context, type, id))
        } else {
            arrayOf(getDetailsIntent(context, type, id))
        }

    }

    /**
     * Source types with no details activity produce a bare Intent with no target class.
     */
    private fun getDetailsIntent(context: Context, type: FoodSourceType, id: String): Intent {
        return getDetailsActivity(type)
                ?.let { createDetailsIntent(context, it.java, type, id) }
                ?: Intent()
    }

    private fun getDetailsActivity(type: FoodSourceType): KClass<out Activity>? {
        return when(type) {
            FoodSourceType.WWFOOD,
            FoodSourceType.MEMBERFOOD -> FoodDetailsActivity::class
            FoodSourceType.WWMEAL,
            FoodSourceType.MEMBERMEAL -> MealDetailsActivity::class
            FoodSourceType.WWRECIPE,
            FoodSourceType.MEMBERRECIPE -> E2ERecipeDetailsActivity::class
            // Other source types have no details screen
            else -> null
        }
    }

    /**
     * Whichever activity is chosen receives both the id and the source type in one Arguments extra
     * under the "arguments" key.
     */
    private fun <T> createDetailsIntent(context: Context, activity: Class<T>, type: FoodSourceType, id: String): Intent {
        return Intent().setClass(context, activity)
                .putExtra("arguments", Arguments(id = id, sourceType = type))
    }

    /**
     * This is a case-insensitive prefix match, and a URI with no path never routes.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean =
            input.path?.startsWith(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_item_details), true) ?: false
}
