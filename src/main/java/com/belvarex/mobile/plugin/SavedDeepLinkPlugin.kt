/*
 * Routes the saved-favorites deep link by comparing the URI path to a string resource, ignoring
 * case. getIntents builds a SavedActivity intent whose flag comes from the same URI and says
 * whether going back returns to consolidated tracking.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.food.common.manager.ConsolidatedTrackingUtil
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.mobile.R
import com.belvarex.mobile.ui.activity.SavedActivity

object SavedDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri) : Boolean {
        return input.path != null &&
                input.path.equals(context.getString(R.string.deeplink_favorites_saved), true)
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        // When isBeforeMainActivity is true, a plain main-activity intent is placed first, ahead
        // of the saved screen. Otherwise only the saved screen intent is returned.
        return if (isBeforeMainActivity) {
            arrayOf(
                LoginPlugin.Route.DeepLink.getMainActivityIntent(context),
                SavedActivity.newIntent(
                    context,
                    ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(input)
                )
            )
        } else {
            arrayOf(
                SavedActivity.newIntent(
                    context,
                    ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(input)
                )
            )
        }
    }
}
