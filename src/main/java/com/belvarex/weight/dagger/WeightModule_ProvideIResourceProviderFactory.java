/*
 * Supplies an IResourceProvider for injection: get() resolves the Application from its provider
 * and passes it, with the held WeightModule, to the static proxy, which calls
 * provideIResourceProvider and throws on a null result.
 */
package com.belvarex.weight.dagger;

import android.app.Application;

import com.belvarex.weight.common.IResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightModule_ProvideIResourceProviderFactory implements Factory<IResourceProvider> {
  private Provider<Application> applicationProvider;

  private WeightModule module;

  public WeightModule_ProvideIResourceProviderFactory(Provider<Application> applicationProvider, WeightModule module) {
    this.applicationProvider = applicationProvider;
    this.module = module;
  }

  @Override
  public IResourceProvider get() {
    // Nothing is cached here, so each get() asks the module again.
    return proxyProvideIResourceProvider(module, applicationProvider.get());
  }

  public static IResourceProvider proxyProvideIResourceProvider(
      WeightModule instance, Application context) {
    return Preconditions.checkNotNull(
        instance.provideIResourceProvider(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
