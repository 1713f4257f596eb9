/*
 * Fills the four injectable fields of a TimelineFragment from providers handed in at construction,
 * with create as a static factory that builds the same object. injectMembers throws
 * NullPointerException for a null target. It then calls each provider's get once, in the order
 * milestones service, weight service, user program service, user, and assigns each result straight
 * to the fragment's non-private field. Whether a call returns a new or a shared object depends on
 * the provider.
 */
package com.belvarex.journey.ui.fragment;

import com.belvarex.auth.model.user.User;
import com.belvarex.journey.cmx.service.CmxWeightService;
import com.belvarex.journey.core.service.CoreMilestonesService;
import com.belvarex.journey.core.service.CoreUserProgramService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimelineFragment_MembersInjector implements MembersInjector<TimelineFragment> {
  private final Provider<CoreMilestonesService> coreMilestonesServiceProvider;

  private final Provider<CmxWeightService> cmxWeightServiceProvider;

  private final Provider<CoreUserProgramService> coreUserProgramServiceProvider;

  private final Provider<User> userProvider;

  public TimelineFragment_MembersInjector(
      Provider<CoreMilestonesService> coreMilestonesServiceProvider,
      Provider<CmxWeightService> cmxWeightServiceProvider,
      Provider<CoreUserProgramService> coreUserProgramServiceProvider,
      Provider<User> userProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise the provider is
    // stored as given.
    assert coreMilestonesServiceProvider != null;
    this.coreMilestonesServiceProvider = coreMilestonesServiceProvider;
    assert cmxWeightServiceProvider != null;
    this.cmxWeightServiceProvider = cmxWeightServiceProvider;
    assert coreUserProgramServiceProvider != null;
    this.coreUserProgramServiceProvider = coreUserProgramServiceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<TimelineFragment> create(
      Provider<CoreMilestonesService> coreMilestonesServiceProvider,
      Provider<CmxWeightService> cmxWeightServiceProvider,
      Provider<CoreUserProgramService> coreUserProgramServiceProvider,
      Provider<User> userProvider) {
    return new TimelineFragment_MembersInjector(
        coreMilestonesServiceProvider,
        cmxWeightServiceProvider,
        coreUserProgramServiceProvider,
        userProvider);
  }

  @Override
  public void injectMembers(TimelineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call asks the providers again, so injecting the same fragment twice
    // replaces all four fields.
    instance.coreMilestonesService = coreMilestonesServiceProvider.get();
    instance.cmxWeightService = cmxWeightServiceProvider.get();
    instance.coreUserProgramService = coreUserProgramServiceProvider.get();
    instance.user = userProvider.get();
  }
}
