/*
 * Builds the add-to-plan feature's objects by hand. Each provide function receives its
 * dependencies as parameters and constructs one repository, preference store or network service,
 * returning a new instance on every call with nothing cached here. Both repository providers take
 * an AddToPlanService, and the add-to-plan repository also takes MealSuggestionPreferences. A
 * caller wiring these by hand therefore needs provideAddToPlanService and
 * provideMealSuggestionPreference built first.
 */
package com.belvarex.food.mealplanning.addtoyourplan.di

import com.squareup.moshi.Moshi
import com.belvarex.food.mealplanning.addtoyourplan.domain.AddToYourPlanRepository
import com.belvarex.food.mealplanning.addtoyourplan.domain.AddToYourPlanRepositoryImpl
import com.belvarex.food.mealplanning.addtoyourplan.domain.MealSuggestionPreferences
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.domain.PremadeMealRepository
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.domain.PremadeMealRepositoryImpl
import com.belvarex.food.mealplanning.addtoyourplan.service.AddToPlanService
import com.belvarex.food.mealplanning.data.MealPlanningRepository
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.search.FoodSearchClient
import retrofit2.converter.moshi.MoshiConverterFactory

/** Networking setting: the meal planning service's base address (premade meal plans, the member's active plan: MealPlanningModule; this machine's stand-in in tests); unset, Host.API. */
const val MEAL_PLANNING_BASE_URL = "meal_planning_base_url"

class AddToYourPlanModule {

    fun provideAddToYourPlanRepository(
        mealPlanningRepository: MealPlanningRepository,
        programPlanUseCase: ProgramPlanUseCase,
        mealSuggestionPreferences: MealSuggestionPreferences,
        addToPlanService: AddToPlanService,
        moshi: Moshi,
        foodSearchClient: FoodSearchClient
    ): AddToYourPlanRepository {
        // Arguments go by position and follow the constructor's order, with preferences second and
        // the use case fourth, not this function's parameter order.
        return AddToYourPlanRepositoryImpl(
            mealPlanningRepository,
            mealSuggestionPreferences,
            addToPlanService,
            programPlanUseCase,
            moshi
        )
    }

    fun provideMealSuggestionPreference(
        mealPlanningRepository: MealPlanningRepository,
        userPreferencesManager: UserPreferencesManager,
        moshi: Moshi
    ): MealSuggestionPreferences {
        return MealSuggestionPreferences(
            userPreferencesManager,
            mealPlanningRepository,
            moshi
        )
    }

    fun providePremadeMealRepository(
        mealPlanningRepository: MealPlanningRepository,
        addToPlanService: AddToPlanService,
        programPlanUseCase: ProgramPlanUseCase,
        userManager: UserManager,
        moshi: Moshi
    ): PremadeMealRepository {
        // These arguments are also positional, and programPlanUseCase leads here. Reordering them
        // changes which constructor parameter each one fills.
        return PremadeMealRepositoryImpl(
            programPlanUseCase,
            mealPlanningRepository,
            addToPlanService,
            userManager,
            moshi
        )
    }

    fun provideAddToPlanService(
        authRetrofitFactory: AuthRetrofitFactory,
        moshi: Moshi
    ): AddToPlanService =
        authRetrofitFactory.getRetrofit(
            Host.API.baseUrl,
            MoshiConverterFactory.create(moshi),
            initBuilder = { it.addInterceptor(SettingAddress(MEAL_PLANNING_BASE_URL)) }
        ).create(AddToPlanService::class.java)
}
