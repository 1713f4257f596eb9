/*
 * Supplies a ResourceProvider built from the Application, which is resolved from its provider on
 * each get() and passed to the module's method. A null result throws a NullPointerException.
 */
package com.belvarex.myday.di;

import android.app.Application;

import com.belvarex.myday.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDayModule_Companion_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final Provider<Application> appProvider;

  public MyDayModule_Companion_ProvideResourceProviderFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ResourceProvider get() {
    return provideResourceProvider(appProvider.get());
  }

  public static ResourceProvider provideResourceProvider(Application app) {
    // The static method lets callers build one from an Application they already hold.
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideResourceProvider(app));
  }
}
