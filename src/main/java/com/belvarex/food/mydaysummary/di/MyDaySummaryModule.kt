/*
 * Wires the My Day summary objects together. The three UI model mappers take no arguments. The use
 * case is built from the tracking, user and tracker-date managers. The view model factory takes
 * that use case plus the three mappers, so it depends on the other providers' results. The
 * companion object builds the recipe recommendations Retrofit service with a Moshi instance that
 * reads Date values as RFC 3339, and supplies a named cache for recommendations.
 */
package com.belvarex.food.mydaysummary.di

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.common.cache.ServiceCache
import com.belvarex.food.mydaysummary.domain.MyDaySummaryUseCase
import com.belvarex.food.mydaysummary.presentation.model.FullSummaryFoodLogUiModelMapper
import com.belvarex.food.mydaysummary.presentation.model.HeaderUiModelMapper
import com.belvarex.food.mydaysummary.presentation.model.PointsUiModelMapper
import com.belvarex.food.reciperecommendations.model.RecipeRecommendations
import com.belvarex.food.reciperecommendations.service.RecipeRecommendationsService
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.mole.network.MoleMoshi
import com.belvarex.networking.Host
import java.util.Date
import retrofit2.converter.moshi.MoshiConverterFactory

abstract class MyDaySummaryModule {

    fun provideHeaderUiModelMapper(): HeaderUiModelMapper = HeaderUiModelMapper()

    fun providePointsUiModelMapper(): PointsUiModelMapper = PointsUiModelMapper()

    fun provideFoodLogDayUiModelMapper(): FullSummaryFoodLogUiModelMapper = FullSummaryFoodLogUiModelMapper()

    /**
     * Each call builds a new use case, with arguments passed in the order the constructor declares
     * them.
     */
    fun provideMyDayUseCase(
        modelManagerTracking: ModelManagerTracking,
        userManager: UserManager,
        trackerDateManager: TrackerDateManager
    ): MyDaySummaryUseCase = MyDaySummaryUseCase(modelManagerTracking, userManager, trackerDateManager)

    fun provideMyDayViewModelFactory(
        useCase: MyDaySummaryUseCase,
        headerUiModelMapper: HeaderUiModelMapper,
        foodLogDayUiModelMapper: FullSummaryFoodLogUiModelMapper,
        pointsUiModelMapper: PointsUiModelMapper
    ): MyDaySummaryViewModelFactory =
        MyDaySummaryViewModelFactory(useCase, headerUiModelMapper, foodLogDayUiModelMapper, pointsUiModelMapper)

    companion object {
        @JvmStatic
        fun provideRecipeRecommendationsService(authRetrofitFactory: AuthRetrofitFactory): RecipeRecommendationsService {

            // newBuilder keeps every adapter of the shared MoleMoshi setup and adds one, so
            // java.util.Date fields are read and written as RFC 3339 strings.
            val newMoshi = MoleMoshi.create()
                .newBuilder()
                .add(Date::class.java, Rfc3339DateJsonAdapter()).build()

            // The service goes through the authenticated Retrofit factory and is bound to the CMX
            // host's base URL, so its endpoint paths resolve against that host.
            return authRetrofitFactory.getRetrofit(
                Host.CMX.baseUrl,
                MoshiConverterFactory.create(newMoshi)
            ).create(RecipeRecommendationsService::class.java)
        }

        @JvmStatic
        fun provideRecipeRecommendationsCache(): Cache<RecipeRecommendations> =
            ServiceCache("RECIPE_RECOMMENDATION_CARDS", 300000L, 1)
    }
}
