/*
 * Navigation destinations, each carrying the route string used to identify it.
 */
package com.belvarex.diabetes.glucometrics.ui

sealed class Screen(val route: String) {
    object GlucoseScreen : Screen("GlucoseScreen")
    object QuickStartGuideScreen : Screen("GlucoseQuickStartGuide")
}
