/*
 * Supplies an AddToYourPlanRepository by passing six dependencies to the module's
 * provideAddToYourPlanRepository: a MealPlanningRepository, a ProgramPlanUseCase,
 * MealSuggestionPreferences, an AddToPlanService, a Moshi and a FoodSearchClient. Each dependency
 * is held as a Provider and resolved only when get() runs, not when the factory is built. create
 * and the static provide method mirror the constructor and get(), so callers can skip the
 * instance.
 */
package com.belvarex.food.mealplanning.addtoyourplan.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.mealplanning.addtoyourplan.domain.AddToYourPlanRepository;
import com.belvarex.food.mealplanning.addtoyourplan.domain.MealSuggestionPreferences;
import com.belvarex.food.mealplanning.addtoyourplan.service.AddToPlanService;
import com.belvarex.food.mealplanning.data.MealPlanningRepository;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.search.FoodSearchClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddToYourPlanModule_ProvideAddToYourPlanRepositoryFactory implements Factory<AddToYourPlanRepository> {
  private final AddToYourPlanModule module;

  private final Provider<MealPlanningRepository> repositoryProvider;

  private final Provider<ProgramPlanUseCase> ppucProvider;

  private final Provider<MealSuggestionPreferences> preferencesProvider;

  private final Provider<AddToPlanService> serviceProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<FoodSearchClient> clientProvider;

  /**
   * The constructor stores the providers without calling them, so building the factory creates no
   * dependency; a null provider would only fail later, with a NullPointerException inside get().
   */
  public AddToYourPlanModule_ProvideAddToYourPlanRepositoryFactory(AddToYourPlanModule module,
      Provider<MealPlanningRepository> repositoryProvider,
      Provider<ProgramPlanUseCase> ppucProvider,
      Provider<MealSuggestionPreferences> preferencesProvider,
      Provider<AddToPlanService> serviceProvider, Provider<Moshi> moshiProvider,
      Provider<FoodSearchClient> clientProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ppucProvider = ppucProvider;
    this.preferencesProvider = preferencesProvider;
    this.serviceProvider = serviceProvider;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AddToYourPlanRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in field order,
    // repository first and client last, which matches the module method's parameter order exactly.
    return provideAddToYourPlanRepository(module, repositoryProvider.get(), ppucProvider.get(),
        preferencesProvider.get(), serviceProvider.get(), moshiProvider.get(),
        clientProvider.get());
  }

  public static AddToYourPlanModule_ProvideAddToYourPlanRepositoryFactory create(
      AddToYourPlanModule module, Provider<MealPlanningRepository> repositoryProvider,
      Provider<ProgramPlanUseCase> ppucProvider,
      Provider<MealSuggestionPreferences> preferencesProvider,
      Provider<AddToPlanService> serviceProvider, Provider<Moshi> moshiProvider,
      Provider<FoodSearchClient> clientProvider) {
    return new AddToYourPlanModule_ProvideAddToYourPlanRepositoryFactory(module,
        repositoryProvider, ppucProvider, preferencesProvider, serviceProvider, moshiProvider,
        clientProvider);
  }

  public static AddToYourPlanRepository provideAddToYourPlanRepository(
      AddToYourPlanModule module, MealPlanningRepository repository, ProgramPlanUseCase ppuc,
      MealSuggestionPreferences preferences, AddToPlanService service, Moshi moshi,
      FoodSearchClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive a null repository.
    return Preconditions.checkNotNullFromProvides(module.provideAddToYourPlanRepository(repository,
        ppuc, preferences, service, moshi, client));
  }
}
