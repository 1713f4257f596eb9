/*
 * Supplies the ToolbarPagerAdapter from GxpModule.provideGxpToolbarPagerAdapter, which takes no
 * dependencies. Each get calls the module again, and a null result throws a NullPointerException.
 * create and the static proxy mirror the constructor and the module call.
 */
package com.belvarex.growth.gxp.di;

import com.belvarex.growth.gxp.ui.views.toolbar.ToolbarPagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GxpModule_ProvideGxpToolbarPagerAdapterFactory implements Factory<ToolbarPagerAdapter> {
  private final GxpModule module;

  public GxpModule_ProvideGxpToolbarPagerAdapterFactory(GxpModule module) {
    this.module = module;
  }

  @Override
  public ToolbarPagerAdapter get() {
    return proxyProvideGxpToolbarPagerAdapter(module);
  }

  public static GxpModule_ProvideGxpToolbarPagerAdapterFactory create(GxpModule module) {
    return new GxpModule_ProvideGxpToolbarPagerAdapterFactory(module);
  }

  public static ToolbarPagerAdapter proxyProvideGxpToolbarPagerAdapter(GxpModule instance) {
    return Preconditions.checkNotNull(instance.provideGxpToolbarPagerAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
