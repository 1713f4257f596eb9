/*
 * Intermediate results that the reducer maps one-to-one onto State. Error's throwable stays
 * private and never reaches State.Error.
 */
package com.belvarex.community.groups.browsegroups.categories.presentation

import com.belvarex.community.groups.common.model.GroupsSearch

sealed class Change {

    object Idle : Change()

    object LoadingGroupsByCategory : Change()
    data class LoadedGroupsByCategory(val groupsByCategory: GroupsSearch) : Change()
    data class Error(private val throwable: Throwable?) : Change()

}
