/*
 * Builds a GxpFragmentPagerAdapter on each get by resolving a FragmentManager and a GxpProtocols
 * from their providers and passing both to GxpModule.provideGxpFragmentPagerAdapter. A null result
 * from the module raises a NullPointerException with the message shown, so null never reaches the
 * injection site. The providers are resolved in the order fragment manager, then protocols, each
 * once per call.
 */
package com.belvarex.growth.gxp.di;

import androidx.fragment.app.FragmentManager;

import com.belvarex.growth.gxp.GxpProtocols;
import com.belvarex.growth.gxp.ui.GxpFragmentPagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GxpModule_ProvideGxpFragmentPagerAdapterFactory implements Factory<GxpFragmentPagerAdapter> {
  private final GxpModule module;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<GxpProtocols> protocolsProvider;

  public GxpModule_ProvideGxpFragmentPagerAdapterFactory(GxpModule module,
      Provider<FragmentManager> fragmentManagerProvider, Provider<GxpProtocols> protocolsProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.protocolsProvider = protocolsProvider;
  }

  @Override
  public GxpFragmentPagerAdapter get() {
    // The factory caches nothing; whether each call yields a new adapter depends on the module
    // method and the providers' scopes.
    return proxyProvideGxpFragmentPagerAdapter(module, fragmentManagerProvider.get(), protocolsProvider.get());
  }

  public static GxpModule_ProvideGxpFragmentPagerAdapterFactory create(GxpModule module,
      Provider<FragmentManager> fragmentManagerProvider, Provider<GxpProtocols> protocolsProvider) {
    return new GxpModule_ProvideGxpFragmentPagerAdapterFactory(module, fragmentManagerProvider, protocolsProvider);
  }

  public static GxpFragmentPagerAdapter proxyProvideGxpFragmentPagerAdapter(GxpModule instance,
      FragmentManager fragmentManager, GxpProtocols protocols) {
    return Preconditions.checkNotNull(instance.provideGxpFragmentPagerAdapter(fragmentManager, protocols), "Cannot return null from a non-@Nullable @Provides method");
  }
}
