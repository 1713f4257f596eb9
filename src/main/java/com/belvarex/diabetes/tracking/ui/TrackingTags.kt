/*
 * Lays out one start-aligned chip per entry of chipsList inside SimpleFlowRow and marks the chip
 * equal to tag as selected. A tap passes that chip to onSelected and then logs an analytics event;
 * isClickable disables every chip at once.
 */
package com.belvarex.diabetes.tracking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belvarex.designsystem.selections.chip.Chip
import com.belvarex.designsystem.selections.chip.ChipSize
import com.belvarex.diabetes.analytics.DiabetesAnalytics
import com.belvarex.diabetes.data.models.BgTrackTag

@Composable
fun TrackingTags(
    chipsList: List<BgTrackTag>,
    tag: BgTrackTag?,
    onSelected: (BgTrackTag) -> Unit,
    modifier: Modifier = Modifier,
    isClickable: Boolean = true,
    itemModifier: Modifier = Modifier,
    diabetesAnalytics: DiabetesAnalytics.DiabetesTrackingAnalytics
) {
    SimpleFlowRow(
        modifier = modifier,
        alignment = Alignment.Start
    ) {
        // Selection uses equality, so a null tag selects no chip and duplicate equal entries would
        // all show as selected. The analytics map carries the BgTrackTag object itself, not its
        // label string.
        chipsList.forEach { chipItem ->
            Chip(
                modifier = itemModifier,
                chipSize = ChipSize.SMALL,
                label = chipItem.tag,
                selected = chipItem == tag,
                enabled = isClickable,
                onClick = {
                    onSelected(chipItem)
                    diabetesAnalytics.trackBSAction(
                        "diabetes_tracker_tag_selection_tap",
                        mutableMapOf("tag" to chipItem)
                    )
                }
            )
        }
    }
}
