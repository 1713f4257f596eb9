/*
 * Reads foodAndMealItems from PlateIQViewModel.State as a nullable star-projected List.
 */
package com.belvarex.plateiq.ui.compose

import com.belvarex.plateiq.ui.mvi.PlateIQViewModel

internal val plateIQScreenStateFoodAndMealItems: (PlateIQViewModel.State) -> List<*>? = PlateIQViewModel.State::foodAndMealItems
