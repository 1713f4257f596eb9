/*
 * Sealed set of outcomes that GroupsEntryViewModel reduces into State; Error carries a possibly
 * null cause.
 */
package com.belvarex.community.groups.entry.presentation

import com.belvarex.community.groups.common.model.GroupResponse

sealed class Change {
    object Idle: Change()
    object Loading : Change()
    data class Error(val throwable: Throwable?) : Change()
    data class GroupsLoaded(val groupsResponse: GroupResponse) : Change()
    object GroupsNotFound : Change()
}
