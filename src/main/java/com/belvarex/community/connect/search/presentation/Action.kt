/*
 * Lists the user intents the search screen can send, such as loading searches, hashtags and group
 * membership, joining a group and acknowledging a dialog.
 */
package com.belvarex.community.connect.search.presentation

sealed class Action {
    data class LoadInitialSearch(val query: String, val membersOnly: Boolean) : Action()
    /**
     * The paged loads take a nullable query and a page number, so each result list can be paged on
     * its own.
     */
    data class LoadTags(val query: String?, val page: Int) : Action()
    data class LoadMembers(val query: String?, val page: Int) : Action()
    data class LoadGroups(val query: String?, val page: Int) : Action()
    object LoadTopHashtags : Action()
    object RefreshGroupMembership : Action()
    data class JoinGroup(val groupId: String) : Action()
    object FirstGroupJoinedDialogShown : Action()
}
