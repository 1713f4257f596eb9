/*
 * Exposes a SelectedTabProvider by passing a SelectedTabProviderImpl to
 * AppModule.provideSelectedTabProvider. The same impl type also feeds
 * AppModule_ProvideSelectedTabSetterFactory, so the reading and setting sides are built from one
 * implementation type.
 */
package com.belvarex.foundation.di;

import com.belvarex.foundation_util.SelectedTabProvider;
import com.belvarex.foundation_util.SelectedTabProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSelectedTabProviderFactory
    implements Factory<SelectedTabProvider> {
  private final AppModule module;

  /**
   * Provides the concrete SelectedTabProviderImpl; whether this and the setter factory see the
   * same object depends on the provider's scope.
   */
  private final Provider<SelectedTabProviderImpl> selectedTabProviderImplProvider;

  public AppModule_ProvideSelectedTabProviderFactory(AppModule module,
      Provider<SelectedTabProviderImpl> selectedTabProviderImplProvider) {
    this.module = module;
    this.selectedTabProviderImplProvider = selectedTabProviderImplProvider;
  }

  @Override
  public SelectedTabProvider get() {
    // The impl is requested on every get, not captured at construction.
    return provideSelectedTabProvider(module, selectedTabProviderImplProvider.get());
  }

  public static AppModule_ProvideSelectedTabProviderFactory create(AppModule module,
      Provider<SelectedTabProviderImpl> selectedTabProviderImplProvider) {
    return new AppModule_ProvideSelectedTabProviderFactory(module, selectedTabProviderImplProvider);
  }

  public static SelectedTabProvider provideSelectedTabProvider(AppModule instance,
      SelectedTabProviderImpl selectedTabProviderImpl) {
    // Throws NullPointerException if the module returns no provider.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedTabProvider(selectedTabProviderImpl));
  }
}
