/*
 * Routes browse-restaurants deep links. shouldRoute accepts a URI whose path matches, ignoring
 * case, one of three string resources, and getIntents then builds the intents to start. During a
 * tutorial only the main screen is opened. Otherwise the restaurant browsing screen is opened,
 * preceded by the main screen when the link arrives before the main activity. Whether the browse
 * screen should return to consolidated tracking is read from the incoming URI.
 */
package com.belvarex.food.browse

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.browse.browsecategory.presentation.BrowseCategoryRestaurantActivity
import com.belvarex.food.builder.getMainIntent
import com.belvarex.food.common.manager.ConsolidatedTrackingUtil
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.functional.isNull
import com.belvarex.tutorial.TutorialManager

object BrowseRestaurantsDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val path = input.path
        // A URI without a path never matches any route.
        if (path.isNull()) {
            return false
        }
        // The second argument true makes each comparison case-insensitive.
        return (path.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_browse_restaurants), true)
                || path.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_browse_restaurants_compat), true)
                || path.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_restaurants_by_name), true))
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        // Computed before the tutorial check, but only the non-tutorial branches use it.
        val goBackToConsolidatedTracking = ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(input)
        val mainActivityIntent = getMainIntent(context)
        if (TutorialManager.isInTutorial(context)) {
            return arrayOf(mainActivityIntent)
        }
        return if (isBeforeMainActivity) {
            // The main intent is listed first, ahead of the browse screen.
            arrayOf(mainActivityIntent, getBrowseRestaurantIntent(context, goBackToConsolidatedTracking))
        } else {
            arrayOf(getBrowseRestaurantIntent(context, goBackToConsolidatedTracking))
        }
    }

    /**
     * Shared builder for both non-tutorial branches; goBack is passed through unchanged.
     */
    internal fun getBrowseRestaurantIntent(context: Context, goBack: Boolean): Intent {
        return BrowseCategoryRestaurantActivity.getIntent(context = context, goBackToConsolidatedTracking = goBack)
    }
}
