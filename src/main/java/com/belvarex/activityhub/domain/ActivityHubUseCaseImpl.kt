/*
 * Serves the hub use case by calling the repository and unwrapping the spaces list from the
 * response's data field.
 */
package com.belvarex.activityhub.domain

import com.belvarex.activityhub.data.ActivityHubRepository
import com.belvarex.activityhub.data.model.BaseSpace

class ActivityHubUseCaseImpl(private val repo: ActivityHubRepository) :
    ActivityHubUseCase {

    override suspend fun getActivityHubSpace(): List<BaseSpace> {
        return repo.getActivityHubSpace().data.spaces
    }

}
