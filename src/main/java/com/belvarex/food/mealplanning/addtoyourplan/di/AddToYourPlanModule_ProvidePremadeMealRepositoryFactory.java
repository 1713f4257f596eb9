/*
 * Supplies a PremadeMealRepository from five dependencies: a MealPlanningRepository, an
 * AddToPlanService, a ProgramPlanUseCase, a UserManager and a Moshi. get() resolves each provider
 * and forwards the values to the module's providePremadeMealRepository, whose result is checked
 * for null before it is returned. The static create and providePremadeMealRepository methods
 * expose the same steps without needing a factory instance.
 */
package com.belvarex.food.mealplanning.addtoyourplan.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.domain.PremadeMealRepository;
import com.belvarex.food.mealplanning.addtoyourplan.service.AddToPlanService;
import com.belvarex.food.mealplanning.data.MealPlanningRepository;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.myday.common.main.ProgramPlanUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddToYourPlanModule_ProvidePremadeMealRepositoryFactory implements Factory<PremadeMealRepository> {
  private final AddToYourPlanModule module;

  private final Provider<MealPlanningRepository> repositoryProvider;

  private final Provider<AddToPlanService> serviceProvider;

  private final Provider<ProgramPlanUseCase> ppucProvider;

  private final Provider<UserManager> managerProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * The constructor takes the providers in the same order as the module method's parameters, and
   * create mirrors it, so reordering one means reordering the other and every call site.
   */
  public AddToYourPlanModule_ProvidePremadeMealRepositoryFactory(AddToYourPlanModule module,
      Provider<MealPlanningRepository> repositoryProvider,
      Provider<AddToPlanService> serviceProvider, Provider<ProgramPlanUseCase> ppucProvider,
      Provider<UserManager> managerProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.ppucProvider = ppucProvider;
    this.managerProvider = managerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PremadeMealRepository get() {
    // The providers are called in argument order, repository, service, ppuc, manager, then moshi,
    // each time get() runs, and nothing from an earlier call is reused by this factory.
    return providePremadeMealRepository(module, repositoryProvider.get(), serviceProvider.get(),
        ppucProvider.get(), managerProvider.get(), moshiProvider.get());
  }

  public static AddToYourPlanModule_ProvidePremadeMealRepositoryFactory create(
      AddToYourPlanModule module, Provider<MealPlanningRepository> repositoryProvider,
      Provider<AddToPlanService> serviceProvider, Provider<ProgramPlanUseCase> ppucProvider,
      Provider<UserManager> managerProvider, Provider<Moshi> moshiProvider) {
    return new AddToYourPlanModule_ProvidePremadeMealRepositoryFactory(module, repositoryProvider,
        serviceProvider, ppucProvider, managerProvider, moshiProvider);
  }

  public static PremadeMealRepository providePremadeMealRepository(AddToYourPlanModule module,
      MealPlanningRepository repository, AddToPlanService service, ProgramPlanUseCase ppuc,
      UserManager manager, Moshi moshi) {
    // Throws a NullPointerException if the module returns null, so a caller never holds a null
    // repository.
    return Preconditions.checkNotNullFromProvides(module.providePremadeMealRepository(repository,
        service, ppuc, manager, moshi));
  }
}
