/*
 * Builds a StreaksRepository for Dagger from a StreaksService and a CoroutineDispatcher, each
 * drawn from its own Provider. Nothing is cached here: every get resolves both providers again and
 * hands the results to the module's companion method. The static provide method offers the same
 * construction to callers that already hold the two values.
 */
package com.belvarex.streaks.di;

import com.belvarex.streaks.data.services.StreaksService;
import com.belvarex.streaks.domain.repository.StreaksRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StreaksDataModule_Companion_ProvideStreaksRepository$_streaks_dataFactory implements Factory<StreaksRepository> {
  private final Provider<StreaksService> streaksServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public StreaksDataModule_Companion_ProvideStreaksRepository$_streaks_dataFactory(
      Provider<StreaksService> streaksServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.streaksServiceProvider = streaksServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StreaksRepository get() {
    // The service provider is resolved before the dispatcher provider, so if the service provider
    // throws, the dispatcher is never requested.
    return provideStreaksRepository$_streaks_data(streaksServiceProvider.get(), dispatcherProvider.get());
  }

  public static StreaksDataModule_Companion_ProvideStreaksRepository$_streaks_dataFactory create(
      Provider<StreaksService> streaksServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new StreaksDataModule_Companion_ProvideStreaksRepository$_streaks_dataFactory(streaksServiceProvider, dispatcherProvider);
  }

  public static StreaksRepository provideStreaksRepository$_streaks_data(StreaksService streaksService,
      CoroutineDispatcher dispatcher) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null repository never reaches the caller.
    return Preconditions.checkNotNullFromProvides(StreaksDataModule.Companion.provideStreaksRepository$_streaks_data(streaksService, dispatcher));
  }
}
