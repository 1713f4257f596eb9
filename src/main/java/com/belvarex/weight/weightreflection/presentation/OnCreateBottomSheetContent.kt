/*
 * Builds the weight reflection bottom sheet and wires it to the activity. The selected date is
 * read from the activity. The submit callback forwards to the activity's analytics tracking, and
 * the dismiss callback finishes the activity.
 */
package com.belvarex.weight.weightreflection.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.common.DetailMode
import com.belvarex.weight.weightreflection.common.WeightAction
import com.belvarex.weight.weightreflection.presentation.bds.BdsWeightReflectionBottomSheet

/**
 * Content of the animated visibility: the [BdsWeightReflectionBottomSheet].
 *
 */
internal class OnCreateBottomSheetContent(
    private val detailMode: DetailMode,
    private val cmxWeightItem: CmxWeightItem?,
    private val activity: BDSWeightReflectionActivity,
    private val entryPointAction: WeightAction,
) {
    /**
     * Each call creates new OnCreateSubmitAction and OnCreateDismissAction instances around the
     * same activity, so every recomposition hands the sheet fresh callback objects.
     */
    @Composable
    fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // activity.selectedDate is read when this runs, so the sheet gets the value current at
        // that composition.
        BdsWeightReflectionBottomSheet(
            detailMode = detailMode,
            cmxWeightItem = cmxWeightItem,
            selectedDateFromTracker = activity.selectedDate,
            trackSubmitButtonAnalytics = OnCreateSubmitAction(activity),
            onBottomSheetDismissed = OnCreateDismissAction(activity),
            entryPointAction = entryPointAction,
            activity = activity
        )
    }
}
