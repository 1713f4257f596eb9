/*
 * Lists the sub-component accessors for the groups feature. Each of the eight takes no parameters:
 * entry, group feed, search, browse, join requests, group info, info editing and adding members.
 */
package com.belvarex.community.groups.common.di

import com.belvarex.community.feed.group.di.GroupFeedComponent
import com.belvarex.community.groups.addmembers.common.di.AddMembersComponent
import com.belvarex.community.groups.browsegroups.common.di.BrowseGroupsComponent
import com.belvarex.community.groups.entry.di.GroupsEntryComponent
import com.belvarex.community.groups.groupinfo.di.GroupInfoComponent
import com.belvarex.community.groups.groupinfo.edit.di.EditGroupInfoComponent
import com.belvarex.community.groups.requests.di.JoinRequestsComponent
import com.belvarex.community.groups.search.di.GroupsSearchComponent

/**
 * Implementers must supply all eight accessors, so adding a screen here means every implementing
 * class needs a matching method.
 */
interface GroupsComponent {
    fun groupsEntryComponent(): GroupsEntryComponent
    fun groupFeedComponent(): GroupFeedComponent
    fun groupsSearchComponent(): GroupsSearchComponent
    fun browseGroupsComponent(): BrowseGroupsComponent
    fun joinRequestsComponent(): JoinRequestsComponent
    fun groupInfoComponent(): GroupInfoComponent
    fun editGroupInfoComponent(): EditGroupInfoComponent
    fun addMembersComponent(): AddMembersComponent
}
