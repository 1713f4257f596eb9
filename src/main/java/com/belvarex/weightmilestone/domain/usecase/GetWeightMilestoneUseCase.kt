/*
 * Loads every weight milestone from the repository and keeps those whose name equals the value of
 * some WeightMilestoneName entry and whose tracked date falls on or before the target date. The
 * tracked Instant is first formatted as a yyyy-MM-dd local date by formatDateTime. That text is
 * then parsed back into a Joda LocalDate so it can be compared with the target.
 */
package com.belvarex.weightmilestone.domain.usecase

import com.belvarex.weightmilestone.data.repository.WeightMilestoneRepository
import com.belvarex.weightmilestone.domain.model.WeightMilestone
import com.belvarex.weightmilestone.domain.model.WeightMilestoneName
import com.belvarex.weightmilestone.extensions.formatDateTime
import com.belvarex.weightmilestone.extensions.isBeforeOrEqual

import kotlinx.datetime.Instant

import org.joda.time.LocalDate

class GetWeightMilestoneUseCase(private val repository: WeightMilestoneRepository) {

    suspend fun getWeightMilestones(targetDate: LocalDate): List<WeightMilestone> =
        repository.getWeightMilestones().filter { milestone ->
            if (WeightMilestoneName.values().map { weightMilestoneName -> weightMilestoneName.value }
                    .contains(milestone.name)) {
                isTrackedDateBeforeOrEqualTargetDate(milestone.trackedDate, targetDate)
            } else {
                false
            }
        }

    private fun isTrackedDateBeforeOrEqualTargetDate(
        trackedDate: Instant?,
        targetDate: LocalDate,
    ): Boolean {
        val date = trackedDate.formatDateTime("yyyy-MM-dd")
        // A null tracked date, or any failure inside formatDateTime, gives null here, so the
        // milestone is dropped.
        return date?.let { LocalDate.parse(it).isBeforeOrEqual(targetDate) }
            ?: false
    }

}
