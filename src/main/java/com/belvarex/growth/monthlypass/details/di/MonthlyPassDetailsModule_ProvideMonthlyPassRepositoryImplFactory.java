/*
 * Supplies MonthlyPassRepository by calling provideMonthlyPassRepositoryImpl on the held
 * MonthlyPassDetailsModule with a MonthlyPassApi, a FranchiseApi and a UserPreferencesManager. All
 * three arrive as providers, so they can be wired before their own sources exist and are resolved
 * only when get() runs. The declared type is the MonthlyPassRepository interface, so consumers see
 * only that abstraction, whatever class the module returns.
 */
package com.belvarex.growth.monthlypass.details.di;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.growth.monthlypass.details.data.FranchiseApi;
import com.belvarex.growth.monthlypass.details.data.MonthlyPassApi;
import com.belvarex.growth.monthlypass.details.domain.MonthlyPassRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthlyPassDetailsModule_ProvideMonthlyPassRepositoryImplFactory implements Factory<MonthlyPassRepository> {
  private final MonthlyPassDetailsModule module;

  private final Provider<MonthlyPassApi> monthlyPassApiProvider;

  private final Provider<FranchiseApi> franchiseApiProvider;

  private final Provider<UserPreferencesManager> prefsProvider;

  public MonthlyPassDetailsModule_ProvideMonthlyPassRepositoryImplFactory(
      MonthlyPassDetailsModule module, Provider<MonthlyPassApi> monthlyPassApiProvider,
      Provider<FranchiseApi> franchiseApiProvider,
      Provider<UserPreferencesManager> prefsProvider) {
    this.module = module;
    this.monthlyPassApiProvider = monthlyPassApiProvider;
    this.franchiseApiProvider = franchiseApiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MonthlyPassRepository get() {
    // Dependencies are fetched in argument order: MonthlyPassApi, then FranchiseApi, then
    // UserPreferencesManager. If one provider throws, the later ones are not called and no
    // repository is built.
    return provideMonthlyPassRepositoryImpl(module, monthlyPassApiProvider.get(), franchiseApiProvider.get(), prefsProvider.get());
  }

  public static MonthlyPassDetailsModule_ProvideMonthlyPassRepositoryImplFactory create(
      MonthlyPassDetailsModule module, Provider<MonthlyPassApi> monthlyPassApiProvider,
      Provider<FranchiseApi> franchiseApiProvider,
      Provider<UserPreferencesManager> prefsProvider) {
    return new MonthlyPassDetailsModule_ProvideMonthlyPassRepositoryImplFactory(module, monthlyPassApiProvider, franchiseApiProvider, prefsProvider);
  }

  public static MonthlyPassRepository provideMonthlyPassRepositoryImpl(
      MonthlyPassDetailsModule instance, MonthlyPassApi monthlyPassApi, FranchiseApi franchiseApi,
      UserPreferencesManager prefs) {
    // A null repository from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMonthlyPassRepositoryImpl(monthlyPassApi, franchiseApi, prefs));
  }
}
