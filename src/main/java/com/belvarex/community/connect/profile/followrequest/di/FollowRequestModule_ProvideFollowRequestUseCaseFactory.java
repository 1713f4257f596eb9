/*
 * Supplies a FollowRequestUseCase by passing a ProfileService and a CommunityUserManager, fixed at
 * construction, to FollowRequestModule's provider method in that order. get() forwards the stored
 * fields to the static provideFollowRequestUseCase, so both entry points produce the value the
 * same way, and no result is cached here.
 */
package com.belvarex.community.connect.profile.followrequest.di;

import com.belvarex.community.connect.profile.followrequest.domain.FollowRequestUseCase;
import com.belvarex.community.connect.profile.network.ProfileService;
import com.belvarex.community.user.manager.CommunityUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowRequestModule_ProvideFollowRequestUseCaseFactory implements Factory<FollowRequestUseCase> {
  private final FollowRequestModule module;
  private final ProfileService profileService;
  private final CommunityUserManager communityUserManager;

  public FollowRequestModule_ProvideFollowRequestUseCaseFactory(FollowRequestModule module,
      ProfileService profileService, CommunityUserManager communityUserManager) {
    this.module = module;
    this.profileService = profileService;
    this.communityUserManager = communityUserManager;
  }

  @Override
  public FollowRequestUseCase get() {
    return provideFollowRequestUseCase(module, profileService, communityUserManager);
  }

  public static FollowRequestUseCase provideFollowRequestUseCase(FollowRequestModule instance,
      ProfileService profileService, CommunityUserManager communityUserManager) {
    // The module receives the service and user manager as stored. A null result triggers a
    // NullPointerException from checkNotNullFromProvides rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideFollowRequestUseCase(profileService, communityUserManager));
  }
}
