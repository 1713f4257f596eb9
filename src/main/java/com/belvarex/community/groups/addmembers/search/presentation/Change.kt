/*
 * Change events for the add-members search: a page starting to load, an error with its cause, or a
 * loaded result.
 */
package com.belvarex.community.groups.addmembers.search.presentation

import com.belvarex.community.groups.common.model.GroupsMemberSearchResult

sealed class Change {

    data class LoadingSearch(val pageNumber: Int?) : Change()

    data class Error(val throwable: Throwable?) : Change()

    data class LoadedSearch(val searchResult: GroupsMemberSearchResult) : Change()

}
