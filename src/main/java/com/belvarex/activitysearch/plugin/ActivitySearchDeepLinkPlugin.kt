/*
 * Routes deep links whose path matches either activity-search string resource to the search
 * activity. The bottom-sheet path also sets the "isHalfBottomSheet" extra. When the link arrives
 * before the main activity exists, the main activity intent for the activity screen comes first,
 * so it lies under the search screen.
 */
package com.belvarex.activitysearch.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.activitysearch.R
import com.belvarex.activitysearch.ui.activity.BDSActivitySearchActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.activity

class ActivitySearchDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Both comparisons ignore case, and a Uri with no path gives false rather than throwing.
        return input.path?.equals(context.getString(R.string.deeplink_search_activity), true) == true
                || input.path?.equals(context.getString(R.string.deeplink_search_activity_bottom_sheet), true) == true
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        return BDSActivitySearchActivity.getIntent(context).also { intent ->
            if (input.path?.equals(context.getString(R.string.deeplink_search_activity_bottom_sheet), true) == true) {
                intent.putExtra("isHalfBottomSheet", true)
            }
        }.let { intent ->
            when {
                // Array order matters: Android starts these in sequence, so the last intent ends
                // up on top.
                isBeforeMainActivity -> arrayOf(
                    context.getMainActivityIntent(ScreenId.activity),
                    intent
                )

                else -> arrayOf(intent)
            }
        }
    }
}
