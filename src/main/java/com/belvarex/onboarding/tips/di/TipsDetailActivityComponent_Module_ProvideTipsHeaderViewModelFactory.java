/*
 * Builds a HeaderViewModel by calling provideTipsHeaderViewModel on a
 * TipsDetailActivityComponent.Module, passing it an Application taken from appProvider, and
 * rejects a null result.
 */
package com.belvarex.onboarding.tips.di;

import android.app.Application;

import com.belvarex.onboarding.common.ui.HeaderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TipsDetailActivityComponent_Module_ProvideTipsHeaderViewModelFactory
    implements Factory<HeaderViewModel> {
  private TipsDetailActivityComponent.Module module;

  private Provider<Application> appProvider;

  @Override
  public HeaderViewModel get() {
    return proxyProvideTipsHeaderViewModel(module, appProvider.get());
  }

  public static HeaderViewModel proxyProvideTipsHeaderViewModel(
      TipsDetailActivityComponent.Module instance, Application app) {
    // A null from the module throws a NullPointerException here with this message instead of being
    // returned to the caller of get.
    return Preconditions.checkNotNull(
        instance.provideTipsHeaderViewModel(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
