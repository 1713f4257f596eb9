/*
 * Routes a deep link whose path equals the challenge library resource, ignoring case, to the
 * challenge screen.
 */
package com.belvarex.journey.plugins.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.journey.R
import com.belvarex.journey.challenges.ui.ChallengeScreenActivity

object ChallengesScreenDeeplinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(context: Context, input: Uri): Boolean =
        input.path.equals(context.getString(R.string.deeplink_challenge_library), true)

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val challengeIntent = ChallengeScreenActivity.getIntent(context)
        // When the link arrives before the main activity exists, a plain main-activity intent is
        // placed ahead of the challenge intent so the challenge screen has a parent.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), challengeIntent)
        } else {
            arrayOf(challengeIntent)
        }
    }
}
