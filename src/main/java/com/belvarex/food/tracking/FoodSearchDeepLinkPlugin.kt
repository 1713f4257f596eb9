/*
 * Routes deep links whose path matches either of two string resources to the food search tracking
 * screen. shouldRoute does the path check, and getIntents then builds the intent stack. When the
 * link arrives before the main activity exists, it puts the main activity on the food screen first
 * so the search screen has something beneath it.
 */
package com.belvarex.food.tracking

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.food.R
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.food

object FoodSearchDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri) = with(context) {
        // Case is ignored, so a path differing only in letter case from either resource still
        // matches.
        input.path.equals(
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.deeplink_searchtracking),
            ignoreCase = true
        )
                || input.path.equals(
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.deeplink_searchtracking_compat),
            ignoreCase = true
        )
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> = with(context) {
        if (isBeforeMainActivity) {
            arrayOf(mainIntent, searchIntent(input))
        } else {
            arrayOf(searchIntent(input))
        }
    }

    private val Context.mainIntent: Intent
        get() = getMainActivityIntent(ScreenId.food)

    /**
     * The query parameters timeOfDay and q become the meal type and search query, and either is
     * null when absent from the URI.
     */
    private fun Context.searchIntent(uri: Uri): Intent =
        BDSTrackingActivity.getIntent(
            this,
            mealTypeFromDeeplink = uri.getQueryParameter("timeOfDay"),
            queryFromDeeplink = uri.getQueryParameter("q")
        )

}
