/*
 * Takes a guidance state and renders the rollover snackbar for the stored model. The snackbar is
 * shown only when no guidance carries the WEEKLIES_ADDED_ROLLOVER slug.
 */
package com.belvarex.myday.ui

import com.belvarex.contextualonboarding.presentation.GuidanceViewModel
import com.belvarex.myday.refresh.uimodel.RolloverPointsUiModel
import com.belvarex.tutorial.model.GuidanceSlug

internal class RolloverSnackbarGuidanceHandler(
    private val fragment: MyDayMoleFoodFragment,
    private val model: RolloverPointsUiModel
) : (GuidanceViewModel.State) -> Unit {
    override fun invoke(guidanceState: GuidanceViewModel.State) {
        // An empty guidance list makes none() return true, so the snackbar is shown.
        val showRolloverSnackbar = guidanceState.guidances.none { it.guidanceSlug == GuidanceSlug.WEEKLIES_ADDED_ROLLOVER }
        fragment.renderRolloverSnackbar(showRolloverSnackbar, model)
    }
}
