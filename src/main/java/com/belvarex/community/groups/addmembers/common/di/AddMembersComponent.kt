/*
 * Exposes the two view-model factories for the add-members screens, one for adding members and one
 * for searching for them.
 */
package com.belvarex.community.groups.addmembers.common.di

import com.belvarex.community.groups.addmembers.add.di.AddMembersViewModelFactory
import com.belvarex.community.groups.addmembers.search.di.AddMembersSearchViewModelFactory

interface AddMembersComponent {
    fun addMembersViewModelFactory(): AddMembersViewModelFactory
    fun searchViewModelFactory(): AddMembersSearchViewModelFactory
}
