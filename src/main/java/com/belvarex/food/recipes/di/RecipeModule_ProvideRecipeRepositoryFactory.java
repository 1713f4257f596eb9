/*
 * Builds a RecipeRepository from six dependencies, each supplied by its own provider, by passing
 * them with the held RecipeModule to provideRecipeRepository. Construction only records the
 * providers, and get() pulls every one of them fresh on each call, so no dependency is kept
 * between calls. The static provideRecipeRepository accepts already resolved values and applies
 * the same null check on the result.
 */
package com.belvarex.food.recipes.di;

import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.favorites.data.MemberRecipeCountCache;
import com.belvarex.food.favorites.data.SavedRecipeCountCache;
import com.belvarex.food.foods.service.RecipeService;
import com.belvarex.food.recipes.data.RecipeRepository;
import com.belvarex.food.recipes.model.Recipe;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.search.FoodSearchClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecipeModule_ProvideRecipeRepositoryFactory implements Factory<RecipeRepository> {
  private final RecipeModule module;

  private final Provider<ProgramPlanUseCase> programPlanUseCaseProvider;

  private final Provider<Cache<ListResponse<Recipe>>> cacheAllMemberRecipesProvider;

  private final Provider<RecipeService> recipeServiceProvider;

  private final Provider<FoodSearchClient> foodSearchClientProvider;

  private final Provider<SavedRecipeCountCache> savedRecipeCountCacheProvider;

  private final Provider<MemberRecipeCountCache> memberRecipeCountCacheProvider;

  /**
   * Stores the module and the six providers without calling any of them, so building this factory
   * triggers no dependency resolution.
   */
  public RecipeModule_ProvideRecipeRepositoryFactory(RecipeModule module,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider,
      Provider<Cache<ListResponse<Recipe>>> cacheAllMemberRecipesProvider,
      Provider<RecipeService> recipeServiceProvider,
      Provider<FoodSearchClient> foodSearchClientProvider,
      Provider<SavedRecipeCountCache> savedRecipeCountCacheProvider,
      Provider<MemberRecipeCountCache> memberRecipeCountCacheProvider) {  
    this.module = module;
    this.programPlanUseCaseProvider = programPlanUseCaseProvider;
    this.cacheAllMemberRecipesProvider = cacheAllMemberRecipesProvider;
    this.recipeServiceProvider = recipeServiceProvider;
    this.foodSearchClientProvider = foodSearchClientProvider;
    this.savedRecipeCountCacheProvider = savedRecipeCountCacheProvider;
    this.memberRecipeCountCacheProvider = memberRecipeCountCacheProvider;
  }

  @Override
  public RecipeRepository get() {
    // Providers are asked in argument order: program plan use case, all-recipes cache, recipe
    // service, search client, saved count cache, then member count cache; if one throws, the
    // providers after it are not called and no repository is built.
    return provideRecipeRepository(module, programPlanUseCaseProvider.get(), cacheAllMemberRecipesProvider.get(), recipeServiceProvider.get(), foodSearchClientProvider.get(), savedRecipeCountCacheProvider.get(), memberRecipeCountCacheProvider.get());
  }

  /**
   * Builds a new factory with the same arguments as the constructor, which must stay in the same
   * order as provideRecipeRepository's parameters so each provider feeds the matching argument.
   */
  public static RecipeModule_ProvideRecipeRepositoryFactory create(RecipeModule module,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider, Provider<Cache<ListResponse<Recipe>>> cacheAllMemberRecipesProvider, Provider<RecipeService> recipeServiceProvider, Provider<FoodSearchClient> foodSearchClientProvider, Provider<SavedRecipeCountCache> savedRecipeCountCacheProvider, Provider<MemberRecipeCountCache> memberRecipeCountCacheProvider) {
    return new RecipeModule_ProvideRecipeRepositoryFactory(module, programPlanUseCaseProvider, cacheAllMemberRecipesProvider, recipeServiceProvider, foodSearchClientProvider, savedRecipeCountCacheProvider, memberRecipeCountCacheProvider);
  }

  /**
   * The module builds the repository, and a null result is turned into a NullPointerException by
   * checkNotNullFromProvides.
   */
  public static RecipeRepository provideRecipeRepository(RecipeModule instance,
      ProgramPlanUseCase programPlanUseCase, Cache<ListResponse<Recipe>> cacheAllMemberRecipes, RecipeService recipeService, FoodSearchClient foodSearchClient, SavedRecipeCountCache savedRecipeCountCache, MemberRecipeCountCache memberRecipeCountCache) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecipeRepository(programPlanUseCase, cacheAllMemberRecipes, recipeService, foodSearchClient, savedRecipeCountCache, memberRecipeCountCache));
  }
}
