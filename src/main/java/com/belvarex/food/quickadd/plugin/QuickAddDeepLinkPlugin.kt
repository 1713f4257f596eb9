/*
 * Routes a quick-add deeplink to the quick-add screen, turning its points and meal query
 * parameters into launch data. shouldRoute accepts a link only when its path matches the quick-add
 * path string ignoring case, the feature flag is on and the current user has no GLP setting
 * enabled. getIntents then builds the intents, putting the main activity first when the link opens
 * before it.
 */
package com.belvarex.food.quickadd.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.food.R
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.util.AssistantUtils
import com.belvarex.food.quickadd.presentation.QuickAddActivity
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.glp1.isGlpEnabled
import timber.log.Timber
import timber.log.d

object QuickAddDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    private val tag = QuickAddDeepLinkPlugin::class.java.simpleName

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val path = input.path
        // A null user counts as not GLP-enabled, because only an exact true blocks routing.
        return path != null &&
            path.equals(context.getString(R.string.deeplink_quick_add), ignoreCase = true) &&
            FoodFeature.SEARCH_NON_TRACKING_ACTIONS_2023.isEnabled() &&
            context.getAppComponent().userManager().getUserBlocking()?.isGlpEnabled() != true
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val routeData = input.quickAddDetailsFromDeepLink(context)
        val destinationIntent = QuickAddActivity.getIntent(context, routeData)
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), destinationIntent)
        } else {
            arrayOf(destinationIntent)
        }
    }

    /** Generates QuickAddIntentData from deeplink **/
    private fun Uri.quickAddDetailsFromDeepLink(context: Context): QuickAddIntentData? {
        val quickAddPointsParam = context.getString(R.string.param_quick_add_points)
        val mealParam = context.getString(R.string.param_meal_type)

        Timber.tagged(tag).d { "Query params: $query" }

        val quickAddPoints = getQueryParameter(quickAddPointsParam)
        val meal = getQueryParameter(mealParam)
        val timeOfDay: TimeOfDay? = meal?.let { AssistantUtils.timeOfDayFromActionParam(context, it) }

        // Null comes back when neither parameter is present or the meal maps to no time of day; a
        // non-numeric points value still yields data with a null count, e.g. points=abc plus a
        // valid meal keeps only the time of day.
        return if (quickAddPoints != null || timeOfDay != null) {
            QuickAddIntentData(pointCount = quickAddPoints?.toIntOrNull(), timeOfDay = timeOfDay)
        } else {
            null
        }
    }
}
