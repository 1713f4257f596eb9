/*
 * Sealed set of screens, each carrying a route pattern and, when it takes an argument, a route
 * with that argument filled in.
 */
package com.belvarex.connected_devices.presentation.ui.screens

sealed class Screen(
    val route: String,
    val argRoute: String = "",
) {
    object ProvidersScreen : Screen(
        route = "providersScreen"
    )

    /**
     * argRoute puts providerName into the {providerName} placeholder of route. With the default
     * value it becomes "providerDetailsScreen/providerName".
     */
    data class ProviderDetailsScreen(
        val providerName: String = "providerName",
    ) : Screen(
        route = "providerDetailsScreen/{providerName}",
        argRoute = "providerDetailsScreen/$providerName"
    )
}
