/*
 * Function value returning PlateIQViewModel.State's nullable extractionId string unchanged.
 */
package com.belvarex.plateiq.ui.compose

import com.belvarex.plateiq.ui.mvi.PlateIQViewModel

internal val plateIQScreenStateExtractionId: (PlateIQViewModel.State) -> String? = PlateIQViewModel.State::extractionId
