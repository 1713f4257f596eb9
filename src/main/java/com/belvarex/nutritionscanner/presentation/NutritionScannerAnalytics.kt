/*
 * Sends the scanner's analytics events to a given screen, each as an Action tagged with the shared
 * screen name.
 */
package com.belvarex.nutritionscanner.presentation

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen

/**
 * Also used by NutritionScannerScreenNameLambda, so both report the same name.
 */
const val NUTRITION_SCANNER_SCREEN_NAME = "nutrition_label_scanner"

object NutritionScannerAnalytics {

    fun trackManualSearch(screen: AnalyticsScreen) {
        screen.track(AnalyticsEvent.Action("manual_search", NUTRITION_SCANNER_SCREEN_NAME))
    }

    fun trackShowHelp(screen: AnalyticsScreen) {
        screen.track(AnalyticsEvent.Action("nutrition_label_scanner_help", NUTRITION_SCANNER_SCREEN_NAME))
    }

    /**
     * full_entry is the inverse of the flag: a partial scan (true) is reported as full_entry
     * false.
     */
    fun trackScanningSucceeded(screen: AnalyticsScreen, isPartialScan: Boolean) {
        screen.track(
            AnalyticsEvent.Action.invoke(
                "scan_success",
                NUTRITION_SCANNER_SCREEN_NAME,
                params = mapOf(
                    "full_entry" to !isPartialScan
                )
            )
        )
    }
}
