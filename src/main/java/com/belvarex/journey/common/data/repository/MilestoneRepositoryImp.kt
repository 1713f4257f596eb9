/*
 * Binds MilestoneRepository to a class built from the milestone service, user manager and
 * coroutine dispatcher that DataModule passes in.
 */
package com.belvarex.journey.common.data.repository

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.journey.common.data.services.CoreMilestonesService
import com.belvarex.journey.common.domain.repository.MilestoneRepository

import kotlinx.coroutines.CoroutineDispatcher

class MilestoneRepositoryImp(
    private val milestonesService: CoreMilestonesService,
    private val userManager: UserManager,
    private val dispatcher: CoroutineDispatcher,
) : MilestoneRepository
