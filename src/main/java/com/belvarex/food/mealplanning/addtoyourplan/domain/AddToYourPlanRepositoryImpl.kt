/*
 * Implements the add-to-plan operations by splitting work among three sources.
 * MealPlanningRepository holds the current weekly plan. MealSuggestionPreferences stores
 * suggestion titles and adds their meals to a day. AddToPlanService fetches premade meals and
 * suggestions over the network. Both network calls derive the program plan from ProgramPlanUseCase
 * at call time, one as an x-program header and the other as a parameter.
 */
package com.belvarex.food.mealplanning.addtoyourplan.domain

import com.squareup.moshi.Moshi
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSuggestion
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.addtoyourplan.service.AddToPlanService
import com.belvarex.food.mealplanning.data.MealPlanningRepository
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.data.model.WeekDay.FRIDAY
import com.belvarex.food.mealplanning.data.model.WeekDay.MONDAY
import com.belvarex.food.mealplanning.data.model.WeekDay.SATURDAY
import com.belvarex.food.mealplanning.data.model.WeekDay.SUNDAY
import com.belvarex.food.mealplanning.data.model.WeekDay.THURSDAY
import com.belvarex.food.mealplanning.data.model.WeekDay.TUESDAY
import com.belvarex.food.mealplanning.data.model.WeekDay.WEDNESDAY
import com.belvarex.myday.common.main.ProgramPlanUseCase

class AddToYourPlanRepositoryImpl(
    private val mealPlanningRepository: MealPlanningRepository,
    private val mealSuggestionPreferences: MealSuggestionPreferences,
    private val addToPlanService: AddToPlanService,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val moshi: Moshi
) : AddToYourPlanRepository {

    override suspend fun getListDays(): List<WeekDay> {
        // This is a fixed, Monday-first order of all seven days. Nothing is read from storage or
        // the network.
        val listDays = listOf(
            MONDAY,
            TUESDAY,
            WEDNESDAY,
            THURSDAY,
            FRIDAY,
            SATURDAY,
            SUNDAY
        )
        return listDays
    }

    override suspend fun savePlan(weekDay: WeekDay, item: TrackableItem) {
        mealPlanningRepository.addItemToCurrentWeeklyPlan(trackableItem = item, weekDay = weekDay)
    }


    override suspend fun saveMealSuggestion(
        weekDay: WeekDay,
        mealSuggestion: MealSuggestion
    ): List<String?> {
        // The title is stored before any meal is added, so it stays recorded even if
        // addItemsToPlan then throws.
        mealSuggestionPreferences.saveLocalMealSuggestions(mealSuggestion.title)

        // Only each recommendation's mealRecommendation value is passed on; an empty
        // recommendation list passes an empty list.
        val meals = mealSuggestion.mealRecommendations.map {
            it.mealRecommendation
        }

        return mealSuggestionPreferences.addItemsToPlan(
            searchFoodItems = meals,
            weekDay = weekDay
        )
    }

    override suspend fun getTotalItemsPlan(): Int {
        // A null current plan gives 0 instead of failing.
        return mealPlanningRepository.getCurrentWeeklyPlan()?.numberOfDishes() ?: 0
    }

    override suspend fun getPremadeMeals(): List<PremadeMeal> {
        val headers = attachHeaders()
        // Keeps at most the first five hits in service order; if only three hits come back, three
        // are returned.
        return addToPlanService.getPremadeMeals(headers).hits.take(5)
    }

    override suspend fun getMealSuggestions(): List<MealSuggestion> {
        // The program plan is read again on every call, not cached.
        val programPlan = programPlanUseCase.programPlan().toStringProgramPlan()
        // Skip suggestions that were already saved locally
        return addToPlanService.getMealSuggestions(programPlan = programPlan).recommendations.filter {
            !mealSuggestionPreferences.getMealSuggestionsLocalSaved().meals.contains(it.title)
        }
    }

    private fun attachHeaders(): Map<String, String> {
        return mapOf("x-program" to programPlanUseCase.programPlan().toStringProgramPlan())
    }
}
