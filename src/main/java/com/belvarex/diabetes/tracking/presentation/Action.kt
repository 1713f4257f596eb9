/*
 * Closed set of requests for logging, loading, editing and deleting blood sugar entries, with each
 * entry-specific request keyed by an id string.
 */
package com.belvarex.diabetes.tracking.presentation

import java.util.Date

sealed class Action {
    data class TrackBloodSugar(private val isForEmptyDate: Boolean = false) : Action()
    data class GetTrackedEntryForBloodSugar(val entryId: String) : Action()
    data class EditTrackedEntryForBloodSugar(val entryId: String) : Action()
    data class DeleteTrackedEntryForBloodSugar(val entryId: String) : Action()
    data class UpdateDateForEmptyEntry(val entryDate: Date) : Action()
}
