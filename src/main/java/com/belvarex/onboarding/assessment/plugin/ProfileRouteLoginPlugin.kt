/*
 * Login interstitial route to profile creation: shouldRoute decides whether it applies, and invoke
 * builds the intent.
 */
package com.belvarex.onboarding.assessment.plugin

import android.content.Context
import android.content.Intent
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.onboarding.compose.ProfileCreationActivity
import com.belvarex.plugins.AndroidPlugin

class ProfileRouteLoginPlugin : LoginPlugin.Route.Interstitial() {

    /**
     * Routes only while the user's profile is not completed.
     */
    override fun shouldRoute(context: Context, input: User) = !input.isProfileCompleted

    override suspend fun invoke(input: AndroidPlugin.Input<User>): Intent {
        return ProfileCreationActivity.getIntent(input.context)
    }
}
