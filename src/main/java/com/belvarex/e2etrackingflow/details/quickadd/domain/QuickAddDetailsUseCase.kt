/*
 * Turns quick-add edits into repository calls. An update deletes the existing entry under
 * currentDate, then tracks the new request under updateDate, so one item can move between dates. A
 * removal only deletes.
 */
package com.belvarex.e2etrackingflow.details.quickadd.domain

import com.belvarex.e2etrackingflow.details.quickadd.data.QuickAddDetailsRepository
import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.food.common.requests.Request

class QuickAddDetailsUseCase(private val quickAddDetailsRepository: QuickAddDetailsRepository) {

    suspend fun updateQuickAddItem(
        currentDate: String, updateDate: String,
        trackItemRequest: ArrayList<Request>, quickAddRequest: QuickAddRequest
    ) {
        // Deletion runs first; if it throws, tracking never runs. The TrackedResponse from
        // tracking is discarded.
        quickAddDetailsRepository.deleteQuickAddTrackedItem(currentDate, trackItemRequest)
        quickAddDetailsRepository.trackQuickAddItem(updateDate, quickAddRequest)
    }

    suspend fun removeQuidAddItem(date: String, requests: List<Request>) {
        quickAddDetailsRepository.deleteQuickAddTrackedItem(date, requests)
    }
}
