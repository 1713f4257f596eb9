/*
 * Builds the food and tracking model managers and the repositories layered on them.
 * ModelManagerFoods combines the food, recipe, meal and favourite services with temporary
 * ingredient and meal-item sources. ModelManagerTracking wraps that manager with the tracking
 * service, program plan use case, operation processor and day-summary service. QuickAddRepository
 * sits on top of the tracking manager, so requesting it builds the whole chain beneath it.
 */
package com.belvarex.food.dagger

import com.belvarex.food.common.data.TempItemSource
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.food.mydaysummary.data.MyDayService
import com.belvarex.food.favorites.data.FoodFavoriteService
import com.belvarex.food.favorites.data.MemberRecipeCountCache
import com.belvarex.food.headspace.data.repository.HeadspaceRepository
import com.belvarex.food.headspace.service.HeadspaceService
import com.belvarex.food.foods.service.FoodService
import com.belvarex.food.foods.service.MealService
import com.belvarex.food.foods.service.RecipeService
import com.belvarex.food.meals.model.MealItem
import com.belvarex.food.quickadd.data.ModelManagerQuickAddRepository
import com.belvarex.food.quickadd.domain.QuickAddRepository
import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor
import com.belvarex.myday.common.main.ProgramPlanUseCase

import dagger.Module
import dagger.Provides

@Module
class ModelManagerModule {

    /**
     * The two TempItemSource parameters are told apart only by their type argument, Ingredient or
     * MealItem. TempItemSourceModule supplies each of them separately.
     */
    @Provides
    fun provideModelManagerFoods(
        foodService: FoodService,
        recipeService: RecipeService,
        mealService: MealService,
        favoriteService: FoodFavoriteService,
        programPlanUseCase: ProgramPlanUseCase,
        tempIngredientSource: TempItemSource<Ingredient>,
        tempMealItemSource: TempItemSource<MealItem>,
        memberRecipeCountCache: MemberRecipeCountCache
    ): ModelManagerFoods {

        // The constructor takes memberRecipeCountCache third, right after recipeService, not last
        // as in this method's parameter list. Keep that argument order when editing.
        return ModelManagerFoods(
            foodService,
            recipeService,
            memberRecipeCountCache,
            mealService,
            favoriteService,
            programPlanUseCase,
            tempIngredientSource,
            tempMealItemSource
        )
    }

    @Provides
    fun provideModelManagerTracking(
        trackingService: FoodTrackingService,
        modelManagerFoods: ModelManagerFoods,
        programPlanUseCase: ProgramPlanUseCase,
        processor: TrackFoodsOperationProcessor,
        myDayService: MyDayService
    ): ModelManagerTracking {
        // Building this manager requires ModelManagerFoods, so requesting it also runs
        // provideModelManagerFoods above.
        return ModelManagerTracking(
            trackingService,
            modelManagerFoods,
            programPlanUseCase,
            processor,
            myDayService
        )
    }

    /**
     * Declared as QuickAddRepository, so consumers see only the interface while the implementation
     * is built on the tracking manager.
     */
    @Provides
    fun provideModelManagerQuickAddRepository(
        modelManagerTracking: ModelManagerTracking
    ): QuickAddRepository {
        return ModelManagerQuickAddRepository(modelManagerTracking)
    }


    /**
     * FoodModule's provideHeadspaceUseCase uses the repository built here.
     */
    @Provides
    fun provideHeadspaceRepository(headspaceService: HeadspaceService): HeadspaceRepository =
        HeadspaceRepository(headspaceService)
}
