/*
 * Property-reference function returning PlateIQViewModel.State's nullable selectedImageUri without
 * transformation.
 */
package com.belvarex.plateiq.ui.compose

import android.net.Uri
import com.belvarex.plateiq.ui.mvi.PlateIQViewModel

internal val plateIQScreenStateSelectedImageUri: (PlateIQViewModel.State) -> Uri? = PlateIQViewModel.State::selectedImageUri
