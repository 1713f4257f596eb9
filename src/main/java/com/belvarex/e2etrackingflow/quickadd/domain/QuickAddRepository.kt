package com.belvarex.e2etrackingflow.quickadd.domain

import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.myday.common.main.common.models.TrackedResponse

/**
 * Tracks quick add food items for one date and returns what the tracking service reports back.
 */
interface QuickAddRepository {

    /**
     * This method is used to track quick add food items
     */
    suspend fun track(date: String, quickAddRequest: QuickAddRequest): TrackedResponse
}
