/*
 * Requests the view can send: load a group's member list, or load a further numbered page.
 */
package com.belvarex.community.groups.groupinfo.memberlist.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class LoadMoreMembers(val groupUuid: String, val pageNumber: Int) : Action()
    data class LoadMemberList(val groupUuid: String) : Action()
}
