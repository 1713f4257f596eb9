/*
 * Property-reference function reading the nullable error Throwable from PlateIQViewModel.State.
 */
package com.belvarex.plateiq.ui.compose

import com.belvarex.plateiq.ui.mvi.PlateIQViewModel

internal val plateIQScreenStateError: (PlateIQViewModel.State) -> Throwable? = PlateIQViewModel.State::error
