/*
 * Supplies the MealPlanningRepository that the module builds in
 * provideRemoteMealPlanningRepository from a MealPlanningService, a ProgramPlanUseCase, a
 * UserManager and a Moshi. get() resolves the four providers in that order on every call and
 * passes the values on, and the static provide method rejects a null result. It returns the same
 * type as the local repository factory, so the type alone does not show which variant a consumer
 * receives.
 */
package com.belvarex.food.mealplanning.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.mealplanning.data.MealPlanningRepository;
import com.belvarex.food.mealplanning.service.MealPlanningService;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.myday.common.main.ProgramPlanUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealPlanningModule_ProvideRemoteMealPlanningRepositoryFactory implements Factory<MealPlanningRepository> {
  private final MealPlanningModule module;

  private final Provider<MealPlanningService> serviceProvider;

  private final Provider<ProgramPlanUseCase> ppucProvider;

  /**
   * managerProvider yields a UserManager here, while in the local repository factory the same
   * field name yields a UserPreferencesManager.
   */
  private final Provider<UserManager> managerProvider;

  private final Provider<Moshi> moshiProvider;

  public MealPlanningModule_ProvideRemoteMealPlanningRepositoryFactory(MealPlanningModule module,
      Provider<MealPlanningService> serviceProvider, Provider<ProgramPlanUseCase> ppucProvider,
      Provider<UserManager> managerProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.ppucProvider = ppucProvider;
    this.managerProvider = managerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MealPlanningRepository get() {
    // The provider order matches the module method's parameters: service, ppuc, manager, moshi.
    return provideRemoteMealPlanningRepository(module, serviceProvider.get(), ppucProvider.get(),
        managerProvider.get(), moshiProvider.get());
  }

  public static MealPlanningModule_ProvideRemoteMealPlanningRepositoryFactory create(
      MealPlanningModule module, Provider<MealPlanningService> serviceProvider,
      Provider<ProgramPlanUseCase> ppucProvider, Provider<UserManager> managerProvider,
      Provider<Moshi> moshiProvider) {
    return new MealPlanningModule_ProvideRemoteMealPlanningRepositoryFactory(module,
        serviceProvider, ppucProvider, managerProvider, moshiProvider);
  }

  public static MealPlanningRepository provideRemoteMealPlanningRepository(
      MealPlanningModule module, MealPlanningService service, ProgramPlanUseCase ppuc,
      UserManager manager, Moshi moshi) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideRemoteMealPlanningRepository(
        service, ppuc, manager, moshi));
  }
}
