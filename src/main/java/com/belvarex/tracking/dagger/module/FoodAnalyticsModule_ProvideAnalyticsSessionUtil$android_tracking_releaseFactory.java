/*
 * Builds an AnalyticsSessionUtil through FoodAnalyticsModule after pulling an AppVersion and a
 * UserManager from the two injected providers. The static create method wraps the module and the
 * providers, get resolves the providers, and the static proxy method calls the module and rejects
 * a null result.
 */
package com.belvarex.tracking.dagger.module;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.appinfo.AppVersion;
import com.belvarex.tracking.analytics.utils.AnalyticsSessionUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodAnalyticsModule_ProvideAnalyticsSessionUtil$android_tracking_releaseFactory implements Factory<AnalyticsSessionUtil> {
  private final FoodAnalyticsModule module;
  private final Provider<AppVersion> appVersionProvider;
  private final Provider<UserManager> userManagerProvider;

  public FoodAnalyticsModule_ProvideAnalyticsSessionUtil$android_tracking_releaseFactory(FoodAnalyticsModule module,
      Provider<AppVersion> appVersionProvider, Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.appVersionProvider = appVersionProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AnalyticsSessionUtil get() {
    // Both providers are queried on every call, app version first, so each get repeats the module
    // call with whatever instances the providers return at that moment.
    return proxyProvideAnalyticsSessionUtil$android_tracking_release(module, appVersionProvider.get(), userManagerProvider.get());
  }

  public static FoodAnalyticsModule_ProvideAnalyticsSessionUtil$android_tracking_releaseFactory create(FoodAnalyticsModule module,
      Provider<AppVersion> appVersionProvider, Provider<UserManager> userManagerProvider) {
    return new FoodAnalyticsModule_ProvideAnalyticsSessionUtil$android_tracking_releaseFactory(module, appVersionProvider, userManagerProvider);
  }

  /**
   * Throws NullPointerException with the given message when the module method returns null.
   */
  public static AnalyticsSessionUtil proxyProvideAnalyticsSessionUtil$android_tracking_release(
      FoodAnalyticsModule instance, AppVersion appVersion, UserManager userManager) {
    return Preconditions.checkNotNull(
        instance.provideAnalyticsSessionUtil$android_tracking_release(appVersion, userManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
