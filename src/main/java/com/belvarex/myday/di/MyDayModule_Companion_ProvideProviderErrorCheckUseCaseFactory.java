/*
 * Supplies ProviderErrorCheckUseCase from a ProviderSyncRepository, a UserPreferencesManager and a
 * TimeProvider. All three are resolved from their providers on each get() and passed to the
 * module's provider method, which must not return null.
 */
package com.belvarex.myday.di;

import com.belvarex.conair_scale.domain.TimeProvider;
import com.belvarex.connected_devices.domain.ProviderSyncRepository;
import com.belvarex.connected_devices.domain.usecases.ProviderErrorCheckUseCase;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDayModule_Companion_ProvideProviderErrorCheckUseCaseFactory implements Factory<ProviderErrorCheckUseCase> {
  private final Provider<ProviderSyncRepository> providerSyncRepositoryProvider;

  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  /**
   * The time source is injected as a dependency, so the use case gets its time from whatever
   * TimeProvider the graph binds.
   */
  private final Provider<TimeProvider> timeProviderProvider;

  public MyDayModule_Companion_ProvideProviderErrorCheckUseCaseFactory(
      Provider<ProviderSyncRepository> providerSyncRepositoryProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<TimeProvider> timeProviderProvider) {
    this.providerSyncRepositoryProvider = providerSyncRepositoryProvider;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public ProviderErrorCheckUseCase get() {
    // A new set of dependency instances is requested on every call, and instances are reused
    // across calls only if the bound providers return shared objects.
    return provideProviderErrorCheckUseCase(providerSyncRepositoryProvider.get(), userPreferencesManagerProvider.get(), timeProviderProvider.get());
  }

  public static ProviderErrorCheckUseCase provideProviderErrorCheckUseCase(
      ProviderSyncRepository providerSyncRepository,
      UserPreferencesManager userPreferencesManager, TimeProvider timeProvider) {
    // A null use case from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideProviderErrorCheckUseCase(providerSyncRepository, userPreferencesManager, timeProvider));
  }
}
