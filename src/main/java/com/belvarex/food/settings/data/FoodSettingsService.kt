/*
 * Declares the Retrofit calls that fetch the member's food settings as a Single and replace them
 * with a PUT to the same path, completing without a body.
 */
package com.belvarex.food.settings.data

import com.belvarex.food.settings.data.model.FoodSettings
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface FoodSettingsService {
    @GET("/api/v3/cmx/members/~/settings/food")
    fun getFoodSettings(): Single<FoodSettings>

    @PUT("/api/v3/cmx/members/~/settings/food")
    fun updateFoodSettings(@Body settingsEntry: FoodSettings): Completable
}
