/*
 * Declares accessors through which callers obtain the add-to-plan use case and the premade-meal
 * use case.
 */
package com.belvarex.food.mealplanning.addtoyourplan.di

import com.belvarex.food.mealplanning.addtoyourplan.domain.AddToYourPlanUseCase
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.domain.PremadeMealUseCase

interface AddToYourPlanComponent {
    fun addToYourPlanUseCase(): AddToYourPlanUseCase
    fun premadeMealUseCase(): PremadeMealUseCase
}
