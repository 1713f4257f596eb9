/*
 * Sealed set of search outcomes: idle, loading, a loaded GroupsSearch page, or an error with an
 * optional throwable.
 */
package com.belvarex.community.groups.search.presentation

import com.belvarex.community.groups.common.model.GroupsSearch

sealed class Change {
    object Idle : Change()
    object LoadingSearch : Change()
    data class LoadedSearch(val groupsSearch: GroupsSearch) : Change()
    data class Error(private val throwable: Throwable?) : Change()
}
