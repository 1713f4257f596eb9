/*
 * Shows the trends screen inside a full-size box painted with the theme's dark background, passing
 * its inputs straight through.
 */
package com.belvarex.journey.myjourney.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.analytics.Analytics
import com.belvarex.theme.WWTheme
import com.belvarex.trends.presentation.TrendsViewModel
import com.belvarex.trends.ui.TrendsScreen

@Composable
fun JourneyFragmentContainer(
    trendsViewModel: TrendsViewModel,
    analytics: Analytics,
    trendsPreviousWeekReportDate: String?
) {
    // Filling the whole space lets the dark background cover the container even when the trends
    // content is shorter, with content pinned top-left.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(WWTheme.systemTokens.bgDark.colorRef),
        contentAlignment = Alignment.TopStart
    ) {
        // A null report date is forwarded unchanged, so TrendsScreen decides how to treat it.
        TrendsScreen(
            viewModel = trendsViewModel,
            analytics = analytics,
            trendsPreviousWeekReportDate = trendsPreviousWeekReportDate
        )
    }
}
