/*
 * Fills the three @Inject fields of TimelineCardDetailActivity from Dagger providers. create
 * builds the injector, and each injectMembers call assigns a fresh get() result from every
 * provider.
 */
package com.belvarex.journey.ui.activity;

import com.belvarex.auth.model.user.User;
import com.belvarex.journey.core.service.CoreMilestonesService;
import com.belvarex.journey.core.service.CoreTimelineService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimelineCardDetailActivity_MembersInjector implements MembersInjector<TimelineCardDetailActivity> {
  private final Provider<CoreTimelineService> coreTimelineServiceProvider;

  private final Provider<CoreMilestonesService> coreMilestonesServiceProvider;

  private final Provider<User> userProvider;

  public TimelineCardDetailActivity_MembersInjector(
      Provider<CoreTimelineService> coreTimelineServiceProvider,
      Provider<CoreMilestonesService> coreMilestonesServiceProvider,
      Provider<User> userProvider) {
    // These null checks only run when Java assertions are enabled.
    assert coreTimelineServiceProvider != null;
    this.coreTimelineServiceProvider = coreTimelineServiceProvider;
    assert coreMilestonesServiceProvider != null;
    this.coreMilestonesServiceProvider = coreMilestonesServiceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<TimelineCardDetailActivity> create(
      Provider<CoreTimelineService> coreTimelineServiceProvider,
      Provider<CoreMilestonesService> coreMilestonesServiceProvider,
      Provider<User> userProvider) {
    return new TimelineCardDetailActivity_MembersInjector(
        coreTimelineServiceProvider, coreMilestonesServiceProvider, userProvider);
  }

  @Override
  public void injectMembers(TimelineCardDetailActivity instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which works because they are package-private and this
    // class is in the same package.
    instance.coreTimelineService = coreTimelineServiceProvider.get();
    instance.coreMilestonesService = coreMilestonesServiceProvider.get();
    (instance).user = userProvider.get();
  }
}
