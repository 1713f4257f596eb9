/*
 * Compose content that draws the banner for one loaded weight milestone, dated with the fragment's
 * tracker date.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.weight.weightjourney.presentation.State

private class WeightMilestoneBannerContent(
    private val milestone: State.WeightMilestone,
    private val fragment: WeightJourneyFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The bottom uses the smaller Spacing4 step while start, top and end use Spacing16.
        val modifier = Modifier
            .padding(
                start = Spacing16.dimen,
                top = Spacing16.dimen,
                end = Spacing16.dimen,
                bottom = Spacing4.dimen
            )
        // trackerDate is read on each composition rather than captured at construction.
        WeightJourneyMilestoneBanner(
            modifier,
            milestone.weightMilestoneUIModel,
            fragment.trackerDate
        )
    }
}
