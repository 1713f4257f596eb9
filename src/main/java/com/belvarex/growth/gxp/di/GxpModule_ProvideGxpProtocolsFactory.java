/*
 * Supplies GxpProtocols by fetching a FeatureManager from its provider and passing it to
 * GxpModule.provideGxpProtocols on every get, and turns a null result into a NullPointerException;
 * the static create and proxy methods expose construction and the module call directly.
 */
package com.belvarex.growth.gxp.di;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.growth.gxp.GxpProtocols;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GxpModule_ProvideGxpProtocolsFactory implements Factory<GxpProtocols> {
  private final GxpModule module;

  private final Provider<FeatureManager> managerProvider;

  public GxpModule_ProvideGxpProtocolsFactory(GxpModule module,
      Provider<FeatureManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public GxpProtocols get() {
    // Nothing is cached here, so each call repeats both the provider lookup and the module call.
    return proxyProvideGxpProtocols(module, managerProvider.get());
  }

  public static GxpModule_ProvideGxpProtocolsFactory create(GxpModule module,
      Provider<FeatureManager> managerProvider) {
    return new GxpModule_ProvideGxpProtocolsFactory(module, managerProvider);
  }

  public static GxpProtocols proxyProvideGxpProtocols(GxpModule instance,
      FeatureManager manager) {
    return Preconditions.checkNotNull(instance.provideGxpProtocols(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
