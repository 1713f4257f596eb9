/*
 * Supplies an IResourceProvider built from the Application. No module instance is held: the static
 * helper calls CRMModule.Companion directly. Each get() resolves the Application from the provider
 * and repeats that call, since nothing is cached here.
 */
package com.belvarex.crm.dagger;

import android.app.Application;

import com.belvarex.crm.common.model.IResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CRMModule_Companion_ProvideResourceProviderFactory implements Factory<IResourceProvider> {
  private final Provider<Application> applicationProvider;

  public CRMModule_Companion_ProvideResourceProviderFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IResourceProvider get() {
    // The Application is looked up on every call, so the provider is only used when a resource
    // provider is requested.
    return provideResourceProvider(applicationProvider.get());
  }

  public static CRMModule_Companion_ProvideResourceProviderFactory create(
      Provider<Application> applicationProvider) {
    return new CRMModule_Companion_ProvideResourceProviderFactory(applicationProvider);
  }

  public static IResourceProvider provideResourceProvider(Application application) {
    // A null return from the companion method causes a NullPointerException here rather than being
    // passed on.
    return Preconditions.checkNotNullFromProvides(CRMModule.Companion.provideResourceProvider(application));
  }
}
