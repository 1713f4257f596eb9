/*
 * Creates a tap handler that tracks a zpf info tap on the given screen, then sets the shared flag
 * that shows the bottom sheet.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.runtime.MutableState
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen

internal fun planResultsZpfInfoAction(
    analyticsScreen: AnalyticsScreen.Base,
    isBottomSheetVisible: MutableState<Boolean>,
) = {
    analyticsScreen.track(
        event = AnalyticsEvent.Action(name = "tap_zpf_info"),
    )
    isBottomSheetVisible.value = true
}
