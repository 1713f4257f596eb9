/*
 * Implements the repository by passing each argument unchanged to the coroutine Retrofit service.
 * Any exception thrown by the network call reaches the caller as is.
 */
package com.belvarex.space.contenthub.landing.data

import com.belvarex.space.contenthub.common.model.ContentHubSecondaryResponse
import com.belvarex.space.contenthub.landing.network.CoContentHubService

class ContentHubRepositoryImpl(
    private val contentHubService: CoContentHubService
) : ContentHubRepository {

    override suspend fun getSecondaryPageData(
        path: String,
        format: String,
        screenName: String
    ): ContentHubSecondaryResponse =
        contentHubService.getSecondaryPageData(path, format, screenName)
}
