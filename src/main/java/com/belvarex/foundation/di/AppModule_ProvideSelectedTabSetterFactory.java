/*
 * Exposes a SelectedTabSetter by passing a SelectedTabProviderImpl to
 * AppModule.provideSelectedTabSetter. It takes the same impl type as the SelectedTabProvider
 * factory, which lets one implementation serve as both setter and provider.
 */
package com.belvarex.foundation.di;

import com.belvarex.foundation_util.SelectedTabProviderImpl;
import com.belvarex.foundation_util.SelectedTabSetter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSelectedTabSetterFactory implements Factory<SelectedTabSetter> {
  private final AppModule module;

  /**
   * A provider of the concrete impl rather than of the setter interface, so the module method
   * picks the interface.
   */
  private final Provider<SelectedTabProviderImpl> selectedTabProviderImplProvider;

  public AppModule_ProvideSelectedTabSetterFactory(AppModule module,
      Provider<SelectedTabProviderImpl> selectedTabProviderImplProvider) {
    this.module = module;
    this.selectedTabProviderImplProvider = selectedTabProviderImplProvider;
  }

  @Override
  public SelectedTabSetter get() {
    // The impl is fetched anew on each get; its provider's scoping controls sharing with the
    // provider side.
    return provideSelectedTabSetter(module, selectedTabProviderImplProvider.get());
  }

  public static AppModule_ProvideSelectedTabSetterFactory create(AppModule module,
      Provider<SelectedTabProviderImpl> selectedTabProviderImplProvider) {
    return new AppModule_ProvideSelectedTabSetterFactory(module, selectedTabProviderImplProvider);
  }

  public static SelectedTabSetter provideSelectedTabSetter(AppModule instance,
      SelectedTabProviderImpl selectedTabProviderImpl) {
    // NullPointerException is raised here if the module returns no setter.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedTabSetter(selectedTabProviderImpl));
  }
}
