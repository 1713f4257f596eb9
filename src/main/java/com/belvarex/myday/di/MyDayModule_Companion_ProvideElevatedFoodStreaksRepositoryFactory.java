/*
 * Provides an ElevatedFoodStreaksRepository by resolving a UserPreferencesManager and a
 * StreaksService from their providers on each get() and passing them to MyDayModule.Companion's
 * provider method, whose result must not be null.
 */
package com.belvarex.myday.di;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.myday.foodstreaks.domain.ElevatedFoodStreaksRepository;
import com.belvarex.streaks.data.services.StreaksService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDayModule_Companion_ProvideElevatedFoodStreaksRepositoryFactory implements Factory<ElevatedFoodStreaksRepository> {
  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<StreaksService> streaksServiceProvider;

  public MyDayModule_Companion_ProvideElevatedFoodStreaksRepositoryFactory(
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<StreaksService> streaksServiceProvider) {
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    this.streaksServiceProvider = streaksServiceProvider;
  }

  @Override
  public ElevatedFoodStreaksRepository get() {
    // Both dependencies are resolved on every call, so whether instances are shared depends on the
    // scoping of the supplied providers.
    return provideElevatedFoodStreaksRepository(userPreferencesManagerProvider.get(), streaksServiceProvider.get());
  }

  public static ElevatedFoodStreaksRepository provideElevatedFoodStreaksRepository(
      UserPreferencesManager userPreferencesManager, StreaksService streaksService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideElevatedFoodStreaksRepository(userPreferencesManager, streaksService));
  }
}
