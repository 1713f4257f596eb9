/*
 * Creates a Retrofit FoodTrackingService. It derives a Moshi instance that includes the request
 * adapter and uses that instance as the JSON converter for an authenticated Retrofit client. The
 * client is built on the CMX host with an interceptor that is given FOOD_BASE_URL.
 */
package com.belvarex.myday.refresh.di

import com.squareup.moshi.Moshi
import com.belvarex.food.common.requests.RequestJsonAdapter
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.myday.fooddashboard.service.FoodTrackingService
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import retrofit2.converter.moshi.MoshiConverterFactory

class MealLogModule {

    fun provideMoshi(): Moshi =
        Moshi.Builder()
            .build()

    fun provideFoodTrackingService(
        authRetrofitFactory: AuthRetrofitFactory,
        moshi: Moshi,
        requestJsonAdapter: RequestJsonAdapter
    ): FoodTrackingService =
        moshi
            .newBuilder()
            .add(requestJsonAdapter)
            .build()
            .run {
                // newBuilder works on a copy, so the request adapter is added only to this
                // service's Moshi and not to the instance that was passed in.
                authRetrofitFactory.getRetrofit(
                    Host.CMX.baseUrl,
                    MoshiConverterFactory.create(this),
                    initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) }
                ).create(FoodTrackingService::class.java)
            }
}
