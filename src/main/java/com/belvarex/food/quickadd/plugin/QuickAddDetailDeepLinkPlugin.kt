/*
 * Routes a quick-add detail deeplink to the detail screen by rebuilding a tracked item from its
 * query parameters. shouldRoute checks only the path, ignoring case, with no feature or user
 * check. getIntents puts the main activity intent before the detail intent whatever
 * isBeforeMainActivity says.
 */
package com.belvarex.food.quickadd.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.food.R
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.quickadd.QuickAddDetailActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin

object QuickAddDetailDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // A null path compares unequal to the resource string, so links without a path are not
        // routed.
        return with(input) {
            path.equals(context.getString(R.string.deeplink_quick_add_detail), ignoreCase = true)
        }
    }

    /** Builds the main activity intent followed by the quick add detail intent for the deeplink **/
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        return arrayOf(LoginPlugin.Route.DeepLink.getMainActivityIntent(context), QuickAddDetailActivity.getIntent(context, input.getTrackedItem()))
    }

    private fun Uri.getTrackedItem(): TrackedItem {
        val entryId = getQueryParameter(QUERY_PARAM_ENTRY_ID)
        val value = getQueryParameter(QUERY_PARAM_POINTS)
        // Points stay null when absent or not a whole number.
        val points = value?.toIntOrNull()
        // A missing time-of-day parameter falls back to the name ANYTIME before lookup.
        val timeOfDayName = getQueryParameter(QUERY_PARAM_TIME_OF_DAY) ?: "ANYTIME"
        val timeOfDay = TimeOfDay.getTimeOfDay(timeOfDayName)
        val displayName = getQueryParameter(QUERY_PARAM_DISPLAY_NAME)
        val typeValue = getQueryParameter(QUERY_PARAM_TYPE)
        val sourceType = FoodSourceType.getType(typeValue)
        val trackedDate = getQueryParameter(QUERY_PARAM_TRACKED_DATE)
        // Every field other than points, time of day and source type is the raw query string or
        // null; name and displayName both read the display-name parameter.
        return TrackedItem(
            entryId = entryId,
            name = getQueryParameter(QUERY_PARAM_DISPLAY_NAME),
            sourceType = sourceType,
            points = points,
            timeOfDay = timeOfDay,
            displayName = displayName,
            trackedDate = trackedDate
        )
    }

    private const val QUERY_PARAM_ENTRY_ID = "QUERY_PARAM_ENTRY_ID"

    private const val QUERY_PARAM_POINTS = "QUERY_PARAM_POINTS"

    private const val QUERY_PARAM_TIME_OF_DAY = "QUERY_PARAM_TIME_OF_DAY"

    private const val QUERY_PARAM_DISPLAY_NAME = "QUERY_PARAM_DISPLAY_NAME"

    private const val QUERY_PARAM_TYPE = "QUERY_PARAM_TYPE"

    private const val QUERY_PARAM_TRACKED_DATE = "QUERY_PARAM_TRACKED_DATE"

}
