/*
 * Despite the name, reads isImageAccepted from PlateIQViewModel.State as Boolean.
 */
package com.belvarex.plateiq.ui.compose

import com.belvarex.plateiq.ui.mvi.PlateIQViewModel

internal val plateIQScreenStateIsPhotoAccepted: (PlateIQViewModel.State) -> Boolean = PlateIQViewModel.State::isImageAccepted
