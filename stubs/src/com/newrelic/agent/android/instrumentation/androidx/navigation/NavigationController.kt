/*
 * Stand-in for the New Relic Android agent's navigation instrumentation (com.newrelic.agent.android
 * is not served), written from its callers: the call passes straight through to the NavController.
 */
package com.newrelic.agent.android.instrumentation.androidx.navigation

import androidx.navigation.NavController

object NavigationController {

    @JvmStatic
    fun navigate(navController: NavController, route: String) {
        navController.navigate(route)
    }

    @JvmStatic
    fun navigateUp(navController: NavController): Boolean = navController.navigateUp()

    @JvmStatic
    fun popBackStack(navController: NavController): Boolean = navController.popBackStack()
}
