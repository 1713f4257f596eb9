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
import com.belvarex.search.retrofit.FoodSearchService
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Plain factory functions; wiring into a graph happens elsewhere.
 */
object ZeroPointFoodsModule {

    @JvmStatic
    fun provideZeroPointFoodsUseCase(
        foodService: FoodSearchService,
        programPlanUseCase: ProgramPlanUseCase,
        zeroPointsFoodRepository: ZeroPointFoodRepository
    ) = ZeroPointFoodsUseCase(foodService, programPlanUseCase, zeroPointsFoodRepository)

    /**
     * Uses the authenticated Retrofit against the CMX host with a default Moshi converter, not the
     * injected Moshi instance.
     */
    @JvmStatic
    fun provideZeroPointFoodService(authRetrofitFactory: AuthRetrofitFactory): ZeroPointFoodService =
        authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create())
            .create(ZeroPointFoodService::class.java)

    /**
     * The repository receives the injected Moshi, separate from the converter used by the service.
     */
    @JvmStatic
     fun provideZeroPointFoodRepository(
        zeroPointFoodService: ZeroPointFoodService,
        userManager: UserManager,
        moshi: Moshi
     ): ZeroPointFoodRepository = ZeroPointFoodRepositoryImpl(zeroPointFoodService, userManager, moshi)
}
