/*
 * Supplies MonthlyPassUsecase by calling provideMonthlyPassUsecase on the held
 * MonthlyPassDetailsModule with a MonthlyPassRepository from its provider. When that provider is
 * MonthlyPassDetailsModule_ProvideMonthlyPassRepositoryImplFactory, asking for a use case also
 * pulls the repository, and with it both APIs and the preferences manager.
 */
package com.belvarex.growth.monthlypass.details.di;

import com.belvarex.growth.monthlypass.details.domain.MonthlyPassRepository;
import com.belvarex.growth.monthlypass.details.domain.MonthlyPassUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthlyPassDetailsModule_ProvideMonthlyPassUsecaseFactory implements Factory<MonthlyPassUsecase> {
  private final MonthlyPassDetailsModule module;

  private final Provider<MonthlyPassRepository> repositoryProvider;

  public MonthlyPassDetailsModule_ProvideMonthlyPassUsecaseFactory(
      MonthlyPassDetailsModule module, Provider<MonthlyPassRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MonthlyPassUsecase get() {
    // A repository is requested on each get(); whether it is shared depends on how the caller
    // wraps the provider.
    return provideMonthlyPassUsecase(module, repositoryProvider.get());
  }

  public static MonthlyPassDetailsModule_ProvideMonthlyPassUsecaseFactory create(
      MonthlyPassDetailsModule module, Provider<MonthlyPassRepository> repositoryProvider) {
    return new MonthlyPassDetailsModule_ProvideMonthlyPassUsecaseFactory(module, repositoryProvider);
  }

  public static MonthlyPassUsecase provideMonthlyPassUsecase(MonthlyPassDetailsModule instance,
      MonthlyPassRepository repository) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMonthlyPassUsecase(repository));
  }
}
