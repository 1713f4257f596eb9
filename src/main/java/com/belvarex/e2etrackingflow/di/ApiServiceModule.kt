/*
 * Dagger module that builds the food, recipe, meal, search, points and scanner Retrofit interfaces
 * from AuthRetrofitFactory. Each provider picks a host, a Moshi converter and, for most services,
 * a SettingAddress interceptor keyed by a networking setting name. Only the search-personalization
 * service targets Host.API; every other one targets Host.CMX. None of the providers is scoped, so
 * Dagger runs them again for every injection and each consumer gets its own Retrofit proxy.
 * FoodSearchClient is assembled here from two of these services plus two injected collaborators.
 */
package com.belvarex.e2etrackingflow.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.e2etrackingflow.calculator.data.services.PointsService
import com.belvarex.e2etrackingflow.data.FoodSearchService
import com.belvarex.e2etrackingflow.data.MealService
import com.belvarex.e2etrackingflow.data.MealTimeDetailService
import com.belvarex.e2etrackingflow.data.RecipeService
import com.belvarex.e2etrackingflow.data.filters.FilterDataMapper
import com.belvarex.e2etrackingflow.data.models.Difficulty
import com.belvarex.e2etrackingflow.domain.search.FoodSearchClient
import com.belvarex.e2etrackingflow.scannedfoods.service.FoodScannerService
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.requests.RequestJsonAdapter
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.food.favorites.data.FoodFavoriteService
import com.belvarex.food.foods.service.FoodService
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.search.dagger.FOOD_SEARCH_BASE_URL
import com.belvarex.search.retrofit.SegmentedSearchPersonalizationService
import dagger.Module
import dagger.Provides
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** Networking setting: the scanned foods list's base address (this machine's stand-in in tests); unset, Host.CMX. */
const val SCANNED_FOODS_BASE_URL = "scanned_foods_base_url"

@Module
class ApiServiceModule {
    @Provides
    fun provideFoodService(authRetrofitFactory: AuthRetrofitFactory): FoodService {
        // MoshiConverterFactory.create() with no argument uses a default Moshi rather than the
        // injected one, so adapters registered on the shared Moshi do not reach this service.
        return authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(),
            initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) })
            .create(FoodService::class.java)
    }

    @Provides
    fun provideFoodTrackingService(
        authRetrofitFactory: AuthRetrofitFactory,
        moshi: Moshi,
        requestJsonAdapter: RequestJsonAdapter
    ): FoodTrackingService {
        // newBuilder derives a separate Moshi that adds RequestJsonAdapter for this service alone;
        // the injected Moshi instance itself is left unchanged.
        val moshiWithCustomAdapter = moshi.newBuilder().add(requestJsonAdapter).build()
        return authRetrofitFactory.getRetrofit(
            Host.CMX.baseUrl,
            MoshiConverterFactory.create(moshiWithCustomAdapter),
            initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) }
        )
            .create(FoodTrackingService::class.java)
    }

    @Provides
    fun provideFoodFavoriteService(authRetrofitFactory: AuthRetrofitFactory): FoodFavoriteService {
        // No SettingAddress interceptor is added here, unlike the food, tracking and recipe
        // services.
        return authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create())
            .create(FoodFavoriteService::class.java)
    }

    @Provides
    fun provideRecipeService(authRetrofitFactory: AuthRetrofitFactory, moshi: Moshi): RecipeService {
        // With withUnknownFallback(null), a Difficulty string the enum does not know decodes to
        // null instead of failing the whole response parse.
        val customMoshi = moshi.newBuilder().add(
            Difficulty::class.java,
            EnumJsonAdapter.create(Difficulty::class.java).withUnknownFallback(null)
        ).build()
        return authRetrofitFactory.getRetrofit(
            Host.CMX.baseUrl,
            MoshiConverterFactory.create(customMoshi),
            initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) }
        )
            .create(RecipeService::class.java)
    }

    @Provides
    fun provideMealService(authRetrofitFactory: AuthRetrofitFactory, moshi: Moshi): MealService {
        // Same Difficulty fallback as the recipe service, but this Retrofit is built without a
        // SettingAddress interceptor.
        val customMoshi = moshi.newBuilder().add(
            Difficulty::class.java,
            EnumJsonAdapter.create(Difficulty::class.java).withUnknownFallback(null)
        ).build()
        return authRetrofitFactory.getRetrofit(
            Host.CMX.baseUrl,
            MoshiConverterFactory.create(customMoshi)
        )
            .create(MealService::class.java)
    }

    @Provides
    fun provideSearchClient(
        segmentedSearchPersonalizationService: SegmentedSearchPersonalizationService,
        foodSearchService: FoodSearchService,
        programPlanUseCase: ProgramPlanUseCase,
        filterMapper: FilterDataMapper
    ): FoodSearchClient {
        // Plain construction: the two service arguments come from providers in this module, and
        // ProgramPlanUseCase and FilterDataMapper come from elsewhere in the graph.
        return FoodSearchClient(
            segmentedSearchPersonalizationService,
            foodSearchService,
            programPlanUseCase,
            filterMapper
        )
    }

    @Provides
    fun provideSegmentedSearchPersonalizationService(authRetrofitFactory: AuthRetrofitFactory): SegmentedSearchPersonalizationService {
        // This is the only provider pointed at Host.API. It shares the FOOD_SEARCH_BASE_URL
        // setting key with provideSearchService, which targets Host.CMX.
        return authRetrofitFactory.getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(),
            initBuilder = { it.addInterceptor(SettingAddress(FOOD_SEARCH_BASE_URL)) })
            .create(SegmentedSearchPersonalizationService::class.java)
    }

    @Provides
    fun provideSearchService(authRetrofitFactory: AuthRetrofitFactory): FoodSearchService {
        return authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(),
            initBuilder = { it.addInterceptor(SettingAddress(FOOD_SEARCH_BASE_URL)) })
            .create(FoodSearchService::class.java)
    }

    @Provides
    fun provideMealTimeDetailService(
        authRetrofitFactory: AuthRetrofitFactory
    ): MealTimeDetailService {
        // newBuilder copies the factory's Retrofit and adds an RxJava2 call adapter, so
        // MealTimeDetailService methods can return RxJava2 types. The factory's own instance is
        // not modified.
        return authRetrofitFactory.getRetrofit(
            Host.CMX.baseUrl,
            MoshiConverterFactory.create(),
            initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) }
        ).newBuilder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(MealTimeDetailService::class.java)
    }

    @Provides
    fun provideCmxPointsService(authRetrofitFactory: AuthRetrofitFactory): PointsService {
        return authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(),
            initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) })
            .create(PointsService::class.java)
    }

    /**
     * Uses its own setting key, SCANNED_FOODS_BASE_URL, rather than FOOD_BASE_URL, which the other
     * food services share.
     */
    @Provides
    fun provideFoodScannerService(authRetrofitFactory: AuthRetrofitFactory): FoodScannerService =
        authRetrofitFactory
            .getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(SCANNED_FOODS_BASE_URL)) })
            .create(FoodScannerService::class.java)
}
