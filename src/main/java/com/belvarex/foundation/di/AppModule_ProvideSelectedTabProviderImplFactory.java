/*
 * Supplies SelectedTabProviderImpl from AppModule.provideSelectedTabProviderImpl with no other
 * dependency. It is the type that both the SelectedTabProvider and SelectedTabSetter factories
 * request.
 */
package com.belvarex.foundation.di;

import com.belvarex.foundation_util.SelectedTabProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSelectedTabProviderImplFactory
    implements Factory<SelectedTabProviderImpl> {
  private final AppModule module;

  public AppModule_ProvideSelectedTabProviderImplFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SelectedTabProviderImpl get() {
    return provideSelectedTabProviderImpl(module);
  }

  public static AppModule_ProvideSelectedTabProviderImplFactory create(AppModule module) {
    return new AppModule_ProvideSelectedTabProviderImplFactory(module);
  }

  public static SelectedTabProviderImpl provideSelectedTabProviderImpl(AppModule instance) {
    // A null impl is rejected with NullPointerException here, before either consumer sees it.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedTabProviderImpl());
  }
}
