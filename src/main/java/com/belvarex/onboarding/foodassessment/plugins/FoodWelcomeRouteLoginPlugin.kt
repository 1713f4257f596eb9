package com.belvarex.onboarding.foodassessment.plugins

import android.content.Context
import android.content.Intent
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.whisper.TrackerFeatures
import com.belvarex.onboarding.common.isNewUser
import com.belvarex.onboarding.foodassessment.welcome.presentation.WelcomeActivity
import com.belvarex.plugins.AndroidPlugin

/**
 * Shows the Food Welcome Activity to new users when the feature is enabled and the welcome
 * has not already been shown.
 */
class FoodWelcomeRouteLoginPlugin : LoginPlugin.Route.Interstitial() {
    /**
     * All three checks must pass; the feature flag is evaluated first, so the preference and user
     * checks only run when it is enabled.
     */
    override fun shouldRoute(context: Context, input: User): Boolean =
        context.appComponent.featureManager().isFeatureEnabled(TrackerFeatures.ENABLE_FOOD_2020) &&
                !context.appComponent.userPreferencesManager().getBoolean("appHasShownFoodWelcome", false) &&
                input.isNewUser()

    /**
     * The returned intent is the interstitial screen shown during login when shouldRoute returned
     * true.
     */
    override suspend fun invoke(input: AndroidPlugin.Input<User>) = Intent(input.context, WelcomeActivity::class.java)
}
