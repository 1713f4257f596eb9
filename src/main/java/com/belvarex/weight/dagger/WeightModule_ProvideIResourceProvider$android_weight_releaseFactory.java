/*
 * Produces IResourceProvider by passing an Application to WeightModule's provider method; get
 * reads the application from its Provider, while the static proxy, used by DaggerWeightComponent,
 * takes it directly. A null result from the module fails with NullPointerException.
 */
package com.belvarex.weight.dagger;

import android.app.Application;

import com.belvarex.weight.common.IResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightModule_ProvideIResourceProvider$android_weight_releaseFactory implements Factory<IResourceProvider> {
  private WeightModule module;

  private Provider<Application> applicationProvider;

  public WeightModule_ProvideIResourceProvider$android_weight_releaseFactory(WeightModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IResourceProvider get() {
    // The provider is queried on every get call, so each result is built from whatever Application
    // it returns at that moment.
    return proxyProvideIResourceProvider$android_weight_release(module, applicationProvider.get());
  }

  public static IResourceProvider proxyProvideIResourceProvider$android_weight_release(WeightModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideIResourceProvider$android_weight_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
