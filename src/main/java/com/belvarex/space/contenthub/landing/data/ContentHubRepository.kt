/*
 * Declares a suspending fetch of a secondary content page by path, format and screen name.
 */
package com.belvarex.space.contenthub.landing.data

import com.belvarex.space.contenthub.common.model.ContentHubSecondaryResponse

interface ContentHubRepository {
    suspend fun getSecondaryPageData(
        path: String,
        format: String,
        screenName: String
    ): ContentHubSecondaryResponse
}
