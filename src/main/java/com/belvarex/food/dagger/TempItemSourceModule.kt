package com.belvarex.food.dagger

import com.belvarex.food.common.data.TempItemSource
import com.belvarex.food.meals.model.MealItem
import com.belvarex.food.recipes.model.Ingredient

import dagger.Module
import dagger.Provides

/**
 * This module is for providing only the temporary ingredient and meal item source instances.
 */
@Module
class TempItemSourceModule {

    /**
     * Unscoped, so two injection points never share temporary ingredients unless a scope is added.
     */
    @Provides
    fun tempIngredientSource(): TempItemSource<Ingredient> {
        return TempItemSource()
    }

    /**
     * Separate binding keyed by type argument; Dagger treats the two TempItemSource types as
     * distinct keys.
     */
    @Provides
    fun tempMealItemSource(): TempItemSource<MealItem> {
        return TempItemSource()
    }

}
