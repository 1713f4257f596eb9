/*
 * Builds a MealRepository by pulling three dependencies from their providers and passing them,
 * with the held module, to MealModule.provideMealRepository. get() asks the providers again on
 * every call, so it never reuses values. The static provideMealRepository lets callers that
 * already hold the three values skip the providers entirely.
 */
package com.belvarex.food.meals.di;

import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.foods.service.MealService;
import com.belvarex.food.meals.data.MealRepository;
import com.belvarex.food.meals.model.Meal;
import com.belvarex.myday.common.main.ProgramPlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MealModule_ProvideMealRepositoryFactory implements Factory<MealRepository> {
  private final MealModule module;

  private final Provider<ProgramPlanUseCase> programPlanUseCaseProvider;

  private final Provider<Cache<ListResponse<Meal>>> cacheAllMemberMealsProvider;

  private final Provider<MealService> mealServiceProvider;

  /**
   * Only keeps references, so no provider is asked for anything until get() runs.
   */
  public MealModule_ProvideMealRepositoryFactory(MealModule module,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider,
      Provider<Cache<ListResponse<Meal>>> cacheAllMemberMealsProvider,
      Provider<MealService> mealServiceProvider) {  
    this.module = module;
    this.programPlanUseCaseProvider = programPlanUseCaseProvider;
    this.cacheAllMemberMealsProvider = cacheAllMemberMealsProvider;
    this.mealServiceProvider = mealServiceProvider;
  }

  @Override
  public MealRepository get() {
    // Java evaluates arguments left to right, so the use-case provider is asked first, then the
    // cache, then the service; if one throws, the later providers are never called.
    return provideMealRepository(module, programPlanUseCaseProvider.get(), cacheAllMemberMealsProvider.get(), mealServiceProvider.get());
  }

  /**
   * Does the same as the constructor; each call builds a new factory.
   */
  public static MealModule_ProvideMealRepositoryFactory create(MealModule module,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider, Provider<Cache<ListResponse<Meal>>> cacheAllMemberMealsProvider, Provider<MealService> mealServiceProvider) {
    return new MealModule_ProvideMealRepositoryFactory(module, programPlanUseCaseProvider, cacheAllMemberMealsProvider, mealServiceProvider);
  }

  /**
   * The module's result passes through checkNotNullFromProvides, so a null repository fails here
   * with NullPointerException instead of reaching the caller.
   */
  public static MealRepository provideMealRepository(MealModule instance,
      ProgramPlanUseCase programPlanUseCase, Cache<ListResponse<Meal>> cacheAllMemberMeals, MealService mealService) {
    return Preconditions.checkNotNullFromProvides(instance.provideMealRepository(programPlanUseCase, cacheAllMemberMeals, mealService));
  }
}
