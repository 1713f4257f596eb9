/*
 * Sets the three @Inject fields of MessageDetailActivity from providers given at construction.
 * injectMembers asks each provider for one instance per call and assigns it directly, in timeline,
 * milestones, user-manager order. The static methods each set one field and can be called alone;
 * all of them rely on the fields being package-private in the same package.
 */
package com.belvarex.rewards.messages.ui.activity;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.rewards.messages.core.service.CoreMilestonesService;
import com.belvarex.rewards.messages.core.service.CoreTimelineService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDetailActivity_MembersInjector
        implements MembersInjector<MessageDetailActivity> {
  private final Provider<CoreTimelineService> coreTimelineServiceProvider;
  private final Provider<CoreMilestonesService> coreMilestonesServiceProvider;
  private final Provider<UserManager> userManagerProvider;

  /**
   * Holds providers rather than instances, so each injectMembers call gets whatever each provider
   * returns at that time.
   */
  public MessageDetailActivity_MembersInjector(
      Provider<CoreTimelineService> coreTimelineServiceProvider,
      Provider<CoreMilestonesService> coreMilestonesServiceProvider,
      Provider<UserManager> userManagerProvider) {
    this.coreTimelineServiceProvider = coreTimelineServiceProvider;
    this.coreMilestonesServiceProvider = coreMilestonesServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(MessageDetailActivity instance) {
    injectCoreTimelineService(instance, coreTimelineServiceProvider.get());
    injectCoreMilestonesService(instance, coreMilestonesServiceProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectCoreTimelineService(MessageDetailActivity instance,
      CoreTimelineService coreTimelineService) {
    instance.coreTimelineService = coreTimelineService;
  }

  public static void injectCoreMilestonesService(MessageDetailActivity instance,
      CoreMilestonesService coreMilestonesService) {
    instance.coreMilestonesService = coreMilestonesService;
  }

  public static void injectUserManager(MessageDetailActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
