/*
 * Routes a deep link whose path, once its last segment is removed, equals the My Journey
 * challenges path or its compat form, and only while JOURNEY_TAB_V2 is on. shouldRoute strips that
 * last segment to test the parent path. getIntents reuses the same segment as the challenge slug.
 * It returns the journey screen with the Challenges tab selected, followed by a challenge details
 * intent when JOURNEY_TAB_V2_CHALLENGES is also on.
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
import com.belvarex.rewards.challengedetails.ui.ChallengeDetailsActivity
import com.belvarex.rewards.challenges.domain.model.TimePeriod

object ChallengeDetailsDeeplinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val slug = input.lastPathSegment
        // Removes "/slug" from the path, so "/a/b/x" with slug "x" becomes "/a/b"; with no last
        // segment the whole path is compared.
        val path = slug?.let {
            input.path?.replace("/$it", "")
        } ?: input.path

        if (JourneyFeature.JOURNEY_TAB_V2.isEnabled()) {
            // Both comparisons ignore case, and a null path matches neither.
            if (path.equals(context.getString(R.string.deeplink_myjourney_challenges_path), true) ||
                path.equals(context.getString(R.string.deeplink_myjourney_challenges_path_compat), true)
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
        val slug = input.lastPathSegment

        // Without a last segment there is no slug, so no intents are returned.
        if (slug != null) {
            val myJourneyIntent = getMainActivityIntent(context, ScreenId.journey).apply {
                putExtra("myjourney_deeplink_selected_tab", "Challenges")
            }

            if (JourneyFeature.JOURNEY_TAB_V2_CHALLENGES.isEnabled()) {
                // The details intent is listed after the journey intent, so the Challenges tab
                // sits beneath the challenge it opens.
                val challengeDetailsIntent =
                    ChallengeDetailsActivity.newIntent(context, null, TimePeriod.CURRENT, slug)
                return arrayOf(myJourneyIntent, challengeDetailsIntent)
            } else {
                return arrayOf(myJourneyIntent)
            }
        }
        return arrayOf()
    }
}
