/*
 * Builds the Retrofit RecipeService. It copies the given Moshi with a lenient Difficulty adapter,
 * wraps that copy in a converter, and asks AuthRetrofitFactory for a Retrofit on the CMX base URL
 * that carries a SettingAddress interceptor keyed by FOOD_BASE_URL.
 */
package com.belvarex.food.common

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.food.foods.service.RecipeService
import com.belvarex.food.recipes.model.Difficulty
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Networking setting: the base address of the food service (foods, recipes and meals), e.g.
 * "http://localhost:8795", read on each request; unset, the CMX host is used.
 */
const val FOOD_BASE_URL = "food_base_url"

class RecipeApiModule {

  fun provideRecipeService(
    authRetrofitFactory: AuthRetrofitFactory,
    moshi: Moshi,
  ): RecipeService {
    return run {
      val site = Host.CMX
      // newBuilder leaves the shared moshi untouched. With withUnknownFallback(null), a Difficulty
      // name that matches no enum constant parses as null instead of failing the whole response.
      val moshiWithEnumUnknownFallback = moshi.newBuilder()
        .add(
          Difficulty::class.java,
          EnumJsonAdapter.create(Difficulty::class.java).withUnknownFallback(null),
        )
        .build()

      val converterFactory = MoshiConverterFactory.create(moshiWithEnumUnknownFallback)

      val retrofit = authRetrofitFactory.getRetrofit(
        site.baseUrl,
        converterFactory,
        initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) },
      )
      // Each call builds a new Moshi, converter, Retrofit and service; nothing is cached here.
      retrofit.create(RecipeService::class.java)
    }
  }
}
