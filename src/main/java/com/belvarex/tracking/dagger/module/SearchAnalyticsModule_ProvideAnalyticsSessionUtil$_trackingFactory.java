/*
 * Builds an AnalyticsSessionUtil for Dagger from an AppVersion and a UserManager through
 * SearchAnalyticsModule. get() resolves both providers at call time and passes them, with the
 * module, to the static provide method. That method returns the module's result only if it is
 * non-null. No instance is kept, so each get() yields whatever the module returns for that call.
 */
package com.belvarex.tracking.dagger.module;

import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.tracking.analytics.utils.AnalyticsSessionUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchAnalyticsModule_ProvideAnalyticsSessionUtil$_trackingFactory implements Factory<AnalyticsSessionUtil> {
  private final SearchAnalyticsModule module;

  private final Provider<AppVersion> appVersionProvider;

  private final Provider<UserManager> userManagerProvider;

  public SearchAnalyticsModule_ProvideAnalyticsSessionUtil$_trackingFactory(
      SearchAnalyticsModule module, Provider<AppVersion> appVersionProvider,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.appVersionProvider = appVersionProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AnalyticsSessionUtil get() {
    // AppVersion is requested before UserManager, following Java's left-to-right argument
    // evaluation.
    return provideAnalyticsSessionUtil$_tracking(module, appVersionProvider.get(), userManagerProvider.get());
  }

  public static SearchAnalyticsModule_ProvideAnalyticsSessionUtil$_trackingFactory create(
      SearchAnalyticsModule module, Provider<AppVersion> appVersionProvider,
      Provider<UserManager> userManagerProvider) {
    return new SearchAnalyticsModule_ProvideAnalyticsSessionUtil$_trackingFactory(module, appVersionProvider, userManagerProvider);
  }

  public static AnalyticsSessionUtil provideAnalyticsSessionUtil$_tracking(
      SearchAnalyticsModule instance, AppVersion appVersion, UserManager userManager) {
    // A null return from the module ends in a NullPointerException rather than an empty
    // dependency.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsSessionUtil$_tracking(appVersion, userManager));
  }
}
