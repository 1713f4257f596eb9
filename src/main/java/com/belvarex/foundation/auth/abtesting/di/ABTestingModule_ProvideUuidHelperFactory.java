/*
 * Builds a UuidHelper from the Application and an AppEnvironment through ABTestingModule, and
 * rejects a null result.
 */
package com.belvarex.foundation.auth.abtesting.di;

import android.app.Application;

import com.belvarex.foundation.auth.abtesting.common.UuidHelper;
import com.belvarex.foundation.auth.abtesting.data.AppEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ABTestingModule_ProvideUuidHelperFactory implements Factory<UuidHelper> {
  private Provider<Application> appProvider;

  private Provider<AppEnvironment> appEnvironmentProvider;

  @Override
  public UuidHelper get() {
    // Both providers are asked on each call, so the helper reflects whatever AppEnvironment they
    // return at that moment.
    return proxyProvideUuidHelper(appProvider.get(), appEnvironmentProvider.get());
  }

  public static UuidHelper proxyProvideUuidHelper(Application app, AppEnvironment appEnvironment) {
    // Throws a NullPointerException with this message rather than returning a null UuidHelper.
    return Preconditions.checkNotNull(
        ABTestingModule.provideUuidHelper(app, appEnvironment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
