/*
 * Weight-button click handler that picks an entry for the fragment's trackerDate from the loaded
 * weight log and routes to weight tracking with it.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.runtime.State
import com.belvarex.weight.trackweight.ui.TrackWeightRouter
import com.belvarex.weight.weightlog.ui.model.WeightLogItemUiModel

internal class HeaderV2RouteToTrackWeight(
  private val fragment: WeightJourneyFragment,
  private val weightDataLoaded: State<List<WeightLogItemUiModel>>
) : () -> Unit {
  override fun invoke() {
    val activity = fragment.requireActivity()
    // The State is read at click time, so routing uses the latest list rather than the one present
    // at composition.
    val cmxWeightItem = weightDataLoaded.value.map { it.cmxWeightItem }
    val currentWeighInItem =
      fragment.getWeightCmxItemForDate(cmxWeightItem, fragment.trackerDate)

    TrackWeightRouter.route(activity, currentWeighInItem)
  }
}
