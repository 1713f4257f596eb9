/*
 * Declares the Dagger component for the end-to-end tracking flow. It takes shared services from
 * AppComponent, adds the bindings of TrackingFlowModule, and hands use cases, UI-model mappers and
 * managers to screens through provision methods. It also offers member injection for two
 * activities. Dagger generates DaggerTrackingFlowComponent from this interface, and
 * TrackingFlowSingleton builds one and caches it. A binding marked @ClassSingleton is created once
 * per component instance, so with that cache every screen reading it through this component shares
 * the same object.
 */
package com.belvarex.e2etrackingflow.di

import com.belvarex.e2etrackingflow.analytics.FoodSearchAnalytics
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorFoodUseCase
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorPointsUseCase
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorValidationUseCase
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity
import com.belvarex.e2etrackingflow.details.common.IngredientsUiModelMapper
import com.belvarex.e2etrackingflow.details.common.QueryObserver
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.DescriptionUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.DetailsHeaderUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.DetailsUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.InstructionsUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.NoteUiModelMapper
import com.belvarex.e2etrackingflow.details.food.domain.FoodDetailsUseCase
import com.belvarex.e2etrackingflow.details.meal.domain.MealDetailsUseCase
import com.belvarex.e2etrackingflow.details.quickadd.domain.QuickAddDetailsUseCase
import com.belvarex.e2etrackingflow.details.recipe.domain.CreateRecipeUseCase
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeDetailsUseCase
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeServingsUiModel
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeTrackFoodUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
import com.belvarex.e2etrackingflow.domain.FoodDeleteItemTrackedUseCase
import com.belvarex.e2etrackingflow.domain.FoodTrackerUseCase
import com.belvarex.e2etrackingflow.domain.GetMealTimeDetailUseCase
import com.belvarex.e2etrackingflow.domain.RemoveTrackedFoodUseCase
import com.belvarex.e2etrackingflow.domain.recentfoods.RecentFoodsUseCase
import com.belvarex.e2etrackingflow.domain.search.SearchFoodsUseCase
import com.belvarex.e2etrackingflow.quickadd.domain.QuickAddUseCase
import com.belvarex.e2etrackingflow.scannedfoods.domain.RemoveScannedFoodUseCase
import com.belvarex.e2etrackingflow.scannedfoods.domain.ScannedFoodsUseCase
import com.belvarex.e2etrackingflow.scannedfoods.domain.TrackScannedFoodUseCase
import com.belvarex.food.details.domain.ShareDetailsUseCase
import com.belvarex.food.details.food.presentation.model.NutritionUiModelMapper
import com.belvarex.food.details.food.presentation.model.ServingsUiModelMapper
import com.belvarex.food.details.food.presentation.model.TrackFoodUiModelMapper
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.networking.Region
import com.belvarex.foundation.di.AppComponent
import dagger.Component

@ClassSingleton
@Component(
    dependencies = [AppComponent::class],
    modules = [TrackingFlowModule::class],
)
interface TrackingFlowComponent {
    fun currentRegion(): Region
    fun programPlanUseCase(): ProgramPlanUseCase
    /**
     * TrackingFlowModule resolves this to a new RemoveTrackedUseCaseImpl on each call, because
     * that binding is unscoped.
     */
    fun removeTrackedFoodUseCase(): RemoveTrackedFoodUseCase
    fun removeScannedFoodUseCase(): RemoveScannedFoodUseCase
    fun trackScannedFoodUseCase(): TrackScannedFoodUseCase
    fun scannedFoodsUseCase(): ScannedFoodsUseCase
    /**
     * The module's provider is unscoped and calls the constructor directly, so each call returns a
     * fresh TrackerDateManager.
     */
    fun trackerDateManager(): TrackerDateManager

    // food search
    fun foodSearchAnalytics(): FoodSearchAnalytics
    fun searchFoodsUseCase(): SearchFoodsUseCase
    fun recentFoodsUseCase(): RecentFoodsUseCase
    fun calculatorValidationUseCase(): CalculatorValidationUseCase
    fun calculatorFoodUseCase(): CalculatorFoodUseCase
    fun calculatorPointsUseCase(): CalculatorPointsUseCase
    /**
     * This returns the same type as detailsHeaderUiModelMapper below, and both read the one
     * binding, so they return the same instance only if that binding is scoped.
     */
    fun headerUiModelMapper(): DetailsHeaderUiModelMapper
    fun mealTimeDetailUseCase(): GetMealTimeDetailUseCase

    // food details / meal details
    fun shareDetailsUseCase(): ShareDetailsUseCase
    fun foodDeleteItemTrackedUseCase(): FoodDeleteItemTrackedUseCase
    fun servingsUiModelMapper(): ServingsUiModelMapper
    fun descriptionUiModelMapper(): DescriptionUiModelMapper
    fun nutritionUiModelMapper(): NutritionUiModelMapper
    fun noteUiModelMapper(): NoteUiModelMapper
    fun bdsGlp1FoodInfoListUiModelMapper(): BDSGlp1FoodInfoListUiModelMapper
    fun ingredientsUiModelMapper(): IngredientsUiModelMapper
    fun instructionsUiModelMapper(): InstructionsUiModelMapper
    fun detailsHeaderUiModelMapper(): DetailsHeaderUiModelMapper
    fun detailsUiModelMapper(): DetailsUiModelMapper

    // food details
    fun trackFoodUiModelMapper(): TrackFoodUiModelMapper
    fun foodDetailsUseCase(): FoodDetailsUseCase

    // recipe details
    fun recipeTrackUiModelMapper(): RecipeTrackFoodUiModel
    fun recipeDetailsUseCase(): RecipeDetailsUseCase
    fun createRecipeUseCase(): CreateRecipeUseCase
    fun recipeServingUiModelMapper(): RecipeServingsUiModel
    fun getRecipeTextFieldWatcher(): QueryObserver

    //meal details
    fun foodTrackerUseCase(): FoodTrackerUseCase
    fun getMealTextFieldWatcher(): QueryObserver
    fun mealDetailsUseCase(): MealDetailsUseCase

    // quick add
    fun quickAddUseCase(): QuickAddUseCase
    fun quickAddDetailsUseCase(): QuickAddDetailsUseCase

    fun inject(activity: E2ERecipeDetailsActivity)
    /**
     * Same member injection for DetailsBottomSheetActivity, with the same rule that fields a
     * subclass adds are not filled.
     */
    fun inject(activity: DetailsBottomSheetActivity)

}
