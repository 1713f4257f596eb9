/*
 * Entry point to the groups feature's dependency graph. It injects the groups feed fragment and
 * returns the child components used for search, browsing, group info, entry, join requests and
 * adding members.
 */
package com.belvarex.community.groups.common.dagger

import com.belvarex.community.groups.addmembers.common.di.AddMembersComponent
import com.belvarex.community.groups.browsegroups.common.di.BrowseGroupsComponent
import com.belvarex.community.groups.entry.di.GroupsEntryComponent
import com.belvarex.community.groups.feed.GroupsFeedFragment
import com.belvarex.community.groups.groupinfo.di.GroupInfoComponent
import com.belvarex.community.groups.requests.di.JoinRequestsComponent
import com.belvarex.community.groups.search.di.GroupsSearchComponent

interface GroupsComponent {
    fun groupsSearchComponent(): GroupsSearchComponent
    fun browseGroupsComponent(): BrowseGroupsComponent
    /**
     * This is the only member that injects directly instead of returning a child component.
     */
    fun inject(fragment: GroupsFeedFragment)
    fun groupInfoComponent(): GroupInfoComponent
    fun groupsEntryComponent(): GroupsEntryComponent
    fun joinRequestsComponent(): JoinRequestsComponent
    fun addMembersComponent(): AddMembersComponent
}
