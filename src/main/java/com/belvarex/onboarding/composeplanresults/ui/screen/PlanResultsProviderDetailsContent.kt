/*
 * Shows the provider details screen in the plan-results onboarding flow. When invoked with a
 * back-stack entry, it reads the "providerName" argument and resolves it to a provider-details
 * value. It then shows either the Health Connect screen or the generic provider screen, both in
 * onboarding mode. In both cases a back press pops the nav controller's back stack.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.ui.screens.HealthConnectDetailsScreen
import com.belvarex.connected_devices.presentation.ui.screens.ProviderDetailsScreen

/**
 * The nav controller and the nullable Bluetooth launcher are fixed at construction and reused on
 * every recomposition. Only the generic provider screen receives the launcher.
 */
class PlanResultsProviderDetailsContent(
    private val navController: NavHostController,
    private val  connectBluetoothDeviceRequest: ActivityResultLauncher<Intent>?,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // If the arguments bundle or the key is missing, the name becomes an empty string, so the
        // parser always gets a non-null name.
        val providerName = backStackEntry.arguments?.getString("providerName") ?: ""
        val providerDetail =
            Provider.ProviderDetails.parseProviderDetailsFromProviderName(providerName)

        // Only an exact match on GOOGLE_HEALTH_CONNECT takes this branch. Every other parse result
        // goes to ProviderDetailsScreen, and both screens get the raw name string.
        if (providerDetail == Provider.ProviderDetails.GOOGLE_HEALTH_CONNECT) {
            HealthConnectDetailsScreen(
                navController = navController,
                providerName = providerName,
                onBackPressed = { navController.popBackStack() },
                onboardingUi = true
            )
        } else {
            ProviderDetailsScreen(
                navController,
                providerName,
                onBackPressed = { navController.popBackStack() },
                onboardingUi = true,
                connectBluetoothDeviceRequest = connectBluetoothDeviceRequest,
            )
        }

    }
}
