/*
 * Retrofit endpoints for the My Day screen: summary, healthy-eating days, meal-time logs, day
 * cards, and writing the first healthy-eating date. Return types mix io.reactivex Observable and
 * Single with rx.Observable, so each call site must use the matching Rx flavour.
 */
package com.belvarex.food.mydaysummary.data

import com.belvarex.e2etrackingflow.data.models.FoodLogDetail
import com.belvarex.food.mydaysummary.data.model.FirstHealthyEatingZoneDate
import com.belvarex.food.mydaysummary.data.model.MyDaySummary
import com.belvarex.food.mydaysummary.presentation.calendar.model.HealthyEatingZoneDay
import com.belvarex.food.mydaysummary.presentation.cards.model.MyDayCards
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MyDayService {

    /**
     * The date is passed as a raw path string, so callers must format it the way the server
     * expects.
     */
    @GET("/api/v3/cmx/operations/composed/members/~/my-day-summary/{date}")
    fun getMyDaySummary(@Path("date") date: String): Observable<MyDaySummary>

    @GET("/api/v3/cmx/operations/composed/members/~/healthy-eating")
    fun getHealthyEating(@Query("startDate") startDate: String, @Query("endDate") endDate: String): Observable<List<HealthyEatingZoneDay>>

    /**
     * Returns the older rx.Observable rather than io.reactivex.
     */
    @GET("/api/v3/cmx/operations/composed/members/~/my-day-log/{date}/{timeOfDay}")
    fun getMealTimeDetail(@Path("date") date: String, @Path("timeOfDay") timeOfDay: String): rx.Observable<FoodLogDetail>

    /**
     * A null activationDate makes Retrofit leave that query parameter out.
     */
    @GET("/api/v3/public/my-day-cards/{date}")
    fun getMyDayCards(@Path("date") calendarDate: String, @Query("activationDate") activationDate: String?): Single<MyDayCards>

    /**
     * The body object is serialized as the request JSON.
     */
    @PUT("/api/v2/cmx/members/~/")
    fun putFirstHealthyEatingDate(@Body json: FirstHealthyEatingZoneDate): rx.Observable<ResponseBody>
}
