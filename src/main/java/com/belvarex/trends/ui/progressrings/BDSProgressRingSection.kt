/*
 * Lays out a section's progress rings side by side in one full-width, padded row. Each ring gets
 * the same tap callback, analytics instance and section itemState. When the section has fewer than
 * two rings, nothing is composed at all.
 */
package com.belvarex.trends.ui.progressrings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.progressrings.ProgressSectionUiModel

@Composable
fun BDSProgressRingsSection(
    progressSectionUiModel: ProgressSectionUiModel,
    onCtaClick: (id: Int) -> Unit,
    modifier: Modifier = Modifier,
    analytics: TrendsAnalytics
) {
    // needs at least two rings to show the section
    if (progressSectionUiModel.progressRings.size > 1) {
        // SpaceBetween pins the first and last rings to the padded edges and spreads any middle
        // rings evenly between them.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Spacing16.dimen,
                    vertical = Spacing40.dimen
                )
                .testTag("PROGRESS_RINGS_SECTION_OTHER_PROGRESS"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Every ring gets the section's single itemState, so they share one animation trigger
            // and are staggered only by their own delays. No modifier is passed, so each ring uses
            // the default Modifier.
            progressSectionUiModel.progressRings.forEach {
                BDSProgressRing(
                    progressRingUiModel = it,
                    onCtaClick = onCtaClick,
                    itemState = progressSectionUiModel.itemState,
                    analytics = analytics
                )
            }
        }
    }
}
