/*
 * Binds IngredientManagementRepository to IngredientManagementRepositoryImpl, built from
 * MealService and RecipeService, which ApiServiceModule provides. The provider is unscoped, so
 * each injection receives a new repository instance.
 */
package com.belvarex.e2etrackingflow.di

import com.belvarex.e2etrackingflow.data.IngredientManagementRepositoryImpl
import com.belvarex.e2etrackingflow.data.MealService
import com.belvarex.e2etrackingflow.data.RecipeService
import com.belvarex.e2etrackingflow.domain.ingredients.IngredientManagementRepository
import dagger.Module
import dagger.Provides

@Module
class IngredientManagementModule {

    /**
     * The declared return type is the interface, so consumers can depend only on
     * IngredientManagementRepository and never see the Impl class.
     */
    @Provides
    fun provideIngredientManagementRepository(
        mealService: MealService,
        recipeService: RecipeService
    ): IngredientManagementRepository =
        IngredientManagementRepositoryImpl(mealService, recipeService)
}
