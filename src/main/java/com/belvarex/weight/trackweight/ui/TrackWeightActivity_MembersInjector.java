/*
 * Supplies four dependencies to a TrackWeightActivity. The constructor keeps one Provider for each
 * dependency. injectMembers asks each provider for a value and writes it straight into the
 * matching field, in the order CmxWeightService, CoreWeightService, UserManager, FeatureManager.
 * Each static inject method sets a single field, so it can also be used alone, for example to
 * place a test double.
 */
package com.belvarex.weight.trackweight.ui;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.weight.common.service.CmxWeightService;
import com.belvarex.weight.common.service.CoreWeightService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackWeightActivity_MembersInjector implements MembersInjector<TrackWeightActivity> {
  private final Provider<CmxWeightService> cmxWeightServiceProvider;
  private final Provider<CoreWeightService> coreWeightServiceProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * The providers are stored, not resolved, so no dependency is obtained until injectMembers runs.
   */
  public TrackWeightActivity_MembersInjector(Provider<CmxWeightService> cmxWeightServiceProvider,
      Provider<CoreWeightService> coreWeightServiceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.cmxWeightServiceProvider = cmxWeightServiceProvider;
    this.coreWeightServiceProvider = coreWeightServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public void injectMembers(TrackWeightActivity instance) {
    // Each injectMembers call invokes get on every provider again. Whether that returns a shared
    // or a fresh object depends on how that provider is scoped.
    injectCmxWeightService(instance, cmxWeightServiceProvider.get());
    injectCoreWeightService(instance, coreWeightServiceProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  public static void injectCmxWeightService(TrackWeightActivity instance,
      CmxWeightService cmxWeightService) {
    instance.cmxWeightService = cmxWeightService;
  }

  public static void injectCoreWeightService(TrackWeightActivity instance,
      CoreWeightService coreWeightService) {
    instance.coreWeightService = coreWeightService;
  }

  public static void injectUserManager(TrackWeightActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectFeatureManager(TrackWeightActivity instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
