/*
 * Builds the member-list use case from the member-list repository through the module.
 */
package com.belvarex.community.groups.groupinfo.di;

import com.belvarex.community.groups.groupinfo.memberlist.domain.MemberListRepository;
import com.belvarex.community.groups.groupinfo.memberlist.domain.MemberListUseCase;

import dagger.internal.Preconditions;

public final class GroupInfoModule_ProvideMemberListUseCaseFactory {
  public static MemberListUseCase provideMemberListUseCase(GroupInfoModule module,
      MemberListRepository memberListRepository) {
    // The module result is checked here, and null is rejected.
    return Preconditions.checkNotNullFromProvides(module.provideMemberListUseCase(memberListRepository));
  }
}
