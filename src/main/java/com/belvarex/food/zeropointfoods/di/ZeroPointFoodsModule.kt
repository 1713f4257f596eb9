/*
 * Builds the zero-point foods object graph by hand. An authenticated Retrofit client becomes the
 * category service. That service, the user manager and Moshi back the repository. The repository,
 * the food search service and the program plan feed the use case. Each provider only constructs
 * and returns, and nothing is cached here.
 */
package com.belvarex.food.zeropointfoods.di

import com.squareup.moshi.Moshi
import com.belvarex.food.zeropointfoods.data.ZeroPointFoodRepository
import com.belvarex.food.zeropointfoods.data.ZeroPointFoodRepositoryImpl
import com.belvarex.food.zeropointfoods.data.ZeroPointFoodService
import com.belvarex.food.zeropointfoods.domain.ZeroPointFoodsUseCase
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.search.retrofit.FoodSearchService
import retrofit2.converter.moshi.MoshiConverterFactory

/** The networking setting that points the zero-point categories' service at another base address (a stand-in). */
const val ZPF_BASE_URL = "zpf_base_url"

object ZeroPointFoodsModule {

    @JvmStatic
    fun provideZeroPointFoodsUseCase(
        foodService: FoodSearchService,
        programPlanUseCase: ProgramPlanUseCase,
        zeroPointsFoodRepository: ZeroPointFoodRepository
    ) = ZeroPointFoodsUseCase(foodService, programPlanUseCase, zeroPointsFoodRepository)

    /**
     * Creates a fresh Moshi converter rather than using the injected Moshi, and registers the
     * ZPF_BASE_URL interceptor on the client builder before the service is created.
     */
    @JvmStatic
    fun provideZeroPointFoodService(authRetrofitFactory: AuthRetrofitFactory): ZeroPointFoodService =
        authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(),
            initBuilder = { it.addInterceptor(SettingAddress(ZPF_BASE_URL)) })
            .create(ZeroPointFoodService::class.java)

    @JvmStatic
     fun provideZeroPointFoodRepository(
        zeroPointFoodService: ZeroPointFoodService,
        userManager: UserManager,
        moshi: Moshi
     ): ZeroPointFoodRepository = ZeroPointFoodRepositoryImpl(zeroPointFoodService, userManager, moshi)
}
