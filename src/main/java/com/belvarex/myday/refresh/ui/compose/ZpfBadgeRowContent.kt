/*
 * Shows a ZPF badge in a Compose row, but only for an item flagged isZPF while the ZPF_REFINEMENT
 * food feature is enabled.
 */
package com.belvarex.myday.refresh.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.myday.refresh.ui.compose.shared.ItemDetailsListItemUIModel
import com.belvarex.theme.spacing.Spacing4

/**
 * Encapsulates the logic necessary to show the ZPFBadge
 */
internal class ZpfBadgeRowContent(private val itemDetails: ItemDetailsListItemUIModel) {
    /**
     * A RowScope extension, so callers invoke it inside a Row.
     */
    @Composable
    fun RowScope.Content() {
        val feature = FoodFeature.ZPF_REFINEMENT
        // If either check is false, nothing is emitted and the row keeps no space for the badge.
        if (itemDetails.isZPF && feature.isEnabled() && itemDetails.isZPF && feature.isEnabled()) {
            // Pads the badge by Spacing4 on both its left and right sides.
            ZPFBadge(Modifier.padding(horizontal = Spacing4.dimen))
        }
    }
}
