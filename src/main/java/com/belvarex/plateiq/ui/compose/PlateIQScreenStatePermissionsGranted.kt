/*
 * Reads permissionsGranted as a nullable Boolean, so null differs from false.
 */
package com.belvarex.plateiq.ui.compose

import com.belvarex.plateiq.ui.mvi.PlateIQViewModel

internal val plateIQScreenStatePermissionsGranted: (PlateIQViewModel.State) -> Boolean? = PlateIQViewModel.State::permissionsGranted
