/*
 * Loads the user's recent activity searches by taking the activities list from the client's
 * unified recents response.
 */
package com.belvarex.activitysearch.domain

import com.belvarex.activity.common.model.Exercise
import com.belvarex.activitysearch.network.SearchClient

class ActivityRecentSearchUseCase constructor(private val searchClient: SearchClient) {

    suspend fun getRecentSearch(): List<Exercise> {
        return searchClient.getUnifiedRecentsList().activities
    }
}
