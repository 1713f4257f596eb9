/*
 * Wraps the member-list use case into its view-model factory through the module, and throws if the
 * module returns null.
 */
package com.belvarex.community.groups.groupinfo.di;

import com.belvarex.community.groups.groupinfo.memberlist.domain.MemberListUseCase;

import dagger.internal.Preconditions;

public final class GroupInfoModule_ProvideMemberListViewModelFactoryFactory {
  public static MemberListViewModelFactory provideMemberListViewModelFactory(
      GroupInfoModule module, MemberListUseCase memberListUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideMemberListViewModelFactory(memberListUseCase));
  }
}
