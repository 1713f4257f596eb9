/*
 * Decides whether a recently enrolled user is routed to the provider sync screen as a login
 * interstitial, and builds that screen's intent. shouldRoute must run before invoke: it assigns
 * the lateinit plugin that invoke reads, and invoke throws otherwise. Both methods read an
 * optional providerId query parameter from the launching activity's intent data, using an empty
 * string when it is absent.
 */
package com.belvarex.onboarding.tutorial

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.belvarex.connected_devices.presentation.HtsProviderSyncActivity
import com.belvarex.connected_devices.presentation.common.OnboardingDeviceSyncFeature
import com.belvarex.connected_devices.presentation.plugins.ConnectedProvidersDeepLinkPlugin
import com.belvarex.connected_devices.presentation.ui.screens.OnboardingUiStyle
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.isRecentlyEnrolled
import com.belvarex.foundation_util.unwrap
import com.belvarex.onboarding.experiment.OnboardingDay1Experiment
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins

class DeviceSyncRouteLoginPlugin : LoginPlugin.Route.Interstitial() {

    private lateinit var deviceSyncOnboardingPlugin: DeviceSyncOnboardingPlugin

    // Whether the user has already been through the connected providers screen
    private fun hasSyncedBefore(context: Context): Boolean =
        getAppComponent(context).userPreferencesManager()
            .getBoolean("has_seen_connected_providers", false)

    override fun shouldRoute(context: Context, input: User): Boolean {
        deviceSyncOnboardingPlugin = Plugins.get(DeviceSyncOnboardingPlugin::class.java)

        val providerId =
            context.unwrap(Activity::class.java)?.intent?.data?.getQueryParameter("providerId")
                ?: ""
        // True only if the tutorial was already seen, the providers screen flag is unset and a
        // providerId came in, so a deep link can reopen the flow.
        val shouldShowDeviceSync = deviceSyncOnboardingPlugin.tutorial.seen
                && !hasSyncedBefore(context)
                && providerId.isNotEmpty()

        // Example: with the tutorial seen and no providerId, both alternatives are false and there
        // is no route. With the tutorial unseen, it routes whatever the providerId, if the other
        // checks pass.
        return input.isRecentlyEnrolled()
                && (!deviceSyncOnboardingPlugin.tutorial.seen || shouldShowDeviceSync)
                && !hasSyncedBefore(context)
                && isEnabled(
                    OnboardingDeviceSyncFeature.OB_DEVICE_SYNC
                )
                && !OnboardingDay1Experiment.isDay1ExperienceEnabled(input)
    }

    override suspend fun invoke(input: AndroidPlugin.Input<User>): Intent {
        // Because the tutorial is now marked seen, a later shouldRoute returns true only when a
        // providerId is present.
        deviceSyncOnboardingPlugin.setAsSeen(input.context)
        ConnectedProvidersDeepLinkPlugin.setEnabled(false)

        val providerId = input.context.unwrap(Activity::class.java)?.intent?.data?.getQueryParameter("providerId") ?: ""

        return HtsProviderSyncActivity.getIntent(
            input.context,
            providerId,
            OnboardingUiStyle.ENABLED
        )
    }
}
