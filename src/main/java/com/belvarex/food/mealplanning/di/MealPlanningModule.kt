/*
 * Builds the meal planning objects: UI mappers, use cases, local and remote repositories, Retrofit
 * services and a configured Moshi. Each factory takes its collaborators as parameters, so the
 * caller chains them. provideMoshi feeds the repositories, the edit plan use case and two of the
 * services; the repositories feed the use cases; and the weekly plan use case feeds the edit plan
 * one. Every Retrofit service comes from the shared AuthRetrofitFactory with a Moshi converter,
 * and only the DPT service builds its own Moshi. In the polymorphic setup several sourceType
 * labels map to one class, so a decoded Food, Recipe or Meal does not keep the label it was read
 * with.
 */
package com.belvarex.food.mealplanning.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.jsonadapters.PlanItemAdapter
import com.belvarex.food.mealplanning.data.MealPlanningRepository
import com.belvarex.food.mealplanning.data.MealPlanningRepositoryLocalImpl
import com.belvarex.food.mealplanning.data.MealPlanningRepositoryRemoteImpl
import com.belvarex.food.mealplanning.data.model.DineOut
import com.belvarex.food.mealplanning.domain.MealPlanningUseCase
import com.belvarex.food.mealplanning.editplan.domain.EditPlanUseCase
import com.belvarex.food.mealplanning.editplan.presentation.model.EditPlanUiModelMapper
import com.belvarex.food.mealplanning.service.MealPlanningService
import com.belvarex.food.mealplanning.weeklyplan.data.MemberDPTService
import com.belvarex.food.mealplanning.weeklyplan.domain.WeeklyPlanUseCase
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation.model.BulkTrackingUiModelMapper
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.service.BulkTrackingService
import com.belvarex.food.mealplanning.weeklyplan.presentation.model.WeeklyPlanUiModelMapper
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.mole.network.MoleMoshi
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.myday.summary.data.MyDaySummaryRepository
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.mealplanning.addtoyourplan.di.MEAL_PLANNING_BASE_URL
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import retrofit2.converter.moshi.MoshiConverterFactory

class MealPlanningModule {

    /**
     * Mappers take no dependencies, so each call returns a new instance.
     */
    fun provideEditPlanUiModelMapper() = EditPlanUiModelMapper()

    fun provideBulkTrackingUiModelMapper() = BulkTrackingUiModelMapper()

    fun provideWeeklyPlanUiModelMapper() = WeeklyPlanUiModelMapper()

    fun provideEditPlanUseCase(
        weeklyPlanUseCase: WeeklyPlanUseCase,
        planningRepository: MealPlanningRepository,
        userPreferencesManager: UserPreferencesManager,
        moshi: Moshi
    ) = EditPlanUseCase(weeklyPlanUseCase,
            planningRepository,
            userPreferencesManager,
            moshi)

    /**
     * Uses a separate Moshi that knows only the ProgramPlan factory plus Moshi's built-in
     * adapters, not the planning adapters from provideMoshi, and parses this service's responses
     * with that alone.
     */
    fun provideMemberDPTSService(authRetrofitFactory: AuthRetrofitFactory): MemberDPTService {
        val moshi = Moshi.Builder().add(ProgramPlan.JsonFactory).build()
        return authRetrofitFactory.getRetrofit(Host.CMX.baseUrl,
                MoshiConverterFactory.create(moshi)).create(MemberDPTService::class.java)
    }

    /**
     * Both repository parameters have the type MealPlanningRepository, so only their position
     * tells them apart. Pass the local one fourth and the remote one fifth to match
     * WeeklyPlanUseCase's argument order.
     */
    fun provideWeeklyPlanUseCase(
        memberDPTService: MemberDPTService,
        programPlanUseCase: ProgramPlanUseCase,
        myDaySummaryRepository: MyDaySummaryRepository,
        localRepository: MealPlanningRepository,
        remoteRepository: MealPlanningRepository
    ) = WeeklyPlanUseCase(memberDPTService,
            programPlanUseCase,
            myDaySummaryRepository,
            localRepository,
            remoteRepository)

    /**
     * Takes a single MealPlanningRepository; whether it gets the local or the remote
     * implementation is up to the caller.
     */
    fun provideMealPlanningUseCase(
        repository: MealPlanningRepository
    ) =
            MealPlanningUseCase(repository)

    fun provideLocalMealPlanningRepository(
        userPreferencesManager: UserPreferencesManager,
        moshi: Moshi
    ): MealPlanningRepository = MealPlanningRepositoryLocalImpl(userPreferencesManager, moshi)

    fun provideRemoteMealPlanningRepository(
        service: MealPlanningService,
        programPlanUseCase: ProgramPlanUseCase,
        userManager: UserManager,
        moshi: Moshi
    ): MealPlanningRepository = MealPlanningRepositoryRemoteImpl(service,
            programPlanUseCase,
            userManager,
            moshi)

    /**
     * Targets Host.API with a SettingAddress interceptor built from MEAL_PLANNING_BASE_URL, and
     * decodes with the Moshi passed in, so the caller decides which adapters apply.
     */
    fun provideMealPlanningService(authRetrofitFactory: AuthRetrofitFactory,
                                   moshi: Moshi): MealPlanningService =
            authRetrofitFactory.getRetrofit(Host.API.baseUrl,
                    MoshiConverterFactory.create(moshi),
                    initBuilder = { it.addInterceptor(SettingAddress(MEAL_PLANNING_BASE_URL)) }).create(MealPlanningService::class.java)

    /**
     * Follows the same pattern as the meal planning service, but on Host.CMX, the host the DPT
     * service also uses, and with FOOD_BASE_URL.
     */
    fun provideBulkTrackingService(authRetrofitFactory: AuthRetrofitFactory,
                                   moshi: Moshi): BulkTrackingService =
            authRetrofitFactory.getRetrofit(Host.CMX.baseUrl,
                    MoshiConverterFactory.create(moshi),
                    initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) }).create(BulkTrackingService::class.java)


    // Moshi for planning objects; trackable items are resolved by their "sourceType"
    fun provideMoshi(): Moshi =
            MoleMoshi.create().newBuilder().add(PlanItemAdapter())
            .add(PolymorphicJsonAdapterFactory.of(TrackableItem::class.java,
                      "sourceType").withSubtype(Food::class.java,
                              "WWFOOD")
                    .withSubtype(Food::class.java,
                            "WWVENDORFOOD")
                    .withSubtype(Food::class.java,
                            "MEMBERFOOD")
                    .withSubtype(Recipe::class.java,
                            "WWRECIPE")
                    .withSubtype(Recipe::class.java,
                            "MEMBERRECIPE")
                    .withSubtype(Meal::class.java,
                            "WWMEAL")
                    .withSubtype(Meal::class.java,
                            "MEMBERMEAL")
                    .withSubtype(DineOut::class.java,
                            "UNPLANNED")).build()
}
