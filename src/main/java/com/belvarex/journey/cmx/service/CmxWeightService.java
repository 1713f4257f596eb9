/*
 * Retrofit declarations for a member's weight data: listing entries in a date range, creating one,
 * updating or deleting one addressed by calendar date and entry id, and reading or replacing the
 * weight settings. Each method returns a Call that does nothing until it is executed or enqueued.
 * Write calls return the raw ResponseBody rather than a parsed model.
 */
package com.belvarex.journey.cmx.service;

import com.belvarex.journey.cmx.model.CmxWeightItem;
import com.belvarex.journey.cmx.model.WeightSettings;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CmxWeightService {

    @GET("/api/v1/cmx/members/~/weightEntries")
    Call<List<CmxWeightItem>> getWeightEntries(@Query("isPassThrough") Boolean isPassThrough,
                                                                        @Query("startDate") String startDate,
                                                                        @Query("endDate") String endDate);

    @POST("/api/v1/cmx/members/~/weightEntries")
    Call<ResponseBody> createNewWeightEntry(@Body CmxWeightItem newItem);

    @DELETE("/api/v1/cmx/members/~/weightEntries/{date}/{weightEntryId}")
    Call<ResponseBody> deleteWeightEntry(@Path("date") String calendarDate,
                                         @Path("weightEntryId") String weightEntryId);

    @PUT("/api/v1/cmx/members/~/weightEntries/{date}/{weightEntryId}")
    Call<ResponseBody> updateWeightEntry(@Path("date") String calendarDate,
                                         @Path("weightEntryId") String weightEntryId,
                                         @Body CmxWeightItem weightItem);

    @GET("/api/v1/cmx/members/~/settings/weight")
    Call<WeightSettings> getWeightSettings();

    @PUT("/api/v1/cmx/members/~/settings/weight")
    Call<ResponseBody> setWeightSettings(@Body WeightSettings settings);
}
