/*
 * Combines the app version, the environment and the region into an AppEnvironment through
 * ABTestingModule, and rejects a null result.
 */
package com.belvarex.foundation.auth.abtesting.di;

import com.belvarex.foundation.auth.abtesting.data.AppEnvironment;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.networking.util.Env;
import com.belvarex.appinfo.AppVersion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ABTestingModule_ProvideAppEnvironmentFactory
    implements Factory<AppEnvironment> {
  private Provider<AppVersion> appVersionProvider;

  private Provider<Env> envProvider;

  private Provider<Region> regionProvider;

  @Override
  public AppEnvironment get() {
    // Asks each of the three providers once per call, in the order version, environment, region.
    return proxyProvideAppEnvironment(appVersionProvider.get(), envProvider.get(), regionProvider.get());
  }

  public static AppEnvironment proxyProvideAppEnvironment(AppVersion appVersion, Env env,
      Region region) {
    // A null AppEnvironment from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        ABTestingModule.provideAppEnvironment(appVersion, env, region),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
