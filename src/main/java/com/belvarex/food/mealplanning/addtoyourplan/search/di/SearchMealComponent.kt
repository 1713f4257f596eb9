/*
 * Exposes four use cases from the meal-search dependency graph: suggestion and dish categories,
 * food search, adding foods to the plan, and the program plan.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.di

import com.belvarex.food.mealplanning.addtoyourplan.domain.AddToYourPlanUseCase
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.MealPlanningSearchFoodsUseCase
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.SearchMealUseCase
import com.belvarex.myday.common.main.ProgramPlanUseCase

interface SearchMealComponent {
    fun searchMealUseCase(): SearchMealUseCase
    fun searchFoodsUseCase(): MealPlanningSearchFoodsUseCase
    fun addToYourPlanUseCase(): AddToYourPlanUseCase
    fun programPlanUseCase(): ProgramPlanUseCase
}
