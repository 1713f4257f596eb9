/*
 * Hands an Application to AppModule.provideDowntimeManager to get a DowntimeManager for Dagger,
 * with the same null check used by the other module factories.
 */
package com.belvarex.foundation.di;

import android.app.Application;

import com.belvarex.foundation.outages.DowntimeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDowntimeManagerFactory implements Factory<DowntimeManager> {
  private AppModule module;

  private Provider<Application> applicationProvider;

  @Override
  public DowntimeManager get() {
    return proxyProvideDowntimeManager(module, applicationProvider.get());
  }

  public static DowntimeManager proxyProvideDowntimeManager(
      AppModule instance, Application application) {
    // A null from the module becomes a NullPointerException with this message, so get() never
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideDowntimeManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
