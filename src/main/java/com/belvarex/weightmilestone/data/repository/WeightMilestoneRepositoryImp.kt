/*
 * Fetches the current user's weight milestones from the network and turns them into domain models.
 * It first awaits the user from the user manager, then passes that user's identifiers to the
 * service, and the whole sequence runs on the IO dispatcher.
 */
package com.belvarex.weightmilestone.data.repository

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.weightmilestone.data.mapper.MilestonesMapper
import com.belvarex.weightmilestone.data.services.WeightMilestoneService
import com.belvarex.weightmilestone.domain.model.WeightMilestone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Implementation of [WeightMilestoneRepository] for getting a list of [WeightMilestone] from the network.
 */
internal class WeightMilestoneRepositoryImp(
    private val milestonesService: WeightMilestoneService,
    private val userManager: UserManager
) : WeightMilestoneRepository {

    /**
     * Suspends until the user manager's Rx source emits, and any error that source signals is
     * thrown here.
     */
    private suspend fun getUser(): User = userManager.getUser().await()

    override suspend fun getWeightMilestones(): List<WeightMilestone> =
        withContext(Dispatchers.IO) {
            // Nothing is caught in this block, so a failure from the user lookup or from the
            // request reaches the caller.
            val user = getUser()
            // A user with no enrollment date string still gets a request, because orEmpty sends an
            // empty value instead of null.
            milestonesService.getWeightMilestones(
                uuid = user.uuid.toString(),
                enrollmentId = user.enrollmentDateString.orEmpty()
            ).map {
                // Each response item becomes exactly one domain item, and the service's order is
                // kept.
                MilestonesMapper.mapToWeightMilestone(it)
            }
        }

    companion object
}
