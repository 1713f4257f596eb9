/*
 * Handles a connect click by launching exactly one of three activities through Compose result
 * launchers: the Play Store install page, the Health Connect permission request, or the Health
 * Connect app. The provider states are read at click time for analytics names. The preference
 * count of past permission launches picks between the last two, and this code reads that count
 * without changing it.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import com.belvarex.analytics.ScreenName
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics
import com.belvarex.health.connect.data.HealthConnectConstants
import com.belvarex.health.connect.domain.HealthConnectAvailability
import timber.log.Timber

/**
 * Connect button action: sends the user to the Play Store when Health Connect is not installed,
 * otherwise requests the Health Connect permissions, or opens the Health Connect app once the
 * permission request has already been launched twice.
 */
internal class HealthConnectConnectAction(
    val viewModel: ProviderSyncViewModel,
    private val localAnalytics: ProviderDetailsScreenAnalytics,
    private val installGoogleHealthConnectLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val healthConnectPermissionsLauncher: ManagedActivityResultLauncher<Set<String>, Set<String>>,
    private val healthConnectAppLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val modifiedProviderState: State<Provider>,
    private val providerState: State<Provider>
) : () -> Unit {
    /**
     * Each branch records analytics and logs before launching. In the installed branch nothing
     * launches when the count is 2 or more and Health Connect has no launch intent.
     */
    override fun invoke() {
        // Do we need to install the Health Connect App
        if (viewModel.healthConnectManager.getAvailability() == HealthConnectAvailability.NOT_INSTALLED) {
            // Uses the screen-name overload so the event is attributed to the not-installed state,
            // with the modified provider's name.
            localAnalytics.track(
                ScreenName("provider_app_not_installed"),
                "install_provider_app",
                modifiedProviderState.value.details.providerName
            )
            // rawLog is called only when INFO is loggable for this tag.
            val tree = Timber.tagged("Health Connect")
            if (tree.isLoggable(Log.INFO, null)) {
                tree.rawLog(Log.INFO, null, null, "Health Connect app not installed")
            }
            val uriString =
                Uri.parse("market://details")
                    .buildUpon()
                    .appendQueryParameter("id", "com.google.android.apps.healthdata")
                    .appendQueryParameter("url", "healthconnect://onboarding")
                    .build()
            val intent = Intent(Intent.ACTION_VIEW)
            // Restricting the intent to the Play Store package means launch can throw when that
            // app is absent.
            intent.setPackage("com.android.vending")
            intent.data = uriString
            // Any launch failure is caught and only logged, so the click then shows nothing to the
            // user.
            try {
                installGoogleHealthConnectLauncher.launch(
                    intent
                )
            } catch (e: Exception) {
                val errorTree = Timber.tagged("Health Connect")
                if (errorTree.isLoggable(Log.ERROR, null)) {
                    errorTree.rawLog(Log.ERROR, null, e, "Play Store not installed on device.")
                }
            }
        } else {
            // The event name follows the stored provider's isConnected flag, while the provider
            // name comes from the modified provider.
            localAnalytics.track(
                if (providerState.value.isConnected) "update_provider" else "connect_provider",
                modifiedProviderState.value.details.providerName
            )
            // The request covers exactly the keys of the permissions-to-record-types map.
            val healthConnectPermissions = HealthConnectConstants.PermissionsToRecordTypes.keys
            val tree = Timber.tagged("Health Connect")
            if (tree.isLoggable(Log.INFO, null)) {
                tree.rawLog(
                    Log.INFO,
                    null,
                    null,
                    "Health Connect Permission launch count: " +
                        viewModel.healthConnectPreferences.healthConnectPermissionsLauncherCount
                )
            }
            // After two permission launches, open the Health Connect app instead of asking again
            if (viewModel.healthConnectPreferences.healthConnectPermissionsLauncherCount >= 2) {
                // With a count of 1 the permission dialog is requested; with a count of 2 or more
                // the app's launch intent is used instead.
                val appToLaunch =
                    context.packageManager.getLaunchIntentForPackage("com.google.android.apps.healthdata")
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity, so the click then does nothing and logs nothing.
                if (appToLaunch != null) {
                    healthConnectAppLauncher.launch(
                        appToLaunch
                    )
                }
            } else {
                // The key set is the launcher input; the granted subset is delivered to the
                // launcher's own result callback.
                healthConnectPermissionsLauncher.launch(
                    healthConnectPermissions
                )
            }
        }
    }
}
