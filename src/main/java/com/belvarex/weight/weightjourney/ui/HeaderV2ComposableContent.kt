/*
 * Renders the journey header from the current header model and wires its weight button to
 * HeaderV2RouteToTrackWeight, which reads the loaded weight list only when tapped.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.belvarex.weight.weightlog.ui.model.WeightLogItemUiModel
import com.belvarex.weight.weightjourney.presentation.State as WeightJourneyState

@Composable
internal fun headerV2ComposableContent(
  weightJourneyHeaderModel: State<WeightJourneyState.WeightJourneyHeaderModel>,
  fragment: WeightJourneyFragment,
  weightDataLoaded: State<List<WeightLogItemUiModel>>
) {
  WeightJourneyHeader(
    weightJourneyHeaderModel = weightJourneyHeaderModel.value,
    onWeightButtonClick = HeaderV2RouteToTrackWeight(fragment, weightDataLoaded)
  )
}
