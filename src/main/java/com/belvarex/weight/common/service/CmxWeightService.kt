/*
 * Retrofit interface for the member's weight entries. It lists the entries between two dates,
 * creates an entry with POST, and updates or deletes one entry addressed by its date and id. The
 * listing call comes in an RxJava Single form and a coroutine suspend form. Delete emits the raw
 * Response<Void>, so a caller can read the status code without any body being parsed. A null
 * isPassthrough leaves that query parameter out of the request.
 */
package com.belvarex.weight.common.service

import com.belvarex.weight.common.service.model.CmxWeightItem
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CmxWeightService {
    @Deprecated(message = "")
    @GET("/api/v1/cmx/members/~/weightEntries")
    fun getWeightEntries(
        @Query("isPassThrough") isPassthrough: Boolean?,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Single<List<CmxWeightItem>>

    /**
     * Sends the same request as getWeightEntries but suspends and returns the list directly, so an
     * HTTP error status is thrown as an exception instead of being emitted.
     */
    @GET("/api/v1/cmx/members/~/weightEntries")
    suspend fun getWeightEntriesSuspend(
        @Query("isPassThrough") isPassthrough: Boolean?,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): List<CmxWeightItem>

    @POST("/api/v1/cmx/members/~/weightEntries")
    fun createWeightEntry(@Body cmxWeightItem: CmxWeightItem): Single<ResponseBody>

    @PUT("/api/v1/cmx/members/~/weightEntries/{date}/{weightEntryId}")
    fun updateWeightEntry(
        @Path("date") date: String,
        @Path("weightEntryId") weightEntryId: String,
        @Body cmxWeightItem: CmxWeightItem
    ): Single<ResponseBody>

    @DELETE("/api/v1/cmx/members/~/weightEntries/{date}/{weightEntryId}")
    fun deleteWeightEntry(
        @Path("date") date: String,
        @Path("weightEntryId") weightEntryId: String
    ): Observable<Response<Void>>
}
