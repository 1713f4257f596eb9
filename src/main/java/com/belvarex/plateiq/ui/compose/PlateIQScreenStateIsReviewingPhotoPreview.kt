/*
 * Despite the name, reads isReviewingPhoto from PlateIQViewModel.State as Boolean.
 */
package com.belvarex.plateiq.ui.compose

import com.belvarex.plateiq.ui.mvi.PlateIQViewModel

internal val plateIQScreenStateIsReviewingPhotoPreview: (PlateIQViewModel.State) -> Boolean = PlateIQViewModel.State::isReviewingPhoto
