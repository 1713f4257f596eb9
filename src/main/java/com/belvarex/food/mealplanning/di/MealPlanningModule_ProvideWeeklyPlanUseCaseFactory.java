/*
 * Supplies a WeeklyPlanUseCase from five dependencies: a MemberDPTService, a ProgramPlanUseCase, a
 * MyDaySummaryRepository and two MealPlanningRepository values. get() resolves them in that order
 * and passes them to the module's provideWeeklyPlanUseCase, whose result is null-checked. The two
 * MealPlanningRepository providers share a type, so only their position tells them apart.
 */
package com.belvarex.food.mealplanning.di;

import com.belvarex.food.mealplanning.data.MealPlanningRepository;
import com.belvarex.food.mealplanning.weeklyplan.data.MemberDPTService;
import com.belvarex.food.mealplanning.weeklyplan.domain.WeeklyPlanUseCase;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.myday.summary.data.MyDaySummaryRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealPlanningModule_ProvideWeeklyPlanUseCaseFactory implements Factory<WeeklyPlanUseCase> {
  private final MealPlanningModule module;

  private final Provider<MemberDPTService> serviceProvider;

  private final Provider<ProgramPlanUseCase> ppucProvider;

  private final Provider<MyDaySummaryRepository> repositoryProvider;

  /**
   * repository1Provider is passed as the fourth module argument; because it has the same type as
   * repository2Provider, swapping the two still compiles but hands the module its repositories in
   * the other order.
   */
  private final Provider<MealPlanningRepository> repository1Provider;

  /**
   * repository2Provider is the fifth and last module argument, so keep it after
   * repository1Provider in the constructor, create and both calls.
   */
  private final Provider<MealPlanningRepository> repository2Provider;

  public MealPlanningModule_ProvideWeeklyPlanUseCaseFactory(MealPlanningModule module,
      Provider<MemberDPTService> serviceProvider, Provider<ProgramPlanUseCase> ppucProvider,
      Provider<MyDaySummaryRepository> repositoryProvider,
      Provider<MealPlanningRepository> repository1Provider,
      Provider<MealPlanningRepository> repository2Provider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.ppucProvider = ppucProvider;
    this.repositoryProvider = repositoryProvider;
    this.repository1Provider = repository1Provider;
    this.repository2Provider = repository2Provider;
  }

  @Override
  public WeeklyPlanUseCase get() {
    // Every call resolves all five providers, including both repositories, before the module runs.
    return provideWeeklyPlanUseCase(module, serviceProvider.get(), ppucProvider.get(),
        repositoryProvider.get(), repository1Provider.get(), repository2Provider.get());
  }

  public static MealPlanningModule_ProvideWeeklyPlanUseCaseFactory create(
      MealPlanningModule module, Provider<MemberDPTService> serviceProvider,
      Provider<ProgramPlanUseCase> ppucProvider,
      Provider<MyDaySummaryRepository> repositoryProvider,
      Provider<MealPlanningRepository> repository1Provider,
      Provider<MealPlanningRepository> repository2Provider) {
    return new MealPlanningModule_ProvideWeeklyPlanUseCaseFactory(module, serviceProvider,
        ppucProvider, repositoryProvider, repository1Provider, repository2Provider);
  }

  public static WeeklyPlanUseCase provideWeeklyPlanUseCase(MealPlanningModule module,
      MemberDPTService service, ProgramPlanUseCase ppuc, MyDaySummaryRepository repository,
      MealPlanningRepository repository1, MealPlanningRepository repository2) {
    // Throws a NullPointerException if the module returns null, so get() never hands out a null
    // use case.
    return Preconditions.checkNotNullFromProvides(module.provideWeeklyPlanUseCase(service, ppuc,
        repository, repository1, repository2));
  }
}
