/*
 * Routes the My Journey base, challenges and achievements paths, each with a compat form, to the
 * main activity opened on the journey screen, only while JOURNEY_TAB_V2 is on. getIntents repeats
 * the same path checks to pick the tab extra. A sub-tab is preselected only when its own feature
 * flag is on. Otherwise the journey screen opens on its default tab.
 */
package com.belvarex.journey.plugins.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.journey
import com.belvarex.journey.R
import com.belvarex.journey.features.JourneyFeature

object MyJourneyDeeplinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        if (JourneyFeature.JOURNEY_TAB_V2.isEnabled()) {
            // Exact matches only, ignoring case; a challenges path with a trailing slug is not
            // matched here and is left to ChallengeDetailsDeeplinkPlugin.
            if (input.path.equals(context.getString(R.string.deeplink_myjourney_path), true) ||
                input.path.equals(context.getString(R.string.deeplink_myjourney_path_compat), true) ||
                input.path.equals(context.getString(R.string.deeplink_myjourney_challenges_path), true) ||
                input.path.equals(context.getString(R.string.deeplink_myjourney_challenges_path_compat), true) ||
                input.path.equals(context.getString(R.string.deeplink_myjourney_achievements_path), true) ||
                input.path.equals(context.getString(R.string.deeplink_myjourney_achievements_path_compat), true)
            ) {
                return true
            }
        }
        return false
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val myJourneyIntent = getMainActivityIntent(context, ScreenId.journey).apply {
            // With the challenges path but JOURNEY_TAB_V2_CHALLENGES off, control falls to the
            // achievements check, which fails, so no tab extra is set.
            if ((input.path.equals(context.getString(R.string.deeplink_myjourney_challenges_path), true) ||
                    input.path.equals(context.getString(R.string.deeplink_myjourney_challenges_path_compat), true)) &&
                JourneyFeature.JOURNEY_TAB_V2_CHALLENGES.isEnabled()
            ) {
                putExtra("myjourney_deeplink_selected_tab", "Challenges")
            } else if (input.path.equals(context.getString(R.string.deeplink_myjourney_achievements_path), true) ||
                input.path.equals(context.getString(R.string.deeplink_myjourney_achievements_path_compat), true)
            ) {
                // An achievements path with its flag off still opens the journey screen, just
                // without a tab extra.
                if (JourneyFeature.JOURNEY_TAB_V2_ACHIEVEMENTS.isEnabled()) {
                    putExtra("myjourney_deeplink_selected_tab", "Achievements")
                }
            }
        }

        // Before the main activity exists, a plain main-activity intent precedes the journey
        // intent, so the stack begins at the main screen.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), myJourneyIntent)
        } else {
            arrayOf(myJourneyIntent)
        }
    }
}
