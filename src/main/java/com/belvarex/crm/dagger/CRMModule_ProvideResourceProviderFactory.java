/*
 * Builds an IResourceProvider by resolving the Application and passing it to the module's provide
 * method. The static proxy throws a NullPointerException with a fixed message if the module
 * returns null.
 */
package com.belvarex.crm.dagger;

import android.app.Application;

import com.belvarex.crm.common.model.IResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CRMModule_ProvideResourceProviderFactory
    implements Factory<IResourceProvider> {
  private final CRMModule module;

  private final Provider<Application> applicationProvider;

  public CRMModule_ProvideResourceProviderFactory(
      CRMModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IResourceProvider get() {
    // The Application is resolved on each call rather than once at construction.
    return proxyProvideResourceProvider(module, applicationProvider.get());
  }

  public static CRMModule_ProvideResourceProviderFactory create(
      CRMModule module, Provider<Application> applicationProvider) {
    return new CRMModule_ProvideResourceProviderFactory(module, applicationProvider);
  }

  /** Proxies {@link CRMModule#provideResourceProvider(Application)}. */
  public static IResourceProvider proxyProvideResourceProvider(
      CRMModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideResourceProvider(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
