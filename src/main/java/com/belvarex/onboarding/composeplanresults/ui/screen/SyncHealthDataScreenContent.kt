/*
 * Supplies the sync-health step's body as a composable that takes the scaffold's padding. It
 * delegates to the connected-devices ProvidersScreen in its DAY_ONE onboarding style.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.belvarex.connected_devices.presentation.ui.screens.OnboardingUiStyle
import com.belvarex.connected_devices.presentation.ui.screens.ProvidersScreen

internal class SyncHealthDataScreenContent(
    private val navController: NavHostController
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        paddingValues: PaddingValues
    ) {
        // Back here pops the stack directly instead of going through getDefaultBackBehavior, as
        // the separate back action does. The context is read from LocalContext on each
        // composition.
        ProvidersScreen(
            modifier = Modifier.padding(paddingValues),
            navController = navController,
            onBackPressed = { navController.popBackStack() },
            onboardingUiStyle = OnboardingUiStyle.DAY_ONE,
            context = LocalContext.current
        )
    }
}
