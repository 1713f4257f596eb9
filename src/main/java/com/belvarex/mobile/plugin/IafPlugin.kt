/*
 * A login interstitial that sends the user to the IAF screen after login. shouldRoute decides
 * whether to route, and invoke builds the activity intent from the input's context.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.iaf.ui.IafActivity
import com.belvarex.onboarding.common.OnboardingFeature
import com.belvarex.onboarding.tutorial.DeviceSyncOnboardingPlugin
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins

class IafPlugin : LoginPlugin.Route.Interstitial() {

    /**
     * Fetched from the plugin registry once, when this plugin is constructed.
     */
    private val deviceSyncOnboardingPlugin: DeviceSyncOnboardingPlugin =
        Plugins.get(DeviceSyncOnboardingPlugin::class.java)

    override fun shouldRoute(context: Context, input: User): Boolean {
        // All three checks must hold, evaluated left to right: the device sync tutorial is unseen,
        // HAS_SEEN_IAF is false or absent, and the 2024 profile completion feature is off.
        return !deviceSyncOnboardingPlugin.tutorial.seen &&
                context.appComponent.userPreferencesManager().getBoolean("HAS_SEEN_IAF", false)
                    .not() &&
                isEnabled(OnboardingFeature.PROFILE_COMPLETION_2024).not()
    }

    override suspend fun invoke(input: AndroidPlugin.Input<User>): Intent =
        IafActivity.getIntent(input.context)
}
