/*
 * Sealed set of updates for the browse screen: idle, loading, a loaded map of categories to
 * groups, or an error with an optional cause.
 */
package com.belvarex.community.groups.browsegroups.browse.presentation

import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.model.GroupsCategory

sealed class Change {

    object Idle : Change()
    object LoadingBrowse : Change()
    data class LoadedBrowse(
        val groupsBrowse: Map<GroupsCategory, List<Group>>
    ) : Change()
    data class Error(private val throwable: Throwable?) : Change()
}
