/*
 * Routes deep links whose path names one of four meals to the food tracking screen for the
 * matching time of day. shouldRoute accepts a Uri only when its path equals one of four string
 * resources, ignoring case. getIntents then turns that path into a TimeOfDay through getTime and
 * builds the tracking intent. When the link arrives before the main activity, the main activity
 * intent is added ahead of it. shouldRoute and getTime compare against the same four resources, so
 * they must be changed together.
 */
package com.belvarex.food.foodlog.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.food.R
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.auth.plugin.LoginPlugin

class MealTimeDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Matching ignores case, as getTime does, and a null path never matches.
        return input.path?.equals(
            `$InternalALPlugin`.getStringNoDefaultValue(
                context,
                R.string.deeplink_track_breakfast
            ), ignoreCase = true
        ) == true
                || input.path?.equals(
            `$InternalALPlugin`.getStringNoDefaultValue(
                context,
                R.string.deeplink_track_lunch
            ), ignoreCase = true
        ) == true
                || input.path?.equals(
            `$InternalALPlugin`.getStringNoDefaultValue(
                context,
                R.string.deeplink_track_dinner
            ), ignoreCase = true
        ) == true
                || input.path?.equals(
            `$InternalALPlugin`.getStringNoDefaultValue(
                context,
                R.string.deeplink_track_snack
            ), ignoreCase = true
        ) == true
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val time = getTime(context, input.path)
        val mealIntent = getMealIntent(context, time)
        // With isBeforeMainActivity true, a lunch link yields two intents: the main activity
        // intent first, then tracking with MIDDAY. Otherwise only the tracking intent is returned.
        return if (isBeforeMainActivity) {
            arrayOf(
                getMainActivityIntent(context),
                mealIntent
            )
        } else {
            arrayOf(mealIntent)
        }
    }


    /**
     * The checks run in the order breakfast, lunch, dinner, snack, and the first equal one wins.
     * For example, a path equal to the snack string in any letter case gives ANYTIME.
     */
    fun getTime(context: Context, path: String?): TimeOfDay {
        return when {
            path.equals(`$InternalALPlugin`.getStringNoDefaultValue(
                context,
                R.string.deeplink_track_breakfast
            ), ignoreCase = true) -> TimeOfDay.MORNING
            path.equals(`$InternalALPlugin`.getStringNoDefaultValue(
                context,
                R.string.deeplink_track_lunch
            ), ignoreCase = true) -> TimeOfDay.MIDDAY
            path.equals(`$InternalALPlugin`.getStringNoDefaultValue(
                context,
                R.string.deeplink_track_dinner
            ), ignoreCase = true) -> TimeOfDay.EVENING
            path.equals(`$InternalALPlugin`.getStringNoDefaultValue(
                context,
                R.string.deeplink_track_snack
            ), ignoreCase = true) -> TimeOfDay.ANYTIME
            else -> TimeOfDay.MORNING // fallback for paths that match none of the meals
        }
    }

    /**
     * The enum's name, such as "EVENING", is what the tracking activity receives, so renaming a
     * TimeOfDay constant changes that value.
     */
    private fun getMealIntent(context: Context, time: TimeOfDay) = BDSTrackingActivity.getIntent(
        context,
        time.name
    )
}
