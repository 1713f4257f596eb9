/*
 * Declares what a dependency graph exposes for the group info and member list screens: their use
 * cases and view model factories.
 */
package com.belvarex.community.groups.groupinfo.di

import com.belvarex.community.groups.groupinfo.domain.GroupInfoUseCase
import com.belvarex.community.groups.groupinfo.memberlist.domain.MemberListUseCase

interface GroupInfoComponent {

    fun groupInfoUseCase(): GroupInfoUseCase
    fun groupInfoViewModelFactory(): GroupInfoViewModelFactory
    fun memberListUseCase(): MemberListUseCase
    fun memberListViewModelFactory(): MemberListViewModelFactory
}
