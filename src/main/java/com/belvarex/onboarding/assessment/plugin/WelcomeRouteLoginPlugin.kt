/*
 * Login interstitial route to the profile creation intro screen: shouldRoute gates it, and invoke
 * builds the intent.
 */
package com.belvarex.onboarding.assessment.plugin

import android.content.Context
import android.content.Intent
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.compose.ProfileCreationIntroActivity
import com.belvarex.plugins.AndroidPlugin

class WelcomeRouteLoginPlugin : LoginPlugin.Route.Interstitial() {

    /**
     * Both conditions must hold. An unset APP_HAS_SHOWN_WELCOME preference reads as false, so it
     * counts as not yet shown.
     */
    override fun shouldRoute(context: Context, input: User) =
        !context.getAppComponent().userPreferencesManager()
            .getBoolean("APP_HAS_SHOWN_WELCOME", false) && !input.isProfileCompleted

    override suspend fun invoke(input: AndroidPlugin.Input<User>): Intent {
        return ProfileCreationIntroActivity.getIntent(input.context)
    }
}
