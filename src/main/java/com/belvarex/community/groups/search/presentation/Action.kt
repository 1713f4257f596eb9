/*
 * Actions for group search: paged searching, joining a group, refreshing membership and
 * acknowledging the first-join dialog.
 */
package com.belvarex.community.groups.search.presentation

sealed class Action {
    data class SearchGroups(val query: String?, val categoryId: String?, val page: Int) : Action()

    data class JoinGroup(val groupId: String) : Action()

    object RefreshMembership : Action()

    object FirstGroupJoinedDialogShown : Action()
}
