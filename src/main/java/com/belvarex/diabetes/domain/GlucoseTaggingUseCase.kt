/*
 * Forwards a tag change for one glucose event to the repository, sending the ScanTag's trackTag
 * value.
 */
package com.belvarex.diabetes.domain

import com.belvarex.diabetes.data.network.BloodGlucoseRepository
import com.belvarex.diabetes.domain.model.ScanTag

class GlucoseTaggingUseCase(private val repository: BloodGlucoseRepository) {

    suspend fun updateEventTag(eventId: String, scanTag: ScanTag) {
        repository.updateEventTag(eventId, scanTag.trackTag)
    }
}
