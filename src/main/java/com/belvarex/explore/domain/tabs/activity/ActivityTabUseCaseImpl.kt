/*
 * Serves the activity tab by passing each request straight to ActivityTabRepo and returning its
 * result unchanged.
 */
package com.belvarex.explore.domain.tabs.activity

import com.belvarex.explore.domain.model.activitytab.ActivityTab
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.workshopfinder.repository.VirtualWorkshopRepository

class ActivityTabUseCaseImpl(
    private val activityTabRepo: ActivityTabRepo,
    private val virtualWorkshopRepo: VirtualWorkshopRepository,
    private val userManager: UserManager
) : ActivityTabUseCase {

    override suspend fun fetchTabData(): ActivityTab {
        // Any exception thrown by the repository reaches the caller.
        return activityTabRepo.fetchTabData()
    }

}
