/*
 * Supplies a ResourceProvider built from an Application. get() pulls the Application from its
 * Provider on each call, while the component calls the static method directly with an Application
 * it already holds.
 */
package com.belvarex.diabetes.di;

import android.app.Application;

import com.belvarex.diabetes.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiabetesModule_Companion_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final Provider<Application> applicationProvider;

  public DiabetesModule_Companion_ProvideResourceProviderFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ResourceProvider get() {
    return provideResourceProvider(applicationProvider.get());
  }

  public static ResourceProvider provideResourceProvider(Application application) {
    // A null result from the module throws NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(DiabetesModule.Companion.provideResourceProvider(application));
  }
}
