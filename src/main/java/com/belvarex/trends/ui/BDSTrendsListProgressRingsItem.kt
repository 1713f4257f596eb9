/*
 * Renders the progress rings entry of the trends list by delegating to BDSProgressRingsSection
 * with a dark background and a fixed test tag. The CTA callback and analytics object are passed
 * through as they are, so the section decides when each fires.
 */
package com.belvarex.trends.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvarex.theme.WWTheme
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.progressrings.ProgressSectionUiModel
import com.belvarex.trends.ui.progressrings.BDSProgressRingsSection

@Composable
internal fun BDSTrendsListProgressRingsItem(
    progressRings: ProgressSectionUiModel,
    onProgressCtaClick: (Int) -> Unit,
    trendsAnalytics: TrendsAnalytics,
) {
    // UI tests can find this section by the test tag string, so renaming it breaks any lookup that
    // uses the old value.
    BDSProgressRingsSection(
        progressSectionUiModel = progressRings,
        onCtaClick = onProgressCtaClick,
        modifier = Modifier
            .background(WWTheme.systemTokens.bgDark.colorRef)
            .testTag("PROGRESS_RINGS_SECTION_TAG"),
        analytics = trendsAnalytics,
    )
}
