/*
 * Two requests: load one page of groups, or refresh membership.
 */
package com.belvarex.community.groups.entry.presentation

internal sealed class Action {
    data class LoadGroups(val page: Int) : Action()
    object RefreshMembership : Action()
}
