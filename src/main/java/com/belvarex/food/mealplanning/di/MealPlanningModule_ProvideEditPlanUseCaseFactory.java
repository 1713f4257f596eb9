/*
 * Supplies an EditPlanUseCase from four dependencies: a WeeklyPlanUseCase, a
 * MealPlanningRepository, a UserPreferencesManager and a Moshi. get() resolves them in that order
 * and passes them to the module's provideEditPlanUseCase, and the static provide method
 * null-checks what comes back.
 */
package com.belvarex.food.mealplanning.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.mealplanning.data.MealPlanningRepository;
import com.belvarex.food.mealplanning.editplan.domain.EditPlanUseCase;
import com.belvarex.food.mealplanning.weeklyplan.domain.WeeklyPlanUseCase;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealPlanningModule_ProvideEditPlanUseCaseFactory implements Factory<EditPlanUseCase> {
  private final MealPlanningModule module;

  /**
   * The field and parameter names are short forms; the declared types, not the names, say what
   * each provider yields.
   */
  private final Provider<WeeklyPlanUseCase> wpucProvider;

  private final Provider<MealPlanningRepository> repositoryProvider;

  private final Provider<UserPreferencesManager> managerProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * The constructor, create, get and the static provide method all list the dependencies in the
   * same order, so a change to the module signature must be mirrored in all four.
   */
  public MealPlanningModule_ProvideEditPlanUseCaseFactory(MealPlanningModule module,
      Provider<WeeklyPlanUseCase> wpucProvider,
      Provider<MealPlanningRepository> repositoryProvider,
      Provider<UserPreferencesManager> managerProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.wpucProvider = wpucProvider;
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public EditPlanUseCase get() {
    // Nothing is cached: each call resolves all four providers and runs the module method again.
    return provideEditPlanUseCase(module, wpucProvider.get(), repositoryProvider.get(),
        managerProvider.get(), moshiProvider.get());
  }

  public static MealPlanningModule_ProvideEditPlanUseCaseFactory create(MealPlanningModule module,
      Provider<WeeklyPlanUseCase> wpucProvider,
      Provider<MealPlanningRepository> repositoryProvider,
      Provider<UserPreferencesManager> managerProvider, Provider<Moshi> moshiProvider) {
    return new MealPlanningModule_ProvideEditPlanUseCaseFactory(module, wpucProvider,
        repositoryProvider, managerProvider, moshiProvider);
  }

  public static EditPlanUseCase provideEditPlanUseCase(MealPlanningModule module,
      WeeklyPlanUseCase wpuc, MealPlanningRepository repository, UserPreferencesManager manager,
      Moshi moshi) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(module.provideEditPlanUseCase(wpuc, repository,
        manager, moshi));
  }
}
