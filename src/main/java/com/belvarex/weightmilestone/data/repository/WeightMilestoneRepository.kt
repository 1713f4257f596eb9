/*
 * Declares the one suspending source of weight milestones that the domain layer reads from.
 */
package com.belvarex.weightmilestone.data.repository

import com.belvarex.weightmilestone.domain.model.WeightMilestone

interface WeightMilestoneRepository {
    suspend fun getWeightMilestones(): List<WeightMilestone>
}
