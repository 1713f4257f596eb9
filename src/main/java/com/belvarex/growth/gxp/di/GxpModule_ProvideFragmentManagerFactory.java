/*
 * Returns the FragmentManager from GxpModule.provideFragmentManager on each get, and fails with a
 * NullPointerException if the module yields null; create and the static proxy make the same call
 * without holding a factory instance.
 */
package com.belvarex.growth.gxp.di;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GxpModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final GxpModule module;

  public GxpModule_ProvideFragmentManagerFactory(GxpModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return proxyProvideFragmentManager(module);
  }

  public static GxpModule_ProvideFragmentManagerFactory create(GxpModule module) {
    return new GxpModule_ProvideFragmentManagerFactory(module);
  }

  public static FragmentManager proxyProvideFragmentManager(GxpModule instance) {
    return Preconditions.checkNotNull(instance.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
