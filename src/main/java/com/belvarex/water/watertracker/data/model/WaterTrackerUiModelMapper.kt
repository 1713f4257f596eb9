/*
 * Builds WaterTrackerUiModel from a day's serving count and serving size, deriving the volume as
 * count times size value, so 3 servings of 8 give 24.
 */
package com.belvarex.water.watertracker.data.model

import com.belvarex.water.watersettings.data.WaterSettingsRepository
import com.belvarex.water.watersettings.domain.WaterServingSize
import java.util.Date

class WaterTrackerUiModelMapper(private val waterSettingsRepository: WaterSettingsRepository) {

  fun to(trackDate: Date, amountTracked: Int, waterServingSize: WaterServingSize,
      hasAdded: Boolean = false, hasRemoved: Boolean = false, hasChanges: Boolean = false,
      isWaterUpdate: Boolean = false, shouldAnnounceServings: Boolean = false): WaterTrackerUiModel {
    val ouncesTracked = amountTracked * waterServingSize.value
    val isMinimumWaterUnit = isMinimumSize(waterServingSize)
    // The positional arguments map hasChanges to trackButtonEnabled, hasAdded to
    // isWaterTrackServing and hasRemoved to isWaterRemoveServing. Subtract is enabled only when
    // the count is positive.
    return WaterTrackerUiModel(trackDate, amountTracked, ouncesTracked, waterServingSize,
        isMinimumWaterUnit, amountTracked > 0, hasChanges, isWaterUpdate, hasAdded, hasRemoved,
        shouldAnnounceServings = shouldAnnounceServings)
  }

  private fun isMinimumSize(size: WaterServingSize): Boolean {
    // blockingGet blocks the calling thread until the sizes arrive. A size counts as minimum when
    // it equals the first listed size, and an empty list makes first() throw.
    val sizes = waterSettingsRepository.getWaterServingSizes().blockingGet()
    return size == sizes.first()
  }
}
