/*
 * Property-reference function returning the isLoading Boolean of PlateIQViewModel.State.
 */
package com.belvarex.plateiq.ui.compose

import com.belvarex.plateiq.ui.mvi.PlateIQViewModel

internal val plateIQScreenStateIsLoading: (PlateIQViewModel.State) -> Boolean = PlateIQViewModel.State::isLoading
