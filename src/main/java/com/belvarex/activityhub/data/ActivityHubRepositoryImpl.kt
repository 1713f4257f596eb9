/*
 * Fulfils the repository by passing each request straight to the space service, with no caching,
 * mapping or error handling of its own.
 */
package com.belvarex.activityhub.data

import com.belvarex.activityhub.data.model.SpaceResponse
import com.belvarex.activityhub.data.service.ActivityHubSpaceService

class ActivityHubRepositoryImpl(
    private val service: ActivityHubSpaceService
) : ActivityHubRepository {
    override suspend fun getActivityHubSpace(): SpaceResponse {
        return service.getSpaceCards()
    }
}
